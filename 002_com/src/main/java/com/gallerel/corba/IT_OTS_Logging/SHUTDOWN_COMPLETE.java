/*
 * Publishes the int code 221 as a compile-time constant, inlined wherever used.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface SHUTDOWN_COMPLETE {
  public static final int value = (int)221L;
}
