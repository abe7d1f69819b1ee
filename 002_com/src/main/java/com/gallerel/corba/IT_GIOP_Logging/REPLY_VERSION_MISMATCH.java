/*
 * Exposes the integer 113, narrowed from a long literal, as the constant value.
 */
package com.gallerel.corba.IT_GIOP_Logging;

public interface REPLY_VERSION_MISMATCH
{
  public static final int value = (int)(113L);
}
