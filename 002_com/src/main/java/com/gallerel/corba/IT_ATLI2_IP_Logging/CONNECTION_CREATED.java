/*
 * Publishes int code 200 as value; the cast from long keeps it exact.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CONNECTION_CREATED {
  static final int value = (int)200L;
}
