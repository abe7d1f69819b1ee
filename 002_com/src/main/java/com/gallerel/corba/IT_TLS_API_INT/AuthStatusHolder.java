/*
 * Streamable holder for an AuthStatus out or inout argument. Reading and writing go through
 * AuthStatusHelper as a single ulong, and _type reports the enum TypeCode.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class AuthStatusHolder
    implements org.omg.CORBA.portable.Streamable
{

    public AuthStatus value;

    public AuthStatusHolder()
    {
    }

    public AuthStatusHolder(final AuthStatus _value)
    {
         value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = AuthStatusHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        AuthStatusHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AuthStatusHelper.type();
    }

}
