/*
 * Publishes int code 104 as value for this logging package.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface LISTENER_FAILURE_OCCURRED {
  static final int value = (int)104L;
}
