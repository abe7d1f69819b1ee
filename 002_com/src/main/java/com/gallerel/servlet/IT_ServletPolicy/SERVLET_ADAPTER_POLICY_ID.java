package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for the ServletAdapterPolicy
 */
public interface SERVLET_ADAPTER_POLICY_ID
{

    /**
     * ServletAdapterPolicy ID constant
     */
    public static final int value = (int)1230266220L;

}
