/*
 * Holds a Filter reference in a Streamable box so an operation can hand one back through an out or
 * inout parameter. Its read, write and TypeCode all come from FilterHelper.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FilterHolder
    implements Streamable {
    public Filter value;

    public FilterHolder() {
    }

    public FilterHolder(Filter value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = FilterHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        FilterHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return FilterHelper.type();
    }
}
