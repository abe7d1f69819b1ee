/*
 * Error code constant with value zero, held in its value field.
 */
package com.gallerel.corba.IT_ISF;

public interface ISF_ERR_BASE {
  public static final int value = 0;
}
