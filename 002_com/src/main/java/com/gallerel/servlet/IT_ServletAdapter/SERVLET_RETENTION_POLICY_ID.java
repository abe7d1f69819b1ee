/*
 * Integer ID constant for the servlet retention policy, one below REQUEST_PROCESSING_POLICY_ID.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface SERVLET_RETENTION_POLICY_ID
{
    public static final int value = (int)(1230266240L);
}
