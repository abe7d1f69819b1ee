package com.gallerel.jms.store;

/**
 * Provides a method to determine if the client is alive.
 */
public interface MessageHandler 
{
    
    /**
     * Returns true when the client is alive
     */
    boolean clientAlive();

}
