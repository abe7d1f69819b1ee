/*
 * Carries a NodeDaemonEntry as an out or inout argument, with marshalling and the TypeCode
 * supplied by NodeDaemonEntryHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class NodeDaemonEntryHolder implements org.omg.CORBA.portable.Streamable
{

    public NodeDaemonEntry value;

    public NodeDaemonEntryHolder()
    {
    }

    public NodeDaemonEntryHolder(NodeDaemonEntry value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        // Replaces the held struct with a newly read one rather than filling in the old one.
        value = NodeDaemonEntryHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        NodeDaemonEntryHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NodeDaemonEntryHelper.type();
    }

}
