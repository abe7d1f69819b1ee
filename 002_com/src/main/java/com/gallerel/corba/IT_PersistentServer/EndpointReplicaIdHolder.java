/*
 * Wraps one EndpointReplicaId for out or inout use. _read swaps in a freshly decoded struct, and
 * _write sends orb_name and then endpoint_id, both through EndpointReplicaIdHelper.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the {@link EndpointReplicaId} struct.
 */
public final class EndpointReplicaIdHolder
    implements org.omg.CORBA.portable.Streamable {
    public EndpointReplicaId value;

    public EndpointReplicaIdHolder() {
    }

    public EndpointReplicaIdHolder(EndpointReplicaId initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EndpointReplicaIdHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EndpointReplicaIdHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointReplicaIdHelper.type();
    }
}
