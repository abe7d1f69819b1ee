/*
 * Carries a Composite as an out or inout parameter, reading and writing it through CompositeHelper
 * and reporting that helper's TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CompositeHolder implements Streamable {
    /**
     * Filled by _read and may be null, because narrow returns null for a null reference.
     */
    public Composite value;

    public CompositeHolder() {
        super();
    }

    public CompositeHolder(Composite composite) {
        super();
        value = composite;
    }

    public void _read(InputStream istream) {
        value = CompositeHelper.read(istream);
    }

    public void _write(OutputStream ostream) {
        CompositeHelper.write(ostream, value);
    }

    public TypeCode _type() {
        return CompositeHelper.type();
    }
}
