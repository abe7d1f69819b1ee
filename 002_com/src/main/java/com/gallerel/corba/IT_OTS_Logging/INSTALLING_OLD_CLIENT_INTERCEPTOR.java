/*
 * Publishes the int code 213 as the interface's constant value.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface INSTALLING_OLD_CLIENT_INTERCEPTOR {
  public static final int value = (int)213L;
}
