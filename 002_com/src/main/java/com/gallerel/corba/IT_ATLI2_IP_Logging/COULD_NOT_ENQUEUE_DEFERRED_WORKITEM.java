/*
 * Publishes int code 100 as value; the long-to-int cast loses nothing.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface COULD_NOT_ENQUEUE_DEFERRED_WORKITEM {
  static final int value = (int)100L;
}
