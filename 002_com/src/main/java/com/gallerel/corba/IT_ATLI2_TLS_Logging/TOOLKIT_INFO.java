/*
 * Declares the int constant 250 as TOOLKIT_INFO.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TOOLKIT_INFO {
  int value = 250;
}
