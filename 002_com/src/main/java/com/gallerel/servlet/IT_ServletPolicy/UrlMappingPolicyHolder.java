/*
 * Streamable box for a UrlMappingPolicy reference. _type reports the interface typecode from
 * UrlMappingPolicyHelper, while _read and _write reach helper methods that throw MARSHAL.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class UrlMappingPolicyHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null unless set through the constructor.
     */
    public UrlMappingPolicy value;

    public UrlMappingPolicyHolder()
    {
    }

    public UrlMappingPolicyHolder(UrlMappingPolicy _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _istream)
    {
        value = UrlMappingPolicyHelper.read(_istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _ostream)
    {
        UrlMappingPolicyHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UrlMappingPolicyHelper.type();
    }
}
