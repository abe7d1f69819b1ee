package com.elvinex.jssl.javax.net.ssl;

import java.util.Enumeration;

/**
 * Looks up sessions by ID. SSLParams.getSessionContext returns null, not an instance of this.
 */
public interface SSLSessionContext {

    public abstract Enumeration getIds();

/**Returns the session identified by the given id
 */
    public abstract SSLSession getSession(byte[ ] id);


}
