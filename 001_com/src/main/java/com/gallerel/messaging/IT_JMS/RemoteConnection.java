/*
 * One remote reference type joining the connection operations with five other service interfaces.
 */
package com.gallerel.messaging.IT_JMS;

public interface RemoteConnection
    extends RemoteConnectionOperations, DestinationFactory, TxServerSession, ServerSendBox, ServerReceiveBox, HeartBeat
{
}
