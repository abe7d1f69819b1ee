/*
 * Boxes a PropertyError for CORBA out or inout arguments; the Streamable methods forward to
 * PropertyErrorHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PropertyErrorHolder
    implements Streamable
{

    public PropertyError value;

    public PropertyErrorHolder()
    {
    }

    public PropertyErrorHolder(PropertyError initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream inputstream)
    {
        // Overwrites value with a newly built PropertyError rather than updating the existing one,
        // so other references to the old object are unaffected.
        value = PropertyErrorHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return PropertyErrorHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        PropertyErrorHelper.write(outputstream, value);
    }
}
