/*
 * Boxes a FixedEventHeader for CORBA out or inout arguments and forwards each Streamable call to
 * FixedEventHeaderHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FixedEventHeaderHolder
    implements Streamable
{

    public FixedEventHeader value;

    public FixedEventHeaderHolder()
    {
    }

    public FixedEventHeaderHolder(FixedEventHeader initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream inputstream)
    {
        // Discards the previous value, because both the header and its nested EventType are newly
        // created by the read.
        value = FixedEventHeaderHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return FixedEventHeaderHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        FixedEventHeaderHelper.write(outputstream, value);
    }
}
