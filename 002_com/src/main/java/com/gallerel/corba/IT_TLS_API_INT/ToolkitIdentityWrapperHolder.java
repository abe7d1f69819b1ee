/*
 * Streamable box for a single ToolkitIdentityWrapper whose _read, _write and _type delegate to
 * ToolkitIdentityWrapperHelper, so for streaming it behaves exactly as that helper does.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class ToolkitIdentityWrapperHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Public and mutable; starts null unless the one-argument constructor supplies a value.
     */
    public com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper value = null;

    public ToolkitIdentityWrapperHolder ()
    {
    }

    public ToolkitIdentityWrapperHolder (com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapper initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapperHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapperHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityWrapperHelper.type ();
    }

}
