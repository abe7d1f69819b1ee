/*
 * Declares the int constant 3, read as PLUGIN_LOAD_FAILED_SHBIB_OPEN_REASON.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface PLUGIN_LOAD_FAILED_SHBIB_OPEN_REASON {
  int value = 3;
}
