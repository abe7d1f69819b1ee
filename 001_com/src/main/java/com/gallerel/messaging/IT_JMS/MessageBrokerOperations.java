/*
 * Declares the broker operations shared by the client-side MessageBroker interface and the
 * MessageBrokerPOA skeleton. getName, getProperties, getConnection and shutdown report failure as
 * JMSException, which the skeleton sends back as an exception reply; the rest declare no checked
 * exceptions.
 */
package com.gallerel.messaging.IT_JMS;

/**
 * This is the broker interface.
 */
public interface MessageBrokerOperations 
{
    /* operations  */
    String host();
    String getName() throws javax.jms.JMSException;
    com.gallerel.messaging.IT_JMS.JProperty[] getProperties() throws javax.jms.JMSException;
    com.gallerel.messaging.IT_JMS.RemoteConnection getConnection(int conn_id, com.gallerel.messaging.IT_JMS.MessageClient client, com.gallerel.messaging.IT_JMS.QOP qop, com.gallerel.messaging.IT_JMS.Mode mode, byte[] client_credential) throws javax.jms.JMSException;
    void shutdown(byte[] cred) throws javax.jms.JMSException;
    boolean isMaster();
    int priority();
    boolean attach(int prio, com.gallerel.messaging.IT_JMS.MessageBroker other);
    boolean detach(com.gallerel.messaging.IT_JMS.MessageBroker other);
} // interface MessageBrokerOperations
