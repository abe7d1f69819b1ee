/*
 * Declares the int constant 5, read as PLUGIN_NOT_REGISTERED.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface PLUGIN_NOT_REGISTERED {
  int value = 5;
}
