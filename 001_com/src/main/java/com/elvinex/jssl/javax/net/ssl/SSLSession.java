/*
 * Session view offering the cipher suite, timestamps, id, peer host and certificate chain, a
 * name-to-object value store, and invalidate. SSLParams implements it over the impl session and
 * the JSSL object.
 */
package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.impl.JCertificate;

import java.io.IOException;

public interface SSLSession {
    public abstract String getCipherSuite() throws IOException;

    public abstract long getCreationTime();

    public abstract byte[] getId();

    public abstract long getLastAccessedTime();

    public abstract JCertificate[ ] getPeerCertificateChain() throws SSLPeerUnverifiedException;

    public abstract String getPeerHost();

    public abstract SSLSessionContext getSessionContext();

    public abstract Object getValue(String name);

    public abstract String[] getValueNames();

    public abstract void invalidate() throws SSLException;

    public abstract void putValue(String name, Object value);

    public abstract void removeValue(String name);

}
