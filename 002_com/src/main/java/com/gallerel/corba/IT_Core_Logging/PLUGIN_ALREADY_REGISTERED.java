/*
 * Declares the int constant 6, read as PLUGIN_ALREADY_REGISTERED.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface PLUGIN_ALREADY_REGISTERED {
  int value = 6;
}
