/*
 * Publishes int code 2 as value, narrowed losslessly from a long.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CREATE_CONNECTION_COULD_NOT_ENQUEUE_DEFERRED_WORKITEM {
  static final int value = (int)2L;
}
