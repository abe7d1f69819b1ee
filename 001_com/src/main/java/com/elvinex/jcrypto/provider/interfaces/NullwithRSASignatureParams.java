package com.elvinex.jcrypto.provider.interfaces;

import java.security.spec.AlgorithmParameterSpec;

import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;

/**
 * Parameters of a "NullwithRSA" signature over a precomputed hash: the digest
 * algorithm written into the DigestInfo.
 */
public interface NullwithRSASignatureParams extends AlgorithmParameterSpec {

    /**
     * The digest algorithm for the DigestInfo, since a precomputed hash does not name its own.
     */
    AlgorithmIdentifier getDigestAlgorithm();
}
