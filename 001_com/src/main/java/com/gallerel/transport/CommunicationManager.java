package com.gallerel.transport;

/**
 * Receives requests from the transports and hands them to the registered business handlers.
 */
public interface CommunicationManager
{
}
