package com.elvinex.pkcs11.provider.keygen;

import java.security.spec.AlgorithmParameterSpec;

import com.elvinex.jcryptoki.Templates.ckRSAPrivateKeyTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;

/**
 * Parameters of an RSA key pair generated on a token: the public and private
 * key templates, which a profile fills for the intended key usage.
 */
public abstract class PKCS11_RSA_KeyPairGenerationSpec implements AlgorithmParameterSpec {

    /**
     * Each instance gets fresh templates, so filling one spec never changes another's.
     */
    protected ckRSAPublicKeyTemplate publicKeyTemplate = new ckRSAPublicKeyTemplate(true);
    protected ckRSAPrivateKeyTemplate privateKeyTemplate = new ckRSAPrivateKeyTemplate(true);

    protected PKCS11_RSA_KeyPairGenerationSpec(int keySize) {
    }
}
