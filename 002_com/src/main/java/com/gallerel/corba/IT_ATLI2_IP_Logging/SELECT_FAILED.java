/*
 * Publishes int code 7 as value through an interface constant.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface SELECT_FAILED {
  static final int value = (int)7L;
}
