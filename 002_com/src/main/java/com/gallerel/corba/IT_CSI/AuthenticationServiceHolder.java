/*
 * Streamable box around an AuthenticationService so the struct can be passed as an out or inout
 * parameter. _read replaces value with a new struct from the helper, and _write and _type delegate
 * to the same helper.
 */
package com.gallerel.corba.IT_CSI;

final public class AuthenticationServiceHolder
        implements org.omg.CORBA.portable.Streamable
{
    public AuthenticationService value;

    public AuthenticationServiceHolder()
    {
    }

    public AuthenticationServiceHolder (AuthenticationService initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream s)
    {
        value = AuthenticationServiceHelper.read(s);
    }

    public void _write(org.omg.CORBA.portable.OutputStream s)
    {
        AuthenticationServiceHelper.write(s, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AuthenticationServiceHelper.type();
    }
}
