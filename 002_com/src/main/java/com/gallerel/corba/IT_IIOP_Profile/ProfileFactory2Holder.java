/*
 * Holds a ProfileFactory2 for out and inout parameters. value starts as null. _read, _write and
 * _type delegate to ProfileFactory2Helper, so streaming fails with MARSHAL.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProfileFactory2Holder
    implements Streamable
{

    public ProfileFactory2 value;

    public ProfileFactory2Holder()
    {
    }

    public ProfileFactory2Holder(ProfileFactory2 value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        // Replaces value with the helper's result, dropping the old reference.
        value = ProfileFactory2Helper.read(in);
    }

    public void _write(OutputStream out)
    {
        ProfileFactory2Helper.write(out, value);
    }

    public TypeCode _type()
    {
        return ProfileFactory2Helper.type();
    }
}
