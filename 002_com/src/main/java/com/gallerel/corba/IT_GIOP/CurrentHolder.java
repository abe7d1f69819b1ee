/*
 * Wraps a Current reference for out and inout parameters; _read, _write and _type all defer to
 * CurrentHelper, so streaming raises MARSHAL.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CurrentHolder implements Streamable
{
    public Current value;

    public CurrentHolder() {}
    public CurrentHolder(Current initial) { value = initial; }
    public void _read(InputStream i) { value = CurrentHelper.read(i); }
    public void _write(OutputStream o) { CurrentHelper.write(o, value); }
    public TypeCode _type() { return CurrentHelper.type(); }
}
