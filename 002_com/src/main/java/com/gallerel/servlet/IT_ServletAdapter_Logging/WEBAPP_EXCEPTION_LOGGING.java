/*
 * Int constant 205, read as WEBAPP_EXCEPTION_LOGGING.value; the long literal fits int.
 */
package com.gallerel.servlet.IT_ServletAdapter_Logging;

public abstract interface WEBAPP_EXCEPTION_LOGGING
{
  int value = (int)205L;
}
