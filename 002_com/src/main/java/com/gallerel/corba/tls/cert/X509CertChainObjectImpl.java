/*
 * Wraps an X509Cert array as a certificate-chain object; the array reference given at construction
 * is kept and handed back as is.
 */
package com.gallerel.corba.tls.cert;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainObject;

import org.omg.CORBA.LocalObject;

//In the IT_Certificate::X509CertificateFactory interface

public class X509CertChainObjectImpl
    extends LocalObject
    implements X509CertChainObject
{
    private X509Cert[] m_cert_chain;

    public X509CertChainObjectImpl(X509Cert[] cert_chain)
    {
        m_cert_chain = cert_chain;
    }

    private X509CertChainObjectImpl() {}

    public String toString() { return "X509CertChainObjectImpl"; }

    public X509Cert[] cert_chain()
    {
        return m_cert_chain;
    }
}
