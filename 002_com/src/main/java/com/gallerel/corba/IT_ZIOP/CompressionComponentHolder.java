/*
 * Carries a CompressionComponent across out and inout parameters, with stream reads, writes and
 * the TypeCode all supplied by CompressionComponentHelper.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CompressionComponentHolder
    implements Streamable
{
    /**
     * Starts null when the no-argument constructor is used.
     */
    public CompressionComponent value;

    public CompressionComponentHolder()
    {
    }

    public CompressionComponentHolder(CompressionComponent that)
    {
        this.value = that;
    }

    public void _read(InputStream inputstream)
    {
        // Overwrites value with whatever the helper reads from the stream.
        this.value = CompressionComponentHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        CompressionComponentHelper.write(outputstream, this.value);
    }

    public TypeCode _type()
    {
        return CompressionComponentHelper.type();
    }
}
