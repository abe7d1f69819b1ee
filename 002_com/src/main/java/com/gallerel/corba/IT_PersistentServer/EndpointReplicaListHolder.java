/*
 * Wraps an EndpointReplica array for out or inout use. It delegates to EndpointReplicaListHelper,
 * so _read replaces value with a new array whose length comes from the stream's count.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the EndpointReplicaList sequence.
 */
public final class EndpointReplicaListHolder
    implements org.omg.CORBA.portable.Streamable {
    public EndpointReplica[] value;

    public EndpointReplicaListHolder() {
    }

    public EndpointReplicaListHolder(EndpointReplica[] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EndpointReplicaListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EndpointReplicaListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointReplicaListHelper.type();
    }
}
