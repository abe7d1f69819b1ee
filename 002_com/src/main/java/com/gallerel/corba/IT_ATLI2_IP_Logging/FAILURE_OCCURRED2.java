/*
 * Publishes int code 102 as value, one above FAILURE_OCCURRED's 101.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface FAILURE_OCCURRED2 {
  static final int value = (int)102L;
}
