/*
 * Holds one implicitly static final int, 251, named value.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface SOCKET_FACTORY_UNSUPPORTED {
  int value = 251;
}
