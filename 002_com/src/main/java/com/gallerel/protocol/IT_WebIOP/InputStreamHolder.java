/*
 * Holds an InputStream reference as an out or inout parameter, with all three methods delegating
 * to InputStreamHelper. The CORBA stream types appear fully qualified because the simple name
 * belongs to the package's interface.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InputStreamHolder implements Streamable
{
    public InputStream value;

    public InputStreamHolder() {
    }

    public InputStreamHolder(InputStream initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = InputStreamHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        InputStreamHelper.write(o, value);
    }

    public TypeCode _type() {
        return InputStreamHelper.type();
    }
}
