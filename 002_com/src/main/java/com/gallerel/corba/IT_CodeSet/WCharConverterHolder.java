/*
 * Keeps a WCharConverter in the public value field so it can stand where an out or inout argument
 * is expected. _read replaces value with what WCharConverterHelper reads, _write hands value to
 * that helper, and _type returns the helper's TypeCode.
 */
package com.gallerel.corba.IT_CodeSet;

public final class WCharConverterHolder
    implements org.omg.CORBA.portable.Streamable
{
    public WCharConverter value;

    public WCharConverterHolder() {
    }

    public WCharConverterHolder(WCharConverter value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = WCharConverterHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        WCharConverterHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return WCharConverterHelper.type();
    }
}
