/*
 * Send-side operations: one encoded message or a sequence of them, either of which may raise
 * JMSException.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerSendBoxOperations 
{

  // METHODS
  public void send (byte[] data) throws javax.jms.JMSException;

  public void bulkSend (Messages messageSeq) throws javax.jms.JMSException;

} // interface ServerSendBoxOperations
