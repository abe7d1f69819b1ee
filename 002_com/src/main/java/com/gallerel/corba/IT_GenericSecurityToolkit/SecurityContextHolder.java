/*
 * Lets a SecurityContext reference come back through out or in/out parameters, such as the context
 * arguments of TLSToolkit, by way of SecurityContextHelper.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

public final class SecurityContextHolder implements org.omg.CORBA.portable.Streamable
{

    public SecurityContextHolder()
    {
    }

    public SecurityContextHolder(SecurityContext _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        // Goes through narrow, so a remote reference arrives as a _SecurityContextStub.
        value = com.gallerel.corba.IT_GenericSecurityToolkit.SecurityContextHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        com.gallerel.corba.IT_GenericSecurityToolkit.SecurityContextHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.corba.IT_GenericSecurityToolkit.SecurityContextHelper.type();
    }

    public SecurityContext value;
}
