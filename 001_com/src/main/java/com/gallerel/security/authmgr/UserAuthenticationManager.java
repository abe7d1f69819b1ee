/*
 * Authenticates users against a remote iS2 server by password, token or X.509 certificate and
 * returns the AuthenticatedPrincipal the server sends back. The constructor reads Properties to
 * set up logging, the server URL, a transport Handler and, when enabled, a TimedCache. Each public
 * authenticate method checks its input, consults the cache on the password and certificate paths,
 * wraps the input in a UserCredential and hands it to the private authenticate(UserCredential).
 * That method builds an iSAML request with IS2Request, sends it through the handler and parses the
 * reply with IS2Response. A null principal or a TransportException is turned into an
 * AuthenticationFailedException; successful password and certificate results are cached, and token
 * results are not.
 */
package com.gallerel.security.authmgr;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.common.caching.TimedCache;
import com.gallerel.security.iSAML.iSAMLRequest;
import com.gallerel.security.transport.Handler;
import com.gallerel.security.transport.Response;
import com.gallerel.security.transport.SecurityTransport;
import com.gallerel.security.transport.TransportException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

import org.apache.log4j.Category;

public class UserAuthenticationManager implements AuthManager {

    /**
     * Non-empty once construction succeeds; used both to obtain the handler and as the target of
     * every send.
     */
    private String _iS2Url = null;

    /**
     * Obtained from SecurityTransport in the constructor and checked for null again on every
     * request.
     */
    private Handler handler = null;
    private String caDir = null;
    private String clientCert = null;
    private String password = null;
    private boolean ignore = true;
    /**
     * When true (the default), principals from the server are made read-only before they are
     * returned or cached; only the two-argument constructor changes it.
     */
    private boolean setReadOnly = true;

    /**
     * Stays null unless the sdkCacheEnabled property is true; every cache helper does nothing
     * while it is null.
     */
    private TimedCache cache = null;

    // Message ID's
    private static final String MSG_CERT_AUTH_FAILED = "certAuthFailed";
    private static final String MSG_NO_CA_CERT = "noCACert";
    private static final String MSG_BAD_URL = "badURL";
    private static final String MSG_USER_AUTH_FAILED = "userAuthFailed";
    private static final String MSG_TOKEN_AUTH_FAILED = "tokenAuthFailed";
    private static final String MSG_AUTH_FAILED = "authFailed";
    private static final String MSG_USER_AUTH_SUCCESS = "userAuthSuccess";
    private static final String MSG_CERT_AUTH_SUCCESS = "certAuthSuccess";
    private static final String MSG_TOKEN_AUTH_SUCCESS = "tokenAuthSuccess";
    private static final String MSG_WRONG_CERT_ENCODING = "wrongCertEncoding";
    private static final String MSG_NULL_CERT = "nullCert";
    private static final String MSG_NULL_USER = "nullUser";
    private static final String MSG_NULL_TRANSPORT_HANDLER = "nullTransportHandler";
    

    /**
     * The logging category for this class
     */
    private static Category LOG = Category.getInstance(
        (UserAuthenticationManager.authManagerClass == null ? 
        UserAuthenticationManager.authManagerClass = classForName("com.gallerel.security.authmgr.UserAuthenticationManager") 
          : UserAuthenticationManager.authManagerClass).getName());

    /**
     * Each step can abort construction except the cache setup, so an instance always has a URL and
     * has tried to obtain a handler.
     */
    public UserAuthenticationManager(Properties p) throws AuthManagerException {

        // First initialize log4j
        String log4jconfig = p.getProperty("log4j.configuration");

        // Logging is configured at most once per process; a config file named after that is only
        // noted in the debug log.
        if (log4jconfig != null) {
            if (Log4JUtils.isLoggingInitialized()) {
                // logging initialized already, cant do anything more
                LogUtils.debug(LOG, "Log4j is initialized before. Config file specified here " + log4jconfig + " would be ignored");
            } else {
                // configure logging from the given config file
                LogUtils.initializeLoggingFromProperties(log4jconfig);
            }
        } else {
            // not set, default log configuration
            LogUtils.initializeLogging();
        }


        String iS2Url = p
            .getProperty("com.gallerel.security.common.securityInstanceURL");

        // A missing or empty URL aborts construction.
        if (iS2Url != null && iS2Url.length() != 0) {
            _iS2Url = iS2Url;
        } else {
            Log4JUtils.info(LOG, MSG_BAD_URL);
            throw new AuthManagerException(this, MSG_BAD_URL);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("iS2 Server URL: " + _iS2Url);
        }

        Handler h = null;

        // A TransportException from the transport setup is rethrown as AuthManagerException with
        // only its message.
        try {
            SecurityTransport st = new SecurityTransport(p);
            h = st.getHandler(_iS2Url, p);
            handler = h;
        } catch (TransportException e) {
            LOG.info(e);
            throw new AuthManagerException(e.getMessage());
        }
        
        
        // Any exception while reading the cache settings leaves caching off rather than failing
        // construction; the defaults are 10000 for the size and 60 for the timeout, in whatever
        // unit TimedCache uses.
        try {
            // Try to initiate a sdk caching object.
            if (IS2Properties.getBoolean(p, "com.gallerel.security.common.sdkCacheEnabled", false)) {
                long cacheSize = IS2Properties.getLong(p, "com.gallerel.security.common.sdkCacheSize", 10000L);
                long cacheTimeout = IS2Properties.getLong(p, "com.gallerel.security.common.sdkCacheTimeout", 60l);
                cache = new TimedCache(cacheSize, cacheTimeout);
            }
        } catch (Exception ex) {
            // ignore
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Initializing user authentication manager at client side...");
        }
    }

    /**
     * Runs the full constructor first and then overrides the read-only flag; passing false returns
     * writable principals.
     */
    public UserAuthenticationManager(Properties p, boolean setReadOnly)
        throws AuthManagerException {

        this (p);
        this.setReadOnly = setReadOnly;

    }

    /**
     * Authenticates a user without a realm.
     * 
     * @param user
     *            a string holding the identification of the user  tobe authenticated.
     * @param password
     *            a string holding the authentication data  of the user.
     * @return an AuthenticatedPrincipal instance holding the SSOID for the authenticated user.
     * @exception AuthManagerException
     *                thrown if user authentication fails
     */
    public AuthenticatedPrincipal authenticate(String user, String password)
        throws AuthManagerException {

        // Same as the realm form with a null realm, which also drops the realm from log labels.
        return authenticate(null, user, password);
    }

    /**
     * Authenticate a user in the given realm.
     *
     * @param realm
     *            a String that represents the realm. this can be null or empty string.
     * @param user
     *            a String holding the identification of the user tobe authenticated.
     * @param password
     *            a String holding the authentication data of the user.
     * @return AuthenticatedPrincipal object
     * @exception AuthManagerException
     *                thrown if user authentication fails
     */
    public AuthenticatedPrincipal authenticate(String realm, String user,
        String password) throws AuthManagerException {
        // Only the user is checked; a null password goes on to the cache and the credential.
        if (user == null) {
            Log4JUtils.info(LOG, MSG_NULL_USER);
            throw new AuthManagerException(this, MSG_NULL_USER);
        }        
        
        AuthenticatedPrincipal p = null;
        // A cache hit returns at once without contacting the server; the key is user and password
        // only, so the realm plays no part in it.
        if ((p = this.existInCache(user, password)) != null) {
            return p;
        }
        UserCredential credentials = new UserCredential(realm, user, password);

        AuthenticatedPrincipal principal = null;

        try {
            principal = authenticate(credentials);
        } catch (TransportException e) {
            // The log label reads 'corp\bob' for realm corp and user bob, and 'bob' when the realm
            // is null.
            Log4JUtils.info(LOG, MSG_USER_AUTH_FAILED, 
                        new Object[] { "'" + (realm == null ? user + "'" : realm + "\\" + user + "'") }, e);
            throw new AuthenticationFailedException(this, MSG_USER_AUTH_FAILED,
                        new Object[] { "'" + (realm == null ? user + "'" : realm + "\\" + user + "'") }, e);
        }

        // Null means the server sent no response or it did not parse into a principal.
        if (principal == null) {
            Log4JUtils.info(LOG, MSG_USER_AUTH_FAILED,
                    new Object[] { "'" + (realm == null ? user + "'" : realm + "\\" + user + "'") });
            throw new AuthenticationFailedException(this, MSG_USER_AUTH_FAILED,
                    new Object[] { "'" + (realm == null ? user + "'" : realm + "\\" + user + "'") });
        }

        Log4JUtils.info(LOG, MSG_USER_AUTH_SUCCESS,
                    new Object[] { "'" + (realm == null ? user + "'" : realm + "\\" + user + "'") });
        // Only successful results reach the cache.
        this.insertIntoCache(user, password, principal);
        return principal;

    }

    public AuthenticatedPrincipal authenticateToken(String authToken)
        throws AuthManagerException {

        // Delegates with no realm and no user id, so only the token is sent.
        return authenticateToken(authToken, null, null);
    }

    public AuthenticatedPrincipal authenticateToken(String authToken,
        String userId) throws AuthManagerException {

        return authenticateToken(authToken, null, userId);
    }

    /**
     * The token path never reads from or writes to the cache.
     */
    public AuthenticatedPrincipal authenticateToken(String authToken,
        String realm, String userId) throws AuthManagerException {

        // Give the token to iS2, and get back the
        // principal.

        AuthenticatedPrincipal p = null;

        // Realm and user id are set only when given, so null arguments leave the credential's
        // defaults as they are.
        final UserCredential authenticationToken = new UserCredential(authToken);

        if (realm != null) {
            authenticationToken.setRealm(realm);
        }

        if (userId != null) {
            authenticationToken.setUserID(userId);
        }

        // Token
        authenticationToken.setAuthMethod(2);

        try {
            p = authenticate(authenticationToken);
        } catch (TransportException e) {
            // the token itself is a credential and is kept out of the log
            Log4JUtils.info(LOG, MSG_TOKEN_AUTH_FAILED,
                        new Object[] { "'***'" }, e);
            throw new AuthenticationFailedException(this, MSG_TOKEN_AUTH_FAILED,
                        new Object[] { "'***'" }, e);
        }

        if (p == null) {
            Log4JUtils.info(LOG, MSG_TOKEN_AUTH_FAILED,
                    new Object[] { "'***'" });
            throw new AuthenticationFailedException(this, MSG_TOKEN_AUTH_FAILED,
                new Object[] { "'***'" });
        }
        
        Log4JUtils.info(LOG, MSG_TOKEN_AUTH_SUCCESS,
                    new Object[] { "'***'" });
        return p;

    }

    /**
     * Authenticates a user by the given X509v3 certificate.
     * 
     * @param certificate
     *            the X509v3 certificate that specifies the identity
     *            of the client.
     * @return an AuthenticatedPrincipal instance holding the SSOID for the authenticated user.
     * @exception AuthManagerException
     *                thrown if user authentication fails
     */
    public AuthenticatedPrincipal authenticate(X509Certificate certificate)
        throws AuthManagerException {

        // Delegates with a null realm.
        return authenticate(null, certificate);
    }

    /**
     * Authenticate a user using a credential consisting of an X509v3 certificate.
     *
     * @param realm
     *            the name of the realm
     * @param certificate
     *            the X509v3 certificate for SSL authentication.
     * @return AuthenticatedPrincipal object
     * @exception AuthManagerException
     *                thrown if X509 authentication fails
     */
    public AuthenticatedPrincipal authenticate(String realm,
        X509Certificate certificate) throws AuthManagerException {

        // Check whether the certificate is null or not
        if (certificate == null) {
            // A null certificate is rejected before the cache lookup, which relies on it.
            Log4JUtils.info(LOG, MSG_NULL_CERT);
            throw new AuthManagerException(this, MSG_NULL_CERT);
        }
        
        AuthenticatedPrincipal p = null;
        // The cache is keyed by the certificate alone, whatever the realm.
        if ((p = this.existInCache(certificate)) != null) {
            return p;
        }

        AuthenticatedPrincipal principal = null;

        try {

            // The subject DN serves as the user id; auth method 3 marks certificate
            // authentication.
            UserCredential cred = new UserCredential(realm,
                getX509SubjectName(certificate), certificate);

            cred.setAuthMethod(3);
            principal = authenticate(cred);
        } catch (TransportException e) {
            Log4JUtils.info(LOG, MSG_CERT_AUTH_FAILED, 
                    new Object[] { "'" + getX509SubjectName(certificate) + "'"}, e);
            throw new AuthenticationFailedException(this, MSG_CERT_AUTH_FAILED, 
                    new Object[] { "'" + getX509SubjectName(certificate) + "'" }, e);
        } catch (CertificateEncodingException e) {
            Log4JUtils.info(LOG, MSG_WRONG_CERT_ENCODING,  
                    new Object[] { "'" + getX509SubjectName(certificate) + "'"}, e);
            throw new AuthenticationFailedException(this, MSG_WRONG_CERT_ENCODING, 
                    new Object[] { "'" + getX509SubjectName(certificate) + "'" }, e);
        }

        if (principal == null) {

            Log4JUtils.info(LOG, MSG_CERT_AUTH_FAILED,  
                    new Object[] { "'" + getX509SubjectName(certificate) + "'" });
            throw new AuthenticationFailedException(this, MSG_CERT_AUTH_FAILED, 
                    new Object[] { "'" + getX509SubjectName(certificate) + "'" });

        }

        Log4JUtils.info(LOG, MSG_CERT_AUTH_SUCCESS,
                    new Object[] { "'" + getX509SubjectName(certificate) + "'" });
        this.insertIntoCache(certificate, principal);
        return principal;
    }

    /**
     * Returns null when the server sends no response; throws when no handler is present, and lets
     * TransportException pass to the public callers.
     */
    private AuthenticatedPrincipal authenticate(UserCredential credentials)
        throws AuthenticationFailedException, TransportException {

        // Use IS2Request and IS2Response

        // Use a Transport Handler to pass the request to the target,
        // and send the response back.

        AuthenticatedPrincipal p = null;

        IS2Request req = new IS2Request();
        iSAMLRequest request =
            req.createAuthenticationRequest(credentials);

        request.toString();

        Response tcpResponse = null;

        if (handler == null) {
            Log4JUtils.info(LOG, MSG_NULL_TRANSPORT_HANDLER);
            throw new AuthenticationFailedException(this, MSG_NULL_TRANSPORT_HANDLER);
        }

        if (handler != null) {
            tcpResponse = handler.send(_iS2Url, request);
        }

        // Parse the response and create the object
        if (tcpResponse != null) {
            IS2Response response = new IS2Response();
            p = response.parse(tcpResponse.getContent());
        }

        // Applied before the callers insert into the cache, so cached principals are read-only
        // too.
        if (p != null && setReadOnly) {
            p.setReadOnly();
        }
        return p;

    }

    /**
     * Asks the cache to drop what it holds under the given token; no request goes to the server,
     * and nothing happens when caching is off.
     */
    public void logout(String ssoToken) throws AuthManagerException {
        if (this.cache != null) {
            cache.remove(ssoToken);
        }
    }

    public String getIS2URL() {
        return this._iS2Url;
    }

    /**
     * Does nothing.
     * 
     * @exception AuthManagerException
     */
    public void close() throws AuthManagerException {
    }

    /**
     * Reads only the first certificate in the bytes; returns the empty string for empty input or a
     * parse failure.
     */
    private String getX509SubjectName(byte[] toBeTransmitted) {

        // Read the first certificate from the binary data
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            ByteArrayInputStream istream =
                new ByteArrayInputStream(toBeTransmitted);

            if (istream.available() > 0) {
                X509Certificate cert = (X509Certificate) cf.generateCertificate(istream);
                return cert.getSubjectDN().getName();
            }
            istream.close();
        } catch (CertificateException ce) {
            LOG.error(ce);
        } catch (IOException ioe) {
            LOG.error(ioe);
        }

        return "";
    }

    /**
     * The caller must pass a non-null certificate; the public certificate methods check for this
     * first.
     */
    private String getX509SubjectName(X509Certificate cert) {
        return cert.getSubjectDN().getName();
    }
    
    /**
     * A miss or a cached object that is not an AuthenticatedPrincipal both give null, which sends
     * the caller on to the server.
     */
    private AuthenticatedPrincipal existInCache(String user, String password) {
        if (this.cache == null) {
            return null;
        }
        Object p = cache.find(user, password);
        if (p instanceof AuthenticatedPrincipal) {
            return (AuthenticatedPrincipal)p;
        }
        return null;
    }
    
    /**
     * Same rule as the password lookup, with the certificate as key.
     */
    private AuthenticatedPrincipal existInCache(X509Certificate certificate) {
        if (this.cache == null) {
            return null;
        }
        Object p = cache.find(certificate);
        if (p instanceof AuthenticatedPrincipal) {
            return (AuthenticatedPrincipal)p;
        }
        return null;
    }
    
    /**
     * Does nothing when caching is off.
     */
    private void insertIntoCache(String user, String password, AuthenticatedPrincipal p) {
        if (this.cache == null) {
            return;
        }
        cache.insert(user, password, p);
    }
    
    /**
     * Does nothing when caching is off.
     */
    private void insertIntoCache(X509Certificate certificate, AuthenticatedPrincipal p) {
        if (this.cache == null) {
            return;
        }
        cache.insert(certificate, p);
    }
    
    /**
     * Holds the Class whose name labels LOG; the static initializer fills it on first use.
     */
    static Class authManagerClass;
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can run
     * inside a static field initializer.
     */
    static Class classForName(String s) {
        Class c;
        try {
            c = Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return c;
    }

}
