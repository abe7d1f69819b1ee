/*
 * Holds a ServletRetentionPolicyValue for CORBA out or inout parameters, and
 * ServletRetentionPolicyValueHelper reads and writes it as an unsigned long and supplies the enum
 * TypeCode.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletRetentionPolicyValueHolder implements org.omg.CORBA.portable.Streamable
{
    public com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue value;

    public ServletRetentionPolicyValueHolder ()
    {
    }

    public ServletRetentionPolicyValueHolder (
        final com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // An unknown wire number leaves IT_ENUM_MAX in value instead of failing.
        this.value = ServletRetentionPolicyValueHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletRetentionPolicyValueHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletRetentionPolicyValueHelper.type ();
    }

}
