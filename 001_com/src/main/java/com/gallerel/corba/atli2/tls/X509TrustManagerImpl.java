package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_TLS.CertChainErrorCode;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.util.OrbServicesUtility;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Provides an implementation for the X509 trust manager interface.
 * This provider is used to validate the peer certificate chain of the peer.
 */
public class X509TrustManagerImpl implements X509TrustManager
{
    private X509Certificate[] m_trusted_ca_list = null;
    private CertValidator m_cert_validator = null;
    private PerORBStateImpl m_per_orb_state = null;
    private short m_max_chain_length = 0;

    private X509TrustManager m_internal_trust_manager = null;


    public X509TrustManagerImpl(PerORBStateImpl per_orb_state,
                                X509Certificate[] trusted_ca_list,
                                CertValidator cert_validator,
                                TrustManager internal_trust_manager,
                                short max_chain_length)

    {
        m_per_orb_state      = per_orb_state;
        m_trusted_ca_list    = trusted_ca_list;
        m_cert_validator     = cert_validator;
        m_max_chain_length   = max_chain_length;


        // A supplied X509 trust manager is used as is; anything else, including null, is replaced
        // by a platform manager built from the CA list.
        if ( internal_trust_manager instanceof javax.net.ssl.X509TrustManager )
        {
            m_internal_trust_manager = (javax.net.ssl.X509TrustManager) internal_trust_manager;
        }
        else
        {
            m_internal_trust_manager = create_trust_manager(trusted_ca_list);
        }

    }

    /**
     * Creates a platform trust manager that verifies peer chains against the
     * given CA list, or against the platform CA store if no list is given.
     */
    private static X509TrustManager create_trust_manager(X509Certificate[] trusted_ca_list)
    {
        try
        {
            KeyStore ks = null;
            // With no usable CA list the keystore stays null, and initialising the factory with
            // null makes it use the platform's default CA store.
            if (trusted_ca_list != null && trusted_ca_list.length > 0)
            {
                ks = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null stream and password yields an empty in-memory keystore that
                // can take entries.
                ks.load(null, null);
                for (int i = 0; i < trusted_ca_list.length; i++)
                {
                    if (trusted_ca_list[i] != null)
                    {
                        // Aliases are indexed by position ("ca0", "ca1", ...) so they stay unique;
                        // null slots are skipped, leaving gaps in the numbering.
                        ks.setCertificateEntry("ca" + i, trusted_ca_list[i]);
                    }
                }
            }
            TrustManagerFactory tmf =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            TrustManager[] tms = tmf.getTrustManagers();
            for (int i = 0; i < tms.length; i++)
            {
                if (tms[i] instanceof X509TrustManager)
                {
                    return (X509TrustManager) tms[i];
                }
            }
        }
        catch (Exception e)
        {
            // Any failure building the keystore or factory becomes an unchecked exception, so
            // construction of this trust manager fails outright.
            throw new IllegalStateException("Unable to create X509 trust manager. " + e.toString());
        }
        // Reached only if the factory yields no X509 trust manager.
        throw new IllegalStateException("No X509 trust manager available");
    }



    /********************** Implements javax.net.ssl.X509TrustManager ****************************/


   /**
     * Perform trust verification during an SSL handshake.
     *<p>
     * A server socket implementation calls this method to verify the
     * client's credentials before establishing a connection.
     *<p>
     * The authentication type is based on the client's certificate,
     * and is one of the following:
     *<ul>
     * <li><code>RSA</code>
     * <li><code>DSA</code>
     * <li><code>KEA</code> (for Fortezza)
     *</ul>
     *
     * @param certs the peer's certificate chain
     *
     * @param authType the authentication type based on the client certificate.
     * @exception CertificateException if the certificate chain is not trusted
     * by this TrustManager.
     */
    public void checkClientTrusted(X509Certificate[] certs,
                                            String authType) throws CertificateException
    {
        // The platform check runs first and throws on an untrusted chain, so the checks below run
        // only on chains it accepts.
        if ( m_internal_trust_manager != null )
        {
            m_internal_trust_manager.checkClientTrusted( certs,authType );
        }
        check_peer_cert_chain(certs);
    }

    /**
     * Perform trust verification during an SSL handshake.
     *<p>
     * A client socket implementation calls this method to verify the
     * server's credentials before establishing a connection.
     *<p>
     * The authentication type is based on the client's certificate,
     * and is one of the following:
     *<ul>
     * <li><code>RSA</code>
     * <li><code>DSA</code>
     * <li><code>KEA</code> (for Fortezza)
     *</ul>
     *
     * @param certs the peer's certificate chain
     *
     * @param authType the key exchange algorithm used.
     * @exception CertificateException if the certificate chain is not trusted
     * by this TrustManager.
     */
    public void checkServerTrusted(X509Certificate[] certs,
                                        String authType) throws CertificateException
    {
        if ( m_internal_trust_manager != null )
        {
            m_internal_trust_manager.checkServerTrusted( certs,authType);
        }
        check_peer_cert_chain(certs);
    }

    /**
     * Return an array of certificate authority certificates which are trusted
     * for authenticating peers.
     *
     * @return a non-null (possibly empty) array of acceptable CA issuer
     * certificates.
     */
    public X509Certificate[] getAcceptedIssuers()
    {
      // The list given to the constructor is returned as is, or an empty array if it is null.
      return (m_trusted_ca_list != null) ? m_trusted_ca_list : new X509Certificate[0];
    }

    /********************** Checks the certificate chain ****************************/


    public boolean check_peer_cert_chain(X509Certificate[]certs) throws CertificateException

    {

       for(int i= 0;i<certs.length;i++)
        {
        }

       /*

        * need to check :
        *    that all certificates are valid at the current time
        */
        CertChainErrorInfo validity_info = new CertChainErrorInfo();
        CertChainErrorInfo errInfo = new CertChainErrorInfo();
        // All three checks always run so every failure is logged and named in the combined
        // message, not just the first.
        boolean validChain           = check_cert_chain_validity(certs, validity_info);

        String ErrorStr = "";
        if (!validChain)
        {
            errInfo = validity_info;
            ErrorStr += "certificate time validity";
        }

        /*
        * need to check :
        *    that the chain does not exceed max_chain_length
        */

       CertChainErrorInfo max_chain_length_info = new CertChainErrorInfo();
       boolean chainLengthOK       = check_max_chain_length(certs, m_max_chain_length, max_chain_length_info);

       if (!chainLengthOK)
       {
          ErrorStr += " max chain length exceeded ";
          // When an earlier check failed, its error record is kept and this message is appended,
          // so depth and reason come from the first failure.
          if(!validChain)
          {
            errInfo.error_message += ".   " + max_chain_length_info.error_message;
          }
          else
          {
            errInfo = max_chain_length_info;
          }
       }

        /*
        * need to check :
        *    that the peer certs were signed in the CA validity range.
        */
        CertChainErrorInfo nested_validity_info = new CertChainErrorInfo();
        boolean nestedValidityOK      = check_nested_validity(certs, nested_validity_info);

        if (!nestedValidityOK)
        {
          ErrorStr += " peer cert issued when CA was not valid.";
          // The earlier record is kept if either earlier check failed; the nested message is then
          // appended.
          if( !(chainLengthOK && validChain)  )
          {
            errInfo.error_message += ". " + nested_validity_info.error_message;
          }
          else
          {
              errInfo = nested_validity_info;
          }
        }

        boolean itValidResult =  validChain && chainLengthOK && nestedValidityOK;

        // Finally if we have an applcation call back verify the chain ie. does the
        // applcation agree with the results of the internal ATLI checks.

        boolean bRet = false;

        if (m_cert_validator != null)
        {
            X509Cert[] it_x509_cert_array = new X509Cert[certs.length];
            X509CertificateFactory itFactory = null;

            try
            {
                // The chain is converted to the ORB's certificate type only when an application
                // validator exists; a conversion error rejects the chain.
                itFactory = (X509CertificateFactory)OrbServicesUtility.resolve_initial_references(m_per_orb_state.get_orb(), "IT_X509");

                for (int i = 0; i < certs.length; i++)
                {
                    it_x509_cert_array[i] = itFactory.create_x509_certificate_from_der(certs[i].getEncoded());
                }
            }
            catch (Exception e)
            {
                throw new CertificateException("Error converting X509Certificate array " +
                                                              " to IT_Certificate::X509Cert. " + e.toString());
            }

            // The validator gets the internal verdict and the first error record, and its answer
            // decides the outcome.
            boolean applciationVerify = m_cert_validator.validate_cert_chain(itValidResult,it_x509_cert_array,errInfo);

            if ( itValidResult && applciationVerify)
            {
               bRet = true;
            }
            else if ( !itValidResult && applciationVerify)
            {
               bRet = true;
               String override_message = "Application certificate validator " +
                        m_cert_validator.toString() + " overriding the following errors " + ErrorStr;
               m_per_orb_state.log_tls_message(203, (short)16,
                                override_message);
            }
            else if ( itValidResult && !applciationVerify)
            {
               bRet = false;
            }
            else if ( !itValidResult && !applciationVerify)
            {
                bRet = false;
            }
        }
        else
        {
            bRet = itValidResult;
        }

        if (!bRet)
        {
            // Rejection is signalled by exception; the true return is only reached on acceptance.
            throw new CertificateException(errInfo.error_message);
        }

        return bRet;
    }


  /**
   * Returns true if the current time is within the validity period
   * for each certificate in the chain.
   */
    private boolean
        check_cert_chain_validity( X509Certificate[] cert_chain,
                                   CertChainErrorInfo validity_info)
    {
        boolean verified = true;

        // Null entries are skipped; every certificate is checked, so the record describes the last
        // out-of-date certificate, with its index as depth.
        for ( int i=0; i< cert_chain.length; i++ )
        {
            try
            {
                if ( cert_chain[i] != null) {
                    cert_chain[i].checkValidity();
                }
            }
            catch (CertificateExpiredException e)
            {
                String raw_error_message = "Certificate " +
                                           cert_chain[i].getSubjectDN().toString() +
                                           " has expired. " + e.toString();
                verified = false;
                m_per_orb_state.log_tls_message(101, (short)16, raw_error_message);
                validity_info.error_depth = (short)i;
                validity_info.error_message = raw_error_message;
                validity_info.error_reason = CertChainErrorCode.CERTIFICATE_EXPIRED;
                validity_info.external_error_set = false;
            }
            catch (CertificateNotYetValidException e)
            {
                String raw_error_message = "Certificate " +
                                           cert_chain[i].getSubjectDN().toString() +
                                           " is not yet valid. " + e.toString();
                verified = false;
                m_per_orb_state.log_tls_message(101, (short)16, raw_error_message);
                validity_info.error_depth = (short)i;
                validity_info.error_message = raw_error_message;
                validity_info.error_reason = CertChainErrorCode.CERTIFICATE_NOT_YET_VALID;
                validity_info.external_error_set = false;
            }
        }

        return verified;
    }


    /**
     * Check that the peer was issued within the validity period of the CA.
     */
    private boolean check_nested_validity(X509Certificate[] cert_chain,
                                          CertChainErrorInfo nested_validity_info)

    {
        boolean nestedValidityOK = true;

        // Only the peer and its immediate issuer are compared; a chain shorter than two passes.
        if ((cert_chain.length >= 2))
        {
            X509Certificate learnedPeerCert = cert_chain[0];
            X509Certificate issuerCert = cert_chain[1];
            if((cert_chain[0] != null) && (cert_chain[1] != null))
            {
                Date certificateBirthDate = learnedPeerCert.getNotBefore();

                try
                {
                    // The issuer must have been valid at the peer's notBefore time, e.g. a peer
                    // issued in a year after its CA expired is rejected.
                    issuerCert.checkValidity(certificateBirthDate);
                }
                catch (CertificateExpiredException e)
                {

                    String raw_error_message = "The peer certificate \"" +
                                               learnedPeerCert.getSubjectDN().toString() +
                                               "\" was issued when (" +
                                               certificateBirthDate.toString() +
                                               ") the CA had expired. " + e.toString();
                    nestedValidityOK = false;
                    m_per_orb_state.log_tls_message(101, (short)16, raw_error_message);
                    nested_validity_info.error_depth = 1;
                    nested_validity_info.error_message = raw_error_message;
                    nested_validity_info.error_reason = CertChainErrorCode.BAD_CERTIFICATE;
                    nested_validity_info.external_error_set = false;
                }
                catch (CertificateNotYetValidException e)
                {
                    String raw_error_message = "The peer certificate \"" +
                                               learnedPeerCert.getSubjectDN().toString() +
                                               "\" was issued when (" +
                                               certificateBirthDate.toString() +
                                               ") the CA was not yet valid. " + e.toString();
                    nestedValidityOK = false;
                    m_per_orb_state.log_tls_message(101, (short)16, raw_error_message);
                    nested_validity_info.error_depth = 1;
                    nested_validity_info.error_message = raw_error_message;
                    nested_validity_info.error_reason = CertChainErrorCode.BAD_CERTIFICATE;
                    nested_validity_info.external_error_set = false;
                }
            }
        }

        return nestedValidityOK;
    }


    /**
     * Check that the peer chain does not exceed MaxChainLength from root.
     *@return true if ok
     *        false if the chain is too long
     */
    private boolean check_max_chain_length(X509Certificate[] cert_chain, short max_chain_length, CertChainErrorInfo chainInfo)
    {
        boolean chainLengthOK = true;

        // Length is compared against the full chain including the peer, e.g. a chain of 3 with a
        // limit of 2 fails.
        if(cert_chain.length > max_chain_length)
        {
            String raw_error_message = "The peer certificate chain of length " +
                                       cert_chain.length +
                                       " exceeds that specified by the max chain " +
                                       "length policy " + max_chain_length + ".";
            chainLengthOK = false;
            m_per_orb_state.log_tls_message(101, (short)16, raw_error_message);
            chainInfo.error_depth = 1;
            chainInfo.error_message = raw_error_message;
            chainInfo.error_reason = CertChainErrorCode.CERTIFICATE_CHAIN_TOO_LONG;
            chainInfo.external_error_set = false;
        }

        return chainLengthOK;
    }

    /**
     * Obtains the CN element of a certificate Distinguished Name (DN).
     *@return the CN value if found or null otherwise
     */
    private String obtain_cn_from_dn(String dn)
    {
        java.util.StringTokenizer st = new java.util.StringTokenizer(dn,",");
        String       result=null;
        String       cn;

        while (st.hasMoreTokens())
        {
            cn = st.nextToken();
            // Only components with a leading space before "CN=" match, so a CN that is first in
            // the DN is not found; the last match wins.
            if(cn.startsWith(" CN="))
            {
                result = cn.substring(4);
                System.out.println("CN is :"+result);
             }
        }
        return result;
    }
}
