/*
 * Declares the int constant 7, read as ERROR_IN_DOMAIN.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface ERROR_IN_DOMAIN {
  int value = 7;
}
