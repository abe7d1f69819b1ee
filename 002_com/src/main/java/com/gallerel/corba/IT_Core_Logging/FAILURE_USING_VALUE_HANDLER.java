/*
 * Declares the int constant 800, read as FAILURE_USING_VALUE_HANDLER.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface FAILURE_USING_VALUE_HANDLER {
  int value = 800;
}
