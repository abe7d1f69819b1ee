/*
 * Publishes the int code 216 as the interface's constant value.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface INSTALLING_SERVER_INTERCEPTOR {
  public static final int value = (int)216L;
}
