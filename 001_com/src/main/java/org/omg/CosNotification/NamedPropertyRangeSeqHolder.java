/*
 * Boxes a NamedPropertyRange array for CORBA out or inout arguments, forwarding each Streamable
 * call to NamedPropertyRangeSeqHelper.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NamedPropertyRangeSeqHolder
    implements Streamable
{

    public NamedPropertyRange value[];

    public NamedPropertyRangeSeqHolder()
    {
    }

    public NamedPropertyRangeSeqHolder(NamedPropertyRange anamedpropertyrange[])
    {
        value = anamedpropertyrange;
    }

    public void _read(InputStream inputstream)
    {
        // The decoded array is newly allocated, so earlier references to the old value keep the
        // old contents.
        value = NamedPropertyRangeSeqHelper.read(inputstream);
    }

    public TypeCode _type()
    {
        return NamedPropertyRangeSeqHelper.type();
    }

    public void _write(OutputStream outputstream)
    {
        NamedPropertyRangeSeqHelper.write(outputstream, value);
    }
}
