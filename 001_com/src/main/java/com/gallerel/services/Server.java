package com.gallerel.services;

/**
 * A service object that is also registered with the ServiceManager by server name
 * (registerServer / resolveServer).
 */
public interface Server
{
}
