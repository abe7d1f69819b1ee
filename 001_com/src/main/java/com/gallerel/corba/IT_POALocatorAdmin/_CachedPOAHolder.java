/*
 * Streamable wrapper that holds one _CachedPOA reference for out and inout parameters. Reading,
 * writing and the TypeCode all go through _CachedPOAHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class _CachedPOAHolder
        implements Streamable
{

    public _CachedPOA value;

    public _CachedPOAHolder()
    {
    }

    public _CachedPOAHolder(_CachedPOA initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream _stream)
    {
        // Replaces value with the narrowed reference, which is null if the stream held a null
        // reference.
        value = _CachedPOAHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return _CachedPOAHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        _CachedPOAHelper.write(_stream, value);
    }
}
