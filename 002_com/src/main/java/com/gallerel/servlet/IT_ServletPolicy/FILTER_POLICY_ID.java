/*
 * Int constant 1230266222, read as FILTER_POLICY_ID.value; it fits in int.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public abstract interface FILTER_POLICY_ID
{
  int value = (int)1230266222L;
}
