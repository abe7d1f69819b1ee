/*
 * Publishes int code 201 as value, narrowed losslessly from a long.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CONNECTION_CLOSED {
  static final int value = (int)201L;
}
