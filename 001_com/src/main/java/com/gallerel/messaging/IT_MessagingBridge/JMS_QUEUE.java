package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Endpoint type value for a JMS queue.
 */
public interface JMS_QUEUE {
  final short value  = 2;

}
