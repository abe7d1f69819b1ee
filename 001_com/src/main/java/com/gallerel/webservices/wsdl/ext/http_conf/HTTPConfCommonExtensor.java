/*
 * Supplies the settings shared by the client and server configuration elements, stored through the
 * same string property calls the subclasses use. Timeouts are stored as the text form of an
 * HTTPConfTimeInterval and parsed again on every read, falling back to an interval of 30000 when
 * the property is absent or unparseable. ContentType reads as "text/xml" when unset.
 */
package com.gallerel.webservices.wsdl.ext.http_conf;

import com.gallerel.common.util.QName;

/**
 * The HTTPConfCommonExtensor Element represents the common WSDL HTTP
 * configuration settings.
 */
public abstract class HTTPConfCommonExtensor extends HTTPConfExtensor {
    public static final String CONTENT_TYPE_DEFAULT = "text/xml";

    public HTTPConfCommonExtensor(QName def) {
        super(def);
    }

    /**
     * Stored through the interval's toString, e.g. "5000" or "INFINITE", which createTimeInterval
     * parses back. A null value throws NullPointerException.
     */
    public void setSendTimeout(HTTPConfTimeInterval value) {
        setProperty("SendTimeout", value.toString());
    }

    /**
     * Builds a new interval on each call. A missing property and text such as "5s" both make
     * createTimeInterval return null, so both read as 30000. isSendTimeoutSpecified still reports
     * true for the unparseable text.
     */
    public HTTPConfTimeInterval getSendTimeout() {
        String value = getProperty("SendTimeout");
        HTTPConfTimeInterval time = HTTPConfTimeInterval.createTimeInterval(value);
        if (time == null) {
            time = HTTPConfTimeInterval.createTimeInterval(30000);
        }
        return time;
    }

    public boolean isSendTimeoutSpecified() {
        return (getProperty("SendTimeout") != null);
    }

    public void clearSendTimeout() {
        removeProperty("SendTimeout");
    }

    public void setReceiveTimeout(HTTPConfTimeInterval value) {
        setProperty("ReceiveTimeout", value.toString());
    }

    /**
     * Follows the same parse-or-default rule as getSendTimeout but uses its own key.
     */
    public HTTPConfTimeInterval getReceiveTimeout() {
        String value = getProperty("ReceiveTimeout");
        HTTPConfTimeInterval time = HTTPConfTimeInterval.createTimeInterval(value);
        if (time == null) {
            time = HTTPConfTimeInterval.createTimeInterval(30000);
        }
        return time;
    }

    public boolean isReceiveTimeoutSpecified() {
        return (getProperty("ReceiveTimeout") != null);
    }

    public void clearReceiveTimeout() {
        removeProperty("ReceiveTimeout");
    }

    public void setTrustedRootCertificates(String value) {
        setProperty("TrustedRootCertificates", value);
    }

    public void clearTrustedRootCertificates() {
        removeProperty("TrustedRootCertificates");
    }

    public String getTrustedRootCertificates() {
        return getProperty("TrustedRootCertificates");
    }

    public boolean isTrustedRootCertificatesSpecified() {
        return (getProperty("TrustedRootCertificates") != null);
    }

    public void setContentType(String value) {
        setProperty("ContentType", value);
    }

    public void clearContentType() {
        removeProperty("ContentType");
    }

    /**
     * Returns "text/xml" when nothing is stored. isContentTypeSpecified tells that default from an
     * explicit "text/xml".
     */
    public String getContentType() {
        String v = getProperty("ContentType");
        return (v != null) ? v : CONTENT_TYPE_DEFAULT;
    }

    public boolean isContentTypeSpecified() {
        return (getProperty("ContentType") != null);
    }

    public void setUseSecureSockets(boolean value) {
        setProperty("UseSecureSockets", (value ? "true" : "false"));
    }

    public boolean isUseSecureSockets() {
        String v = getProperty("UseSecureSockets");
        return ("true".equals(v));
    }

    public void clearUseSecureSockets() {
        removeProperty("UseSecureSockets");
    }

    public boolean isUseSecureSocketsSpecified() {
        return (getProperty("UseSecureSockets") != null);
    }

}
