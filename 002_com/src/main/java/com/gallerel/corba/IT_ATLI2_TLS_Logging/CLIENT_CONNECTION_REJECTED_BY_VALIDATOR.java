/*
 * Declares the single int constant 100 in the field value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface CLIENT_CONNECTION_REJECTED_BY_VALIDATOR {
  int value = 100;
}
