/*
 * Holds the int constant 103, one above FAILURE_OCCURRED's value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface FAILURE_OCCURRED2 {
  int value = 103;
}
