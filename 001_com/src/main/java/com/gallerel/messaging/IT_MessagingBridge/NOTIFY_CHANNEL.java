package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Endpoint type value for a notification channel.
 */
public interface NOTIFY_CHANNEL {
  final short value  = 3;

}
