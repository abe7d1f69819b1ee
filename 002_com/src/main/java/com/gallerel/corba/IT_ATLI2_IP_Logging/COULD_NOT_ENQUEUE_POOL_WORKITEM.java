/*
 * Publishes int code 1 as value through an interface constant.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface COULD_NOT_ENQUEUE_POOL_WORKITEM {
  static final int value = (int)1L;
}
