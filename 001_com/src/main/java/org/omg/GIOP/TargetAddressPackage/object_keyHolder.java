/*
 * Streamable holder for a TargetAddress object key, for use as an out or inout parameter. Reading,
 * writing and its TypeCode are handed to the object_keyHelper in this package.
 */
package org.omg.GIOP.TargetAddressPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class object_keyHolder implements Streamable {
    /**
     * Null until it is set by a constructor or filled by _read.
     */
    public byte[] value;

    public object_keyHolder() {
    }

    public object_keyHolder(byte[] value) {
        this.value = value;
    }

    public void _read(InputStream input) {
        value = object_keyHelper.read(input);
    }

    public void _write(OutputStream output) {
        object_keyHelper.write(output, value);
    }

    public TypeCode _type() {
        return object_keyHelper.type();
    }
}
