/*
 * Declares a listener for incoming connections of one protocol. It is also a
 * ConnectionAvailableCallback, and adds start and stop, access to its settings, and shutdown.
 */
package com.gallerel.corba.atli_protocol;

import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;

/**
 * A listener for incoming connections of a protocol.
 */
public interface ProtocolListener
    extends ConnectionAvailableCallback
{
    public void start_listening();

    public void stop_listening();

    public Listener atli_listener();

    public void atli_listener_settings(final ListenerSettings new_settings);

    public void shutdown();
}
