/*
 * Contract for deciding whether an AuthenticatedPrincipal may perform an Action; the
 * isAllowedToDoAs overloads narrow from realms plus Application, to Application only, to the
 * Action alone, and every method reports failure through AuthorizationServiceException.
 */
package com.gallerel.security.common;

public interface AuthorizationService
{

    public boolean isAllowedToDoAs( AuthenticatedPrincipal arg_principal,
                                    String[] arg_realms,
                                    Action arg_action, 
                                    Application arg_app ) throws AuthorizationServiceException;

    public boolean isAllowedToDoAs( AuthenticatedPrincipal arg_principal,
                                    Action arg_action,
                                    Application arg_app ) throws AuthorizationServiceException;

    public boolean isAllowedToDoAs( AuthenticatedPrincipal arg_principal,
                                    Action arg_action ) throws AuthorizationServiceException;

    public void close() throws AuthorizationServiceException;
    
    /**
     * Returns a boolean; the two StringBuffer parameters are mutable, so an implementation can
     * also append text to them for the caller to read after the call returns.
     */
    public boolean get_acl_policy_data( java.lang.String domainName,
                                        java.lang.String operationName,
                                        java.lang.String interfaceName,
                                        java.lang.String applicationId,
                                        java.lang.StringBuffer      aclString,
                                        java.lang.StringBuffer      errString ) throws AuthorizationServiceException;
}
