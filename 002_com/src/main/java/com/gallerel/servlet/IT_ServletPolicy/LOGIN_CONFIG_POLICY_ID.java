package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for the LoginConfigPolicy
 */
public interface LOGIN_CONFIG_POLICY_ID
{

    /**
     * LoginConfigPolicy ID constant
     */
    public static final int value = (int)1230266226L;

}
