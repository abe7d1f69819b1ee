/*
 * Wraps a Profile array as a Streamable for out and inout use, delegating _read, _write and _type
 * to ProfileSeqHelper.
 */
package com.gallerel.corba.IT_IOR;

public final class ProfileSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * _read replaces this array, and _write reads its length, so it must be non-null then.
     */
    public Profile[] value;

    public ProfileSeqHolder()
    {
    }

    public ProfileSeqHolder(Profile[] profiles)
    {
        value = profiles;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ProfileSeqHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ProfileSeqHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProfileSeqHelper.type();
    }
}
