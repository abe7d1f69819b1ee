/*
 * Adapts the internal impl session plus its JSSL connection object to the public SSLSession
 * interface. Session data such as cipher suite, id, timestamp and named values comes from the impl
 * session, while peer certificates, peer host and cache removal go through the JSSL object.
 * Failures on the impl side are rewrapped as this package's exceptions.
 */
package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.SessionID;

import java.io.IOException;
import java.net.Socket;

class SSLParams implements SSLSession {
    private com.elvinex.jssl.impl.SSLSession sslSession;
    private JSSL jssl;

    SSLParams(com.elvinex.jssl.impl.SSLSession sslSession, JSSL jssl) {
        this.sslSession = sslSession;
        this.jssl = jssl;
    }

    public String getCipherSuite() throws IOException{

       return sslSession.getCipherSuite().toString();
    }

    public long getCreationTime() {
       return sslSession.getWhen();
    }

    public byte[] getId() {
        return sslSession.getSessionID().getID();
    }

    public long getLastAccessedTime() {
        return sslSession.getWhen();
    }

    public JCertificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException {
        // An IOException from the JSSL lookup is rethrown as SSLPeerUnverifiedException, keeping
        // only its message text.
        try {
            return jssl.getPeerCertificates();
        } catch (IOException ex) {
            throw new SSLPeerUnverifiedException("error has occured during SSL Handshake "+ex.getMessage());
        }
    }

    public String getPeerHost() {
        // Assumes the JSSL context is a Socket; any other context type makes this cast throw
        // ClassCastException.
        return ((Socket)jssl.getContext()).getInetAddress().getHostName();
    }

    public SSLSessionContext getSessionContext() {
        return null;
    }

    public Object getValue(String name) {
       return sslSession.getValue(name);
    }

    public String[] getValueNames() {
       return sslSession.getValueNames();
    }

    public void invalidate() throws SSLException{
        try {
            // Removes the session from the support cache under both the JSSL cache key and the
            // SessionID, skipping either one when it is null.
            Object cacheKey = jssl.getCacheKey();
            if (cacheKey != null) {
                jssl.getSupport().uncacheSession(cacheKey);
            }
            SessionID id = sslSession.getSessionID();
            if (id != null) {
                jssl.getSupport().uncacheSession(id);
            }
        } catch (com.elvinex.jssl.impl.SSLException sslEx) {
            throw new SSLException("SSLParams::invalidate() "+sslEx.getMessage());
        }

    }

    public void putValue(String name, Object value) {
        sslSession.putValue(name, value);
    }

    public void removeValue(String name) {
        sslSession.removeValue(name);
    }
}
