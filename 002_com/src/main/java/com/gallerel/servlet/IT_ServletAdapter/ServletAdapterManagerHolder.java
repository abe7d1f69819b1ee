/*
 * Holds a ServletAdapterManager reference for CORBA out or inout parameters, and delegates
 * marshalling and its TypeCode to ServletAdapterManagerHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletAdapterManagerHolder implements org.omg.CORBA.portable.Streamable
{
    public ServletAdapterManager value;

    public ServletAdapterManagerHolder ()
    {
    }

    public ServletAdapterManagerHolder (final ServletAdapterManager initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // Goes through narrow, so a reference of another interface raises BAD_PARAM here, and a
        // nil reference leaves value null.
        this.value = ServletAdapterManagerHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletAdapterManagerHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletAdapterManagerHelper.type ();
    }

}
