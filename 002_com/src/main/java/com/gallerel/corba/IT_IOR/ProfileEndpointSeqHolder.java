/*
 * Wraps a ProfileEndpoint array as a Streamable so it can serve as an out or inout argument;
 * _read, _write and _type all delegate to ProfileEndpointSeqHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class ProfileEndpointSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * _read replaces this array rather than filling it; it must be non-null before _write.
     */
    public ProfileEndpoint[] value;

    public ProfileEndpointSeqHolder()
    {
    }

    public ProfileEndpointSeqHolder(ProfileEndpoint[] endpoints)
    {
        value = endpoints;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ProfileEndpointSeqHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ProfileEndpointSeqHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProfileEndpointSeqHelper.type();
    }
}
