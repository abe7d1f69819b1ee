/*
 * Wraps a ProfileFactory reference as a Streamable for out and inout use; _type works, while _read
 * and _write reach ProfileFactoryHelper methods that throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class ProfileFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Set by the constructor or directly by callers, since _read never completes.
     */
    public ProfileFactory value;

    public ProfileFactoryHolder()
    {
    }

    public ProfileFactoryHolder(ProfileFactory profilefactory)
    {
        value = profilefactory;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        value = ProfileFactoryHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        ProfileFactoryHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProfileFactoryHelper.type();
    }
}
