/*
 * Declares the compile-time int constant 101 in the field value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TLS_HANDSHAKE_FAILURE {
  int value = 101;
}
