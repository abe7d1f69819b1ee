/*
 * Declares the int constant 10, read as REQUIRED_PLUGIN_NOT_LOADED.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface REQUIRED_PLUGIN_NOT_LOADED {
  int value = 10;
}
