/*
 * Holds a JSSL identity together with the matching CORBA X509Cert array, and hands back the same
 * references it was built with.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;

import org.omg.CORBA.LocalObject;

/**
 * ATLI identity object
 */
public class IdentityImpl extends LocalObject implements ToolkitIdentity
{
    private JSSLIdentity m_identity = null;
    /**
     * When built by IdentityFactoryImpl, this array lists the same certificates in the same order
     * as those in m_identity.
     */
    private X509Cert[] m_cert_chain = null;

    public IdentityImpl(JSSLIdentity id, X509Cert[] cp)
    {
        m_identity = id;
        m_cert_chain = cp;
    }

    public X509Cert[] cert_chain()
    {
        return m_cert_chain;
    }

    public JSSLIdentity get_identity()
    {
        return m_identity;
    }
}
