package com.gallerel.security.is2adapter;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Properties;

import com.gallerel.security.common.AuthenticatedPrincipal;

/**
 * An authentication back end of the security service (file, LDAP, ...): it
 * checks user names and passwords or certificates and supplies the realms and
 * roles of a principal. The service loads the class named in its settings,
 * calls initialize with the adapter's properties and close when it stops.
 */
public interface IS2Adapter {

    /**
     * Called before any other method, with this adapter's properties.
     */
    void initialize(Properties props) throws IS2AdapterException;

    AuthenticatedPrincipal authenticate(String userID, String password)
        throws IS2AdapterException;

    /**
     * Like the call without a realm, but the check is limited to the given realm.
     */
    AuthenticatedPrincipal authenticate(String realm, String userID, String password)
        throws IS2AdapterException;

    AuthenticatedPrincipal authenticate(X509Certificate cert)
        throws IS2AdapterException;

    AuthenticatedPrincipal authenticate(String realm, X509Certificate cert)
        throws IS2AdapterException;

    /**
     * Adds the realms and roles of a principal that is already authenticated.
     */
    AuthenticatedPrincipal getAuthorizationInfo(AuthenticatedPrincipal p)
        throws IS2AdapterException;

    ArrayList getAllUsers() throws IS2AdapterException;

    void logout(AuthenticatedPrincipal p) throws IS2AdapterException;

    /**
     * Called when the service stops.
     */
    void close() throws IS2AdapterException;
}
