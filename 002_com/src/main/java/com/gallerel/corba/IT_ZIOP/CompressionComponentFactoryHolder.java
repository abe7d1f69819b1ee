/*
 * Streamable holder for CompressionComponentFactory out and inout parameters; _read, _write and
 * _type each delegate to CompressionComponentFactoryHelper.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CompressionComponentFactoryHolder
    implements Streamable
{
    /**
     * Left public and mutable so the callee can replace the reference the caller sees after the
     * call.
     */
    public CompressionComponentFactory value;

    public CompressionComponentFactoryHolder()
    {
    }

    public CompressionComponentFactoryHolder(CompressionComponentFactory that)
    {
        this.value = that;
    }

    public void _read(InputStream inputstream)
    {
        this.value = CompressionComponentFactoryHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        CompressionComponentFactoryHelper.write(outputstream, this.value);
    }

    public TypeCode _type()
    {
        return CompressionComponentFactoryHelper.type();
    }
}
