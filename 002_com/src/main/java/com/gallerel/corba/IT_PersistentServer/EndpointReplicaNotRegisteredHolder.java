/*
 * Wraps one EndpointReplicaNotRegistered exception for out or inout use. Through
 * EndpointReplicaNotRegisteredHelper, _write sends only the repository id string, and _read
 * consumes that string and stores a new exception, so any reason text set on the original does not
 * survive the trip.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * Holder for the {@link EndpointReplicaNotRegistered} exception.
 */
public final class EndpointReplicaNotRegisteredHolder
    implements org.omg.CORBA.portable.Streamable {
    public EndpointReplicaNotRegistered value;

    public EndpointReplicaNotRegisteredHolder() {
    }

    public EndpointReplicaNotRegisteredHolder(
            EndpointReplicaNotRegistered initial) {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = EndpointReplicaNotRegisteredHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        EndpointReplicaNotRegisteredHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EndpointReplicaNotRegisteredHelper.type();
    }
}
