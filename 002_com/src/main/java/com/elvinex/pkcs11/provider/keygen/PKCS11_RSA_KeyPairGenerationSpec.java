package com.elvinex.pkcs11.provider.keygen;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Properties;

import com.elvinex.jcryptoki.Templates.ckRSAPrivateKeyTemplate;
import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;
import com.elvinex.jpkiplus.x509.extensions.KeyUsage;
import com.elvinex.pkcs11.provider.keygen.profile.ProfileException;

/**
 * Parameters of an RSA key pair generated on a token: the key size and the
 * public and private key templates, which a profile fills for the intended
 * key usage and the token's capabilities.
 */
public abstract class PKCS11_RSA_KeyPairGenerationSpec implements AlgorithmParameterSpec {

    protected final int keySize;
    protected ckRSAPublicKeyTemplate publicKeyTemplate = new ckRSAPublicKeyTemplate(true);
    protected ckRSAPrivateKeyTemplate privateKeyTemplate = new ckRSAPrivateKeyTemplate(true);

    protected PKCS11_RSA_KeyPairGenerationSpec(int keySize) {
        this.keySize = keySize;
    }

    public int getKeySize() {
        return keySize;
    }

    public ckRSAPublicKeyTemplate getPublicKeyTemplate() {
        return publicKeyTemplate;
    }

    public ckRSAPrivateKeyTemplate getPrivateKeyTemplate() {
        return privateKeyTemplate;
    }

    /** Sets the template usage attributes for the key usage the certificate will carry. */
    public abstract void configureFromIntendedKeyUsage(KeyUsage ku) throws ProfileException;

    /** Adjusts the templates to what the token reports (TokenCapabilities); by default nothing needs adjusting. */
    public void configureFromTokenCapabilities(Properties tokenCaps) {
    }
}
