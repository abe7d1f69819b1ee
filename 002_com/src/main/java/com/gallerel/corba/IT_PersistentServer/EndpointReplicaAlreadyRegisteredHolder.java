/*
 * Wraps one EndpointReplicaAlreadyRegistered exception so it can travel as an out or inout
 * argument. _read replaces value with whatever EndpointReplicaAlreadyRegisteredHelper decodes from
 * the stream, _write encodes the current value through the same helper, and _type reports that
 * helper's TypeCode.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the {@link EndpointReplicaAlreadyRegistered} exception.
 */
public final class EndpointReplicaAlreadyRegisteredHolder
    implements org.omg.CORBA.portable.Streamable {
    public EndpointReplicaAlreadyRegistered value;

    public EndpointReplicaAlreadyRegisteredHolder() {
    }

    public EndpointReplicaAlreadyRegisteredHolder(
            EndpointReplicaAlreadyRegistered initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EndpointReplicaAlreadyRegisteredHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EndpointReplicaAlreadyRegisteredHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointReplicaAlreadyRegisteredHelper.type();
    }
}
