/*
 * Streamable box for a WebResourceCollection. _read replaces value with a new struct decoded field
 * by field by WebResourceCollectionHelper, _write sends the current struct, and _type returns its
 * three-member struct typecode.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class WebResourceCollectionHolder implements org.omg.CORBA.portable.Streamable
{
    public WebResourceCollection value;

    public WebResourceCollectionHolder()
    {
    }

    public WebResourceCollectionHolder(WebResourceCollection _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _istream)
    {
        value = WebResourceCollectionHelper.read(_istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _ostream)
    {
        WebResourceCollectionHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return WebResourceCollectionHelper.type();
    }
}
