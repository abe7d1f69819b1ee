/*
 * Publishes the int code 218 as the interface's constant value.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface CURRENT_BEGIN {
  public static final int value = (int)218L;
}
