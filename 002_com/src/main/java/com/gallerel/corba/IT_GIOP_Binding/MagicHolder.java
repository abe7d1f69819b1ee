/*
 * Holds a char array for Magic out and inout parameters, with reading, writing and the typecode
 * handled by MagicHelper.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MagicHolder implements Streamable
{
    public char[] value;

    public MagicHolder() {}
    public MagicHolder(char[] initial) { value = initial; }
    public void _read(InputStream i) { value = MagicHelper.read(i); }
    public void _write(OutputStream o) { MagicHelper.write(o, value); }
    public TypeCode _type() { return MagicHelper.type(); }
}
