package com.gallerel.corba.atli_protocol;

import com.gallerel.corba.IT_IOR.EndpointState;

/**
 * Notified about endpoint state changes.
 */
public interface EndpointStateObserver
{
     public void endpoint_state(EndpointState state);
} // interface EndpointStateObserver
