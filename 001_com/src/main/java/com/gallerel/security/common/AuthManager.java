package com.gallerel.security.common;

import java.security.cert.X509Certificate;

/**
 * AuthManager is used to authenticate users and cleanup user sesions.
 * The authentication can be done for:<br>
 * <ul>
 *    <li> a username/password combination.
 *    <li> a username/password combination with a given realm.
 *    <li> given a X509 certificate.
 *    <li> given a username and a X509 certificate.
 *    <li> given an authentication token.
 *    <li> given the authentication token and realm.
 *    <li> given the authentication token, realm, and username.
 * </ul>
 * <p>
 * Authentication is the process of verifying human or application 
 * identities.  Authorization is the process of determing whether the 
 * authenticated entity is allowed to access a given resource.  Authorization
 * (sometimes called Access Control) is the responsibility of the 
 * AuthorizationService.
 * <p>
 *
 * @see AuthenticatedPrincipal
 * @see AuthorizationService
 */

public interface AuthManager
{

    /**
     * Authenticate using the given user name and password.  If
     * successful we return a "principal" which represents a
     * unique identity established by this authentication step.
     * This principal is used for further authorization decisions.
     *
     * @param userName        Username being authenticated.
     * @param password        User Password.
     * @return resulting principal, if successful.
     * @exception AuthManagerException       Authentication failure.
     */
    public abstract AuthenticatedPrincipal authenticate(
        String userName,
        String password)
        throws AuthManagerException;

    /**
     * Authenticate using the given user name and password with a given realm
     * If successful, return a "principel" which represents a unique
     * identify established by this authentication step.
     *
     * @param realm            Realm is used in this authentication step
     * @param userName          Username being authenticated
     * @param password          User password
     * @return resutling principal if successful
     * @exception AuthManagerException  Authentication failure 
     */
    public abstract AuthenticatedPrincipal authenticate(
        String realm,
        String userName,
        String password)
        throws AuthManagerException;

    /**
     * Authenticate using the given X509 certificate.  If
     * successful we return a "principal".  This method, of course, assumes
     * that a certificate is properly mapped to a user account.
     * 
     * @param cert                  The X509 certificate.
     * @return resulting principal, if successfule.
     * @exception AuthManagerException       Authentication failure.
     */
    public abstract AuthenticatedPrincipal authenticate(X509Certificate cert)
        throws AuthManagerException;

    /**
     * Authenticate using the given user name and X509 certificate. If
     * successful, return an "AuthenticatedPrincipal" object which 
     * represents an unique identity established by this authentication.
     * This method assumes that a certificte is properly maped to the
     * user name.
     * 
     * @param userName          Username being authenticated
     * @param cert              X509 certificate
     * @return resulting principal, if successfule
     * @exception AuthManagerException  Authentication failure
     */
    public abstract AuthenticatedPrincipal authenticate(
        String userName,
        X509Certificate cert)
        throws AuthManagerException;

    /**
     * Authenticate using the user security token.  On success return an
     * equivalent to valid new "AuthenticatedPrincipal" object if the token
     * is still present and valid in server cache.  Otherwise raise an exception.
     *
     * @param token                          The user security token.
     * @return                               The validated token.
     * @exception AuthManagerException         Token no longer exists
     */
    public abstract AuthenticatedPrincipal authenticateToken(String token)
        throws AuthManagerException;

    /**
     * Authenticate using a given token that is validated against a named realm.
     * On success return an equivalent to valide new "AuthenticatedPrincipal" object if
     * the token is still present and valid in server cache.  Otherwise raise an exception.
     *
     * @param token                          The user security token.
     * @param realm             A realm name.
     * @return                               The validated token.
     * @exception AuthManagerException         Token no longer exists
     */
    public abstract AuthenticatedPrincipal authenticateToken(
        String token, 
	String realm)
        throws AuthManagerException;
    /**
     * Authenticate using a given token that is validated against a named realm and a user name.
     * On success return an equivalent to valide new "AuthenticatedPrincipal" object if
     * the token is still present and valid in server cache.  Otherwise raise an exception.
     *
     * @param token                             The user security token.
     * @param realm                             A realm name.
     * @param userName                            User name
     * @return                                  The validated token.
     * @exception AuthManagerException          Token no longer exists
     */
    public abstract AuthenticatedPrincipal authenticateToken(
        String token, 
        String realm, 
        String userName)
        throws AuthManagerException;


    /**
     * Logout from a valid authenticated security token.  After
     * this the token may no longer be subsequently used for
     * authorization.
     * @param token                             The user security token.
     * @exception AuthManagerException          Token no longer exists
     */
    public abstract void logout(String token)
        throws AuthManagerException;

    /**
     * Cleanly and permanently shutdown this AuthManager instance.
     * 
     * @exception AuthManagerException  Idendifies problems deallocating resources.
     */
    public abstract void close()
        throws AuthManagerException;

}
