/*
 * Integer ID constant for the request processing policy, one above SERVLET_RETENTION_POLICY_ID.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface REQUEST_PROCESSING_POLICY_ID
{
  public static final int value = (int)(1230266241L);
}
