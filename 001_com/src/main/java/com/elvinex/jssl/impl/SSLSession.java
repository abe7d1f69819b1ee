package com.elvinex.jssl.impl;

import com.elvinex.jssl.internal.Util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Resumable session state: the negotiated parameters, the peer chain and a masked master secret.
 */
public class SSLSession {
    private SessionID          sessionID;

    private JCertificate[]     peerCertificate;

    // the master secret is kept masked with a random pad
    private byte[]             masterSecret;
    private byte[]             xor;
    private long               when;

    private CipherSuite        cipherSuite;
    private CompressionMethod  compressionMethod;

    private Hashtable          values;
    
    /**
     * Creates an SSL session.
     */
    public SSLSession(SessionID sessionID, JCertificate[] certs, byte[] masterSecret,
        CipherSuite cipherSuite, CompressionMethod compressionMethod, Random random) {
        super();

        this.values = new Hashtable();

        this.sessionID = sessionID;
        
        // Copies the array reference list, so later changes to the caller's array do not affect
        // the session; the certificates themselves are shared.
        if (certs != null) {
            this.peerCertificate = new JCertificate[certs.length];
            System.arraycopy(certs, 0, this.peerCertificate, 0, certs.length);
        }
        
        when = System.currentTimeMillis();
        this.cipherSuite = cipherSuite;
        this.compressionMethod = compressionMethod;
        
        // A null masterSecret throws NullPointerException here; an empty one gives empty arrays.
        int length = masterSecret.length;
        this.masterSecret = new byte[length];
        // The pad is as long as the secret and is drawn from the caller's random source.
        this.xor = Util.getRandomBytes(random, length);

        for (int i = 0; i < length; i++) {
            this.masterSecret[i] = (byte)(masterSecret[i] ^ xor[i]);
        }
    }

    /**
     * Returns the negotiated cipher suite.
     */
    public CipherSuite getCipherSuite() {
        return cipherSuite;
    }

    /**
     * Returns the negotiated compression method.
     */
    public CompressionMethod getCompressionMethod() {
        return compressionMethod;
    }

    /**
     * Returns the negotiated master secret.
     */
    public byte[] getMasterSecret() {
        // Unmasks into a fresh array each call, so callers may clear or alter the result without
        // damage.
        int length = masterSecret.length;
        byte[] value = new byte[length];

        for (int i = 0; i < length; i++) {
            value[i] = (byte)(masterSecret[i] ^ xor[i]);
        }

        return value;
    }

    /**
     * Returns the peer's certificate chain, or null if there is none.
     */
    public JCertificate[] getPeerCertificate() {
        // The stored array is returned directly, so callers can change the session's copy.
        return peerCertificate;
    }

    public SessionID getSessionID() {
        return sessionID;
    }
    
    /**
     * Returns the object bound to the given name in the session's application
     * layer data. Returns null if there is no such binding.
     */
    public Object getValue(String name) {
        return values.get(name);
    }
    
    /**
     * Returns an array of the names of all the application layer data
     * objects bound into the session.
     */
    public String[] getValueNames() {
        // Hashtable order is unspecified, so the names come back in no set order.
        Vector names = new Vector();
        Enumeration e = values.keys();

        while (e.hasMoreElements()) {
            names.addElement(e.nextElement());
        }
        
        String[] array = new String[names.size()];
        names.copyInto(array);
        return array;
    }

    /**
     * Returns a time stamp for this session's creation.
     */
    public long getWhen() {
        return when;
    }
    
    /**
     * Binds an object into the session's application layer data.
     */
    public void putValue(String name, Object value) {
        // Hashtable rejects null names and null values with NullPointerException.
        values.put(name, value);
    }
    
    /**
     * Removes the object bound under the name "name" from the session's
     * application layer data. Removes nothing if there is no such binding.
     */
    public void removeValue(String name) {
        values.remove(name);
    }
}
