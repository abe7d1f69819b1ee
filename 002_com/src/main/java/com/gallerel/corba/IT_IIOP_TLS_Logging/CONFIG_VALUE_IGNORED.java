/*
 * Exposes the CONFIG_VALUE_IGNORED logging code as the int constant 100.
 */
package com.gallerel.corba.IT_IIOP_TLS_Logging;

public interface CONFIG_VALUE_IGNORED
{
  public static final int value = (int)100L;
}
