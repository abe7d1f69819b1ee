/*
 * Turns an exception thrown during a TLS handshake into an ATLI2 Failure carrying a minor code,
 * reason and failure type. The minor code starts at a general value and is refined from the alert
 * description when the exception is an AlertException. It may then be replaced when the exception
 * message contains one of several known phrases. The transient flag alone picks the failure type.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.AlertException;
import com.elvinex.jssl.impl.AlertDescription;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;

import java.util.Map;

/**
* This holds the internal methods used to determine
* what value will be logged due to a handshake failure
 */

public class JSSLExceptionToFailure {
    /*
     * Creates a failure object to pass to the handshake
     * largely affects the minor code set
     */
    public static Failure createFailureFromToolkitException(Exception system_error, // if thrown from jssl
                                                                boolean transientFailure) {

        // Every field is set below before the Failure is built. The reason comes from getMessage,
        // so system_error must not be null.
        FailureData  failure_data = new FailureData();

        failure_data.system_error = system_error;
        failure_data.recoverable = true;
        failure_data.reason = system_error.getMessage();
        failure_data.failure_type = 0;
        failure_data.bytes_sent = (long)0; // size_t
        // Default kept when neither the alert mapping nor the message checks apply.
        failure_data.minor_code = 1230243776; // general error

        if (system_error instanceof AlertException) {
            // An alert exception carries a TLS alert description, which gives a more specific
            // minor code than the default.
            AlertDescription description = ((AlertException)system_error).getDescription();

            // map the alert description to a minor code
            failure_data.minor_code = atli2_tls_minor_code(description);
        }

        // some failures are only recognisable by their message text
        if (failure_data.reason != null)
        {
            // These text checks run after the alert mapping, so a match overrides it. Only the
            // first matching phrase counts because of the else-if chain. Example: an
            // AlertException with BAD_CERTIFICATE and a message containing Incompatible cipher
            // suites first gets 1230243777, then 1230243784. A null message skips all the checks.
            if ((failure_data.reason.indexOf(CLIENT_PRESENTED_NO_CERT) > -1))
            {
                failure_data.minor_code = 1230243787;
            }
            else if ((failure_data.reason.indexOf(UNABLE_TO_NEGOTIATE_CIPHERSUITE) > -1))
            {
                failure_data.minor_code = 1230243784;
            }
            else if ((failure_data.reason.indexOf(UNABLE_TO_NEGOTIATE_PROTOCOL_VER_S) > -1))
            {
                // Server and client protocol version mismatches give the same minor code, which is
                // also the one used for the PROTOCOL_VERSION alert.
                failure_data.minor_code = 1230243785;
            }
            else if ((failure_data.reason.indexOf(UNABLE_TO_NEGOTIATE_PROTOCOL_VER_C) > -1))
            {
                failure_data.minor_code = 1230243785;
            }
        }
        
        // Only this flag decides the type: 3 when true, 8 otherwise, whatever the exception was.
        if (transientFailure)
        {
            // transient failure
            failure_data.failure_type = 3;
        }
        else
        {
            // TLS security failure
            failure_data.failure_type = 8;
        }
        

        // recoverable and bytes_sent are fixed at true and 0 for every failure built here.
        return new Failure(failure_data);  // Basic Failure object
    }

    /**
     * Maps a TLS alert description to an ATLI2 TLS minor code.
     */
    private static int atli2_tls_minor_code(AlertDescription alert) {
        // Descriptions not listed below keep this default, which is also the value for
        // ACCESS_DENIED.
        int minor_code = 1230243776;

        // Descriptions are compared by getID, so any AlertDescription instance with a matching id
        // maps the same way.
        if (alert.getID() == AlertDescription.ACCESS_DENIED.getID()) {
            minor_code = 1230243776;
        } else if (alert.getID() == AlertDescription.BAD_CERTIFICATE.getID()){
            minor_code = 1230243777;
        } else if (alert.getID() == AlertDescription.CERTIFICATE_EXPIRED.getID()){
            minor_code = 1230243778;
        } else if (alert.getID() == AlertDescription.CERTIFICATE_REVOKED.getID()){
            minor_code = 1230243779;
        } else if (alert.getID() == AlertDescription.CERTIFICATE_UNKNOWN.getID()){
            minor_code = 1230243780;
        } else if (alert.getID() == AlertDescription.CLOSE_NOTIFY.getID()){
            minor_code = 1230243781;
        } else if (alert.getID() == AlertDescription.EXPORT_RESTRICTION.getID()){
            minor_code = 1230243782;
        } else if (alert.getID() == AlertDescription.HANDSHAKE_FAILURE.getID()){
            minor_code = 1230243783;
        } else if (alert.getID() == AlertDescription.ILLEGAL_PARAMETER.getID()){
            minor_code = 1230243784;
        } else if (alert.getID() == AlertDescription.INSUFFICIENT_SECURITY.getID()){
            minor_code = 1230243785;
        } else if (alert.getID() == AlertDescription.INTERNAL_ERROR.getID()){
            minor_code = 1230243786;
        } else if (alert.getID() == AlertDescription.NO_CERTIFICATE.getID()){
            minor_code = 1230243787;
        } else if (alert.getID() == AlertDescription.NO_RENEGOTIATION.getID()){
            minor_code = 1230243788;
        } else if (alert.getID() == AlertDescription.UNKNOWN_CA.getID()){
            minor_code = 1230243789;
        } else if (alert.getID() == AlertDescription.UNSUPPORTED_CERTIFICATE.getID()){
            minor_code = 1230243790;
        } else if (alert.getID() == AlertDescription.USER_CANCELED.getID()){
            minor_code = 1230243791;
        } else if (alert.getID() == AlertDescription.DECODE_ERROR.getID()){
            minor_code = 1230243792;
        } else if (alert.getID() == AlertDescription.DECOMPRESSION_FAILURE.getID()){
            minor_code = 1230243793;
        } else if (alert.getID() == AlertDescription.BAD_RECORD_MAC.getID()){
            minor_code = 1230243794;
        } else if (alert.getID() == AlertDescription.DECRYPT_ERROR.getID()){
            minor_code = 1230243795;
        } else if (alert.getID() == AlertDescription.DECRYPTION_FAILED.getID()){
            minor_code = 1230243796;
        } else if (alert.getID() == AlertDescription.RECORD_OVERFLOW.getID()){
            minor_code = 1230243797;
        } else if (alert.getID() == AlertDescription.UNEXPECTED_MESSAGE.getID()){
            minor_code = 1230243798;
        } else if (alert.getID() == AlertDescription.PROTOCOL_VERSION.getID()) {
             // PROTOCOL_VERSION reuses the INSUFFICIENT_SECURITY code rather than a value of its
             // own, matching the protocol version text checks above.
             minor_code = 1230243785;
        }

        return minor_code;
    } // End of atli2_tls_minor_code

    /**
     * Phrases searched for with indexOf in the exception message. A match anywhere in the message
     * is enough, and case must match exactly.
     */
    private static String CLIENT_PRESENTED_NO_CERT = 
        "Client authentication required but no certificate presented";
    private static String UNABLE_TO_NEGOTIATE_CIPHERSUITE = "Incompatible cipher suites";
    private static String UNABLE_TO_NEGOTIATE_PROTOCOL_VER_S = "Unsupported server protocol version";
    private static String UNABLE_TO_NEGOTIATE_PROTOCOL_VER_C = "Unsupported client protocol version";

    // Map containing IOError minor codes
    private static Map IOERROR_MINOR_CODES = null;

} // End of JSSLExceptionToFailure
