package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for the SessionTimeoutPolicy
 */
public interface SESSION_TIMEOUT_POLICY_ID
{

    /**
     * SessionTimeoutPolicy ID constant
     */
    public static final int value = (int)1230266225L;

}
