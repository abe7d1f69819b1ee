// Stand-in for the security service's authentication (com.gallerel.security.common.AuthManager),
// whose server the web-service container's endpoint (SoapHttpEndpoint, run by itself) does not
// reach. Own code: user names and passwords come from a properties file (user = password); a
// successful log-in gets a new random token, valid until logout. Certificates, filters and
// external tokens are refused.
package com.gallerel.webservices.soap.server;

import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.UserCredential;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PropertiesAuthManager implements AuthManager {

    private final Properties _users = new Properties();
    private final Map _tokens = new ConcurrentHashMap();

    public PropertiesAuthManager(String usersFile) throws IOException {
        InputStream in = new FileInputStream(usersFile);
        try {
            _users.load(in);
        } finally {
            in.close();
        }
    }

    /** The principal of the user, or null for an unknown user or a wrong password. */
    public AuthenticatedPrincipal authenticate(String userName, String password) {
        if (userName == null || password == null || !password.equals(_users.getProperty(userName))) {
            return null;
        }
        AuthenticatedPrincipal p = new AuthenticatedPrincipal(userName);
        String token = UUID.randomUUID().toString();
        p.setToken(token);
        _tokens.put(token, p);
        return p;
    }

    public AuthenticatedPrincipal authenticate(String userName, String password, String appName) {
        return authenticate(userName, password);
    }

    public AuthenticatedPrincipal authenticate(Filter filter, String userName, String password)
        throws AuthManagerException {
        throw new AuthManagerException("filters are not supported");
    }

    public AuthenticatedPrincipal authenticate(X509Certificate cert) throws AuthManagerException {
        throw new AuthManagerException("certificates are not supported");
    }

    public AuthenticatedPrincipal authenticate(String userName, X509Certificate cert)
        throws AuthManagerException {
        throw new AuthManagerException("certificates are not supported");
    }

    public AuthenticatedPrincipal authenticate(Filter filter, X509Certificate cert)
        throws AuthManagerException {
        throw new AuthManagerException("certificates are not supported");
    }

    public AuthenticatedPrincipal authenticateToken(Filter filter, String token)
        throws AuthManagerException {
        throw new AuthManagerException("filters are not supported");
    }

    /** The principal the token was issued to, or null. */
    public AuthenticatedPrincipal authenticateToken(String token) {
        return token == null ? null : (AuthenticatedPrincipal) _tokens.get(token);
    }

    public AuthenticatedPrincipal authenticateToken(String token, String userName, String appName) {
        AuthenticatedPrincipal p = authenticateToken(token);
        return p != null && p.getUserID().equals(userName) ? p : null;
    }

    public AuthenticatedPrincipal authenticateToken(String token, String appName) {
        return authenticateToken(token);
    }

    public void logout(String token) {
        if (token != null) {
            _tokens.remove(token);
        }
    }

    public void close() {
        _tokens.clear();
    }

    public AuthenticatedPrincipal issueExternallyAuthenticatedToken(UserCredential cred)
        throws AuthManagerException {
        throw new AuthManagerException("external tokens are not supported");
    }
}
