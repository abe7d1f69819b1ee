/*
 * Exposes the compile-time int constant 204 as CLIENT_CONNECTED_TO_SERVER.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface CLIENT_CONNECTED_TO_SERVER {
  int value = 204;
}
