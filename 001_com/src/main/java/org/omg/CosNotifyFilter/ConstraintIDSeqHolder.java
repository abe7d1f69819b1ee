/*
 * Holds an int[] ConstraintIDSeq for out and inout parameters, moving it through
 * ConstraintIDSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ConstraintIDSeqHolder
        implements Streamable {
    /**
     * Null until set by the constructor or by _read; writing it while null fails in the helper.
     */
    public int[] value;

    public ConstraintIDSeqHolder() {}

    public ConstraintIDSeqHolder(int[] initial) {
        value = initial;
    }

    public TypeCode _type() {
        return ConstraintIDSeqHelper.type();
    }

    public void _read(InputStream i) {
        value = ConstraintIDSeqHelper.read(i);
    }

    public void _write(OutputStream o) {
        ConstraintIDSeqHelper.write(o, value);
    }
}
