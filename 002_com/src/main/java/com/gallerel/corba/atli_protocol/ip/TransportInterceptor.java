package com.gallerel.corba.atli_protocol.ip;

/**
 * Describes the IP-specific extension of generic Transport Interceptor
 * support. 
 */
public interface TransportInterceptor 
extends 
  com.gallerel.corba.atli_protocol.TransportInterceptor, 

  com.gallerel.corba.atli_protocol.ManagedConnection,
  com.gallerel.corba.atli_protocol.EndpointStateObserver
{
}
