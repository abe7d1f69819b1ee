/*
 * Declares five ways to obtain a ToolkitIdentity: a PKCS#12 file with password, separate
 * certificate and key files, an in-memory chain with key bytes, a security label, or a PKCS#11
 * configuration and token; each may throw Failure.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Certificate.X509Cert;

/**
 * Creates identities on a per-toolkit basis.
 */
abstract public interface ToolkitIdentityFactory extends org.omg.CORBA.Object {
    /**
     * PKCS#12 identity.
     */
    ToolkitIdentity create_identity_from_pkcs12(String filename, String password) throws Failure;

    ToolkitIdentity create_identity_from_cert_key_pair(String certificateFileName, String privateKeyFileName, String privateKeyPassword) throws Failure;

    /**
     * Takes the chain as X509Cert objects and the key as raw bytes rather than as file names.
     */
    ToolkitIdentity create_identity_from_cert_chain(
        X509Cert[] certificateChain,
        byte[] privateKey,
        String privateKeyPassword
    ) throws Failure;

    ToolkitIdentity create_identity_from_security_label(String security_label) throws Failure;

    ToolkitIdentity create_identity_from_pkcs11(String configFileName, String tokenId, String security_label) throws Failure;
}
