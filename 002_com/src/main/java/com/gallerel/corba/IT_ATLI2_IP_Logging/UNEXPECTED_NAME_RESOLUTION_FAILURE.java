/*
 * Publishes int code 0 as value, the lowest code in this package.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface UNEXPECTED_NAME_RESOLUTION_FAILURE {
  static final int value = (int)0L;
}
