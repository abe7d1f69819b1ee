package com.gallerel.corba.IT_ATLI_TCP;

/**
 * A TCP connection made by TCPTransport.create_connection.
 */
public interface TCPConnection extends org.omg.CORBA.LocalInterface
{
} // interface TCPConnection
