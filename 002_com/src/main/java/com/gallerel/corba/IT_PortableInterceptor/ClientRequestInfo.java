package com.gallerel.corba.IT_PortableInterceptor;

/**
 * The request information that the ORB hands to client request interceptors.
 */
public interface ClientRequestInfo extends org.omg.PortableInterceptor.ClientRequestInfo
{
} // interface ClientRequestInfo
