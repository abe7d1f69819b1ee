package com.elvinex.jpkiplus.x509.extensions;

import java.security.MessageDigest;
import java.security.PublicKey;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.utils.SubjectPublicKeyInfo;

/**
 * SubjectKeyIdentifier ::= OCTET STRING. Made from a key, it is the SHA-1 of
 * the subjectPublicKey bits (RFC 5280, 4.2.1.2, method 1).
 */
public class SubjectKeyIdentifier extends Extension {

    private byte[] keyId;

    public SubjectKeyIdentifier() {
    }

    public SubjectKeyIdentifier(byte[] keyId) {
        this.keyId = keyId;
    }

    public SubjectKeyIdentifier(PublicKey key) throws Exception {
        // The key is re-encoded as a SubjectPublicKeyInfo and only its BIT STRING contents are
        // hashed, not the algorithm identifier. The result is always a 20-byte SHA-1 digest.
        keyId = MessageDigest.getInstance("SHA-1").digest(new SubjectPublicKeyInfo(key).getKeyBits());
    }

    public ASN1ObjectIdentifier getOID() {
        return OIDs.subjectKeyIdentifier;
    }

    public byte[] getKeyIdentifier() {
        return keyId;
    }

    public ASN1Object getValue() {
        return new ASN1OctetString(keyId);
    }

    public void setValue(ASN1Object value) {
        // A value that is not an OCTET STRING fails here with a ClassCastException.
        keyId = ((ASN1OctetString) value).getValue();
    }
}
