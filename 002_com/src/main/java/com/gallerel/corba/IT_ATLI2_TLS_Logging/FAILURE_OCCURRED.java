/*
 * Publishes the int constant 102 through the field value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface FAILURE_OCCURRED {
  int value = 102;
}
