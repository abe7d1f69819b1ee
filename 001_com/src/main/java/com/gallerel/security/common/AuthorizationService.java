package com.gallerel.security.common;

/**
 * The AuthorizationService interface represents a common method
 * of checking access to application defined protected resources.
 * <br>
 * Authentication is the process of verifying human or application 
 * identities.  Authorization is the process of determing whether the 
 * authenticated entity is allowed to access a given resource.  Authorization
 * (sometimes called Access Control) is the responsibility of this interface.
 * 
 * 
 */

public interface AuthorizationService

{





    /**
     * Check if the authenticated principal is allowed to access the named single resource and action,
     * within a specified array of roles.  
     * 
     * @param	principal          The AuthenticatedPrincipal to check
     * @param	roles              The array of roles to check for "principal"
     * @param	action             The action name of the action to check for                  
     * @param	resourceName       The resource name of the resource to check
     * @return           Whether the client is allowed to access the resource or not.
     * @exception	    AuthorizationServiceException           Internal Security server error
     */
    public abstract boolean isAllowedToDoAs(
        AuthenticatedPrincipal principal, 
	String[] roles,
        Action action, 
        String resourceName)
	throws AuthorizationServiceException;




   /**
     * Check if the authenticated principal is allowed to access the named single resource and action.  
     * 
     * @param	principal          The AuthenticatedPrincipal to check
     * @param	action             The action name of the action to check for                  
     * @param	resourceName       The resource name of the resource to check
     * @return           Whether the client is allowed to access the resource or not.
     * @exception	    AuthorizationServiceException           Internal Security server error
     */
    public abstract boolean isAllowedToDoAs(
        AuthenticatedPrincipal	principal, 
        Action action,
        String resourceName)
	throws AuthorizationServiceException;




   /**
     * Check if the authenticated principal is allowed to perform the action.  
     * 
     * @param	principal          The AuthenticatedPrincipal to check
     * @param	action             The action to check for. 
     * @return           Whether the client is allowed to perform the action or not.
     * @exception	    AuthorizationServiceException           Internal Security server error
     */
    public abstract boolean isAllowedToDoAs(
        AuthenticatedPrincipal	principal,
        Action  action)  
	throws AuthorizationServiceException;


    /**
     * Cleanly close this AuthorizationService instance.
     *
     * @exception AuthorizationServiceException  Idendifies problems deallocating resources.
     */
    public abstract void close()
	throws AuthorizationServiceException;
}
