package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of Java holder class for user exception "PropertyTypeMismatch"
 */
public final class PropertyTypeMismatchHolder implements Streamable {
    public org.omg.CosTrading.PropertyTypeMismatch value;

    /**
     * Create uninitialized holder
     */
    public PropertyTypeMismatchHolder() {
    }

    /**
     * Create holder with an initial value
     */
    public PropertyTypeMismatchHolder(org.omg.CosTrading.PropertyTypeMismatch value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        // Replaces value with a new instance read from the stream, so a value set before is
        // dropped rather than filled in.
        value = PropertyTypeMismatchHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        // Writes value exactly as held, so value must be set before writing; the holder itself
        // does no null check.
        PropertyTypeMismatchHelper.write(_stream, value);
    }

    public TypeCode _type() {
        // The holder shares one typecode with the helper and keeps no typecode of its own.
        return PropertyTypeMismatchHelper.type();
    }
}
