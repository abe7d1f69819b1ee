/*
 * Authenticates users against a remote security server whose URL comes from the constructor's
 * properties, by ID and password, by token, or by X.509 certificate. Each public method builds a
 * UserCredential, and wraps it with a Filter into RequestData when a filter or realm is given. It
 * passes the result to one of two private authenticate methods, which check an optional
 * TimedCache, send a SAML request through the TransportHandler, parse the reply with IS2Response
 * and cache any principal returned. The public methods turn a TransportException into a
 * ConnectionException and a null principal into an AuthenticationFailedException, logging message
 * keys on both outcomes. The constructor must succeed first, because every request reads the URL,
 * handler, cache and read-only flag it sets.
 */
package com.gallerel.security.authmgr;

import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthenticationFailedException;
import com.gallerel.security.common.ConnectionException;
import com.gallerel.security.common.DomainRealmPair;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.IssueExternalTokenFailedException;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.common.caching.TimedCache;
import com.gallerel.security.common.transport.Response;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.iSAML.iSAMLRequest;
import com.gallerel.security.transport.SecurityTransport;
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
     * Logging is set up before anything else, so the badURL and transport messages below go to the
     * configured log. Then the URL is validated, the transport handler is built and the optional
     * cache is created, in that order.
     */
    public UserAuthenticationManager(Properties properties)
        throws AuthManagerException
    {
        _iS2Url = null;
        handler = null;
        caDir = null;
        clientCert = null;
        password = null;
        ignore = true;
        // Defaults to true, so principals returned by the server are marked read-only unless the
        // two-argument constructor passes false.
        setReadOnly = true;
        cache = null;
        // These two defaults match the fallbacks used when the cache properties are read below, so
        // the logged values agree with the fields even when the properties are absent.
        cacheTimeout = 60L;
        cacheMaxSize = 10000L;
        String logConfig = properties.getProperty("log4j.configuration");
        if(logConfig != null)
        {
            // A log4j.configuration value is applied only if logging is not yet initialised;
            // otherwise it is just reported at debug level. Without the property, default logging
            // is initialised.
            if(LogUtils.isLoggingInitialized())
                LogUtils.debug(LOG, (new StringBuffer()).append("Log4j is initialized before. Config file specified here ").append(logConfig).append(" would be ignored").toString());
            else
                LogUtils.initializeLoggingFromProperties(logConfig);
        } else
        {
            LogUtils.initializeLogging();
        }
        String iS2Url = properties.getProperty("com.gallerel.security.common.securityInstanceURL");
        // An absent or empty URL is rejected here, so every later send has a non-empty target.
        if(iS2Url == null || iS2Url.length() == 0)
        {
            LogUtils.info(LOG, "badURL");
            throw new AuthManagerException(this, "badURL");
        }
        _iS2Url = iS2Url;
        if(LOG.isDebugEnabled())
            LOG.debug((new StringBuffer()).append("iS2 Server URL: ").append(_iS2Url).toString());
        try
        {
            // The handler is bound to this URL. An init failure is rethrown as an
            // AuthManagerException carrying only the original message.
            handler = (new SecurityTransport(properties)).getHandler(_iS2Url, properties);
        }
        catch(TransportInitException e)
        {
            LOG.info(e);
            throw new AuthManagerException(e.getMessage());
        }
        // Any exception raised in this block is dropped. If it comes before the TimedCache is
        // built, cache stays null and every lookup goes to the server.
        try
        {
            // The cache is off unless the flag property is true. With it off, every existInCache
            // returns null and every insertIntoCache does nothing.
            if(IS2Properties.getBoolean(properties, "com.gallerel.security.common.sdkCacheEnabled", false))
            {
                cacheMaxSize = IS2Properties.getLong(properties, "com.gallerel.security.common.sdkCacheSize", 10000L);
                cacheTimeout = IS2Properties.getLong(properties, "com.gallerel.security.common.sdkCacheTimeout", 60L);
                cache = new TimedCache(cacheMaxSize, cacheTimeout);
                LogUtils.debug(LOG, (new StringBuffer()).append("Client Cache is enabled. Cache max size: ").append(cacheMaxSize).append(", cacheTimeout: ").append(cacheTimeout).toString());
            }
        }
        catch(Exception exception) { }
        if(LOG.isDebugEnabled())
            LOG.debug("Initializing user authentication manager at client side...");
    }

    /**
     * setReadOnly is assigned after this(properties), so it overrides the true default. With
     * false, principals are neither marked read-only on return nor in the cache.
     */
    public UserAuthenticationManager(Properties properties, boolean readOnly)
        throws AuthManagerException
    {
        this(properties);
        setReadOnly = readOnly;
    }

    /**
     * A null userID is rejected before any request. A null password is passed through unchanged to
     * the credential.
     */
    public AuthenticatedPrincipal authenticate(String userID, String userPassword)
        throws AuthManagerException
    {
        if(userID == null)
        {
            LogUtils.info(LOG, "nullUser");
            throw new AuthManagerException(this, "nullUser");
        }
        AuthenticatedPrincipal authPrincipal = null;
        UserCredential userCredential = new UserCredential(userID, userPassword);
        try
        {
            // No filter is used, so this goes through the credential-only path and the cache entry
            // is keyed by the credential.
            authPrincipal = authenticate(userCredential);
        }
        catch(TransportException e)
        {
            LogUtils.info(LOG, "connectionRefused", new Object[] {
                _iS2Url, "user authenticaiton"
            }, e);
            throw new ConnectionException(this, "connectionRefused", new Object[] {
                _iS2Url, "user authentication", e.getMessage()
            }, e);
        }
        // A null result means no principal came back and the private method threw nothing itself.
        // It is reported as userAuthFailed with no server error code attached.
        if(authPrincipal == null)
        {
            LogUtils.info(LOG, "userAuthFailed", new Object[] {
                userID
            });
            throw new AuthenticationFailedException(this, "userAuthFailed", new Object[] {
                userID
            });
        }
        LogUtils.info(LOG, "userAuthSuccess", new Object[] {
            userID
        });
        return authPrincipal;
    }

    /**
     * A null realm falls back to the plain user overload. Otherwise the realm is wrapped in a
     * Filter with one pair whose domain is null, so the request and cache key go through
     * RequestData instead of setting the realm on the credential.
     */
    public AuthenticatedPrincipal authenticate(String realm, String userID, String userPassword)
        throws AuthManagerException
    {
        if(realm == null)
        {
            return authenticate(userID, userPassword);
        } else
        {
            DomainRealmPair pair = new DomainRealmPair(null, realm);
            Filter filter = new Filter();
            filter.addPair(pair);
            return authenticate(filter, userID, userPassword);
        }
    }

    /**
     * filter may be null; the private overload then falls back to the credential-only path.
     */
    public AuthenticatedPrincipal authenticate(Filter filter, String userID, String userPassword)
        throws AuthManagerException
    {
        if(userID == null)
        {
            LogUtils.info(LOG, "nullUser");
            throw new AuthManagerException(this, "nullUser");
        }
        AuthenticatedPrincipal authPrincipal = null;
        UserCredential userCredential = new UserCredential(userID, userPassword);
        try
        {
            authPrincipal = authenticate(userCredential, filter);
        }
        catch(TransportException e)
        {
            LogUtils.info(LOG, "connectionRefused", new Object[] {
                _iS2Url, "user authenticaiton"
            }, e);
            throw new ConnectionException(this, "connectionRefused", new Object[] {
                _iS2Url, "user authentication", e.getMessage()
            }, e);
        }
        if(authPrincipal == null)
        {
            // The log argument is the user quoted, prefixed by the filter's string form and a
            // backslash when a filter is present. With no filter and user bob, it is 'bob'.
            LogUtils.info(LOG, "userAuthFailed", new Object[] {
                (new StringBuffer()).append("'").append(filter != null ? (new StringBuffer()).append(filter).append("\\").append(userID).append("'").toString() : (new StringBuffer()).append(userID).append("'").toString()).toString()
            });
            throw new AuthenticationFailedException(this, "userAuthFailed", new Object[] {
                (new StringBuffer()).append("'").append(filter != null ? (new StringBuffer()).append(filter).append("\\").append(userID).append("'").toString() : (new StringBuffer()).append(userID).append("'").toString()).toString()
            });
        }
        LogUtils.info(LOG, "userAuthSuccess", new Object[] {
            (new StringBuffer()).append("'").append(filter != null ? (new StringBuffer()).append(filter).append("\\").append(userID).append("'").toString() : (new StringBuffer()).append(userID).append("'").toString()).toString()
        });
        return authPrincipal;
    }

    /**
     * Passes null realm and null user, so the credential holds the token alone and no filter is
     * used.
     */
    public AuthenticatedPrincipal authenticateToken(String token)
        throws AuthManagerException
    {
        return authenticateToken(token, null, null);
    }

    /**
     * The token is not checked for null here. Auth method 2 is the same value every token overload
     * sets, and the filter path keys the cache by RequestData.
     */
    public AuthenticatedPrincipal authenticateToken(Filter filter, String token)
        throws AuthManagerException
    {
        AuthenticatedPrincipal authPrincipal = null;
        UserCredential userCredential = new UserCredential(token);
        userCredential.setAuthMethod(2);
        try
        {
            authPrincipal = authenticate(userCredential, filter);
        }
        catch(TransportException e)
        {
            LogUtils.info(LOG, "connectionRefused", new Object[] {
                _iS2Url, "token authentication"
            }, e);
            throw new ConnectionException(this, "connectionRefused", new Object[] {
                _iS2Url, "token authentication", e.getMessage()
            }, e);
        }
        if(authPrincipal == null)
        {
            // the token itself is a credential and is kept out of the log
            LogUtils.info(LOG, "tokenAuthFailed", new Object[] {
                "'****'"
            });
            throw new AuthenticationFailedException(this, "tokenAuthFailed", new Object[] {
                "'****'"
            });
        }
        LogUtils.info(LOG, "tokenAuthSuccess", new Object[] {
            "'****'"
        });
        return authPrincipal;
    }

    public AuthenticatedPrincipal authenticateToken(String token, String userID)
        throws AuthManagerException
    {
        return authenticateToken(token, null, userID);
    }

    /**
     * Realm and userID are set only when non-null, so otherwise the credential keeps whatever the
     * token constructor gave it. The realm goes into the credential rather than a Filter, so this
     * uses the credential-only path.
     */
    public AuthenticatedPrincipal authenticateToken(String token, String realm, String userID)
        throws AuthManagerException
    {
        AuthenticatedPrincipal authPrincipal = null;
        UserCredential userCredential = new UserCredential(token);
        if(realm != null)
            userCredential.setRealm(realm);
        if(userID != null)
            userCredential.setUserID(userID);
        userCredential.setAuthMethod(2);
        try
        {
            authPrincipal = authenticate(userCredential);
        }
        catch(TransportException e)
        {
            LogUtils.info(LOG, "connectionRefused", new Object[] {
                _iS2Url, "token authentication"
            }, e);
            throw new ConnectionException(this, "connectionRefused", new Object[] {
                _iS2Url, "token authentication", e.getMessage()
            }, e);
        }
        if(authPrincipal == null)
        {
            // the token itself is a credential and is kept out of the log
            LogUtils.info(LOG, "tokenAuthFailed", new Object[] {
                "'****'"
            });
            throw new AuthenticationFailedException(this, "tokenAuthFailed", new Object[] {
                "'****'"
            });
        }
        LogUtils.info(LOG, "tokenAuthSuccess", new Object[] {
            "'****'"
        });
        return authPrincipal;
    }

    /**
     * The cast picks the String overload, since a bare null would match both authenticate(String,
     * X509Certificate) and authenticate(Filter, X509Certificate) and fail to compile.
     */
    public AuthenticatedPrincipal authenticate(X509Certificate cert)
        throws AuthManagerException
    {
        return authenticate((String)null, cert);
    }

    /**
     * The certificate's subject DN serves as the credential's name, and a null filter falls back
     * to the credential-only path.
     */
    public AuthenticatedPrincipal authenticate(Filter filter, X509Certificate cert)
        throws AuthManagerException
    {
        if(cert == null)
        {
            LogUtils.info(LOG, "nullCert");
            throw new AuthManagerException(this, "nullCert");
        }
        AuthenticatedPrincipal authPrincipal = null;
        try
        {
            // The credential is built inside the try because the CertificateEncodingException
            // caught below can only come from this step. The private authenticate declares no such
            // exception.
            UserCredential credential = new UserCredential(getX509SubjectName(cert), cert);
            credential.setAuthMethod(3);
            authPrincipal = authenticate(credential, filter);
        }
        catch(TransportException e)
        {
            LogUtils.info(LOG, "connectionRefused", new Object[] {
                _iS2Url, "certificate authentication"
            }, e);
            throw new ConnectionException(this, "connectionRefused", new Object[] {
                _iS2Url, "certificate authentication", e.getMessage()
            }, e);
        }
        catch(CertificateEncodingException e)
        {
            // A certificate that cannot be encoded is reported as an authentication failure naming
            // the subject DN, not as a connection error.
            LogUtils.info(LOG, "wrongCertEncoding", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            }, e);
            throw new AuthenticationFailedException(this, "wrongCertEncoding", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            }, e);
        }
        if(authPrincipal == null)
        {
            LogUtils.info(LOG, "certAuthFailed", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            });
            throw new AuthenticationFailedException(this, "certAuthFailed", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            });
        }
        LogUtils.info(LOG, "certAuthSuccess", new Object[] {
            (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
        });
        return authPrincipal;
    }

    /**
     * userID may be null, as it is when reached from authenticate(X509Certificate). The credential
     * carries the given userID, the subject DN and the certificate.
     */
    public AuthenticatedPrincipal authenticate(String userID, X509Certificate cert)
        throws AuthManagerException
    {
        if(cert == null)
        {
            LogUtils.info(LOG, "nullCert");
            throw new AuthManagerException(this, "nullCert");
        }
        AuthenticatedPrincipal authPrincipal = null;
        try
        {
            UserCredential credential = new UserCredential(userID, getX509SubjectName(cert), cert);
            credential.setAuthMethod(3);
            authPrincipal = authenticate(credential);
        }
        catch(TransportException e)
        {
            LogUtils.info(LOG, "connectionRefused", new Object[] {
                _iS2Url, "certificate authentication"
            }, e);
            throw new ConnectionException(this, "connectionRefused", new Object[] {
                _iS2Url, "certificate authentication", e.getMessage()
            }, e);
        }
        catch(CertificateEncodingException e)
        {
            LogUtils.info(LOG, "wrongCertEncoding", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            }, e);
            throw new AuthenticationFailedException(this, "wrongCertEncoding", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            }, e);
        }
        if(authPrincipal == null)
        {
            LogUtils.info(LOG, "certAuthFailed", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            });
            throw new AuthenticationFailedException(this, "certAuthFailed", new Object[] {
                (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
            });
        }
        LogUtils.info(LOG, "certAuthSuccess", new Object[] {
            (new StringBuffer()).append("'").append(getX509SubjectName(cert)).append("'").toString()
        });
        return authPrincipal;
    }

    /**
     * Core lookup shared by the user, token and certificate paths. It checks the client cache
     * first, then sends a SAML authentication request to _iS2Url and parses the reply. It returns
     * null when the server gives no response, or no principal and no error code. Transport errors
     * pass up to the public callers, which wrap them as ConnectionException.
     */
    private AuthenticatedPrincipal authenticate(UserCredential credential)
        throws AuthenticationFailedException, TransportException
    {
        AuthenticatedPrincipal authPrincipal = null;
        // A cached principal is returned without contacting the server. With no cache, this always
        // yields null.
        authPrincipal = existInCache(credential);
        if(authPrincipal != null)
        {
            LogUtils.debug(LOG, "Entries found in client side cache. Use cached principal...");
            return authPrincipal;
        }
        LogUtils.debug(LOG, "No cache entry is found. Sending SAML request to remote server for authentication...");
        iSAMLRequest authRequest = (new IS2Request()).createAuthenticationRequest(credential);
        Response response = null;
        // A null handler is reported as an authentication failure, not a connection error.
        if(handler == null)
        {
            LogUtils.info(LOG, "nullTransportHandler");
            throw new AuthenticationFailedException(this, "nullTransportHandler");
        }
        if(handler != null)
            response = handler.send(_iS2Url, authRequest);
        IS2Response is2Response = null;
        // With no response, is2Response stays null, so the error block below is skipped and null
        // is returned.
        if(response != null)
        {
            is2Response = new IS2Response();
            authPrincipal = is2Response.parse(response.getContent());
        }
        // The principal is marked read-only before it is cached, so later cache hits return the
        // same marked object.
        if(authPrincipal != null && setReadOnly)
            authPrincipal.setReadOnly();
        // insertIntoCache ignores null principals, so failures are never cached and the next
        // attempt goes to the server again.
        insertIntoCache(credential, authPrincipal);
        if(authPrincipal == null && is2Response != null && is2Response.getErrorCode() != null)
        {
            AuthenticationFailedException authFailedException = null;
            // Only a credential with both userID and password gets the server's error code
            // attached. Realm corp and user bob produce the argument 'corp\bob'.
            if(credential.getUserID() != null && credential.getPassword() != null)
            {
                String realm = credential.getRealm();
                String userID = credential.getUserID();
                authFailedException = new AuthenticationFailedException(this, "userAuthFailed", new Object[] {
                    (new StringBuffer()).append("'").append(realm != null ? (new StringBuffer()).append(realm).append("\\").append(userID).append("'").toString() : (new StringBuffer()).append(userID).append("'").toString()).toString()
                });
            } else
            {
                // The token case is checked before the certificate case, and both throw at once
                // without the server error code. A credential matching none of the three cases
                // leaves authFailedException null, and null is returned.
                if(credential.getAuthToken() != null)
                    throw new AuthenticationFailedException(this, "tokenAuthFailed", new Object[] {
                        "'****'"
                    });
                if(credential.getCertificateEncodedString() != null)
                    throw new AuthenticationFailedException(this, "certAuthFailed", new Object[] {
                        (new StringBuffer()).append("'").append(credential.getUserID()).append("'").toString()
                    });
            }
            if(authFailedException != null)
            {
                authFailedException.setErrorCode(is2Response.getErrorCode());
                throw authFailedException;
            }
        }
        return authPrincipal;
    }

    /**
     * Follows the same steps as the credential-only overload, but the request and the cache key
     * are the RequestData built from the filter and credential.
     */
    private AuthenticatedPrincipal authenticate(UserCredential credential, Filter filter)
        throws AuthenticationFailedException, TransportException
    {
        if(filter == null)
            return authenticate(credential);
        AuthenticatedPrincipal authToken = null;
        RequestData data = new RequestData(filter, credential);
        authToken = existInCache(data);
        if(authToken != null)
        {
            LogUtils.debug(LOG, "Entries found in client side cache. Use cached principal...");
            return authToken;
        }
        LogUtils.debug(LOG, "No cache entry is found. Sending SAML request to remote server for authentication...");
        iSAMLRequest authRequest = (new IS2Request()).createAuthenticationRequest(data);
        Response response = null;
        if(handler == null)
        {
            LogUtils.info(LOG, "nullTransportHandler");
            throw new AuthenticationFailedException(this, "nullTransportHandler");
        }
        if(handler != null)
            response = handler.send(_iS2Url, authRequest);
        IS2Response is2Response = null;
        if(response != null)
        {
            is2Response = new IS2Response();
            authToken = is2Response.parse(response.getContent());
        }
        if(authToken != null && setReadOnly)
            authToken.setReadOnly();
        insertIntoCache(data, authToken);
        if(authToken == null && is2Response != null && is2Response.getErrorCode() != null)
        {
            AuthenticationFailedException authFailedException = null;
            if(credential.getUserID() != null && credential.getPassword() != null)
            {
                // The realm in the failure message comes from the credential, not from the filter.
                String realm = credential.getRealm();
                String userID = credential.getUserID();
                authFailedException = new AuthenticationFailedException(this, "userAuthFailed", new Object[] {
                    (new StringBuffer()).append("'").append(realm != null ? (new StringBuffer()).append(realm).append("\\").append(userID).append("'").toString() : (new StringBuffer()).append(userID).append("'").toString()).toString()
                });
            } else
            {
                if(credential.getAuthToken() != null)
                    throw new AuthenticationFailedException(this, "tokenAuthFailed", new Object[] {
                        "'****'"
                    });
                if(credential.getCertificateEncodedString() != null)
                    throw new AuthenticationFailedException(this, "certAuthFailed", new Object[] {
                        (new StringBuffer()).append("'").append(credential.getUserID()).append("'").toString()
                    });
            }
            if(authFailedException != null)
            {
                authFailedException.setErrorCode(is2Response.getErrorCode());
                throw authFailedException;
            }
        }
        return authToken;
    }

    /**
     * Removes only the cache entry keyed by this token string and sends nothing to the server.
     * Without a cache it does nothing.
     */
    public void logout(String authToken)
        throws AuthManagerException
    {
        if(cache != null)
            cache.remove(authToken);
    }

    public String getIS2URL()
    {
        return _iS2Url;
    }

    /**
     * The body is empty, so calling close changes no state and the manager can still be used
     * afterwards.
     */
    public void close()
        throws AuthManagerException
    {
    }

    /**
     * Parses the bytes as one X.509 certificate and returns its subject DN. An empty array, or a
     * parse or I/O error that is logged, gives the empty string.
     */
    private String getX509SubjectName(byte x509CertBins[])
    {
        try
        {
            CertificateFactory lCertFac = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream lCertStrm = new ByteArrayInputStream(x509CertBins);
            X509Certificate lCert = null;
            if(lCertStrm.available() > 0)
            {
                lCert = (X509Certificate)lCertFac.generateCertificate(lCertStrm);
                return lCert.getSubjectDN().getName();
            }
            lCertStrm.close();
        }
        catch(CertificateException ex)
        {
            LOG.error(ex);
        }
        catch(IOException ex)
        {
            LOG.error(ex);
        }
        return "";
    }

    /**
     * Expects a non-null certificate; the public callers check for null before any call that
     * reaches here.
     */
    private String getX509SubjectName(X509Certificate x509Cert)
    {
        return x509Cert.getSubjectDN().getName();
    }

    /**
     * Only an AuthenticatedPrincipal entry counts as a hit; an entry of any other type, or no
     * cache, yields null.
     */
    private AuthenticatedPrincipal existInCache(String token, String userId)
    {
        if(cache == null)
            return null;
        Object entry = cache.find(token, userId);
        if(entry instanceof AuthenticatedPrincipal)
            return (AuthenticatedPrincipal)entry;
        else
            return null;
    }

    private AuthenticatedPrincipal existInCache(X509Certificate cert)
    {
        if(cache == null)
            return null;
        Object entry = cache.find(cert);
        if(entry instanceof AuthenticatedPrincipal)
            return (AuthenticatedPrincipal)entry;
        else
            return null;
    }

    /**
     * Unlike the credential and RequestData overloads, this one does not check authToken for null
     * before inserting.
     */
    private void insertIntoCache(String token, String userId, AuthenticatedPrincipal authToken)
    {
        if(cache == null)
        {
            return;
        } else
        {
            cache.insert(token, userId, authToken);
            return;
        }
    }

    private void insertIntoCache(X509Certificate cert, AuthenticatedPrincipal authToken)
    {
        if(cache == null)
        {
            return;
        } else
        {
            cache.insert(cert, authToken);
            return;
        }
    }

    /**
     * Null principals are skipped, so only successful authentications are stored under the
     * credential.
     */
    private void insertIntoCache(UserCredential credential, AuthenticatedPrincipal authToken)
    {
        if(cache == null || authToken == null)
        {
            return;
        } else
        {
            cache.insert(credential, authToken);
            return;
        }
    }

    /**
     * A null credential is treated as a miss rather than passed to the cache.
     */
    private AuthenticatedPrincipal existInCache(UserCredential credential)
    {
        if(cache == null || credential == null)
            return null;
        Object entry = cache.find(credential);
        if(entry instanceof AuthenticatedPrincipal)
            return (AuthenticatedPrincipal)entry;
        else
            return null;
    }

    private AuthenticatedPrincipal existInCache(RequestData requestData)
    {
        if(cache == null || requestData == null)
            return null;
        Object entry = cache.find(requestData);
        if(entry instanceof AuthenticatedPrincipal)
            return (AuthenticatedPrincipal)entry;
        else
            return null;
    }

    /**
     * All three guards must pass; a null principal or null request data stores nothing.
     */
    private void insertIntoCache(RequestData requestData, AuthenticatedPrincipal authToken)
    {
        if(cache == null || authToken == null || requestData == null)
        {
            return;
        } else
        {
            cache.insert(requestData, authToken);
            return;
        }
    }

    /**
     * Follows the cache, request, parse and cache steps of the private authenticate, but sends
     * through the handler's trusted-authentication call. A transport error becomes an
     * AuthManagerException instead of a ConnectionException. A null principal is returned to the
     * caller rather than thrown, and the server error code is not examined.
     */
    public AuthenticatedPrincipal issueExternallyAuthenticatedToken(UserCredential credential)
        throws IssueExternalTokenFailedException, AuthManagerException
    {
        AuthenticatedPrincipal authToken = null;
        authToken = existInCache(credential);
        if(authToken != null)
        {
            LogUtils.debug(LOG, "Entries found in client side cache. Use cached principal...");
            return authToken;
        }
        LogUtils.debug(LOG, "No cache entry is found. Sending SAML request to remote server for authentication...");
        iSAMLRequest authRequest = (new IS2Request()).createAuthenticationRequest(credential);
        Response response = null;
        authRequest.toString();
        if(handler == null)
        {
            LogUtils.info(LOG, "nullTransportHandler");
            // A null handler still throws AuthenticationFailedException here, a subtype the
            // method's throws clause covers through AuthManagerException.
            throw new AuthenticationFailedException(this, "nullTransportHandler");
        }
        try
        {
            if(handler != null)
                response = handler.sendTrustedAuthenticationRequest(_iS2Url, authRequest);
        }
        catch(TransportException e)
        {
            LogUtils.error(LOG, "connectionRefused");
            throw new AuthManagerException(this, "connectionRefused");
        }
        IS2Response is2Response = null;
        if(response != null)
        {
            is2Response = new IS2Response();
            authToken = is2Response.parse(response.getContent());
        }
        // The read-only marking happens before caching, as in the private authenticate, so a later
        // cache hit returns the same marked principal.
        if(authToken != null && setReadOnly)
            authToken.setReadOnly();
        insertIntoCache(credential, authToken);
        return authToken;
    }

    /**
     * Set once by the constructor and used as the target of every send and in connection-failure
     * messages.
     */
    private String _iS2Url;
    private TransportHandler handler;
    private String caDir;
    private String clientCert;
    private String password;
    private boolean ignore;
    /**
     * Read on every successful authentication to decide whether the returned principal is marked
     * read-only.
     */
    private boolean setReadOnly;
    /**
     * Null unless the cache property enabled it; shared by every authenticate path,
     * issueExternallyAuthenticatedToken and logout.
     */
    private TimedCache cache;
    private long cacheTimeout;
    private long cacheMaxSize;
    /**
     * Message keys for logging and exceptions. The methods above pass the same keys as literal
     * strings, so editing a constant here does not change what they log or throw.
     */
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
    private static final String MSG_CONNECTION_REFUSED = "connectionRefused";
    private static Category LOG;

    static 
    {
        // One log4j category per class, named after it and shared by all instances; the
        // constructor's logging setup runs after it is obtained.
        LOG = Category.getInstance(UserAuthenticationManager.class.getName());
    }

}
