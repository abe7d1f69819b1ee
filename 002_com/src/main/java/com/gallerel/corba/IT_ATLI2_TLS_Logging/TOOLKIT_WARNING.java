/*
 * Holds one compile-time int constant, 150, accessed as TOOLKIT_WARNING.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TOOLKIT_WARNING {
  int value = 150;
}
