/*
 * Lists what each configurable security domain provides: startup initialization, authentication by
 * user name and password, by certificate or by session object, role checks, and credential lookup.
 * SecurityServiceImpl creates one instance for each domain name and sends every request for that
 * name to it.
 */
package com.gallerel.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.simplepropagation.Credentials;

import java.security.GeneralSecurityException;

/**
 * SecurityServiceImpl builds implementations through a public (ORB, MessageLog) constructor, or a
 * public no-argument constructor when that one is missing.
 */
public interface SecurityDomain
{
    /**
     * Called for domains that are to be initialized when the service starts.
     */
    public void initializeAtStartup() throws GeneralSecurityException, ProductException;
    
    public AuthenticatedParameter authenticateUserNamePassword(
        String type,
        String user,
        String password) throws GeneralSecurityException, ProductException;

    public AuthenticatedParameter authenticateCertificate(
        String type,
        Object certificate) throws GeneralSecurityException, ProductException;

    public AuthenticatedParameter authenticate( String type, Object session) throws GeneralSecurityException, ProductException;

    /**
     * SecurityServiceImpl passes the application name as this first argument.
     */
    public boolean isCallerInRole(String domain, java.security.Principal caller, String role)
        throws GeneralSecurityException, com.gallerel.common.i18n.ProductException;
    
    public Credentials getCredentials(  org.omg.CORBA.ORB orb,
                                         java.security.Principal caller)
    throws  java.security.GeneralSecurityException, com.gallerel.common.i18n.ProductException;
    
         
}
