package com.gallerel.isf.binding.server.authz;

/**
 * Definitions of the authorization binding element types.
 */

public class AuthzBindingElementTypes
{
	/** 
	 * Constant used in instantiating an authz binding element instance implemented with
	 * a single file based adapter class.
	 */

    public static final int AUTHZ_IT_FILE = 1;
    
    /** 
     * Constant used in instantiating an authz binding element instance that supports acl.
     */
    public static final int AUTHZ_IT_MULTI_FILE = 2;
}
