/*
 * Holds a ConstraintExp for out and inout parameters, moving it through ConstraintExpHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ConstraintExpHolder
        implements Streamable {
    /**
     * Null until set by the constructor or by _read.
     */
    public ConstraintExp value;

    public ConstraintExpHolder() {}

    public ConstraintExpHolder(ConstraintExp initial) {
        value = initial;
    }

    public TypeCode _type() {
        return ConstraintExpHelper.type();
    }

    public void _read(InputStream i) {
        value = ConstraintExpHelper.read(i);
    }

    public void _write(OutputStream o) {
        ConstraintExpHelper.write(o, value);
    }
}
