/*
 * Decides whether a TLS peer's certificate chain is accepted, for both client and server
 * handshakes. Each check first runs the wrapped X509TrustManager, if there is one, and then
 * check_peer_cert_chain. That method runs three built-in checks: time validity, chain length
 * against the policy, and whether the peer certificate was issued while its CA was valid. Each
 * failure is logged through the per-ORB state and recorded in a CertChainErrorInfo. If a
 * CertValidator is configured, the chain is converted to IT_Certificate X509Cert objects and the
 * validator's answer becomes the final verdict. A rejection is reported by throwing
 * CertificateException with the collected message.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_TLS.CertChainErrorCode;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.util.OrbServicesUtility;

import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.StringTokenizer;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager that runs the wrapped trust manager's checks, adds
 * time validity, chain length and nested validity checks, and hands the
 * result to an optional application certificate validator callback.
 */
public class X509TrustManagerImpl implements X509TrustManager {
    
    //------------------------------------------
    private X509Certificate[] m_trusted_ca_list ;

    /**
     * Optional application callback; when null, step 4 is skipped and the built-in checks alone
     * decide.
     */
    private CertValidator m_cert_validator ;
 
    /**
     * Used for every log call and for finding the ORB that supplies the IT_X509 factory, so it
     * must be non-null whenever a check runs.
     */
    private PerORBStateImpl m_per_orb_state ;

    /**
     * Compared with a strict greater-than, so a chain exactly this long passes. For example, with
     * a limit of 3, a 3-certificate chain passes and a 4-certificate chain fails.
     */
    private short m_max_chain_length ;

    /**
     * Stays null when the supplied TrustManager is not an X509TrustManager, and only the built-in
     * checks then run.
     */
    private X509TrustManager m_internal_trust_manager ;
    //------------------------------------------
    
    /**
     * Constructor
     */

    public X509TrustManagerImpl(PerORBStateImpl per_orb_state, 
                                X509Certificate[] trusted_ca_list, 
                                CertValidator cert_validator,
                                TrustManager tm,
                                short max_chain_length) {

        m_per_orb_state = per_orb_state ;
        m_trusted_ca_list = trusted_ca_list ;
        m_cert_validator = cert_validator ;
        m_max_chain_length = max_chain_length ;
 
        // instanceof is false for null, so a null tm also leaves the wrapped manager unset.
        if (tm instanceof X509TrustManager) {
            m_internal_trust_manager = (X509TrustManager) tm ;
        }

    }


    public void checkClientTrusted(X509Certificate[] chain, 
                                   String authType) throws CertificateException {

        //
        // Run the checks of the wrapped trust manager first, if any.
        //
        if (m_internal_trust_manager != null) {
            // If the wrapped manager throws, the exception propagates and check_peer_cert_chain is
            // never reached, so the application validator cannot override that rejection.
            m_internal_trust_manager.checkClientTrusted(chain, authType) ;  
        }

        check_peer_cert_chain(chain) ;
    }

    public void checkServerTrusted(X509Certificate[] chain, 
                                   String authType) throws CertificateException {


        //
        // Run the checks of the wrapped trust manager first, if any.
        //
        if (m_internal_trust_manager != null) {
            // Same ordering as the client path: a rejection by the wrapped manager ends the check
            // before the built-in checks and the validator run.
            m_internal_trust_manager.checkServerTrusted(chain, authType) ;  
        }

        check_peer_cert_chain(chain) ;
    }

    public X509Certificate[] getAcceptedIssuers() {
        // Returns the array passed to the constructor itself, not a copy.
        return m_trusted_ca_list ;
    }
	
    /**
     * Validates the peer certificate chain in these steps:
     *
     * 1. Check the certificate time validity.
     * 2. Check the certificate chain length against the max chain length policy.
     * 3. Perform nested validity period checks.
     * 4. If a CertValidator is set, convert the chain to IT_Certificate::X509Cert
     *    and call CertValidator.validate_cert_chain, whose result decides
     *    the final outcome; an override of errors is logged as a warning.
     *
     * Throws a CertificateException with the collected error message if the
     * chain is rejected.
     */
    public boolean check_peer_cert_chain(X509Certificate[] x509_chain)
        throws CertificateException {

        boolean cert_validation_result = false ;

        // Holds the error details passed to the validator and used for the exception. It is
        // replaced by the first failing check's info, and messages from later failures are
        // appended to it.
        CertChainErrorInfo detailed_error_info = new CertChainErrorInfo();

        cert_validation_result = true; // reflects only the built-in checks below

        // Step 1
        CertChainErrorInfo basic_validity_error = new CertChainErrorInfo();
        boolean basic_validity_ret = 
            check_cert_chain_validity(x509_chain, basic_validity_error) ;

        // Collects short labels of the failed checks, used only in the warning logged when the
        // validator overrides the built-in result.
        String tmp = "" ;
        if (basic_validity_ret == false) {
            cert_validation_result = false;
            detailed_error_info = basic_validity_error;
            tmp += "certificate time validity";
        } 
        
        // Step 2
        CertChainErrorInfo chain_length_error = new CertChainErrorInfo();
        boolean chain_length_result = check_max_chain_length(x509_chain, 
                                                             m_max_chain_length, 
                                                             chain_length_error);
        
        if (chain_length_result == false) {
            cert_validation_result = false ;
            tmp += " max chain length exceeded ";
            // When both time validity and chain length fail, the message becomes the time message,
            // then ".   ", then the length message. The depth and reason stay those of the time
            // check.
            if (basic_validity_ret == false) {
                detailed_error_info.error_message += ".   " + chain_length_error.error_message;
            } else {
                detailed_error_info = chain_length_error;
            }
        } 

        
        // Step 3
        CertChainErrorInfo nested_validity_error = new CertChainErrorInfo();
        boolean nested_validity_result = check_nested_validity(x509_chain, 
                                                               nested_validity_error);
        
        if (nested_validity_result == false) {
            cert_validation_result = false ;
            tmp += " peer cert issued when CA was not valid.";
            // Nested-validity info replaces the details only if both earlier checks passed;
            // otherwise its message is appended after ". ".
            if (chain_length_result && basic_validity_ret) {
                detailed_error_info = nested_validity_error;
            } else {
                detailed_error_info.error_message += ". " + nested_validity_error.error_message;
            }

        } 


        if (m_cert_validator != null) {
            //
            // Step 4: construct an IT_Certificate::X509Cert chain 
            //
            boolean new_cert_validation_result = false;
            
            // One X509Cert per input certificate, in the same order, so index 0 remains the peer
            // certificate.
            X509Cert[] tls_cert_chain = new  X509Cert[x509_chain.length];
            X509CertificateFactory cf = null;
                
            try {
                // The factory is looked up from the ORB's initial references on every check. Any
                // failure here, such as a failed lookup, a wrong type or an encoding error,
                // rejects the chain before the validator is ever called, even if the built-in
                // checks passed.
                cf = (X509CertificateFactory) 
                    OrbServicesUtility.resolve_initial_references(m_per_orb_state.get_orb(),"IT_X509");

                for(int i=0; i < x509_chain.length; i++) {
                    tls_cert_chain[i] = cf.create_x509_certificate_from_der(x509_chain[i].getEncoded()) ;  
                } // end of for loop

            } // end of try
            catch (Exception ex1) {
                String error_string = "Error converting X509Certificate array  to IT_Certificate::X509Cert. " + 
                    ex1.toString();
                throw new CertificateException(error_string)  ;
            }

            // the application validator gets the built-in result and decides
            boolean user_verify_result = false ;
            // The validator receives the built-in verdict and the detailed error info, so it can
            // see why the chain failed before deciding.
            new_cert_validation_result = 
                m_cert_validator.validate_cert_chain( cert_validation_result, 
                                                      tls_cert_chain, 
                                                      detailed_error_info);
            
            // The four branches reduce to taking the validator's answer as final. Only the case
            // where the built-in checks failed and the validator accepted does anything more: it
            // logs a warning with code 203 that lists the failure labels collected in tmp.
            if (cert_validation_result && new_cert_validation_result == true) {
                
                user_verify_result = true ;
               
            } else if (cert_validation_result == false && new_cert_validation_result == true) {
                user_verify_result = true ;
                String warning_msg = "Application certificate validator " + 
                    m_cert_validator.toString() +
                    " overriding the following errors "  + tmp;
                    
                m_per_orb_state.log_tls_message(203, 
                                                (short) 16, 
                                                warning_msg);
            
            } else if (cert_validation_result == true && new_cert_validation_result == false) {
                user_verify_result = false ;
           
            } else if (cert_validation_result == false && new_cert_validation_result == false) {
           
                user_verify_result = false ;
           
            } 

            if (user_verify_result == true ) {
                
                cert_validation_result = true ;
            } 
            else {
                cert_validation_result = false ;
            }
        } 
       
       
        // Covers both a built-in failure that the validator did not override and a validator
        // rejection of a chain that passed the built-in checks.
        if (cert_validation_result == false) {
            throw new CertificateException(detailed_error_info.error_message);
        }
        // Reaching this line means the chain was accepted, so the value returned is always true.
        return cert_validation_result;
    } // end of check_peer_cert_chain


    /**
     * Iterate over each X509Certificate in the certificate chain 
     * peer certificate and any CA certificates and check for time
     * validity.
     */

    private boolean check_cert_chain_validity (X509Certificate[] x509_cert_chain, 
                                               CertChainErrorInfo error_info){
        
        // Checks every certificate against the current time and does not stop at the first
        // failure, so every failing certificate is logged.
        boolean basic_validity_return_val = true ;

        X509Certificate cert ;
        
        for(int i = 0; i < x509_cert_chain.length; i++) {
            
            try {
                cert = x509_cert_chain[i];
                
                // Null entries in the chain are skipped rather than treated as errors.
                if (cert != null)
                    x509_cert_chain[i].checkValidity() ;
            }
            catch(CertificateExpiredException ex) {
                
                String tmp = 
                    "Certificate " + x509_cert_chain[i].getSubjectDN().toString() + 
                    " has expired. " + 
                    ex.toString();
                
                // A later failure overwrites error_info, so it describes the last failing
                // certificate. For example, if certificates 0 and 2 have both expired, error_depth
                // ends as 2.
                basic_validity_return_val = false ;
                m_per_orb_state.log_tls_message(101, 
                                                (short) 16, 
                                                tmp);
                
                // build error information
                error_info.error_depth = (short) i ;
                error_info.error_message = tmp;
                error_info.error_reason = CertChainErrorCode.CERTIFICATE_EXPIRED ;

                error_info.external_error_set = false ;
            }
            catch(CertificateNotYetValidException ex) {
                
                String tmp = 
                    "Certificate " + x509_cert_chain[i].getSubjectDN().toString() + 
                    " is not yet valid. " + 
                    ex.toString();
                
                basic_validity_return_val = false ;
                m_per_orb_state.log_tls_message(101, 
                                                (short) 16, 
                                                tmp);
                
                // build error information
                error_info.error_depth = (short) i ;
                error_info.error_message = tmp;
                error_info.error_reason = CertChainErrorCode.CERTIFICATE_NOT_YET_VALID ;

                error_info.external_error_set = false ;
            }
        } // for 

        return basic_validity_return_val;
    } // check_cert_chain_validity


   
    /**
     * The next method to check the nested validity. This method basically 
     * checks if the peer certificate was issued while the CA certificate was 
     * valid.
     */
     
    private boolean check_nested_validity(X509Certificate[] x509_cert_chain, 
                                          CertChainErrorInfo error_info) {
     
        boolean nested_validity_result = true ;  
     
        // Needs at least two certificates. Only index 0, the peer, and index 1, its direct issuer,
        // are compared; higher links in the chain are not checked.
        if(x509_cert_chain.length >= 2) {
     
            X509Certificate peer_cert = x509_cert_chain[0] ;
            X509Certificate ca_cert = x509_cert_chain[1] ;
     
            if (x509_cert_chain [0] != null && x509_cert_chain [1] != null) {

                Date date_when_peer_cert_issued = peer_cert.getNotBefore();
                
                try{
                    // Tests the CA's validity window at the peer's notBefore time rather than now.
                    // For example, a CA that expired a month before the peer certificate's
                    // notBefore throws CertificateExpiredException here.
                    ca_cert.checkValidity(date_when_peer_cert_issued);
                }
                
                catch(CertificateExpiredException ex){
                    
                    String tmp = 
                        "The peer certificate \"" + peer_cert.getSubjectDN().toString() + 
                        "\" was issued when (" + date_when_peer_cert_issued.toString() + 
                        ") the CA had expired. " + 
                        ex.toString();
                    
                    nested_validity_result = false ;
                    m_per_orb_state.log_tls_message(101, 
                                                    (short) 16, 
                                                    tmp);
                    
                    // Depth 1 points at the CA certificate whose validity window did not cover the
                    // peer's issue time.
                    error_info.error_depth = 1 ;
                    error_info.error_message = tmp;
                    error_info.error_reason = CertChainErrorCode.BAD_CERTIFICATE ;
                    
                    error_info.external_error_set = false ;
                } 
                catch(CertificateNotYetValidException ex){
                    
                    String tmp = 
                        "The peer certificate \"" + peer_cert.getSubjectDN().toString() + 
                        "\" was issued when (" + date_when_peer_cert_issued.toString() + 
                        ") the CA was not yet valid. " + 
                        ex.toString();
                    
                    nested_validity_result = false ;
                    m_per_orb_state.log_tls_message(101, 
                                                    (short) 16, 
                                                    tmp);
                    
                    error_info.error_depth = 1 ;
                    error_info.error_message = tmp;
                    error_info.error_reason = CertChainErrorCode.BAD_CERTIFICATE ;
                
                    error_info.external_error_set = false ;
                }   
         
            }		
        } // if 
     
        return nested_validity_result ;
    } // check_nested_validity

    
    /**
     * This method checks the chain length of the certificate chain against
     * the max chain length policy.
     */

    private boolean check_max_chain_length(X509Certificate[] x509_cert_chain, 
                                           short max_chain_length, 
                                           CertChainErrorInfo error_info) {
        boolean maxchainlen_result = true ;

        // A limit of zero or less rejects every non-empty chain.
        if (x509_cert_chain.length > max_chain_length){
            
            // the certificate chain length is higher than the max_chain_length, so
            // set it to generate an error 
            
            String tmp =
                "The peer certificate chain of length " + x509_cert_chain.length +
                " exceeds that specified by the max chain length policy " + 
                max_chain_length + ".";
            
            maxchainlen_result = false ;
            m_per_orb_state.log_tls_message(101, 
                                            (short) 16, 
                                            tmp);
                    
            // The depth is fixed at 1 whatever the chain length.
            error_info.error_depth = 1 ;
            error_info.error_message = tmp;
            error_info.error_reason = CertChainErrorCode.CERTIFICATE_CHAIN_TOO_LONG ;
            
            error_info.external_error_set = false ;
        } 

        return maxchainlen_result;
    } // end of check_max_chain_length


    /**
     * Splits the DN on commas and returns the text after " CN=" in the last token that starts with
     * it, or null if none does. Only tokens beginning with a space match, as they do after a
     * comma-space separator. For example, "O=Acme, CN=host" gives the tokens "O=Acme" and "
     * CN=host", so the result is "host".
     */
    private String obtain_cn_from_dn(String dn){
        StringTokenizer tokens = new StringTokenizer(dn, ",");
        
        String token = null;
        String cn = null ;

        while (tokens.hasMoreTokens()){
            
            token = tokens.nextToken() ;
            if(token.startsWith(" CN=")){
                // The index 4 skips the space and "CN=" together.
                cn = token.substring(4) ;
            }
        } // end of while
        
        return cn ;
    } // end of obtain_cn_from_dn

} // end of class
