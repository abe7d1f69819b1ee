package com.elvinex.util.x509;

import java.security.cert.X509Certificate;
import java.util.Arrays;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;

/**
 * A key identifier. A subject key identifier and an authority key identifier
 * with the same octets are equal, so one finds the other in a map.
 */
public abstract class KeyIdentifier {

    private final byte[] id;

    protected KeyIdentifier(byte[] id) {
        this.id = id;
    }

    /** The value inside an extension's OCTET STRING, or null if the certificate lacks it. */
    static ASN1Object extension(X509Certificate cert, String oid) {
        // The extension value arrives wrapped in an OCTET STRING, so it is decoded twice to reach
        // the inner structure.
        byte[] v = cert.getExtensionValue(oid);
        if (v == null)
            return null;
        try {
            return DERCoder.decode(((ASN1OctetString) DERCoder.decode(v)).getValue());
        } catch (Exception e) {
            // Malformed values are treated as if the extension were absent.
            return null;
        }
    }

    /** keyIdentifier [0] of an AuthorityKeyIdentifier SEQUENCE, or null. */
    static byte[] authorityKeyId(ASN1Object aki) {
        try {
            ASN1Sequence seq = (ASN1Sequence) aki;
            for (int i = 0; i < seq.getNumberOfComponents(); i++) {
                ASN1Object c = seq.getComponent(i);
                // Only the [0] keyIdentifier is read; [1] authorityCertIssuer and [2]
                // authorityCertSerialNumber are skipped.
                if (c.taggedValue() == 0)
                    return ((ASN1OctetString) DERCoder.decodeImplicit(c, ASN1.OCTET_STRING)).getValue();
            }
        } catch (Exception e) {
            // not a well-formed identifier
        }
        return null;
    }

    public boolean equals(Object o) {
        // Only the octets are compared, not the subclass, so a SubjectKeyIdentifier equals the
        // AuthorityKeyIdentifier of a certificate it issued.
        return (o instanceof KeyIdentifier) && Arrays.equals(id, ((KeyIdentifier) o).id);
    }

    public int hashCode() {
        // Kept consistent with equals, so either kind finds the other in a hash map.
        return Arrays.hashCode(id);
    }
}
