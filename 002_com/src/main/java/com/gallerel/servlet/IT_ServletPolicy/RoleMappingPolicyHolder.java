/*
 * Streamable wrapper around a RoleMappingPolicy reference. Its three Streamable methods call
 * RoleMappingPolicyHelper, so _type yields the interface TypeCode while _read and _write fail with
 * MARSHAL.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class RoleMappingPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy value;

    public RoleMappingPolicyHolder()
    {
    }

    public RoleMappingPolicyHolder(com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicy initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // On that failure, value keeps whatever it held before the call.
        value = com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return com.gallerel.servlet.IT_ServletPolicy.RoleMappingPolicyHelper.type();
    }

}
