/*
 * Error code constant with value one, held in its value field.
 */
package com.gallerel.corba.IT_ISF;

public interface ISF_ERR_ISSUE_EXTERNAL_TOKEN {
  public static final int value = 1;
}
