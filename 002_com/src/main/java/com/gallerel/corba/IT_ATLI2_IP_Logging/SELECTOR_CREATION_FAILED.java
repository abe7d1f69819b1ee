/*
 * Publishes int code 6 as value, narrowed losslessly from a long.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface SELECTOR_CREATION_FAILED {
  static final int value = (int)6L;
}
