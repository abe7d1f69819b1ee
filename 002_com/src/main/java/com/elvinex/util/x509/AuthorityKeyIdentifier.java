package com.elvinex.util.x509;

import java.security.cert.X509Certificate;

import com.elvinex.jcrypto.asn1.ASN1Object;

/**
 * The key identifier of a certificate's authority key identifier extension.
 */
public class AuthorityKeyIdentifier extends KeyIdentifier {

    public AuthorityKeyIdentifier(byte[] id) {
        super(id);
    }

    /** The certificate's authority key identifier, or null. */
    public static AuthorityKeyIdentifier getInstance(X509Certificate cert) {
        ASN1Object v = extension(cert, "2.5.29.35");
        byte[] id = (v == null) ? null : authorityKeyId(v);
        return (id == null) ? null : new AuthorityKeyIdentifier(id);
    }
}
