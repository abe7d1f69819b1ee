/*
 * Streamable holder for an AuthenticateGSSUPCredentials reference, used for out and inout
 * parameters. _read narrows the incoming reference through the helper, and _write sends value as
 * an object reference.
 */
package com.gallerel.corba.IT_CSI;

final public class AuthenticateGSSUPCredentialsHolder
    implements org.omg.CORBA.portable.Streamable
{
    public AuthenticateGSSUPCredentials value;

    public AuthenticateGSSUPCredentialsHolder()
    {
    }

    public AuthenticateGSSUPCredentialsHolder(AuthenticateGSSUPCredentials initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream s)
    {
        value = AuthenticateGSSUPCredentialsHelper.read(s);
    }

    public void _write(org.omg.CORBA.portable.OutputStream s)
    {
        AuthenticateGSSUPCredentialsHelper.write(s, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AuthenticateGSSUPCredentialsHelper.type();
    }
}
