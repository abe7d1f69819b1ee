/*
 * One int constant, 206, accessed through TLS_CONNECTION_CLOSED.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TLS_CONNECTION_CLOSED {
  int value = 206;
}
