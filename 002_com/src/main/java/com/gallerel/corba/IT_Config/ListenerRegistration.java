package com.gallerel.corba.IT_Config;

/**
 * Returned by Configuration.register_listener; unregister stops the notifications.
 */
public interface ListenerRegistration extends org.omg.CORBA.LocalInterface
{
    /**
     * Ends the single registration that this object was returned for.
     */
    void unregister();
} // interface ListenerRegistration
