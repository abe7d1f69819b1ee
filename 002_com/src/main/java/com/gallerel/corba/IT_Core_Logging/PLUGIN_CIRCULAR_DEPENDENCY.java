/*
 * Declares the int constant 4, read as PLUGIN_CIRCULAR_DEPENDENCY.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface PLUGIN_CIRCULAR_DEPENDENCY {
  int value = 4;
}
