/*
 * Publishes int code 8 as value through an interface constant.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface NO_ASYNCH_EXECUTION_RESOURCE {
  static final int value = (int)8L;
}
