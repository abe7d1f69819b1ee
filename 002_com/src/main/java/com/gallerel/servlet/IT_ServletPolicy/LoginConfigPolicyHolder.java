/*
 * Streamable box for one LoginConfigPolicy reference. _type, _read and _write each forward to
 * LoginConfigPolicyHelper, and the last two throw MARSHAL because the helper's read and write do.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class LoginConfigPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy value;

    public LoginConfigPolicyHolder()
    {
    }

    public LoginConfigPolicyHolder(com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // The assignment happens only if read returns, which it never does here.
        value = com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicyHelper.type();
    }

}
