/*
 * Holds an int[] CallbackIDSeq for out and inout parameters. _read replaces value from the stream
 * and _write sends the current value, both through CallbackIDSeqHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class CallbackIDSeqHolder
        implements Streamable {
    /**
     * Stays null until it is set by the constructor or by _read.
     */
    public int[] value;

    public CallbackIDSeqHolder() {}

    public CallbackIDSeqHolder(int[] initial) {
        value = initial;
    }

    public TypeCode _type() {
        return CallbackIDSeqHelper.type();
    }

    public void _read(InputStream i) {
        value = CallbackIDSeqHelper.read(i);
    }

    public void _write(OutputStream o) {
        CallbackIDSeqHelper.write(o, value);
    }
}
