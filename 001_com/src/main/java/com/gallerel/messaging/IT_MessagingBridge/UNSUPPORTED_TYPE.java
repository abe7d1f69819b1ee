/*
 * Publishes the IDL constant UNSUPPORTED_TYPE as the short value 3.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface UNSUPPORTED_TYPE {
    final short value = (short) 3;
}
