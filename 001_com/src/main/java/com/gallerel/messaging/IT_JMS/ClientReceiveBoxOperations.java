/*
 * Operations a ClientReceiveBox servant implements; both can report failure with JMSException.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;

public interface ClientReceiveBoxOperations {
	void receiveEnvelope(EnvelopMember[] msgs) throws JMSException;
	void receiveMessage(byte[] msg, long requestId) throws JMSException;

} // interface ClientReceiveBoxOperations
