/*
 * A single int constant, 50, named value in this interface.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TOOLKIT_ERROR {
  int value = 50;
}
