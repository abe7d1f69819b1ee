package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL definition of Java holder class for user exception "ReadonlyDynamicProperty"
 */
public final class ReadonlyDynamicPropertyHolder implements Streamable {
    public org.omg.CosTrading.ReadonlyDynamicProperty value;

    /**
     * Create uninitialized holder
     */
    public ReadonlyDynamicPropertyHolder() {
    }

    /**
     * Create holder with an initial value
     */
    public ReadonlyDynamicPropertyHolder(org.omg.CosTrading.ReadonlyDynamicProperty value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        // Expects the stream to be at the repository id of the exception, as written by the
        // helper.
        value = ReadonlyDynamicPropertyHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        // Writes the repository id, then type and name. A null value fails in the helper.
        ReadonlyDynamicPropertyHelper.write(_stream, value);
    }

    public TypeCode _type() {
        // The holder uses the helper's cached exception typecode.
        return ReadonlyDynamicPropertyHelper.type();
    }
}
