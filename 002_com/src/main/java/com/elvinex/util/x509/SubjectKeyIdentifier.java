package com.elvinex.util.x509;

import java.security.cert.X509Certificate;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1OctetString;

/**
 * The subject key identifier extension of a certificate.
 */
public class SubjectKeyIdentifier extends KeyIdentifier {

    public SubjectKeyIdentifier(byte[] id) {
        super(id);
    }

    /** The certificate's subject key identifier, or null. */
    public static SubjectKeyIdentifier getInstance(X509Certificate cert) {
        ASN1Object v = extension(cert, "2.5.29.14");
        return (v instanceof ASN1OctetString) ? new SubjectKeyIdentifier(((ASN1OctetString) v).getValue()) : null;
    }
}
