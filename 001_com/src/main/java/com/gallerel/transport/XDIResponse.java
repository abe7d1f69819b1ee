package com.gallerel.transport;

/**
 * The answer to an XDIRequest, written back over the transport it came in on.
 */
public interface XDIResponse
{
}
