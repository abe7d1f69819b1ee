/*
 * Error code constant with value two, held in its value field.
 */
package com.gallerel.corba.IT_ISF;

public interface ISF_ERR_CREATING_SERVICE_OBJECT {
  public static final int value = 2;
}
