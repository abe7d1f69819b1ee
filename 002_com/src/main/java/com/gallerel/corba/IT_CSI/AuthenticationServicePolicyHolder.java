/*
 * Holder for an AuthenticationServicePolicy reference. value can be set and read freely, but _read
 * and _write go through helper methods that always throw MARSHAL, so this holder cannot be
 * streamed.
 */
package com.gallerel.corba.IT_CSI;

final public class
    AuthenticationServicePolicyHolder
    implements org.omg.CORBA.portable.Streamable
{
    public AuthenticationServicePolicy value;

    public AuthenticationServicePolicyHolder()
    {
        // Nothing to do here.
    }

    public AuthenticationServicePolicyHolder (
                                              AuthenticationServicePolicy initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream s)
    {
        value = AuthenticationServicePolicyHelper.read(s);
    }

    public void _write(org.omg.CORBA.portable.OutputStream s)
    {
        AuthenticationServicePolicyHelper.write(s, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AuthenticationServicePolicyHelper.type();
    }
}
