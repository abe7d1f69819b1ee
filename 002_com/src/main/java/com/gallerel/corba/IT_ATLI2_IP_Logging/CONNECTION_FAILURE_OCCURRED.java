/*
 * Publishes int code 103 as value for this logging package.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CONNECTION_FAILURE_OCCURRED {
  static final int value = (int)103L;
}
