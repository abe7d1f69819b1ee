package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for SecurityConstraintPolicy
 */
public interface SECURITY_CONSTRAINT_POLICY_ID
{

    /**
     * Policy ID constant
     */
    public static final int value = (int)76891638L;

}
