/*
 * Holds the server-side HTTP settings of a WSDL extension element, using the same inherited
 * property store and set/get/clear/isSpecified pattern as the client element. It adds an integer
 * pool size that reads as 1 when unset, and three boolean flags stored as "true" or "false". It
 * also adds plain string settings for redirects, content headers, server type and certificate
 * material, plus a CacheControl property with its own table of server-side tokens.
 * getHTTPConfExtensorType returns HTTP_CONF_SERVER so callers can tell this element from the
 * client one.
 */
package com.gallerel.webservices.wsdl.ext.http_conf;

import com.gallerel.common.util.QName;

/**
 * The HTTPConfServer Eement represents the WSDL HTTP
 * server configuration settings.
 */
public class HTTPConfServer extends HTTPConfCommonExtensor {
    /**
     * Server-side Cache-Control tokens, separate from HTTPConfClient's list. "public", "private"
     * and the two revalidate tokens appear only here, while "max-stale", "min-fresh" and
     * "only-if-cached" are client-only.
     */
    public static final String CACHE_CONTROL_NO_CACHE = "no-cache";
    public static final String CACHE_CONTROL_PUBLIC = "public";
    public static final String CACHE_CONTROL_PRIVATE = "private";
    public static final String CACHE_CONTROL_NO_STORE = "no-store";
    public static final String CACHE_CONTROL_NO_TRANSFORM = "no-transform";
    public static final String CACHE_CONTROL_MUST_REVALIDATE = "must-revalidate";
    public static final String CACHE_CONTROL_PROXY_REVALIDATE = "proxy-revalidate";
    public static final String CACHE_CONTROL_MAX_AGE = "max-age";
    public static final String CACHE_CONTROL_S_MAX_AGE = "s-max-age";
    public static final String CACHE_CONTROL_CACHE_EXTENSION = "cache-extension";

    /**
     * isValidCacheControl scans these ten entries. This field is separate from
     * HTTPConfClient.CACHE_CONTROLS, so validate against the class that matches the element.
     */
    public static final String[] CACHE_CONTROLS = {
        CACHE_CONTROL_NO_CACHE,
        CACHE_CONTROL_PUBLIC,
        CACHE_CONTROL_PRIVATE,
        CACHE_CONTROL_NO_STORE,
        CACHE_CONTROL_NO_TRANSFORM,
        CACHE_CONTROL_MUST_REVALIDATE,
        CACHE_CONTROL_PROXY_REVALIDATE,
        CACHE_CONTROL_MAX_AGE,
        CACHE_CONTROL_S_MAX_AGE,
        CACHE_CONTROL_CACHE_EXTENSION
    };
    /**
     * Passes the element's QName to the base class and stores no properties itself.
     */
    public HTTPConfServer(QName def) {
        super(def);
    }

    /**
     * Returns HTTP_CONF_SERVER (1), the counterpart of HTTPConfClient's HTTP_CONF_CLIENT (2).
     */
    public short getHTTPConfExtensorType() {
        return HTTP_CONF_SERVER;
    }

    /**
     * Stored as decimal text, so 4 becomes "4". Zero and negative values are stored as given, with
     * no range check.
     */
    public void setMultiplexPoolSize(int value) {
        setProperty("MultiplexPoolSize", Integer.toString(value));
    }

    /**
     * An unset value reads as 1. If the stored string is not a decimal int, Integer.parseInt
     * throws NumberFormatException; the inherited timeout getters fall back to a default instead.
     */
    public int getMultiplexPoolSize() {
        String v = getProperty("MultiplexPoolSize");
        return (v != null) ? Integer.parseInt(v) : 1;
    }

    public void clearMultiplexPoolSize() {
        removeProperty("MultiplexPoolSize");
    }

    public boolean isMultiplexPoolSizeSpecified() {
        return (getProperty("MultiplexPoolSize") != null);
    }

    /**
     * Send and receive error suppression are separate flags. Each reads as false unless exactly
     * "true" is stored.
     */
    public void setSuppressClientSendErrors(boolean value) {
        setProperty("SuppressClientSendErrors", (value ? "true" : "false"));
    }

    public boolean isSuppressClientSendErrors() {
        String v = getProperty("SuppressClientSendErrors");
        return ("true".equals(v));
    }

    public void clearSuppressClientSendErrors() {
        removeProperty("SuppressClientSendErrors");
    }

    public boolean isSuppressClientSendErrorsSpecified() {
        return (getProperty("SuppressClientSendErrors") != null);
    }

    public void setSuppressClientReceiveErrors(boolean value) {
        setProperty("SuppressClientReceiveErrors", (value ? "true" : "false"));
    }

    public boolean isSuppressClientReceiveErrors() {
        String v = getProperty("SuppressClientReceiveErrors");
        return ("true".equals(v));
    }

    public void clearSuppressClientReceiveErrors() {
        removeProperty("SuppressClientReceiveErrors");
    }

    public boolean isSuppressClientReceiveErrorsSpecified() {
        return (getProperty("SuppressClientReceiveErrors") != null);
    }

    /**
     * Like the other flags, an unset HonorKeepAlive reads as false. isHonorKeepAliveSpecified
     * tells that from an explicit false.
     */
    public void setHonorKeepAlive(boolean value) {
        setProperty("HonorKeepAlive", (value ? "true" : "false"));
    }

    public boolean isHonorKeepAlive() {
        String v = getProperty("HonorKeepAlive");
        return ("true".equals(v));
    }

    public void clearHonorKeepAlive() {
        removeProperty("HonorKeepAlive");
    }

    public boolean isHonorKeepAliveSpecified() {
        return (getProperty("HonorKeepAlive") != null);
    }
    /**
     * Kept as a plain string; it is not parsed or checked as a URL here.
     */
    public void setRedirectURL(String value) {
        setProperty("RedirectURL", value);
    }

    public void clearRedirectURL() {
        removeProperty("RedirectURL");
    }

    public String getRedirectURL() {
        return getProperty("RedirectURL");
    }

    public boolean isRedirectURLSpecified() {
        return (getProperty("RedirectURL") != null);
    }

    /**
     * ContentLocation and ContentEncoding are free-form strings with no default. ContentType in
     * the base class, by contrast, reads as "text/xml" when unset.
     */
    public void setContentLocation(String value) {
        setProperty("ContentLocation", value);
    }

    public void clearContentLocation() {
        removeProperty("ContentLocation");
    }

    public String getContentLocation() {
        return getProperty("ContentLocation");
    }

    public boolean isContentLocationSpecified() {
        return (getProperty("ContentLocation") != null);
    }

    public void setContentEncoding(String value) {
        setProperty("ContentEncoding", value);
    }

    public void clearContentEncoding() {
        removeProperty("ContentEncoding");
    }

    public String getContentEncoding() {
        return getProperty("ContentEncoding");
    }

    public boolean isContentEncodingSpecified() {
        return (getProperty("ContentEncoding") != null);
    }


    /**
     * ServerType has no list of allowed values and no default, so an unset value reads as null.
     */
    public void setServerType(String value) {
        setProperty("ServerType", value);
    }

    public void clearServerType() {
        removeProperty("ServerType");
    }

    public String getServerType() {
        return getProperty("ServerType");
    }

    public boolean isServerTypeSpecified() {
        return (getProperty("ServerType") != null);
    }

    /**
     * The certificate, chain, private key and key password mirror HTTPConfClient's Client*
     * properties under Server* keys. Each is an independent string whose contents are not checked.
     */
    public void setServerCertificate(String value) {
        setProperty("ServerCertificate", value);
    }

    public void clearServerCertificate() {
        removeProperty("ServerCertificate");
    }

    public String getServerCertificate() {
        return getProperty("ServerCertificate");
    }

    public boolean isServerCertificateSpecified() {
        return (getProperty("ServerCertificate") != null);
    }

    public void setServerCertificateChain(String value) {
        setProperty("ServerCertificateChain", value);
    }

    public void clearServerCertificateChain() {
        removeProperty("ServerCertificateChain");
    }

    public String getServerCertificateChain() {
        return getProperty("ServerCertificateChain");
    }

    public boolean isServerCertificateChainSpecified() {
        return (getProperty("ServerCertificateChain") != null);
    }
   
    public void setServerPrivateKey(String value) {
        setProperty("ServerPrivateKey", value);
    }

    public void clearServerPrivateKey() {
        removeProperty("ServerPrivateKey");
    }

    public String getServerPrivateKey() {
        return getProperty("ServerPrivateKey");
    }

    public boolean isServerPrivateKeySpecified() {
        return (getProperty("ServerPrivateKey") != null);
    }
    
    public void setServerPrivateKeyPassword(String value) {
        setProperty("ServerPrivateKeyPassword", value);
    }

    public void clearServerPrivateKeyPassword() {
        removeProperty("ServerPrivateKeyPassword");
    }

    public String getServerPrivateKeyPassword() {
        return getProperty("ServerPrivateKeyPassword");
    }

    public boolean isServerPrivateKeyPasswordSpecified() {
        return (getProperty("ServerPrivateKeyPassword") != null);
    }

    /**
     * Uses the same "CacheControl" key as the client element. Any string is accepted; checking
     * against this class's CACHE_CONTROLS is left to isValidCacheControl.
     */
    public void setCacheControl(String value) {
        setProperty("CacheControl", value);
    }

    public void clearCacheControl() {
        removeProperty("CacheControl");
    }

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
     * null passes as the unset case; any other string must match an entry exactly. "public"
     * passes, but "max-stale", which HTTPConfClient accepts, returns false here.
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

}
