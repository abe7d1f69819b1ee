/*
 * Publishes int code 5 as value; the long-to-int cast loses nothing.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface PORT_ALLOCATION_FAILED {
  static final int value = (int)5L;
}
