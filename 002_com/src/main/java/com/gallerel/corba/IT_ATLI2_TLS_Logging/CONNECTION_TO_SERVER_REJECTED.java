/*
 * One int constant, 2, available as CONNECTION_TO_SERVER_REJECTED.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface CONNECTION_TO_SERVER_REJECTED {
  int value = 2;
}
