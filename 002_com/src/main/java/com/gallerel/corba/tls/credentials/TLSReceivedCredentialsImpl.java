/*
 * Holds the credentials received from a peer: its authentication state and its optional X.509
 * certificate chain. The constructor keeps the chain only when it is non-empty and registers
 * public attributes with the superclass. When a chain is present, these include an access-id
 * attribute holding the subject DN of the chain's first certificate.
 */
package com.gallerel.corba.tls.credentials;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.tls.cert.CertHelper;

import java.security.cert.X509Certificate;

import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;

public class TLSReceivedCredentialsImpl
    extends com.gallerel.corba.security.security_level2.ReceivedCredentialsImpl
    implements com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials
{
    private X509Cert[] m_cert_chain;
    private byte[] m_omg_attribute_defining_authority;


    public TLSReceivedCredentialsImpl(AuthenticationStatus authen_state,
                                          X509Cert[] cert_chain)
    {
        super(authen_state);

        // A zero-length chain is normalised to null, so every getter returns null for "no
        // certificate", and the index 0 lookup in get_x509_cert is reached only for a non-empty
        // chain.
        if (cert_chain != null && cert_chain.length > 0)
            m_cert_chain = cert_chain;

        // Must be set before create_public_attributes, which copies this reference into each
        // attribute it builds.
        m_omg_attribute_defining_authority = new byte[0];
        set_cred_attributes(create_public_attributes(cert_chain));
    }

    public X509Cert get_x509_cert()
    {
        if (m_cert_chain != null)
            return m_cert_chain[0];
        else
            return null;
    }

    /**
     * Returns the internal array rather than a copy.
     */
    public X509Cert[] get_x509_cert_chain_nc()
    {
        if (m_cert_chain != null)
            return m_cert_chain;
        else
            return null;
    }

    public X509Cert[] get_x509_cert_chain()
    {
        if (m_cert_chain != null)
            return m_cert_chain;
        else
            return null;
    }

    /**
     * A null or empty chain yields just the empty public attribute; otherwise the access-id
     * attribute is appended as element 1.
     */
    private SecAttribute[] create_public_attributes(X509Cert[] cert_chain)
    {
        SecAttribute pa = new SecAttribute();
        pa.attribute_type = com.gallerel.corba.security.AttributeTypeUtility.PUBLIC_ATTRIBUTE_TYPE;
        pa.defining_authority = m_omg_attribute_defining_authority;
        pa.value = new byte[0];

        SecAttribute[] ret = null;

        // Don't add any extra public attributes if there's no X509 certificate.
        if (cert_chain != null && cert_chain.length > 0)
        {
            ret = new SecAttribute[2];
            ret[0] = pa;

            SecAttribute cx = new SecAttribute();
            cx.attribute_type = com.gallerel.corba.security.AttributeTypeUtility.ACCESS_ID_ATTRIBUTE_TYPE;
            cx.defining_authority = m_omg_attribute_defining_authority;

            // The first certificate's DER bytes are decoded into a java.security certificate only
            // to read its subject DN.
            X509Certificate xcert =
                (X509Certificate)CertHelper.bytearray_to_cert(cert_chain[0].encoded_form());
            String subj_dn = xcert.getSubjectDN().toString();
            cx.value = subj_dn.getBytes();
            ret[1] = cx;
        }
        else
        {
            ret = new SecAttribute[1];
            ret[0] = pa;
        }

        return ret;
    }
}
