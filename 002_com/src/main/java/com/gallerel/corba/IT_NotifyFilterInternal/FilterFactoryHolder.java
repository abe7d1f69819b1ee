/*
 * Wraps a FilterFactory reference in a mutable Streamable so it can act as an out or inout
 * argument. Reading, writing and the TypeCode all delegate to FilterFactoryHelper.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class FilterFactoryHolder
    implements Streamable {
    /**
     * Stays null when built with no argument, or when _read meets a nil reference.
     */
    public FilterFactory value;

    public FilterFactoryHolder() {
    }

    public FilterFactoryHolder(FilterFactory value) {
        this.value = value;
    }

    public void _read(InputStream _stream) {
        value = FilterFactoryHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        FilterFactoryHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return FilterFactoryHelper.type();
    }
}
