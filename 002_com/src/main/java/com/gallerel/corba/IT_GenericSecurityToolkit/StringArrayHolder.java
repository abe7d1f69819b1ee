/*
 * Holder for a String array parameter, passing stream I/O and the TypeCode on to
 * StringArrayHelper.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class StringArrayHolder implements org.omg.CORBA.portable.Streamable
{

    public StringArrayHolder()
    {
    }

    public StringArrayHolder(String _value[])
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        // _read allocates a new array; any array held before is dropped, not overwritten in place.
        value = com.gallerel.corba.IT_GenericSecurityToolkit.StringArrayHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        com.gallerel.corba.IT_GenericSecurityToolkit.StringArrayHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_GenericSecurityToolkit.StringArrayHelper.type();
    }

    /**
     * Starts as null with the no-argument constructor.
     */
    public String value[];
}
