package com.gallerel.jms.store;

import javax.jms.JMSException;

/**
 * Receives a message descriptor for handling and may throw JMSException.
 */
public interface MessageListener 
{
    
    /**
     * This method handles a JMS message.
     */
    void onMessage(MessageDesc mess) throws JMSException;

}
