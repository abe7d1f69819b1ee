/*
 * Exposes the int constant 205 as TLS_SERVER_ACCEPTED_CLIENT.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TLS_SERVER_ACCEPTED_CLIENT {
  int value = 205;
}
