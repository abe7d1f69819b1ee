/*
 * Holds a CallbackNotFound for out and inout parameters, reading and writing it through
 * CallbackNotFoundHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class CallbackNotFoundHolder
        implements Streamable {
    /**
     * Null until set by the constructor or by _read; _write accepts null because the helper
     * ignores the value.
     */
    public CallbackNotFound value;

    public CallbackNotFoundHolder() {}

    public CallbackNotFoundHolder(CallbackNotFound initial) {
        value = initial;
    }

    public TypeCode _type() {
        return CallbackNotFoundHelper.type();
    }

    public void _read(InputStream i) {
        value = CallbackNotFoundHelper.read(i);
    }

    public void _write(OutputStream o) {
        CallbackNotFoundHelper.write(o, value);
    }
}
