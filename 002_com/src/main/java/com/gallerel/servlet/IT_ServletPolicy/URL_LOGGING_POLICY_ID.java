/*
 * Integer policy type identifier for URL logging policies, held in value.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public interface URL_LOGGING_POLICY_ID
{
    public final static int value = (int)(1230266232L);
}
