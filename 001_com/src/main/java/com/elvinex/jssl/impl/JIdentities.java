package com.elvinex.jssl.impl;

import com.elvinex.jssl.JSSL;

/**
 * Chooses the local identity either by negotiated cipher suite or by the server's certificate
 * request.
 */
public interface JIdentities {

    /**
     * Selects an acceptable identity for a given cipher suite.
     *
     * @param  cipherSuite     the given cipher suite.
     * @param  address         describes the host or the server address.
     *
     * @return                 an identity for the cipher suite.
     */
    JIdentity getIdentity(CipherSuite cipherSuite, JSSL address) throws SSLException;

    /**
     * Selects an acceptable identity for a given list of certificate types
     * and a list of trusted CA distinguished names.
     *
     * @param certificateTypes the given certificate types.
     * @param dnames           the trusted CA distinguished names.
     * @param address          describes the host or the server address.
     *
     * @return                 an acceptable identity. The JIdentity object
     *                         returned should match, or be a subset of,
     *                         the cipher suite given by the client in its
     *                         ClientHello message. If it can't find an
     *                         identity which matches, or is a subset, then
     *                         negotiation of a shared cipher suite fails.
     */
    JIdentity getIdentity(ClientCertificateType[] certificateTypes, DistinguishedName[] dnames, JSSL address) throws SSLException;
}
