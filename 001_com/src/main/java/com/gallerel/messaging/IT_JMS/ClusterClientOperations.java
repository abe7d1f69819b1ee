/*
 * Single operation a ClusterClient implements, receiving a broker and a server context.
 */
package com.gallerel.messaging.IT_JMS;

public interface ClusterClientOperations {
	void setReferences(MessageBroker broker, ServerContext serverCtxt);

} // interface ClusterClientOperations
