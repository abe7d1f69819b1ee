/*
 * Holds a Header as an out or inout parameter; its Streamable methods pass to HeaderHelper, so
 * streaming moves the name string then the value string.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class HeaderHolder implements Streamable
{
    public Header value;

    public HeaderHolder() {
    }

    public HeaderHolder(Header initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = HeaderHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        HeaderHelper.write(o, value);
    }

    public TypeCode _type() {
        return HeaderHelper.type();
    }
}
