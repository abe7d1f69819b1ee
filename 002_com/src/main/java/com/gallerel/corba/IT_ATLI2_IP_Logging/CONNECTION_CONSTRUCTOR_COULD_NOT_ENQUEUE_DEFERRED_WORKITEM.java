/*
 * Publishes int code 3 as value through an interface constant.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CONNECTION_CONSTRUCTOR_COULD_NOT_ENQUEUE_DEFERRED_WORKITEM {
  static final int value = (int)3L;
}
