/*
 * Adds lifecycle and timeout operations to the destination, transaction, send, receive and
 * heartbeat operations a remote connection inherits; each reports failure as a JMSException.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;

public interface RemoteConnectionOperations 
	extends DestinationFactoryOperations, TxServerSessionOperations,
			ServerSendBoxOperations, ServerReceiveBoxOperations, HeartBeatOperations
{
	void initialize() throws JMSException;

	void start() throws JMSException;

	void stop() throws JMSException;

	void close() throws JMSException;

	int get_timeout() throws JMSException;

	boolean set_timeout(int timeout) throws JMSException;
}
