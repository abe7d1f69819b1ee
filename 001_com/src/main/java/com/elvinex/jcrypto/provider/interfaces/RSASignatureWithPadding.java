package com.elvinex.jcrypto.provider.interfaces;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Chooses how a "NullwithRSA" signature pads the hash: "RAW" (the hash as
 * given) or "X509" (a DigestInfo around it).
 */
public interface RSASignatureWithPadding extends AlgorithmParameterSpec {

    /**
     * This returns "RAW" or "X509", the two choices the type names.
     */
    String getPaddingAlgorithm();
}
