/*
 * Wraps one Resource reference in a public, mutable field so it can be streamed as a Streamable,
 * with _read, _write and _type all handing the work to ResourceHelper.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ResourceHolder implements Streamable {
    public ResourceHolder() {
    }

    public ResourceHolder(final Resource value) {
        this.value = value;
    }

    public void _read(final InputStream _stream) {
        value = ResourceHelper.read(_stream);
    }

    public TypeCode _type() {
        return ResourceHelper.type();
    }

    public void _write(final OutputStream _stream) {
        ResourceHelper.write(_stream, value);
    }

    public Resource value;
}
