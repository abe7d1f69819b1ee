/*
 * Publishes int code 205 as value; the long-to-int cast loses nothing.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface SOCKET_REBASER {
  static final int value = (int)205L;
}
