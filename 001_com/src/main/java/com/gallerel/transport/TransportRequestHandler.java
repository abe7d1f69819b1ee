package com.gallerel.transport;

/**
 * A transport's entry point; the handler passes what it receives to the communication manager's
 * dispatch.
 */
public interface TransportRequestHandler
{
}
