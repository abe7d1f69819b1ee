/*
 * Publishes the int code 111 as a compile-time constant, inlined wherever used.
 */
package com.gallerel.corba.IT_OTS_Logging;

public interface DANGLING_REFERENCES {
  public static final int value = (int)111L;
}
