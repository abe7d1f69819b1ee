/*
 * Int constant 1230266230, read as CHARACTER_ENCODING_POLICY_ID.value; it fits in int.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public abstract interface CHARACTER_ENCODING_POLICY_ID
{
  int value = (int)1230266230L;
}
