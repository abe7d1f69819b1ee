package com.gallerel.security.is2AzAdapter;

/**
 * interface returning policy data
 */
public interface IS2AzAdapter2 extends IS2AzAdapter {
    /**
     * Retrieves the policy data for the specified arguments.
     * @param application - the application name
     * @param interfaceName - the interface name
     * @param opName - the operation name
     * @param paramName - a policy parameter name (or null)
     * @param data - a string that to be filled in with the actual policy data
     * @param type - a string that to be filled in with the policy data type
     * @return boolean value indicating the success of the
     * operation
     */
    boolean get_acl_policy_data(String application,
				String interfaceName,
				String opName,
				String paramName,
				StringBuffer data, StringBuffer type)
        throws IS2AzAdapterException;

    
};
