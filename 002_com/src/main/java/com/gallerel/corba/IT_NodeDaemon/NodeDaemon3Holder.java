/*
 * Carries a NodeDaemon3 reference as an out or inout argument, delegating marshalling and the
 * TypeCode to NodeDaemon3Helper.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class NodeDaemon3Holder implements org.omg.CORBA.portable.Streamable
{

    public NodeDaemon3 value;

    public NodeDaemon3Holder()
    {
    }

    public NodeDaemon3Holder(NodeDaemon3 value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        // Replaces any earlier value with the reference read from the stream.
        value = NodeDaemon3Helper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        NodeDaemon3Helper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NodeDaemon3Helper.type();
    }

}
