package com.elvinex.jpkiplus.x509.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * SubjectPublicKeyInfo ::= SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }.
 * The key object comes from the JDK key factory of its algorithm.
 */
public class SubjectPublicKeyInfo implements ASN1Interface {

    private ASN1Object asn1;
    private PublicKey key;

    public SubjectPublicKeyInfo(PublicKey key) throws ASN1Exception {
        this.key = key;
        try {
            // A JDK public key's X.509 encoding is a SubjectPublicKeyInfo, so it is kept decoded
            // as it is. A key without a decodable encoding is refused.
            asn1 = DERCoder.decode(key.getEncoded());
        } catch (Exception e) {
            throw new ASN1Exception("Public key has no X.509 encoding", e);
        }
    }

    public SubjectPublicKeyInfo(ASN1Object o) throws ASN1Exception {
        fromASN1Object(o);
    }

    public PublicKey getSubjectPublicKey() {
        return key;
    }

    public AlgorithmIdentifier getAlgorithm() throws ASN1Exception {
        // Component 0 of the sequence. A non-sequence built from a key fails here with a
        // ClassCastException.
        return new AlgorithmIdentifier(((ASN1Sequence) asn1).getComponent(0));
    }

    /** The contents of the subjectPublicKey bit string (the key identifier source). */
    public byte[] getKeyBits() throws ASN1Exception {
        // Only the bit string contents, without the algorithm identifier. This is the input for
        // the subject key identifier.
        return ((ASN1BitString) ((ASN1Sequence) asn1).getComponent(1)).getValue();
    }

    /** Same as getKeyBits. */
    public byte[] getSubjectPublicKeyByte() throws ASN1Exception {
        return getKeyBits();
    }

    public ASN1Object toASN1Object() {
        return asn1;
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        if (!(o instanceof ASN1Sequence))
            throw new ASN1Exception("SubjectPublicKeyInfo: SEQUENCE expected");
        asn1 = o;
        ASN1ObjectIdentifier oid = getAlgorithm().getAlgorithm();
        String name;
        // Each family's two OIDs map to one JDK key factory name. The EC key OID is matched by its
        // dotted form. Any other algorithm is refused before a key is built.
        if (oid.equals(OIDs.rsaEncryption) || oid.equals(OIDs.rsa))
            name = "RSA";
        else if (oid.equals(OIDs.dsaANSI) || oid.equals(OIDs.dsa))
            name = "DSA";
        else if (oid.equals(OIDs.dhKeyAgreement))
            name = "DH";
        else if (oid.toString().equals("1.2.840.10045.2.1"))
            name = "EC";
        else
            throw new ASN1Exception("Unsupported public key algorithm " + oid);
        try {
            // The whole sequence is re-encoded as DER for the key factory. Any factory failure
            // surfaces as an ASN1Exception.
            key = KeyFactory.getInstance(name).generatePublic(new X509EncodedKeySpec(DERCoder.encode(o)));
        } catch (Exception e) {
            throw new ASN1Exception("Invalid public key: " + e.getMessage(), e);
        }
    }

    public String toString() {
        return "Public key: " + key.getAlgorithm() + " " + key.getFormat();
    }
}
