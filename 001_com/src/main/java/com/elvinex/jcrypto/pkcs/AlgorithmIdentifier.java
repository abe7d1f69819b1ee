package com.elvinex.jcrypto.pkcs;

import java.security.Key;
import java.security.PublicKey;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Null;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }.
 * It is itself the SEQUENCE, so it can be placed in other structures directly.
 */
public class AlgorithmIdentifier extends ASN1Sequence implements ASN1Interface {

    /**
     * Shared by every caller. Calling fromASN1Object on one of them changes it for all.
     */
    public static final AlgorithmIdentifier md5  = new AlgorithmIdentifier(OIDs.md5, new ASN1Null());
    public static final AlgorithmIdentifier sha1 = new AlgorithmIdentifier(OIDs.sha1, new ASN1Null());

    private ASN1ObjectIdentifier algorithm;
    private ASN1Object parameters;

    public AlgorithmIdentifier(ASN1ObjectIdentifier algorithm, ASN1Object parameters) {
        super(2);
        set(algorithm, parameters);
    }

    private void set(ASN1ObjectIdentifier algorithm, ASN1Object parameters) {
        this.algorithm = algorithm;
        this.parameters = parameters;
        // The components always mirror the two fields. A null parameters value means the field is
        // absent, not NULL.
        components.removeAllElements();
        components.addElement(algorithm);
        if (parameters != null)
            components.addElement(parameters);
        // Drops any cached encoding so that the next encode reflects the new components.
        setBERBytes(null);
    }

    public AlgorithmIdentifier(ASN1Object o) throws ASN1Exception {
        super(2);
        fromASN1Object(o);
    }

    public ASN1ObjectIdentifier getAlgorithm() {
        return algorithm;
    }

    public ASN1Object getParameters() {
        return parameters;
    }

    /** Parameters to place beside a signature algorithm made with this key: NULL for RSA, none otherwise. */
    public static ASN1Object getParamForKey(Key key) {
        // RSA signature identifiers carry an explicit NULL as parameters. DSA ones carry no
        // parameters at all.
        return (key instanceof RSAKey) ? new ASN1Null() : null;
    }

    /** The signature algorithm used with a private key of this type. */
    public static AlgorithmIdentifier getSignatureAlgorithmIdentifier(Key key) throws ASN1Exception {
        // Only RSA and DSA keys are accepted, and SHA-256 is the digest used. Any other key type
        // throws.
        if (key instanceof RSAKey)
            return new AlgorithmIdentifier(OIDs.sha256WithRSAEncryption, new ASN1Null());
        if (key instanceof DSAKey)
            return new AlgorithmIdentifier(OIDs.dsaWithSha256, null);
        throw new ASN1Exception("No signature algorithm for key " + key.getAlgorithm());
    }

    /** The signature algorithm combining a digest with a key type. */
    public static AlgorithmIdentifier getSignatureAlgorithmIdentifier(ASN1ObjectIdentifier digest, Key key)
            throws ASN1Exception {
        boolean rsa = key instanceof RSAKey;
        if (!rsa && !(key instanceof DSAKey))
            throw new ASN1Exception("No signature algorithm for key " + key.getAlgorithm());
        ASN1ObjectIdentifier alg = null;
        // DSA pairs only with SHA-1 or SHA-256. SHA-384, SHA-512, MD5 and MD2 pair only with RSA.
        // Any other combination throws below.
        if (digest.equals(OIDs.sha1))
            alg = rsa ? OIDs.sha_1WithRSAEncryption : OIDs.dsaWithSha1;
        else if (digest.equals(OIDs.sha256))
            alg = rsa ? OIDs.sha256WithRSAEncryption : OIDs.dsaWithSha256;
        else if (rsa && digest.equals(OIDs.sha384))
            alg = OIDs.sha384WithRSAEncryption;
        else if (rsa && digest.equals(OIDs.sha512))
            alg = OIDs.sha512WithRSAEncryption;
        else if (rsa && digest.equals(OIDs.md5))
            alg = OIDs.md5WithRSAEncryption;
        else if (rsa && digest.equals(OIDs.md2))
            alg = OIDs.md2WithRSAEncryption;
        if (alg == null)
            throw new ASN1Exception("No signature algorithm for digest " + digest);
        return new AlgorithmIdentifier(alg, getParamForKey(key));
    }

    /** The JCA name of this signature algorithm (for Signature.getInstance). */
    public String getSignatureName() throws ASN1Exception {
        ASN1ObjectIdentifier a = algorithm;
        if (a.equals(OIDs.sha_1WithRSAEncryption)) return "SHA1withRSA";
        if (a.equals(OIDs.sha256WithRSAEncryption)) return "SHA256withRSA";
        if (a.equals(OIDs.sha384WithRSAEncryption)) return "SHA384withRSA";
        if (a.equals(OIDs.sha512WithRSAEncryption)) return "SHA512withRSA";
        if (a.equals(OIDs.md5WithRSAEncryption)) return "MD5withRSA";
        if (a.equals(OIDs.md2WithRSAEncryption)) return "MD2withRSA";
        // Two DSA-with-SHA-1 identifiers map to the same JCA name.
        if (a.equals(OIDs.dsaWithSha1) || a.equals(OIDs.dsasha1)) return "SHA1withDSA";
        if (a.equals(OIDs.dsaWithSha256)) return "SHA256withDSA";
        throw new ASN1Exception("Unknown signature algorithm " + a);
    }

    public ASN1Object toASN1Object() {
        return this;
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        if (!(o instanceof ASN1Sequence))
            throw new ASN1Exception("AlgorithmIdentifier: SEQUENCE expected");
        ASN1Sequence seq = (ASN1Sequence) o;
        // Parameters are optional: a second component is used when present, and any further
        // components are ignored.
        if (!(seq.getComponent(0) instanceof ASN1ObjectIdentifier))
            throw new ASN1Exception("AlgorithmIdentifier: OID expected");
        set((ASN1ObjectIdentifier) seq.getComponent(0),
            seq.getNumberOfComponents() > 1 ? seq.getComponent(1) : null);
    }

    /**
     * Only the algorithm is compared, so identifiers differing only in parameters are equal and
     * hash alike.
     */
    public boolean equals(Object o) {
        return (o instanceof AlgorithmIdentifier) && algorithm.equals(((AlgorithmIdentifier) o).algorithm);
    }

    public int hashCode() {
        return algorithm.hashCode();
    }

    public String toString() {
        return OIDs.getStringFromOID(algorithm);
    }
}
