package com.gallerel.transport;

/**
 * Receives requests from the transports and hands them to the registered business handlers.
 */
public interface CommunicationManager
{
    /** Hands a received request to its business handler, which writes the response. */
    public void dispatch(XDIRequest request, XDIResponse response) throws Exception;
}
