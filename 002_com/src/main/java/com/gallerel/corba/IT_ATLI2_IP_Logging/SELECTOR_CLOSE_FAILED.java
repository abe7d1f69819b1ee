/*
 * Publishes int code 106 as value for this logging package.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface SELECTOR_CLOSE_FAILED {
  static final int value = (int)106L;
}
