/*
 * Wraps a DatagramEndpointSettings reference in a Streamable holder so it can be passed as an out
 * or inout argument, with reading, writing and type lookup all forwarded to
 * DatagramEndpointSettingsHelper.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class DatagramEndpointSettingsHolder
    implements org.omg.CORBA.portable.Streamable {
    /**
     * Stays null until set by the one-argument constructor, by _read, or directly by the caller.
     */
    public DatagramEndpointSettings value;

    public DatagramEndpointSettingsHolder() {}

    public DatagramEndpointSettingsHolder(DatagramEndpointSettings value_) {
        value = value_;
    }

    public void _read(InputStream input) {
        value = DatagramEndpointSettingsHelper.read(input);
    }

    public void _write(OutputStream output) {
        DatagramEndpointSettingsHelper.write(output, value);
    }

    public TypeCode _type() {
        return DatagramEndpointSettingsHelper.type();
    }
}
