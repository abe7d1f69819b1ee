/*
 * Publishes the int constant 202 as TLS_CLIENT_CONNECTING_TO_SERVER.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TLS_CLIENT_CONNECTING_TO_SERVER {
  int value = 202;
}
