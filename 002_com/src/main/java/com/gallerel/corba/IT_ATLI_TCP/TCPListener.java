package com.gallerel.corba.IT_ATLI_TCP;

/**
 * A TCP listening endpoint made by TCPTransport.create_listener.
 */
public interface TCPListener extends org.omg.CORBA.LocalInterface
{

} // interface TCPListener
