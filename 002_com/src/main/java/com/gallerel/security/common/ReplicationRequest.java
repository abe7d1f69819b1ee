package com.gallerel.security.common;

import com.gallerel.security.common.transport.Request;

import java.util.HashMap;

/**
 * A simple implementation of the Request interface used for
 * replicating either a single IS2 assertion or multiple assertions.
 *
 * The content-type parameter is set to "application/saml+xml".
 *
 * @see Request
 */
public class ReplicationRequest implements Request {

    private HashMap m_parameters;
    private String content = null;

    /**
     * Content stays null until setContent is called.
     */
    public ReplicationRequest() {}

    public ReplicationRequest(final String content) {
        this.content = content;
    }

    /**
     * Returns the request parameters, created on first use with the
     * content-type set.
     */
    public HashMap getParameters() {
        // Created lazily, so the content-type entry is present on first access; the same mutable
        // map is returned every time.
        if(m_parameters == null) {
            m_parameters = new HashMap();

            m_parameters.put("content-type", "application/saml+xml");
        }
	   return m_parameters;
    }

    /**
     * The String passed to the transport.
     */
    public String getContent() {
	    return content;
    }

    public void setContent(final String content) {
	    this.content = content;
    }
}
