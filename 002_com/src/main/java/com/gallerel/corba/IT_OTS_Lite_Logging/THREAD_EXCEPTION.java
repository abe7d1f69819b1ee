/*
 * Publishes the int code 106 as the interface's constant value.
 */
package com.gallerel.corba.IT_OTS_Lite_Logging;

public interface THREAD_EXCEPTION {
  public static final int value = (int)106L;
}
