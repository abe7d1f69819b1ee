/*
 * Streamable box for a UrlBindingListPolicy reference. _read and _write delegate to
 * UrlBindingListPolicyHelper, whose read and write always throw MARSHAL, so streaming through this
 * holder fails while _type still returns the interface typecode.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class UrlBindingListPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public UrlBindingListPolicy value;

    public UrlBindingListPolicyHolder()
    {
    }

    public UrlBindingListPolicyHolder(UrlBindingListPolicy _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _istream)
    {
        value = UrlBindingListPolicyHelper.read(_istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _ostream)
    {
        UrlBindingListPolicyHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UrlBindingListPolicyHelper.type();
    }
}
