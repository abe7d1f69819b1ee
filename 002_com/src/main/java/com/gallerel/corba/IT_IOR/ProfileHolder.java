/*
 * Wraps a Profile reference as a Streamable; each of its methods delegates to ProfileHelper, so
 * _read and _write end in MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class ProfileHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Only the constructor or a direct assignment gives this field a value.
     */
    public Profile value;

    public ProfileHolder()
    {
    }

    public ProfileHolder(Profile profile)
    {
        value = profile;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ProfileHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ProfileHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProfileHelper.type();
    }
}
