/*
 * Exposes the IIOP_TLS_PLUGIN_LOADING logging code as the int constant 200.
 */
package com.gallerel.corba.IT_IIOP_TLS_Logging;

public interface IIOP_TLS_PLUGIN_LOADING
{
  public static final int value = (int)200L;
}
