package com.gallerel.transport;

import com.gallerel.util.AppProperties;

/**
 * A transport's entry point: the communication manager inits it with the server settings, readies
 * it and shuts it down; the handler passes what it receives to the manager's dispatch.
 */
public interface TransportRequestHandler
{
    public void init(CommunicationManager mgr, AppProperties props);

    public void ready();

    public void shutdown();
}
