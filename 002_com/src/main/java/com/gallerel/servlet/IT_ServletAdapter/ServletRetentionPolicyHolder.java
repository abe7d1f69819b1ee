/*
 * Holds a ServletRetentionPolicy reference for CORBA out or inout parameters, and
 * ServletRetentionPolicyHelper does its marshalling and supplies its TypeCode.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletRetentionPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public ServletRetentionPolicy value;

    public ServletRetentionPolicyHolder ()
    {
    }

    public ServletRetentionPolicyHolder (final ServletRetentionPolicy initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // Goes through narrow, so a reference of another interface raises BAD_PARAM here, and a
        // nil reference leaves value null.
        this.value = ServletRetentionPolicyHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletRetentionPolicyHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletRetentionPolicyHelper.type ();
    }

}
