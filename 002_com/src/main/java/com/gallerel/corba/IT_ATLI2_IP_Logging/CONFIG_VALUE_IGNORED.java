/*
 * Publishes int code 107 as value; the long-to-int cast loses nothing.
 */
package com.gallerel.corba.IT_ATLI2_IP_Logging;

abstract public interface CONFIG_VALUE_IGNORED {
  static final int value = (int)107L;
}
