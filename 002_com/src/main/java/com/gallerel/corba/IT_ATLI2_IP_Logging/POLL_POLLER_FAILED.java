/*
 * Publishes int code 4 as value, narrowed losslessly from a long.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface POLL_POLLER_FAILED {
  static final int value = (int)4L;
}
