/*
 * Streamable wrapper for a NodeDaemon2 reference used as an out or inout parameter; reading
 * narrows through NodeDaemon2Helper, so a wrong-type reference raises BAD_PARAM.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class NodeDaemon2Holder
    implements org.omg.CORBA.portable.Streamable
{
    public NodeDaemon2 value;

    public NodeDaemon2Holder()
    {
    }

    public NodeDaemon2Holder( NodeDaemon2 v )
    {
        value = v;
    }

    public void _read( org.omg.CORBA.portable.InputStream in )
    {
        value = NodeDaemon2Helper.read( in );
    }

    public void _write( org.omg.CORBA.portable.OutputStream out )
    {
        NodeDaemon2Helper.write( out, value );
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NodeDaemon2Helper.type();
    }
}
