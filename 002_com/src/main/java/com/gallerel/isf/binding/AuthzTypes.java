package com.gallerel.isf.binding;

/**
 * define the authz types
 *
 */
public interface AuthzTypes {

    //
    // Name of the authz type for the default, simple RBAC authz type
    //
    public static final String IT_RBAC = "it.rbac";    

}
