/*
 * Exposes the IOR_DOES_NOT_SUPORT_REQUIREMENTS logging code as the int constant 201.
 */
package com.gallerel.corba.IT_IIOP_TLS_Logging;

public interface IOR_DOES_NOT_SUPORT_REQUIREMENTS
{
  public static final int value = (int)201L;
}
