/*
 * Publishes int code 204 as value, the same number as ENDPOINT_CLOSED.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface LISTENER_CLOSED {
  static final int value = (int)204L;
}
