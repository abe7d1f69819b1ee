/*
 * Holds a ServletManager reference for CORBA out or inout parameters, with marshalling and the
 * TypeCode done by ServletManagerHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletManagerHolder implements org.omg.CORBA.portable.Streamable
{
    public ServletManager value;

    public ServletManagerHolder ()
    {
    }

    public ServletManagerHolder (final ServletManager initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // A reference that is not a ServletManager raises BAD_PARAM through narrow.
        this.value = ServletManagerHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletManagerHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletManagerHelper.type ();
    }

}
