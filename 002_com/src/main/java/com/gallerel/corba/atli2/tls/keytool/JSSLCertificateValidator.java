package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCertificatePouch;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.interfaces.CertificateVerifier;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_TLS.CertChainErrorCode;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.atli2.tls.CertHelper;
import com.gallerel.corba.atli2.tls.PerORBStateImpl;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Validates a received certificate chain via the JSSL API, adds its own
 * validity, chain length and nesting checks and lets an optional
 * application certificate validator have the final say.
 */
public class JSSLCertificateValidator  implements CertificateVerifier {

    /**
     * Validates a certificate chain.
     * @param cpouch  This rep holds the trusted certs and all the options and protocol versions.
     * @param byteCerts The DER encoded certificate chain.
     * @param jSSL  The JSSL instance.
     * @param x509Certs (optional) Receives the verified certificate chain.
     */
    public  int verifyCertificate(JSSLCertificatePouch cpouch, byte[][] byteCerts, JSSL jSSL,
                              X509Certificate[][] x509Certs) throws JSSLException
    {
        // jssl_result is the value returned to the toolkit. Only 0 accepts the chain, and any
        // other value rejects it.
        int     jssl_result = 0;
        boolean verification_status = false;

        // We collect a set of errors based on chain length etc and then possibly combine
        // this with a JSSL error code
        ArrayList caught_errors = new ArrayList(); 

        // Let the toolkit verify the chain first; 0 means it was accepted
        jssl_result = cpouch.verifyCertificate(byteCerts,x509Certs);

        if (jssl_result == 0)  {
            verification_status = true;
        } else {
            verification_status = false;

            // A toolkit id with no entry in CertificateErrorsMapping (8 has none) is reported as
            // CERTIFICATE_UNKNOWN, with a message that carries the raw number.
            ErrorMapping err_map = (ErrorMapping)(CertificateErrorsMapping.get(new Integer(jssl_result)));

            // the toolkit error is reported at the last position of the first certificate
            short error_depth = 0;
            if (byteCerts[0].length != 0)  {
                error_depth = (short)(byteCerts[0].length - 1);
            }

            CertChainErrorInfo jssl_error = new CertChainErrorInfo();
            jssl_error = new CertChainErrorInfo(error_depth,
                            (err_map != null
                                ? JSSLCertificatePouch.getCertificateVerificationString(err_map.getJSSLErrorId())
                                : "Unknown certificate verification error " + jssl_result + ". "),
                            // This is that which will be reported to the user
                            (err_map != null
                                ? err_map.getTLSErrorId()
                                : CertChainErrorCode.CERTIFICATE_UNKNOWN),
                            false,
                            (short)0,
                            0,null);

            caught_errors.add(jssl_error); // save for later processing
        }

        // The certificate factory is needed to hand the chain to the application validator.
        X509CertificateFactory cert_factory = null;
        // This lookup runs on every call, even after the toolkit has rejected the chain. If it
        // fails, 8 is returned before the own checks run, and no collected error reaches the
        // application validator.
        try {
            Object  obj = m_per_orb_state.get_orb().resolve_initial_references("IT_X509");
            cert_factory  = (X509CertificateFactory) obj;
        } catch (Exception e) {
            return 8; // unknown error code
        }

        X509Cert [] x509_certs = null;
        X509Certificate [] jssl_certs = null;

        // An empty chain yields empty arrays. The validity check then sees nothing,
        // check_nested_validity needs two entries, and only a negative length limit can reject it.
        if (byteCerts == null || byteCerts[0].length == 0) { // empty
            x509_certs = new X509Cert[0];
            jssl_certs = new X509Certificate[0];
        } else {
            int i = 0;
            X509Certificate           jssl_x509_cert = null;
            int                       num_certs = byteCerts.length;
            x509_certs = new X509Cert[num_certs];
            jssl_certs = new X509Certificate[num_certs];
            CertificateFactory cf = null;

            try {
                cf = CertificateFactory.getInstance("X.509");

                // Each certificate is parsed by the JDK factory and re-encoded through
                // JCRYPTO_X509Certificate. Both x509_certs and jssl_certs are filled from
                // jcrypto_x509.toDER(), index for index, so they hold the chain in the same order.
                for (i = 0; i < num_certs; i++)  {
                    jssl_x509_cert = (X509Certificate)
                        cf.generateCertificate(new ByteArrayInputStream(byteCerts[i]));

                    JCRYPTO_X509Certificate jcrypto_x509      = null;

                    try {
                        jcrypto_x509      = new JCRYPTO_X509Certificate(jssl_x509_cert.getEncoded());

                        x509_certs[i] = cert_factory.create_x509_certificate_from_der(jcrypto_x509.toDER());
                    } catch (Exception e) {
                        // A certificate that fails to decode or convert aborts the whole
                        // verification with 8, and no partial chain is passed on.
                        return 8; // unknown error code
                    }

                    jssl_certs[i] = (X509Certificate)CertHelper.bytearray_to_cert(jcrypto_x509.toDER());
                }
            } catch (Exception e) {
                return 8; // unknown error code
            }
        }

        // run our own checks on the chain
        boolean constraints_acceptable = false;
        CertChainErrorInfo cert_chain_error = new CertChainErrorInfo();

        // The own checks run even when the toolkit has already failed, so all their errors are
        // collected. Only the first failing check replaces a zero toolkit result, and a nonzero
        // toolkit result is kept as it is.
        constraints_acceptable = check_cert_chain_validity(jssl_certs, cert_chain_error);
        if (constraints_acceptable == false)  {
            verification_status = false;
            caught_errors.add(cert_chain_error);

            if (jssl_result == 0) {
                jssl_result = 2;
            }
        }

        // Each check gets a fresh CertChainErrorInfo, because the previous one may already sit in
        // caught_errors and would be overwritten.
        cert_chain_error = new CertChainErrorInfo();
        constraints_acceptable = check_max_chain_length(jssl_certs, this.m_max_chain_length, cert_chain_error);
        if (constraints_acceptable == false)  {
            verification_status = false;
            caught_errors.add(cert_chain_error);

            if (jssl_result == 0) {
                jssl_result = 11;
            }
        }

        cert_chain_error = new CertChainErrorInfo();
        constraints_acceptable = check_nested_validity(jssl_certs, cert_chain_error);
        if (constraints_acceptable == false)  {
            verification_status = false;
            caught_errors.add(cert_chain_error);

            if (jssl_result == 0) {
                jssl_result = 1;
            }
        }

        // Combine all collected errors; the last one determines depth and reason
        CertChainErrorInfo caught_error = new CertChainErrorInfo();
        caught_error.error_message = "";
        // Messages are concatenated in collection order, while depth and reason are overwritten.
        // With a toolkit failure followed by an expired certificate, the reason is
        // CERTIFICATE_EXPIRED and the message holds both texts. With no errors, the message is
        // empty and depth and reason keep their defaults.
        for (int i = 0; i < caught_errors.size(); i++ ) {
            cert_chain_error = (CertChainErrorInfo)(caught_errors.get(i));
            caught_error.error_depth = cert_chain_error.error_depth;
            caught_error.error_message =
            caught_error.error_message + cert_chain_error.error_message;
            caught_error.error_reason = cert_chain_error.error_reason;
            caught_error.external_error_set = false;
        }

        // With no application validator, the computed result stands. With one, it receives the
        // status, the ORB certificates and the combined error.
        boolean app_validator_check_result = verification_status;
        if (m_cert_validator != null) {
            app_validator_check_result = 
                m_cert_validator.validate_cert_chain(verification_status, x509_certs, caught_error);
            // Both accept: 0. Checks fail but the application accepts: logged, then 0. Checks pass
            // but the application rejects: 8. Both reject: the toolkit code or the first own check
            // code is returned unchanged.
            if (verification_status && app_validator_check_result) {
                jssl_result = 0;
            } else if (!verification_status && app_validator_check_result) { // application validator overrides the failure
                String msg1 = "Application certificate validator " + m_cert_validator.toString() +
                    " overriding the following errors " + caught_error.error_message;  
                m_per_orb_state.log_tls_message(
                    203, 
                    (short) 16, 
                    msg1);
                jssl_result = 0;
            } else if (verification_status && !app_validator_check_result) { // user rejected the cert
                m_per_orb_state.log_tls_message(
                    100, 
                    (short) 4, 
                    "Application supplied (or cert constraints policy) cert validator rejected connection. "
                    ); // log a message from the toolkit, "TK:100"
                jssl_result = 8;
            }
        } else {
            if (verification_status) {
                jssl_result = 0;
            }
        }

        return jssl_result;
    } // verifyCertificate

    /*
     *  Maps CertChainErrorCode values to their names.
     */
    static private class CertChainErrorCodeMapping
    {
        /**
         * Keys are CertChainErrorCode.value() integers. getString returns "Unknown" only for a
         * null code and null for a value with no entry.
         */
        static private Map m_table = null;

        static {
            m_table = new TreeMap();
            m_table.put(new Integer(7), "BAD_CERTIFICATE");
            m_table.put(new Integer(4), "CERTIFICATE_EXPIRED");
            m_table.put(new Integer(5), "CERTIFICATE_NOT_YET_VALID");
            m_table.put(new Integer(6), "CERTIFICATE_REVOKED");
            m_table.put(new Integer(3), "UNSUPPORTED_CERTIFICATE");
            m_table.put(new Integer(0), "CERTIFICATE_UNKNOWN");
            m_table.put(new Integer(2), "CERTIFICATE_SIGNED_BY_UNKNOWN_CA");
            m_table.put(new Integer(12), "CERTIFICATE_SUBJECT_ISSUER_MISMATCH");
            m_table.put(new Integer(1), "CERTIFICATE_DECODE_ERROR");
            m_table.put(new Integer(9), "CERTIFICATE_CHAIN_TOO_LONG");
            m_table.put(new Integer(8), "CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE");
            m_table.put(new Integer(10), "CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION");
            m_table.put(new Integer(11), "CERTIFICATE_FAILED_APPLICATION_VALIDATION");
        }

        static String getString(CertChainErrorCode cert_chain_error_code) {
            if (cert_chain_error_code == null) {
                return "Unknown";
            }
            return (String)(m_table.get(new Integer(cert_chain_error_code.value())));
        }
    };

    /**
     * For a code whose value() is 4 at depth 0, this gives "CERTIFICATE_EXPIRED" (quoted) error
     * occurred at position 0 in the certificate chain, followed by the stored message, if any.
     */
    private String
    cert_chain_error_info_toString(CertChainErrorInfo cert_chain_error)
    {
        String jssl_reason = "Unknown"; // default
        if (cert_chain_error.error_reason != null)  {
            jssl_reason = CertChainErrorCodeMapping.getString(cert_chain_error.error_reason);
        }
        // Build error message.
        String result_msg = "\"" + jssl_reason + "\"" + " error occurred at position " +
        cert_chain_error.error_depth + " in the certificate chain. ";
        if (cert_chain_error.error_message != null) {
            result_msg += cert_chain_error.error_message;
        }

        return result_msg;
    } // End of cert_chain_error_info_toString (private method)

    /*
     *  Check certificates for validity (i.e. is expired OR is valid in the future.
     *
     *  @param  certificates    Certificate chain to check
     *
     *  @return true if certificate chain passes all validity checks,
     *          false otherwise.
     */
    private boolean
    check_cert_chain_validity(X509Certificate[] certificates, // jssl_certs
                                   CertChainErrorInfo cert_chain_error)
    {
        boolean result = true;

        // Every entry is checked against the current time and null entries are skipped. Each
        // failure is logged, but the error info keeps only the last failing index.
        for (int i = 0; i < certificates.length; i++)
        {
            try {
                if (certificates[i] != null) {
                    certificates[i].checkValidity();
                }
            } catch (CertificateExpiredException cee) {
                String msg1 = "Certificate " + certificates[i].getSubjectDN().toString() +
                " has expired. " +
                cee.toString();
                result = false;

                // log a message from the toolkit, "TK:101"
                m_per_orb_state.log_tls_message(101, (short) 16, msg1 );

                // The depth is the chain index, where 0 is the peer certificate.
                cert_chain_error.error_depth = (short)i;
                cert_chain_error.error_message = msg1;
                cert_chain_error.error_reason = CertChainErrorCode.CERTIFICATE_EXPIRED;
                cert_chain_error.external_error_set = false;
            } catch (CertificateNotYetValidException cnyve) {
                String msg1 = "Certificate " + certificates[i].getSubjectDN().toString() +
                              " is not yet valid. " +
                                cnyve.toString();
    
                result = false;
                m_per_orb_state.log_tls_message(101, (short) 16, msg1 );
                
                cert_chain_error.error_depth = (short)i;
                cert_chain_error.error_message = msg1;
                cert_chain_error.error_reason = CertChainErrorCode.CERTIFICATE_NOT_YET_VALID;
                cert_chain_error.external_error_set = false;
            }
        }
        return result;
    } // check_cert_chain_validity

    /**
     *  Check that a certificate is not issued when its signing certificate
     *  is expired.
     *
     *  @param  chain   Certificate chain to check, peer certificate first.
     *
     *  @return true if certificate chain passes validity check,
     *          false otherwise.
     */
    private boolean
    check_nested_validity(X509Certificate[] chain, // jssl_certs
                          CertChainErrorInfo cert_chain_error)
    {
        boolean result = true;

        //  Check that the App cert is not issued when the CA is
        //  expired, or not yet valid.
        if (chain.length >= 2)
        {
            X509Certificate app_cert = chain[0];
            X509Certificate ca_cert  = chain[1];

            if ( (chain[0] != null) && (chain[1] != null) ) {
                Date cert_issued_date = app_cert.getNotBefore();

                try {
                    ca_cert.checkValidity(cert_issued_date);
                } catch (CertificateExpiredException cee) {
                    String msg1 = "The peer certificate \"" + app_cert.getSubjectDN().toString() +
                                  "\" was issued when (" +
                                  cert_issued_date.toString() +
                                  ") the CA had expired. " +
                                 cee.toString();
    
                    result = false;

                    // log a message from the toolkit, "TK:101"
                    m_per_orb_state.log_tls_message(101, (short) 16, msg1 );

                    // Depth 1 points at the CA certificate whose validity window does not cover
                    // the issue date.
                    cert_chain_error.error_depth = 1;

                    cert_chain_error.error_message = msg1;
                    cert_chain_error.error_reason = CertChainErrorCode.BAD_CERTIFICATE;
                    cert_chain_error.external_error_set = false;
                } catch (CertificateNotYetValidException cnyve) {
                    String msg1 = "The peer certificate \"" + app_cert.getSubjectDN().toString() +
                    "\" was issued when (" +
                    cert_issued_date.toString() +
                    ") the CA was not yet valid. " +
                    cnyve.toString();

                    result = false;
                    // log a message from the toolkit, "TK:101"
                    m_per_orb_state.log_tls_message(101, (short) 16, msg1 );

                    cert_chain_error.error_depth = 1;
                    cert_chain_error.error_message = msg1;
                    cert_chain_error.error_reason = CertChainErrorCode.BAD_CERTIFICATE;
                    cert_chain_error.external_error_set = false;
                }
            }
        }
        return result;
    } // check_nested_validity

    /**
     *  Check that the length of the certificate chain does not exceed
     *  the maximum.
     *
     *  @param  chain       Certificate chain to check.
     *  @param  max_length  Maximum chain length permitted.
     *
     *  @return true if certificate chain passes validity check,
     *          false otherwise.
     */
    private boolean check_max_chain_length(X509Certificate[] chain, // jssl_certs
                                           short max_length,
                                           CertChainErrorInfo cert_chain_error) {
        boolean result = true;

        // A chain of 4 against a limit of 3 fails. A limit of 0 rejects any non-empty chain, and a
        // negative limit rejects even an empty one.
        if (chain.length > max_length) {
            String msg1 = "The peer certificate chain of length " + chain.length +
            " exceeds that specified by the max chain length policy " + max_length + ".";

            result = false;

    
            // log a message from the toolkit, "TK:101"
            m_per_orb_state.log_tls_message(101, (short) 16, msg1 );

            cert_chain_error.error_depth = 1;
            cert_chain_error.error_message = msg1;
            cert_chain_error.error_reason = CertChainErrorCode.CERTIFICATE_CHAIN_TOO_LONG;
            cert_chain_error.external_error_set = false;
        }
        return result;
    } // check_max_chain_length

    /**
     * A validator always needs ORB state, which is used both for resolving IT_X509 and for
     * logging.
     */
    private JSSLCertificateValidator() {
    }

    /**
    * public constructor used to set the orb which
    * is in effect when this validator is used
     */
    public JSSLCertificateValidator(PerORBStateImpl per_orb_state, CertValidator cert_validator,
                                     short  max_chain_length) {
        this.m_per_orb_state = per_orb_state;
        this.m_cert_validator = cert_validator;

        // The limit is compared with the number of certificates received, including the peer
        // certificate.
        this.m_max_chain_length = max_chain_length;
    }

    // Per ORB state used for the ORB and for logging
    private PerORBStateImpl m_per_orb_state = null;
    /**
     * This may be null. Verification then rests on the toolkit and the own checks alone.
     */
    private CertValidator   m_cert_validator = null;
    private short           m_max_chain_length;

    // Maps JSSL verification error ids to their TLS error codes
    private static Map CertificateErrorsMapping = null;

    static {
        // Keys are the ids returned by cpouch.verifyCertificate. Id 8 has no entry and is reported
        // as an unknown error.
        ErrorMapping [] init_error_mapping = {

            new ErrorMapping(1, 
                             CertChainErrorCode.BAD_CERTIFICATE),

            new ErrorMapping(2,
                             CertChainErrorCode.CERTIFICATE_EXPIRED),
                             
            new ErrorMapping(3, 
                             CertChainErrorCode.CERTIFICATE_NOT_YET_VALID),
                             
            new ErrorMapping(4,       
                             CertChainErrorCode.CERTIFICATE_REVOKED),
                             
            new ErrorMapping(5, 
                             CertChainErrorCode.UNSUPPORTED_CERTIFICATE),
                             
            new ErrorMapping(6, 
                             CertChainErrorCode.CERTIFICATE_UNKNOWN),
                             
            new ErrorMapping(7, 
                             CertChainErrorCode.CERTIFICATE_SIGNED_BY_UNKNOWN_CA),
                             
            new ErrorMapping(9,   
                             CertChainErrorCode.CERTIFICATE_SUBJECT_ISSUER_MISMATCH),
            
            new ErrorMapping(10,   
                             CertChainErrorCode.CERTIFICATE_DECODE_ERROR),
                             
            new ErrorMapping(11,   
                             CertChainErrorCode.CERTIFICATE_CHAIN_TOO_LONG),
                             
            new ErrorMapping(12,   
                             CertChainErrorCode.CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE)

        }; // end of array

        CertificateErrorsMapping = new TreeMap();

        // Each mapping is indexed by its JSSL id, and a repeated id replaces the earlier entry.
        for (int i = 0; i < init_error_mapping.length; i++) {
            CertificateErrorsMapping.put((new Integer(init_error_mapping[i].getJSSLErrorId())),
            init_error_mapping[i]);
        }

    } // End of static initializer.
}
