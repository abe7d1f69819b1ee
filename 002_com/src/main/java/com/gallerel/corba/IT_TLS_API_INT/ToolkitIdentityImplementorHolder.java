/*
 * Carries one ToolkitIdentityImplementor as a Streamable so it can be read, written or asked for
 * its TypeCode; each of those three methods forwards to ToolkitIdentityImplementorHelper.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public final class ToolkitIdentityImplementorHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _read overwrites it and _write sends whatever it
     * holds at that moment.
     */
    public com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor value = null;

    public ToolkitIdentityImplementorHolder ()
    {
    }

    public ToolkitIdentityImplementorHolder (com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementor initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementorHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementorHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return com.gallerel.corba.IT_TLS_API_INT.ToolkitIdentityImplementorHelper.type ();
    }

}
