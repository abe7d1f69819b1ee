package com.elvinex.util.x509;

import java.security.cert.X509Certificate;

/**
 * The issuerUniqueID of a certificate.
 */
public class IssuerUniqueIdentifier extends UniqueIdentifier {

    public IssuerUniqueIdentifier(boolean[] bits) {
        super(bits);
    }

    /** The certificate's issuer unique identifier, or null. */
    public static IssuerUniqueIdentifier getInstance(X509Certificate cert) {
        // getIssuerUniqueID answers null when the field is absent, and so does this method.
        boolean[] b = cert.getIssuerUniqueID();
        return (b == null) ? null : new IssuerUniqueIdentifier(b);
    }
}
