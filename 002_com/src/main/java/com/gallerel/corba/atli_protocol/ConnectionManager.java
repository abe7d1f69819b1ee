/*
 * Declares the calls a connection manager takes: a permit check before connecting, creation,
 * unused permits, busy and idle transitions, closing, and queuing a callback until a connection is
 * allowed.
 */
package com.gallerel.corba.atli_protocol;

/**
 * Implemented by ActiveConnectionManager.
 */

public interface ConnectionManager
{
        public void connection_created(final ManagedConnection connection);

        public void connection_permit_unused();

        public void connection_closed(final ManagedConnection connection);

        public void connection_busy(final ManagedConnection connection);

        public void connection_idle(final ManagedConnection connection);

        public void callback_when_connection_allowed(final ConnectionAvailableCallback callback);

        public boolean ok_to_connect_now();
}
