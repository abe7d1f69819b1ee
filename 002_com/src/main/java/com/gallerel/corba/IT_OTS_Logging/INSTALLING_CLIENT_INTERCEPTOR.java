/*
 * Publishes the int code 214 as a compile-time constant, inlined wherever used.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface INSTALLING_CLIENT_INTERCEPTOR {
  public static final int value = (int)214L;
}
