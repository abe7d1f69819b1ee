/*
 * Publishes int code 101 as value; the long-to-int cast loses nothing.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface FAILURE_OCCURRED {
  static final int value = (int)101L;
}
