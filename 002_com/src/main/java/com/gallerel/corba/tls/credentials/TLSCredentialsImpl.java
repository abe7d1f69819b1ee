/*
 * Holds the local party's TLS credentials: an optional X.509 certificate chain and a toolkit
 * identity, plus security attributes derived from the chain. The constructor keeps the chain only
 * when it is non-empty, builds the attribute list from it, and passes that list to the superclass
 * through set_cred_attributes. equals first defers to the superclass and then compares the two
 * chains certificate by certificate on their encoded bytes.
 */
package com.gallerel.corba.tls.credentials;

import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS_API.TLSCredentials;
import com.gallerel.corba.tls.cert.CertHelper;

import java.security.cert.X509Certificate;

import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;
import org.omg.Security.SecAttribute;

public class TLSCredentialsImpl
    extends com.gallerel.corba.security.security_level2.CredentialsImpl
    implements com.gallerel.corba.IT_TLS_API.TLSCredentials
{
    private ToolkitIdentity m_tk_identity;
    private int m_hashCode;
    private X509Cert[] m_cert_chain;
    private byte[] m_omg_attribute_defining_authority;

    public TLSCredentialsImpl()
    {
        //required
        super();
    }

    public TLSCredentialsImpl(AuthenticationStatus authen_state,
                                  X509Cert[] cert_chain,
                                  ToolkitIdentity tk_identity)
    {
        super(InvocationCredentialsType.SecOwnCredentials,
                  authen_state);

        m_tk_identity = tk_identity;

        // An empty array is stored as null, so get_x509_cert can index element 0 without a length
        // check and the getters return null rather than an empty array.
        if (cert_chain != null && cert_chain.length > 0)
            m_cert_chain = cert_chain;

        // Must be assigned before create_public_attributes runs, because that method copies this
        // field into every attribute's defining_authority.
        m_omg_attribute_defining_authority = new byte[0];
        set_cred_attributes(create_public_attributes(cert_chain));
    }

    public boolean equals(java.lang.Object o)
    {
        // The chain comparison is reached only when the superclass reports equality, and o is then
        // treated as a TLSCredentials.
        if (!super.equals(o))
            return false;

        TLSCredentials rhs_creds = (TLSCredentials)o;
        X509Cert[] rhs_cert_chain = rhs_creds.get_x509_cert_chain();

        return (compare_cert_chains(m_cert_chain, rhs_cert_chain));
    }

    public ToolkitIdentity get_tk_identity()
    {
        return (m_tk_identity);
    }

    /**
     * Returns the first certificate of the chain, the same one whose subject DN becomes the
     * access-id attribute.
     */
    public X509Cert get_x509_cert()
    {
        if (m_cert_chain != null)
            return m_cert_chain[0];
        else
            return null;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show through this
     * object.
     */
    public X509Cert[] get_x509_cert_chain_nc()
    {
        if (m_cert_chain != null)
            return m_cert_chain;
        else
            return null;
    }

    /**
     * Behaves exactly like get_x509_cert_chain_nc and also hands out the internal array.
     */
    public X509Cert[] get_x509_cert_chain()
    {
        if (m_cert_chain != null)
            return m_cert_chain;
        else
            return null;
    }

    /**
     * Produces one attribute (the empty public attribute) for a null or empty chain, and two
     * otherwise. For example, a 3-certificate chain gives [public, access-id], where the access-id
     * value is the subject DN of cert_chain[0].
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

            X509Certificate xcert =
                (X509Certificate)CertHelper.bytearray_to_cert(cert_chain[0].encoded_form());
            String subj_dn = xcert.getSubjectDN().toString();
            // getBytes uses the platform default charset, so the attribute's bytes depend on the
            // running JVM.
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

    private boolean compare_cert_chains(X509Cert[] cert_chain,
                                        X509Cert[] rhs_cert_chain)
    {
        // A missing chain on either side counts as a match, which leaves the result to
        // super.equals alone.
        if (cert_chain == null || rhs_cert_chain == null)
            return true;

        if (cert_chain.length != rhs_cert_chain.length)
            return false;

        boolean really_equal = true;
        // Every pair is checked even after a mismatch is found; the result is the same as stopping
        // early.
        for (int i = 0; i < cert_chain.length; i++)
        {
            if (!compare_byte_arrays(cert_chain[i].encoded_form(),
                                     rhs_cert_chain[i].encoded_form()))
                really_equal = false;
        }

        return really_equal;
    }

    /**
     * Arrays match only when their lengths are equal and every byte matches position by position,
     * e.g. {1,2} against {1,3} fails at index 1.
     */
    private boolean compare_byte_arrays(byte[] first_byte_array,
                                        byte[] second_byte_array)
    {
        boolean really_equal = true;
        if (first_byte_array.length != second_byte_array.length)
            return false;
        for (int i = 0; i < first_byte_array.length; i++)
        {
            if (first_byte_array[i] != second_byte_array[i])
                return false;
        }
        return really_equal;
    }
}
