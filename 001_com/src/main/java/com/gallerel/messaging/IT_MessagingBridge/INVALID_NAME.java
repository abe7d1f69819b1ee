/*
 * Declares the short constant 2, implicitly public, static and final.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface INVALID_NAME {
  final short value  = 2;

}
