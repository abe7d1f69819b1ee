/*
 * Wraps a ServletAdapter array so it can be passed as a CORBA out or inout argument; _read and
 * _write give the array to ServletAdapterListHelper, which also supplies its TypeCode.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletAdapterListHolder implements org.omg.CORBA.portable.Streamable
{
    public ServletAdapter[] value;

    public ServletAdapterListHolder ()
    {
    }

    public ServletAdapterListHolder (final ServletAdapter[] initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // Replaces the held array with a new one rather than filling the old one.
        this.value = ServletAdapterListHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletAdapterListHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletAdapterListHelper.type ();
    }

}
