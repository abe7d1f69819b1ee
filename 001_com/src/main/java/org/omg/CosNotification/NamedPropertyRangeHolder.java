/*
 * Boxes a NamedPropertyRange for CORBA out or inout arguments, forwarding reads, writes and the
 * TypeCode to NamedPropertyRangeHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NamedPropertyRangeHolder
    implements Streamable
{

    public NamedPropertyRange value;

    public NamedPropertyRangeHolder()
    {
    }

    public NamedPropertyRangeHolder(NamedPropertyRange initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream inputstream)
    {
        value = NamedPropertyRangeHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return NamedPropertyRangeHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        // value starts null with the no-argument constructor and must be set before a write.
        NamedPropertyRangeHelper.write(outputstream, value);
    }
}
