package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Endpoint type value for a JMS topic.
 */
public interface JMS_TOPIC {
  final short value  = 1;

}
