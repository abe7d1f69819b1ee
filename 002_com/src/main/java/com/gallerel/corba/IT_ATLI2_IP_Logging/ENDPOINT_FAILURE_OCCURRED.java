/*
 * Publishes int code 105 as value for this logging package.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface ENDPOINT_FAILURE_OCCURRED {
  static final int value = (int)105L;
}
