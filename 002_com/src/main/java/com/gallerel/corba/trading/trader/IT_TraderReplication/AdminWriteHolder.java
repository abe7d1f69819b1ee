/*
 * Wraps one AdminWrite reference in a Streamable so it can travel as an out or inout parameter;
 * reading, writing and the TypeCode are all delegated to AdminWriteHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AdminWriteHolder
        implements Streamable
{
    /**
     * Null until it is assigned or filled by _read.
     */
    public AdminWrite value;

    /** Constructor */
    public AdminWriteHolder() {
    }

    /** Constructor */
    public AdminWriteHolder(AdminWrite value) {
        this.value = value;
    }

    /** read and write operations */
    public void _read(InputStream _stream) {
        value = AdminWriteHelper.read(_stream);
    }

    public void _write(OutputStream _stream) {
        AdminWriteHelper.write(_stream, value);
    }

    public TypeCode _type() {
        return AdminWriteHelper.type();
    }
}
