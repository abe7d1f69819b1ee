/*
 * Holds a ConstraintExp[] for out and inout parameters, moving it through ConstraintExpSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ConstraintExpSeqHolder
        implements Streamable {
    /**
     * Null until set by the constructor or by _read; the helper's write cannot take null.
     */
    public ConstraintExp[] value;

    public ConstraintExpSeqHolder() {}

    public ConstraintExpSeqHolder(ConstraintExp[] initial) {
        value = initial;
    }

    public TypeCode _type() {
        return ConstraintExpSeqHelper.type();
    }

    public void _read(InputStream i) {
        value = ConstraintExpSeqHelper.read(i);
    }

    public void _write(OutputStream o) {
        ConstraintExpSeqHelper.write(o, value);
    }
}
