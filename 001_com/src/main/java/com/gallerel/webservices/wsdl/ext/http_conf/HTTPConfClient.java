/*
 * Holds the client-side HTTP settings of a WSDL extension element as named string properties,
 * using the property store it inherits through HTTPConfCommonExtensor. Every setting follows one
 * pattern: setX writes a string under a fixed key, getX reads it back, clearX removes it, and
 * isXSpecified reports whether a non-null value is stored, so callers can tell an explicit value
 * from a default. Booleans are stored as the text "true" or "false", and Connection is the only
 * setting here with a default on read. The static CONNECTIONS and CACHE_CONTROLS tables back
 * isValidConnection and isValidCacheControl, which callers must invoke themselves because the
 * setters accept any string.
 */
package com.gallerel.webservices.wsdl.ext.http_conf;

import com.gallerel.common.util.QName;

/**
 * The HTTPConfClient ELement represents the WSDL HTTP client
 * configuration settings.
 */
public class HTTPConfClient extends HTTPConfCommonExtensor {
    /**
     * These are the exact, case-sensitive spellings that isValidConnection accepts.
     * CONNECTION_DEFAULT holds the same text as CONNECTION_CLOSE, so an unset Connection reads
     * back as "close".
     */
    public static final String CONNECTION_CLOSE = "close";
    public static final String CONNECTION_KEEP_ALIVE = "Keep-Alive";
    public static final String CONNECTION_DEFAULT = "close";

    /**
     * isValidConnection scans this table and getValidConnections returns it. Its two entries are
     * the only non-null values that pass validation.
     */
    public static final String[] CONNECTIONS = {
        CONNECTION_CLOSE,
        CONNECTION_KEEP_ALIVE
    };

    /**
     * Client-side Cache-Control tokens. isValidCacheControl compares the whole string, so a token
     * with an argument such as "max-age=60" does not match "max-age".
     */
    public static final String CACHE_CONTROL_NO_CACHE = "no-cache";
    public static final String CACHE_CONTROL_NO_STORE = "no-store";
    public static final String CACHE_CONTROL_MAX_AGE = "max-age";
    public static final String CACHE_CONTROL_MAX_STALE = "max-stale";
    public static final String CACHE_CONTROL_MIN_FRESH = "min-fresh";
    public static final String CACHE_CONTROL_NO_TRANSFORM = "no-transform";
    public static final String CACHE_CONTROL_ONLY_IF_CACHED = "only-if-cached";
    public static final String CACHE_CONTROL_CACHE_EXTENSION = "cache-extension";

    /**
     * isValidCacheControl scans this table and getValidCacheControls returns it. The scan stops at
     * the first exact match, so entry order does not change the result.
     */
    public static final String[] CACHE_CONTROLS = {
        CACHE_CONTROL_NO_CACHE,
        CACHE_CONTROL_NO_STORE,
        CACHE_CONTROL_MAX_AGE,
        CACHE_CONTROL_MAX_STALE,
        CACHE_CONTROL_MIN_FRESH,
        CACHE_CONTROL_MIN_FRESH,
        CACHE_CONTROL_NO_TRANSFORM,
        CACHE_CONTROL_ONLY_IF_CACHED,
        CACHE_CONTROL_CACHE_EXTENSION
    };
    
    /**
     * Passes the element's QName to the base class. The constructor itself stores no properties.
     */
    public HTTPConfClient(QName def) {
        super(def);
    }

    /**
     * Returns HTTP_CONF_CLIENT (2) so code holding an HTTPConfExtensor can tell this element from
     * HTTPConfServer, which returns HTTP_CONF_SERVER (1).
     */
    public short getHTTPConfExtensorType() {
        return HTTP_CONF_CLIENT;
    }

    /**
     * Stores the value without checking it against CONNECTIONS. Call isValidConnection first if
     * only "close" or "Keep-Alive" should be allowed.
     */
    public void setConnection(String value) {
        setProperty("Connection", value);
    }

    public void clearConnection() {
        removeProperty("Connection");
    }

    /**
     * Unlike the other string getters here, this never returns null for a missing Connection; it
     * returns CONNECTION_DEFAULT instead. Use isConnectionSpecified to tell an explicit "close"
     * from an unset one.
     */
    public String getConnection() {
        String v = getProperty("Connection");
        return (v != null) ? v : CONNECTION_DEFAULT;
    }

    public boolean isConnectionSpecified() {
        return (getProperty("Connection") != null);
    }

    public static String[] getValidConnections() {
        return CONNECTIONS;
    }

    /**
     * A null argument counts as valid, matching the unset case that getConnection maps to the
     * default. Matching is exact: "Keep-Alive" passes, but "keep-alive" fails against both entries
     * and returns false.
     */
    public static boolean isValidConnection(String connection) {
        if (connection == null) {
            return true;
        }
        for (int i = 0; i < CONNECTIONS.length; i++) {
             if (CONNECTIONS[i].equals(connection)) {
                return true;
             }
        }
        return false;
    }
    
    /**
     * Accepts any string. The value is checked against CACHE_CONTROLS only if the caller uses
     * isValidCacheControl.
     */
    public void setCacheControl(String value) {
        setProperty("CacheControl", value);
    }

    public void clearCacheControl() {
        removeProperty("CacheControl");
    }

    /**
     * No default is applied, so an unset CacheControl yields null.
     */
    public String getCacheControl() {
        return getProperty("CacheControl");
    }

    public boolean isCacheControlSpecified() {
        return (getProperty("CacheControl") != null);
    }

    public static String[] getValidCacheControls() {
        return CACHE_CONTROLS;
    }

    /**
     * Follows the same rule as isValidConnection: null passes, and any other string must equal one
     * table entry exactly. "no-cache" passes, while "No-Cache" and "no-cache, no-store" do not.
     */
    public static boolean isValidCacheControl(String control) {
        if (control == null) {
            return true;
        }
        for (int i = 0; i < CACHE_CONTROLS.length; i++) {
            if (CACHE_CONTROLS[i].equals(control)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * UserName and Password are separate keys. Nothing here requires one to be set when the other
     * is.
     */
    public void setUserName(String value) {
        setProperty("UserName", value);
    }

    public void clearUserName() {
        removeProperty("UserName");
    }

    public String getUserName() {
        return getProperty("UserName");
    }

    public boolean isUserNameSpecified() {
        return (getProperty("UserName") != null);
    }

    public void setPassword(String value) {
        setProperty("Password", value);
    }

    public void clearPassword() {
        removeProperty("Password");
    }

    public String getPassword() {
        return getProperty("Password");
    }

    public boolean isPasswordSpecified() {
        return (getProperty("Password") != null);
    }
    
    /**
     * AuthorizationType is not checked against any list, and nothing here enforces a pairing with
     * Authorization.
     */
    public void setAuthorizationType(String value) {
        setProperty("AuthorizationType", value);
    }

    public void clearAuthorizationType() {
        removeProperty("AuthorizationType");
    }

    public String getAuthorizationType() {
        return getProperty("AuthorizationType");
    }

    public boolean isAuthorizationTypeSpecified() {
        return (getProperty("AuthorizationType") != null);
    }

    public void setAuthorization(String value) {
        setProperty("Authorization", value);
    }

    public void clearAuthorization() {
        removeProperty("Authorization");
    }

    public String getAuthorization() {
        return getProperty("Authorization");
    }

    public boolean isAuthorizationSpecified() {
        return (getProperty("Authorization") != null);
    }
    /**
     * Accept, AcceptLanguage and AcceptEncoding are free-form strings. Their keys are written
     * without hyphens, e.g. "AcceptLanguage", so they differ from the HTTP header spellings.
     */
    public void setAccept(String value) {
        setProperty("Accept", value);
    }

    public void clearAccept() {
        removeProperty("Accept");
    }

    public String getAccept() {
        return getProperty("Accept");
    }

    public boolean isAcceptSpecified() {
        return (getProperty("Accept") != null);
    }

    public void setAcceptLanguage(String value) {
        setProperty("AcceptLanguage", value);
    }

    public void clearAcceptLanguage() {
        removeProperty("AcceptLanguage");
    }

    public String getAcceptLanguage() {
        return getProperty("AcceptLanguage");
    }

    public boolean isAcceptLanguageSpecified() {
        return (getProperty("AcceptLanguage") != null);
    }

    public void setAcceptEncoding(String value) {
        setProperty("AcceptEncoding", value);
    }

    public void clearAcceptEncoding() {
        removeProperty("AcceptEncoding");
    }

    public String getAcceptEncoding() {
        return getProperty("AcceptEncoding");
    }

    public boolean isAcceptEncodingSpecified() {
        return (getProperty("AcceptEncoding") != null);
    }

    /**
     * Host, Cookie, BrowserType and Referer have no default. Each getter returns null when nothing
     * is stored under its key.
     */
    public void setHost(String value) {
        setProperty("Host", value);
    }

    public void clearHost() {
        removeProperty("Host");
    }

    public String getHost() {
        return getProperty("Host");
    }

    public boolean isHostSpecified() {
        return (getProperty("Host") != null);
    }

    public void setCookie(String value) {
        setProperty("Cookie", value);
    }

    public void clearCookie() {
        removeProperty("Cookie");
    }

    public String getCookie() {
        return getProperty("Cookie");
    }

    public boolean isCookieSpecified() {
        return (getProperty("Cookie") != null);
    }

    public void setBrowserType(String value) {
        setProperty("BrowserType", value);
    }

    public void clearBrowserType() {
        removeProperty("BrowserType");
    }

    public String getBrowserType() {
        return getProperty("BrowserType");
    }

    public boolean isBrowserTypeSpecified() {
        return (getProperty("BrowserType") != null);
    }

    /**
     * The key uses the single-r spelling "Referer", so any code that reads this property by name
     * must use that spelling.
     */
    public void setReferer(String value) {
        setProperty("Referer", value);
    }

    public void clearReferer() {
        removeProperty("Referer");
    }

    public String getReferer() {
        return getProperty("Referer");
    }

    public boolean isRefererSpecified() {
        return (getProperty("Referer") != null);
    }
    /**
     * The proxy settings mirror the direct ones but use distinct keys, so setting UserName or
     * Authorization never affects ProxyUserName or ProxyAuthorization.
     */
    public void setProxyServer(String value) {
        setProperty("ProxyServer", value);
    }

    public void clearProxyServer() {
        removeProperty("ProxyServer");
    }

    public String getProxyServer() {
        return getProperty("ProxyServer");
    }

    public boolean isProxyServerSpecified() {
        return (getProperty("ProxyServer") != null);
    }

    public void setProxyUserName(String value) {
        setProperty("ProxyUserName", value);
    }

    public void clearProxyUserName() {
        removeProperty("ProxyUserName");
    }

    public String getProxyUserName() {
        return getProperty("ProxyUserName");
    }

    public boolean isProxyUserNameSpecified() {
        return (getProperty("ProxyUserName") != null);
    }

    public void setProxyPassword(String value) {
        setProperty("ProxyPassword", value);
    }

    public void clearProxyPassword() {
        removeProperty("ProxyPassword");
    }

    public String getProxyPassword() {
        return getProperty("ProxyPassword");
    }

    public boolean isProxyPasswordSpecified() {
        return (getProperty("ProxyPassword") != null);
    }
    /**
     * Like AuthorizationType, this value is not checked against any list.
     */
    public void setProxyAuthorizationType(String value) {
        setProperty("ProxyAuthorizationType", value);
    }

    public void clearProxyAuthorizationType() {
        removeProperty("ProxyAuthorizationType");
    }

    public String getProxyAuthorizationType() {
        return getProperty("ProxyAuthorizationType");
    }

    public boolean isProxyAuthorizationTypeSpecified() {
        return (getProperty("ProxyAuthorizationType") != null);
    }

    public void setProxyAuthorization(String value) {
        setProperty("ProxyAuthorization", value);
    }

    public void clearProxyAuthorization() {
        removeProperty("ProxyAuthorization");
    }

    public String getProxyAuthorization() {
        return getProperty("ProxyAuthorization");
    }

    public boolean isProxyAuthorizationSpecified() {
        return (getProperty("ProxyAuthorization") != null);
    }

    /**
     * The certificate, chain, private key and key password are each a separate string property.
     * Nothing here parses them or checks that they are set together.
     */
    public void setClientCertificate(String value) {
        setProperty("ClientCertificate", value);
    }

    public void clearClientCertificate() {
        removeProperty("ClientCertificate");
    }

    public String getClientCertificate() {
        return getProperty("ClientCertificate");
    }

    public boolean isClientCertificateSpecified() {
        return (getProperty("ClientCertificate") != null);
    }

    public void setClientCertificateChain(String value) {
        setProperty("ClientCertificateChain", value);
    }

    public void clearClientCertificateChain() {
        removeProperty("ClientCertificateChain");
    }

    public String getClientCertificateChain() {
        return getProperty("ClientCertificateChain");
    }

    public boolean isClientCertificateChainSpecified() {
        return (getProperty("ClientCertificateChain") != null);
    }
    public void setClientPrivateKey(String value) {
        setProperty("ClientPrivateKey", value);
    }

    public void clearClientPrivateKey() {
        removeProperty("ClientPrivateKey");
    }

    public String getClientPrivateKey() {
        return getProperty("ClientPrivateKey");
    }

    public boolean isClientPrivateKeySpecified() {
        return (getProperty("ClientPrivateKey") != null);
    }
    public void setClientPrivateKeyPassword(String value) {
        setProperty("ClientPrivateKeyPassword", value);
    }

    public void clearClientPrivateKeyPassword() {
        removeProperty("ClientPrivateKeyPassword");
    }

    public String getClientPrivateKeyPassword() {
        return getProperty("ClientPrivateKeyPassword");
    }

    public boolean isClientPrivateKeyPasswordSpecified() {
        return (getProperty("ClientPrivateKeyPassword") != null);
    }

    /**
     * Stored as the text "true" or "false" so it fits the string property store; isAutoRedirect
     * converts it back.
     */
    public void setAutoRedirect(boolean value) {
        setProperty("AutoRedirect", (value ? "true" : "false"));
    }

    /**
     * Only the exact text "true" yields true, so an unset property, "false" and "TRUE" all read as
     * false. Use isAutoRedirectSpecified to tell an explicit false from no setting.
     */
    public boolean isAutoRedirect() {
        String v = getProperty("AutoRedirect");
        return ("true".equals(v));
    }

    public void clearAutoRedirect() {
        removeProperty("AutoRedirect");
    }

    public boolean isAutoRedirectSpecified() {
        return (getProperty("AutoRedirect") != null);
    }

}
