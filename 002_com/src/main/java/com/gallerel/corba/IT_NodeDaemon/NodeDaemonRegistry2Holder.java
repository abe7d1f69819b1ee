/*
 * Wraps one NodeDaemonRegistry2 reference so it can be passed as an out or inout argument; _read
 * and _write go through NodeDaemonRegistry2Helper, which narrows the reference on read.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;

public final class NodeDaemonRegistry2Holder implements org.omg.CORBA.portable.Streamable {
    /**
     * Null until a constructor, the caller or _read sets it.
     */
    public NodeDaemonRegistry2 value;

    public NodeDaemonRegistry2Holder() {}

    public NodeDaemonRegistry2Holder(final NodeDaemonRegistry2 initialValue)
    {
        value = initialValue;
    }

    public void _read(final org.omg.CORBA.portable.InputStream i)
    {
        value = NodeDaemonRegistry2Helper.read(i);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream o)
    {
        NodeDaemonRegistry2Helper.write(o,value);
    }

    public TypeCode _type()
    {
        return NodeDaemonRegistry2Helper.type();
    }
}
