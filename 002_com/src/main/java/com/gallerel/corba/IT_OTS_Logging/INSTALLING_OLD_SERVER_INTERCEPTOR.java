/*
 * Publishes the int code 215 as a compile-time constant, inlined wherever used.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface INSTALLING_OLD_SERVER_INTERCEPTOR {
  public static final int value = (int)215L;
}
