/*
 * Streamable box for one ReplaceableInterface reference; all three Streamable methods call
 * ReplaceableInterfaceHelper.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public final class ReplaceableInterfaceHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set through the constructor, direct assignment or _read; _write hands the current
     * value, null included, to the helper.
     */
    public ReplaceableInterface value = null;

    public ReplaceableInterfaceHolder ()
    {
    }

    public ReplaceableInterfaceHolder (ReplaceableInterface initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ReplaceableInterfaceHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        ReplaceableInterfaceHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ReplaceableInterfaceHelper.type ();
    }

}
