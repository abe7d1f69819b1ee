/*
 * Holder for TLSToolkit parameters; _read and _write call TLSToolkitHelper, whose read and write
 * throw MARSHAL, so only value and _type can be used.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class TLSToolkitHolder implements org.omg.CORBA.portable.Streamable
{

    public TLSToolkitHolder()
    {
    }

    public TLSToolkitHolder(TLSToolkit _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = com.gallerel.corba.IT_GenericSecurityToolkit.TLSToolkitHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        com.gallerel.corba.IT_GenericSecurityToolkit.TLSToolkitHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_GenericSecurityToolkit.TLSToolkitHelper.type();
    }

    /**
     * Set directly or through the one-argument constructor; null by default.
     */
    public TLSToolkit value;
}
