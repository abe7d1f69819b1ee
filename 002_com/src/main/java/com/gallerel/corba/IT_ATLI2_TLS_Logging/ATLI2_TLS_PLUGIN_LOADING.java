/*
 * Publishes the int constant 207 through this interface's value field.
 */
package com.gallerel.corba.IT_ATLI2_TLS_Logging;

public interface ATLI2_TLS_PLUGIN_LOADING {
  int value = 207;
}
