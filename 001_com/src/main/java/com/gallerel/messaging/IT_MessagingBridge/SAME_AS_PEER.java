package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Value of the InvalidEndpoint code constant SAME_AS_PEER.
 */
public interface SAME_AS_PEER {
  final short value  = 5;

}
