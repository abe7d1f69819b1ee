package com.gallerel.security.common;

import java.security.cert.X509Certificate;

/**
 *
 * The interface to the authentication Manager, all applications who want to 
 * authenticate users must use this interface. 
 * 
 */
public interface AuthManager 
{
    /**
     * Authenticate credentials identified by userName, password.
     *
     * @param userName: the user login name.
     * @param passowrd: user password
     * @return the authenticated Principal if successful credentials
     * are compared against all accepted domains
     */
    public AuthenticatedPrincipal authenticate(String userName, String password)
    throws AuthManagerException;

    /**
     *
     * Authenticate credentials identified by userName, password. The
     * application name is specified and there is no group access filter.
     *
     * @param userName
     * @param password
     * @param appName
     * @return the authenticated Principal if successful credentials
     */
    public AuthenticatedPrincipal authenticate(
        String userName, String password, String appName)
    throws AuthManagerException;

    /**
     * Authenticate credentials identified by userName, password. The
     * group is specified. Only the user in this group will be authenticated.
     *
     * @param filter
     * @param userName
     * @param passowrd
     * @return the authenticated Principal if successful credentials
     * are compared against all accepted domains
     */
    public AuthenticatedPrincipal authenticate(
        Filter filter,String userName,String password) 
    throws AuthManagerException;

    /**
     * Authenticate the user using the passed-in
     * X509Certificate. The certificate validation check is based on the 
     * value of ValidateUserCertificate flag in the configuration file.     
     *
     * @param cert
     * @return the authenticated Principal if successful
     */
    public AuthenticatedPrincipal authenticate(
        X509Certificate cert) 
    throws AuthManagerException;

    /**
     * Authenticate the user using the passed-in userName and 
     * X509Certificate. The certificate validation check is based on the 
     * value of ValidateUserCertificate flag in the configuration file.
     *
     * @param userName
     * @param cert
     * @return the authenticated Principal if successful
     */
    public AuthenticatedPrincipal authenticate(
        String userName,X509Certificate cert) 
    throws AuthManagerException;

    /**
     * Authenticate the user using the pased-in filter and X509Certificate.
     * The operation performs additinal check if the Filter contains the
     * targetDomain information.     
     * The certificate validation check is based on the value of
     * ValidateUserCertificate flag in the configuration file. 
     * 
     * @param filter the filter contains information like domain, targetDomain.
     * @param cert
     * @return the authentocated Principal 
     */
    public AuthenticatedPrincipal authenticate(
        Filter filter,
        X509Certificate cert) 
    throws AuthManagerException;

    /**
     * Authenticate the token. The token is encoded as a string.
     * @param filter the filter to check the group and domain
     * @param token
     * @return the authenticated Principal if successful
     */
    public AuthenticatedPrincipal authenticateToken(
        Filter filter,        
        String token) 
    throws AuthManagerException;

    /**
     * Authenticate the token. The token string is returned to the client
     * application from the server.
     *
     * @param token
     * @return the authenticated Principal if successful
     */
    public AuthenticatedPrincipal authenticateToken(
        String token) 
    throws AuthManagerException;

     /**
       * Authenticate the userName, token. Check if the userName
       * is contained in a token
       *
       * @param token
       * @param userName
       * @param appName
       * @return the authenticated Principal if successful
       */
    public AuthenticatedPrincipal authenticateToken(
        String token,
        String userName,
        String appName) 
    throws AuthManagerException;

     /**
       * Authenticate the token for the given application.
       *
       * @param token
       * @param appName
       * @return the authenticated Principal if successful
       */
    public AuthenticatedPrincipal authenticateToken(
        String token,
        String appName) 
    throws AuthManagerException;

    /**
      * Logout the user
      */
    public void logout(String token)
    throws AuthManagerException;

    /**
     * Releases whatever the manager holds; a manager from getAuthManager should be closed by its
     * caller.
     */
    public void close()
    throws AuthManagerException;

    /**
     * Issue token for the user which is authenticated by some other application/
     * Authentication Manager. We assume that you have already authenticated the
     * user.
     *
     * @param cred credential of the user
     * @return the authenticated Principal if successful
     */
    public AuthenticatedPrincipal issueExternallyAuthenticatedToken(UserCredential cred)
    throws IssueExternalTokenFailedException, AuthManagerException;
}
