/*
 * Exposes the integer 211, narrowed from a long literal, as the constant value.
 */
package com.gallerel.corba.IT_GIOP_Logging;

public interface BI_DIR_REQUEST
{
  public static final int value = (int)(211L);
}
