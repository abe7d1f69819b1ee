/*
 * Holds a ServletLocator reference for CORBA out or inout parameters and passes its marshalling
 * and TypeCode to ServletLocatorHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletLocatorHolder implements org.omg.CORBA.portable.Streamable
{
    public ServletLocator value;

    public ServletLocatorHolder ()
    {
    }

    public ServletLocatorHolder (final ServletLocator initialValue)
    {
        this.value = initialValue;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
        // Narrowing happens inside the helper, so a wrong interface raises BAD_PARAM.
        this.value = ServletLocatorHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
        ServletLocatorHelper.write (out, this.value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return ServletLocatorHelper.type ();
    }

}
