/*
 * Declares the int constant 1 as SERVER_REFUSED_CONNECTION.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface SERVER_REFUSED_CONNECTION {
  int value = 1;
}
