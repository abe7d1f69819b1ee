/*
 * Publishes the int code 217 as a compile-time constant, inlined wherever used.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface CONFIGURATION_DUMP {
  public static final int value = (int)217L;
}
