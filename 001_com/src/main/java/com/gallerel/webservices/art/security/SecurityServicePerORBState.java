package com.gallerel.webservices.art.security;

import com.gallerel.security.common.AuthManager;

/**
 * The web-service container's connection to the security service, registered on the container's
 * ORB as the initial reference "security_service"; services authenticate their callers through
 * its AuthManager.
 */
public class SecurityServicePerORBState extends org.omg.CORBA.LocalObject {

    private final AuthManager _authManager;

    public SecurityServicePerORBState(AuthManager authManager) {
        _authManager = authManager;
    }

    public AuthManager getAuthManager() {
        return _authManager;
    }
}
