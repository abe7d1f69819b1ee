/*
 * Declares the int constant 9, read as NO_DOMAIN_PLUGIN.value.
 */
package com.gallerel.corba.IT_Core_Logging;

public interface NO_DOMAIN_PLUGIN {
  int value = 9;
}
