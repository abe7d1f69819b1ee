/*
 * Streamable holder for an ErrorToken, for use as an out or inout parameter. Reading, writing and
 * its TypeCode are all handed to ErrorTokenHelper.
 */
package org.omg.GSSUP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ErrorTokenHolder implements Streamable {
    /**
     * Null until it is set by a constructor or filled by _read.
     */
    public ErrorToken value;

    public ErrorTokenHolder() {
    }

    public ErrorTokenHolder(ErrorToken value) {
        this.value = value;
    }

    public void _read(InputStream input) {
        value = ErrorTokenHelper.read(input);
    }

    public void _write(OutputStream output) {
        ErrorTokenHelper.write(output, value);
    }

    public TypeCode _type() {
        return ErrorTokenHelper.type();
    }
}
