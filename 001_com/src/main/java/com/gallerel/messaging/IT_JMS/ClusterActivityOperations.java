/*
 * Operations a ClusterActivity servant implements: heartbeat reports, and reference requests from
 * a ClusterClient.
 */
package com.gallerel.messaging.IT_JMS;

public interface ClusterActivityOperations {
	void heartbeat(int heartbeatCount, boolean singleMessage, MessageBroker serverBroker, String serverName);
	void getReferences(ClusterClient clusterClient);

} // interface ClusterActivityOperations
