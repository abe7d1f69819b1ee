package com.elvinex.jcrypto.provider.spec;

import java.security.spec.AlgorithmParameterSpec;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;

/**
 * Parameter of a "NullwithRSA" signature: the digest algorithm whose
 * precomputed hash is signed.
 */
public class NullwithRSASignatureSpec implements AlgorithmParameterSpec {

    private final ASN1ObjectIdentifier hashAlgorithm;

    public NullwithRSASignatureSpec(ASN1ObjectIdentifier hashAlgorithm) {
        this.hashAlgorithm = hashAlgorithm;
    }

    public ASN1ObjectIdentifier getHashAlgorithm() {
        return hashAlgorithm;
    }
}
