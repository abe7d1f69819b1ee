/*
 * Adds batch delivery of structured notification events to the messaging-bridge sink endpoint
 * operations.
 */
package com.gallerel.messaging.IT_NotifyBridge;

public interface SinkEndpointOperations extends com.gallerel.messaging.IT_MessagingBridge.SinkEndpointOperations
{
	void send_events(org.omg.CosNotification.StructuredEvent[] events) throws com.gallerel.messaging.IT_NotifyBridge.MappingFailure,com.gallerel.messaging.IT_NotifyBridge.EndpointNotConnected;
}
