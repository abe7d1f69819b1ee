/*
 * Declares the short constant 1, implicitly public, static and final.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface INVALID_TYPE {
  final short value  = 1;

}
