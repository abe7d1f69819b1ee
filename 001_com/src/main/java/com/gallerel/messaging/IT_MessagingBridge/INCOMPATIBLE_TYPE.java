/*
 * Declares the short constant 4, implicitly public, static and final.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface INCOMPATIBLE_TYPE {
  final short value  = 4;

}
