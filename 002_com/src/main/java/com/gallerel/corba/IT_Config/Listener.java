package com.gallerel.corba.IT_Config;

/**
 * Marker for the listeners that register with Configuration.register_listener.
 */
public interface Listener extends org.omg.CORBA.LocalInterface
{
} // interface Listener
