/*
 * Publishes int code 203 as value, the number LISTENER_CREATED also uses.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface ENDPOINT_CREATED {
  static final int value = (int)203L;
}
