/*
 * Operations a MessageClient offers, on top of receive-box and heartbeat ones.
 */
package com.gallerel.messaging.IT_JMS;

public interface MessageClientOperations  extends ClientReceiveBoxOperations, HeartBeatOperations
{
    java.lang.String getClientId() throws javax.jms.JMSException;
    void onException(JMSEx arg0);
}
