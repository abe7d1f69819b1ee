package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for the ServletContextPolicy
 */
public interface SERVLET_CONTEXT_POLICY_ID
{

    /**
     * ServletContextPolicy ID constant
     */
    public static final int value = (int)1230266221L;

}
