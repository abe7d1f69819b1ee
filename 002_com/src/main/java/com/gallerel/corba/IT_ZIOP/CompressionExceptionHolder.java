/*
 * Streamable holder that lets a CompressionException travel as an out or inout value, with stream
 * and TypeCode work done by CompressionExceptionHelper.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CompressionExceptionHolder
    implements Streamable
{
    public CompressionException value;

    public CompressionExceptionHolder()
    {
    }

    public CompressionExceptionHolder(CompressionException $value)
    {
        value = $value;
    }

    public void _read(InputStream in)
    {
        // Builds a new exception from the stream rather than filling the existing one.
        value = CompressionExceptionHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        CompressionExceptionHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return CompressionExceptionHelper.type();
    }
}
