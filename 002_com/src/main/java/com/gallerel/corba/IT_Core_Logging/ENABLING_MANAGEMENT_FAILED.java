/*
 * Declares the int constant 700, read as ENABLING_MANAGEMENT_FAILED.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface ENABLING_MANAGEMENT_FAILED {
  int value = 700;
}
