/*
 * Holds one Status in a public field so it can be streamed as a Streamable; _read, _write and
 * _type hand the work to StatusHelper, which sends the value as an unsigned long.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StatusHolder implements Streamable {
    public StatusHolder() {
    }

    public StatusHolder(final Status value) {
        this.value = value;
    }

    public void _read(final InputStream _stream) {
        value = StatusHelper.read(_stream);
    }

    public TypeCode _type() {
        return StatusHelper.type();
    }

    public void _write(final OutputStream _stream) {
        StatusHelper.write(_stream, value);
    }

    public Status value;
}
