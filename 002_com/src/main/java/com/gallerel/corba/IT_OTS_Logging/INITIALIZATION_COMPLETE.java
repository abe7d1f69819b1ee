/*
 * Publishes the int code 220 as the interface's constant value.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface INITIALIZATION_COMPLETE {
  public static final int value = (int)220L;
}
