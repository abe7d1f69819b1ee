/*
 * Session operations that manage consumers by numeric ID, iterate messages by selector and topic,
 * and remove named subscriptions, each able to raise JMSException.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerSessionOperations 
{

  // METHODS
  public long registerConsumer (String selector, String topicName, String consumerName, boolean noLocal, boolean durable, long registeredId) throws javax.jms.JMSException;

  public void deregisterConsumer (long consId) throws javax.jms.JMSException;

  public void setConsumerMode (long consId, Mode mode) throws javax.jms.JMSException;

  public MessageIterator getIterator (String selector, String topicName) throws javax.jms.JMSException;

  public void unsubscribe (String consumerName) throws javax.jms.JMSException;

  public void startConsumer (long consId) throws javax.jms.JMSException;

} // interface ServerSessionOperations
