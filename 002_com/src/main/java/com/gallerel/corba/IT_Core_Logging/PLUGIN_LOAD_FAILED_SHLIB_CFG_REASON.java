/*
 * Declares the int constant 2, read as PLUGIN_LOAD_FAILED_SHLIB_CFG_REASON.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface PLUGIN_LOAD_FAILED_SHLIB_CFG_REASON {
  int value = 2;
}
