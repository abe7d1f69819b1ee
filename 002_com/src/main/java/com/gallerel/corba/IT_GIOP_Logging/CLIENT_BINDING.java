/*
 * Exposes the integer 209, narrowed from a long literal, as the constant value.
 */
package com.gallerel.corba.IT_GIOP_Logging;

public interface CLIENT_BINDING
{
  public static final int value = (int)(209L);
}
