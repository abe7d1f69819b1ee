/*
 * Publishes int code 203 as value, the same number as ENDPOINT_CREATED.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface LISTENER_CREATED {
  static final int value = (int)203L;
}
