/*
 * Wraps an EndpointReplicaId array for out or inout use. EndpointReplicaIdListHelper does all the
 * streaming: _read replaces value with a newly allocated array sized by the count on the wire.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the EndpointReplicaIdList sequence.
 */
public final class EndpointReplicaIdListHolder
    implements org.omg.CORBA.portable.Streamable {
    public EndpointReplicaId[] value;

    public EndpointReplicaIdListHolder() {
    }

    public EndpointReplicaIdListHolder(EndpointReplicaId[] initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EndpointReplicaIdListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EndpointReplicaIdListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointReplicaIdListHelper.type();
    }
}
