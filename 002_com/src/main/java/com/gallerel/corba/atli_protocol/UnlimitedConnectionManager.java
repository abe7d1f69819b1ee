package com.gallerel.corba.atli_protocol;

/**
 * A null object ConnectionManager that places no limit on connections.
 * Every notification is ignored and a connection is always allowed,
 * so callers need no null checks.
 */
public final class UnlimitedConnectionManager
    implements ConnectionManager
{
    public String toString() {
	return "UnlimitedConnectinManager";
    }

    public final void connection_created(ManagedConnection connection) {}

    public final void connection_permit_unused() {}

    public final void connection_closed(ManagedConnection connection) {}

    public final void connection_busy(ManagedConnection connection) {}

    public final void connection_idle(ManagedConnection connection) {}

    /**
     * The callback runs at once on the caller's thread, since a connection is always allowed.
     */
    public final void callback_when_connection_allowed(ConnectionAvailableCallback client) {
	client.connection_allowed();
    }

    /**
     * Always true; no limit is ever reached.
     */
    public final boolean ok_to_connect_now() {
	return true;
    }
}
