/*
 * Holds a Current2 reference for out and inout parameters, passing its stream and typecode calls
 * to Current2Helper, so _read and _write raise MARSHAL as that helper does.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class Current2Holder implements Streamable
{
    public Current2 value;

    public Current2Holder() {}
    public Current2Holder(Current2 initial) { value = initial; }
    public void _read(InputStream i) { value = Current2Helper.read(i); }
    public void _write(OutputStream o) { Current2Helper.write(o, value); }
    public TypeCode _type() { return Current2Helper.type(); }
}
