/*
 * Publishes the int constant 201 through TLS_SERVER_LISTENER_DESTROYED.value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface TLS_SERVER_LISTENER_DESTROYED {
  int value = 201;
}
