/*
 * Holds a Servlet for CORBA out or inout parameters. ServletHelper refuses to marshal Servlets, so
 * _read and _write always throw MARSHAL, and only value and _type are usable.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletHolder implements org.omg.CORBA.portable.Streamable
{
    public javax.servlet.Servlet value;

    public ServletHolder ()
    {
    }

    public ServletHolder (final javax.servlet.Servlet initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        this.value = ServletHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletHelper.type ();
    }

}
