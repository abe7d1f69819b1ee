/*
 * Exposes the compile-time int constant 203 as HANDSHAKE_COMPLETE.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface HANDSHAKE_COMPLETE {
  int value = 203;
}
