package com.gallerel.transport;

/**
 * Handles the business requests a communication manager receives for it.
 */
public interface BusinessRequestHandler
{
}
