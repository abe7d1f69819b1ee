/*
 * Keeps a TargetNotFound in the public value field for out and inout use. _read replaces value
 * with a fresh instance from TargetNotFoundHelper.read, _write sends only the id, and _type
 * returns the exception TypeCode.
 */
package com.gallerel.corba.IT_Config;

public final class TargetNotFoundHolder
    implements org.omg.CORBA.portable.Streamable
{
    public TargetNotFound value;

    public TargetNotFoundHolder() {
    }

    public TargetNotFoundHolder(TargetNotFound value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = TargetNotFoundHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        TargetNotFoundHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return TargetNotFoundHelper.type();
    }
}
