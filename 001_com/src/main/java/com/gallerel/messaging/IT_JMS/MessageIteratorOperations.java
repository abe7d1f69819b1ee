/*
 * Declares the two iterator operations: fetching a Messages batch and closing.
 */
package com.gallerel.messaging.IT_JMS;

public interface MessageIteratorOperations 
{
    Messages getMessages(int arg0, int arg1) throws javax.jms.JMSException;
    void close() throws javax.jms.JMSException;
}
