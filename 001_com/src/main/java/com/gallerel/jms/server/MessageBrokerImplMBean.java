/*
 * Management interface of a message broker. Under the JMX standard MBean pattern, getter and
 * setter pairs become attributes, read-only where only a getter exists, and the remaining methods
 * become operations.
 */
package com.gallerel.jms.server;

import java.util.Date;

import javax.jms.JMSException;
import javax.management.ObjectName;

public interface MessageBrokerImplMBean {

  // Instrumentation
  //
  public boolean isInstrumentationEnabled();
  public void setInstrumentationEnabled(boolean value);
  public Date getInstrumentationStartTime();

  // Clustering attributes
  //
  public String getReplicaName();
  public boolean isClusteringEnabled();
  public String getClusterName();

  // Throughput attributes
  //
  public long getMessageThroughput();
  public long getDataThroughput();
  public long getMessagesInProgress();
  public long getDataInProgress();

  // Queue and topic attributes
  //
  public boolean getShowAllDestinations();
  public void setShowAllDestinations(boolean value);
  /**
   * Destinations are reported and created as JMX ObjectNames rather than as JMS destination
   * objects.
   */
  public ObjectName[] getActiveQueues();
  public ObjectName[] getActiveTopics();

  // Methods to create queues and topics
  //
  public ObjectName createQueue(String name) throws JMSException;
  public ObjectName createTopic(String name) throws JMSException;
  public void removeQueue(String name) throws JMSException;
  public void removeTopic(String name) throws JMSException;

  // Method to shutdown the broker
  //
  public void shutdownBroker();

}
