/*
 * Int constant 1230266227, read as BINDING_CONSTRAINTS_POLICY_ID.value; it fits in int.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public abstract interface BINDING_CONSTRAINTS_POLICY_ID
{
  int value = (int)1230266227L;
}
