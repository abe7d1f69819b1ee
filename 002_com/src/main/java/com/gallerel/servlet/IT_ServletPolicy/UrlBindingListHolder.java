/*
 * Streamable box for a UrlBindingList held as String[]. _read replaces value with a freshly read
 * array, _write sends the current array, and _type returns the alias typecode from
 * UrlBindingListHelper.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// A collection of UrlBindingCandidates.
public final class UrlBindingListHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value;

    public UrlBindingListHolder()
    {
    }

    public UrlBindingListHolder(String[] _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _istream)
    {
        value = UrlBindingListHelper.read(_istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _ostream)
    {
        UrlBindingListHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UrlBindingListHelper.type();
    }
}
