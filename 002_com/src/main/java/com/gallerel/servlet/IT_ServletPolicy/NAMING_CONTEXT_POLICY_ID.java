package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for NamingContextPolicy
 */
public interface NAMING_CONTEXT_POLICY_ID
{

    /**
     * Policy ID constant
     */
    public static final int value = (int)1230266228L;

}
