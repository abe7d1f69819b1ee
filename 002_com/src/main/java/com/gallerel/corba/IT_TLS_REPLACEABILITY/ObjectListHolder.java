/*
 * Streamable wrapper around an array of object references, forwarding _read, _write and _type to
 * ObjectListHelper.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public final class ObjectListHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * No default: null until the constructor or _read assigns an array, and _read replaces the
     * array rather than filling it.
     */
    public org.omg.CORBA.Object[] value;

    public ObjectListHolder ()
    {
    }
    public ObjectListHolder (org.omg.CORBA.Object[] initialValue)
    {
    value = initialValue;
    }
    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = ObjectListHelper.read (in);
    }
    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        ObjectListHelper.write (out, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ObjectListHelper.type ();
    }
}
