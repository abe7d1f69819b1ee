/*
 * Holds a Header array as an out or inout parameter; HeaderListHelper does the streaming, so the
 * array travels as a count followed by each Header's name and value.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class HeaderListHolder implements Streamable
{
    public Header[] value;

    public HeaderListHolder() {
    }

    public HeaderListHolder(Header[] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = HeaderListHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        HeaderListHelper.write(o, value);
    }

    public TypeCode _type() {
        return HeaderListHelper.type();
    }
}
