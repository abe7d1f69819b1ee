/*
 * Publishes int code 204 as value, the number LISTENER_CLOSED also uses.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface ENDPOINT_CLOSED {
  static final int value = (int)204L;
}
