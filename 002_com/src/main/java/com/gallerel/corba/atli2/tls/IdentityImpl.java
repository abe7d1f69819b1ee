/*
 * Holds one identity produced by the factory: the loaded keystore, the alias of its key entry, the
 * password that protects it, and the certificate chain already converted to X509Cert; the getters
 * return these stored references.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_Certificate.X509Cert;

import java.security.KeyStore;

public class IdentityImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity
{
    private KeyStore m_identity;
    private String m_alias;
    /**
     * May be "" when the chain-based factory path received no key password.
     */
    private String m_password;
    private X509Cert[] m_cert_chain = null;


    public IdentityImpl(
        KeyStore identity,
        String alias,
        String password,
        X509Cert[] cert_chain)
    {
        m_identity = identity;
        m_alias = alias;
        m_password = password;
        m_cert_chain = cert_chain;
    }
    

    public com.gallerel.corba.IT_Certificate.X509Cert[] cert_chain()
    {
	return m_cert_chain;
    }

    public KeyStore get_identity() {
	return m_identity;
    }

    public String get_password() {
	return m_password;
    }

    public String get_alias() {
	return m_alias;
    }
}
