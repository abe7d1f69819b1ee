package com.gallerel.corba.IT_ATLI_TCP;

/**
 * A TCP listening endpoint made by TCPTransport.create_listener.
 */
public interface TCPListener extends org.omg.CORBA.LocalInterface
{
    /** The port actually listened on (the one the system chose when 0 was asked for). */
    short local_port();
} // interface TCPListener
