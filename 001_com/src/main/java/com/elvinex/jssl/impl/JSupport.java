package com.elvinex.jssl.impl;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Configuration and services shared by client and server: session cache, trust, identities,
 * digests and randomness.
 */
public interface JSupport {

    /**
     * Cache or store a session object. Once cached or stored, a session
     * can be later retrieved by using its associated session ID.
     *
     * @param sessionID        identifies the session.
     * @param session          describes the session.
     */
    void cacheSession(Object sessionID, SSLSession session) throws SSLException;

    /**
     * Get this support's trusted CA certificates.
     *
     * @return a trusted certificate verification handler.
     */
    JCACertificates getCACertificates();

    /**
     * Get an object that corresponds to a stored or cached session.
     *
     * @param sessionID        identifies the session.
     *
     * @return                 the session or <code>null</code>.
     */
    SSLSession getCachedSession(Object sessionID) throws SSLException;

    /**
     * Get the configured cipher suites.
     *
     * @return the configured cipher suites.
     *         If null, use all the internal cipher suites.
     */
    CipherSuite[] getCipherSuites();

    /**
     * Get the configured compression methods.
     *
     * @return The configured compression methods.
     *         If null, uses CompressionMethod.NULL compression method.
     */
    CompressionMethod[] getCompressionMethods();

    /**
     * Get the configured flags.
     *
     * @return the configured flags.
     */
    int getFlags();

    /**
     * Get the provider identities, e.g., private keys and associated
     * certificates.
     *
     * @return an identity verification handler.
     */
    JIdentities getIdentities();

    /**
     * Get a message digest implementation.
     *
     * @return a MD5 hash engine.
     */
    MessageDigest getMD5Hash() throws SSLException;

    /**
     * Get a random number generator which is strong enough for generating
     * record padding data.
     *
     * @return an insecure, but fast, random number generator.
     */
    SecureRandom getPaddingRandom() throws SSLException;

    /**
     * Get a message digest implementation.
     *
     * @return a SHA hash engine.
     */
    MessageDigest getSHAHash() throws SSLException;

    /**
     * Get a random number generator which is strong enough for generating
     * cryptographic material.
     *
     * @return a secure, but slow, random number generator.
     */
    SecureRandom getStrongRandom() throws SSLException;

    /**
     * Remove an object that has been cached or stored.
     *
     * @param sessionID        identifies the session.
     */
    void uncacheSession(Object sessionID) throws SSLException;
}
