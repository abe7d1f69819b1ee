/*
 * Receive-side operations of a server box: single and bulk receive, and single, bulk and
 * per-session acknowledgement, each able to fail with JMSException.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerReceiveBoxOperations 
{

  // METHODS
  public byte[] receive (long consumerId, long timeout) throws javax.jms.JMSException;

  /**
   * remaining is filled in by the implementation and sent back after the messages.
   */
  public Messages bulkReceive (long consumerId, int maxMessages, int maxBytes, long timeout, org.omg.CORBA.IntHolder remaining) throws javax.jms.JMSException;

  public void acknowledge (long consumerId, long messageId) throws javax.jms.JMSException;

  public void bulkAcknowledge (long consumerId, long[] messageIds) throws javax.jms.JMSException;

  public void bulkAcknowledgeSession (SessionAckData[] data) throws javax.jms.JMSException;

} // interface ServerReceiveBoxOperations
