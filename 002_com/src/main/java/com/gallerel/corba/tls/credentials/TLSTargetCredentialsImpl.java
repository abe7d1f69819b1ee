/*
 * Holds the credentials of a target, built from an authentication state, the credentials imported
 * from elsewhere, association options and an optional X.509 chain. The first three values go to
 * the superclass. The chain is kept locally and turned into public attributes: always an empty
 * public attribute, plus an access-id attribute carrying the subject DN of the first certificate
 * when a chain exists.
 */
package com.gallerel.corba.tls.credentials;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.tls.cert.CertHelper;

import java.security.cert.X509Certificate;

import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;

public final class TLSTargetCredentialsImpl
    extends com.gallerel.corba.security.security_level2.TargetCredentialsImpl
    implements com.gallerel.corba.IT_TLS_API.TLSTargetCredentials
{
    private X509Cert[] m_cert_chain;
    private byte[] m_omg_attribute_defining_authority;


    /**
     * Takes the imported credentials and association options only to pass them to the superclass
     * constructor.
     */
    public TLSTargetCredentialsImpl(AuthenticationStatus authen_states,
                                        Credentials imp_creds,
                                        short ass_opts,
                                        X509Cert[] cert_chain)

    {
        super(authen_states,
                  imp_creds,
                  ass_opts);

        // A chain of length 0 is treated the same as null, which keeps m_cert_chain either null or
        // non-empty.
        if (cert_chain != null && cert_chain.length > 0)
            m_cert_chain = cert_chain;

        // Needs to be assigned before the attribute list is built, because
        // create_public_attributes reads it.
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
     * Both chain getters return the same stored array reference.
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
     * Returns an array of length 1 when there is no certificate and length 2 when there is one, in
     * the order public first, access-id second.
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

            // Only element 0 is decoded; the remaining certificates in the chain do not affect the
            // attributes.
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
