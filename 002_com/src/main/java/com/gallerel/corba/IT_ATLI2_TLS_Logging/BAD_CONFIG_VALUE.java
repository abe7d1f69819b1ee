/*
 * Holds one int constant, 3, accessed as BAD_CONFIG_VALUE.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface BAD_CONFIG_VALUE {
  int value = 3;
}
