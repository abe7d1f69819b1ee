/*
 * Holds the subsystem name IT_IIOP_TLS as a compile-time string constant.
 */
package com.gallerel.corba.IT_IIOP_TLS_Logging;

public interface SUBSYSTEM
{
  public static final String value = "IT_IIOP_TLS";
}
