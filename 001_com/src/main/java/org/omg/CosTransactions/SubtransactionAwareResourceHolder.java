/*
 * Holds one SubtransactionAwareResource reference in a public field so it can be passed as a
 * Streamable. _read replaces value with whatever SubtransactionAwareResourceHelper.read narrows
 * from the stream, and _write and _type hand the work to the same helper.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SubtransactionAwareResourceHolder implements Streamable {
    public SubtransactionAwareResourceHolder() {
    }

    public SubtransactionAwareResourceHolder(
            final SubtransactionAwareResource value) {
        this.value = value;
    }

    public void _read(final InputStream _stream) {
        value = SubtransactionAwareResourceHelper.read(_stream);
    }

    public TypeCode _type() {
        return SubtransactionAwareResourceHelper.type();
    }

    public void _write(final OutputStream _stream) {
        SubtransactionAwareResourceHelper.write(_stream, value);
    }

    public SubtransactionAwareResource value;
}
