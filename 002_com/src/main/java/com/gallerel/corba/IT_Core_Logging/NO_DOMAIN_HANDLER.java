/*
 * Declares the int constant 8, read as NO_DOMAIN_HANDLER.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface NO_DOMAIN_HANDLER {
  int value = 8;
}
