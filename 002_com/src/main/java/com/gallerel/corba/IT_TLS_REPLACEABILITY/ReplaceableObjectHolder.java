/*
 * Streamable carrier for one ReplaceableObject, delegating stream reads, writes and TypeCode
 * lookup to ReplaceableObjectHelper.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public final class ReplaceableObjectHolder implements org.omg.CORBA.portable.Streamable
{
    public ReplaceableObject value = null;

    public ReplaceableObjectHolder ()
    {
    }

    public ReplaceableObjectHolder (ReplaceableObject initial)
    {
        value = initial;
    }

    /**
     * Builds a new struct on each call instead of updating the one already held.
     */
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ReplaceableObjectHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ReplaceableObjectHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ReplaceableObjectHelper.type ();
    }

}
