/*
 * Wraps one NodeDaemonRegistry reference so it can be passed as an out or inout argument; _read
 * and _write go through NodeDaemonRegistryHelper, which narrows the reference on read.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.TypeCode;

public final class NodeDaemonRegistryHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Null until a constructor, the caller or _read sets it.
     */
    public NodeDaemonRegistry value;

    public NodeDaemonRegistryHolder() {}

    public NodeDaemonRegistryHolder(final NodeDaemonRegistry initialValue)
    {
        value = initialValue;
    }

    public void _read(final org.omg.CORBA.portable.InputStream i)
    {
        value = NodeDaemonRegistryHelper.read(i);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream o)
    {
        NodeDaemonRegistryHelper.write(o,value);
    }

    public TypeCode _type()
    {
        return NodeDaemonRegistryHelper.type();
    }
}
