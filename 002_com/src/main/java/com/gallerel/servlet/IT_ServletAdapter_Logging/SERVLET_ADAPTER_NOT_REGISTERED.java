/*
 * Int constant 10, read as SERVLET_ADAPTER_NOT_REGISTERED.value; the long literal fits int.
 */
package com.gallerel.servlet.IT_ServletAdapter_Logging;

public abstract interface SERVLET_ADAPTER_NOT_REGISTERED
{
  int value = (int)10L;
}
