/*
 * Combines the client operations with the receive-box and heartbeat interfaces into one client
 * type.
 */
package com.gallerel.messaging.IT_JMS;

public interface MessageClient extends com.gallerel.messaging.IT_JMS.MessageClientOperations, com.gallerel.messaging.IT_JMS.ClientReceiveBox, com.gallerel.messaging.IT_JMS.HeartBeat
{
} // interface MessageClient
