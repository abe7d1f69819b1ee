/*
 * Carries a Composable as an out or inout parameter, reading and writing it through
 * ComposableHelper and reporting that helper's TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ComposableHolder implements Streamable {
    /**
     * Filled by _read and may be null, because narrow returns null for a null reference.
     */
    public Composable value;

    public ComposableHolder() {
        super();
    }

    public ComposableHolder(Composable composable) {
        super();
        value = composable;
    }

    public void _read(InputStream istream) {
        value = ComposableHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        ComposableHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return ComposableHelper.type();
    }
}
