/*
 * String constant holding the subsystem name IT_SERVLET_ADAPTER, read as SUBSYSTEM.value.
 */
package com.gallerel.servlet.IT_ServletAdapter_Logging;

public abstract interface SUBSYSTEM
{
  String value = "IT_SERVLET_ADAPTER";
}
