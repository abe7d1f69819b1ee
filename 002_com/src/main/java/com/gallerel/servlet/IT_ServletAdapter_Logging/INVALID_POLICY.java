/*
 * Int constant 58, read as INVALID_POLICY.value; the long literal fits int.
 */
package com.gallerel.servlet.IT_ServletAdapter_Logging;

public abstract interface INVALID_POLICY
{
  int value = (int)58L;
}
