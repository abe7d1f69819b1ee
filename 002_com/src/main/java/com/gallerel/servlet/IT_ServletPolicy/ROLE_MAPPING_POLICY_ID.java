package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy ID for RoleMappingPolicy
 */
public interface ROLE_MAPPING_POLICY_ID
{

    /**
     * RoleMappingPolicy ID constant
     */
    public static final int value = (int)1230266229L;

}
