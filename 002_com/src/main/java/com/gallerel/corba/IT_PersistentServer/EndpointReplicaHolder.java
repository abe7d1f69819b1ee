/*
 * Wraps one EndpointReplica struct for use as an out or inout argument. Streaming goes through
 * EndpointReplicaHelper: _read replaces value with a newly decoded struct, and _write sends id
 * followed by ior_template.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the {@link EndpointReplica} struct.
 */
public final class EndpointReplicaHolder
    implements org.omg.CORBA.portable.Streamable {
    public EndpointReplica value;

    public EndpointReplicaHolder() {
    }

    public EndpointReplicaHolder(EndpointReplica initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EndpointReplicaHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EndpointReplicaHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointReplicaHelper.type();
    }
}
