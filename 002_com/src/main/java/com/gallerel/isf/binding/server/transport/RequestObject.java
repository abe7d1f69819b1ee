package com.gallerel.isf.binding.server.transport;

import com.gallerel.security.common.transport.Request;

import java.util.Map;

/**
 * The RequestObject class provides a wrapper for a com.gallerel.security.common.transport.Request
 * and its URL (if there is one).
 */
public class RequestObject {
    /**
     * Exactly one of url and config is set, depending on the constructor used. No accessor reads
     * config.
     */
    private String          url        = null;
    private Map             config     = null;
    private Request         request    = null;

    /**
     * Create a RequestObject object that has no URL.
     */
    public RequestObject(Map config, Request request) {
        this.config  = config;
        this.request = request;
    }

    /**
     * Create a RequestObject object with a URL.
     */
    public RequestObject(String url, Request request) {
        // Only objects built with this constructor have a URL, which
        // sendTrustedAuthenticationRequest needs.
        this.url     = url;
        this.request = request;
    }

    /**
     * Get transport specific Request object.
     */
    public Request getRequest() {
        return request;
    }

    /**
     * Get transport specific URL.
     */
    public String getURL() {
        // Returns null when the object was built with the config constructor.
        return url;
    }
}
