/*
 * Int constant 53, read as INVALID_SERVER_REQUEST.value; the long literal fits int.
 */
package com.gallerel.servlet.IT_ServletAdapter_Logging;

public abstract interface INVALID_SERVER_REQUEST
{
  int value = (int)53L;
}
