/*
 * Exposes the HOST_LOOKUP_FAILED logging code as the int constant 1.
 */
package com.gallerel.corba.IT_IIOP_TLS_Logging;

public interface HOST_LOOKUP_FAILED
{
  public static final int value = (int)1L;
}
