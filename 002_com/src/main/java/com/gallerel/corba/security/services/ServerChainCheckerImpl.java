/*
 * Decides whether the caller on the current CORBA request presented a TLS certificate chain that
 * meets the configured client certificate constraints. The constructor resolves the event log, the
 * security current and the configuration from the ORB. It then either switches to insecure mode,
 * when SecurityServer.check_allow_insecure_comms says so, or builds a CertValidatorImpl from the
 * configured constraint list. checkPeerCertCredentials is called per request: it pulls the
 * received credentials from the given Current, extracts the X.509 chain and hands it to the
 * validator, logging and returning false whenever a piece is missing. Logging goes through a
 * cached subsystem filter, so suppressed events make no call to the log.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.tls.cert.CertValidatorImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class ServerChainCheckerImpl {

    private ORB m_orb;
    private Configuration m_config;
    private EventLog m_log;
    /**
     * Bit mask read once from the log for IT_SECURITY and kept for the life of the object;
     * log_message ANDs each event type against it, so a type whose bit is clear here is dropped
     * without contacting the log.
     */
    private volatile short m_subsystem_filter = 0;
    private Current m_sec_current;
    /**
     * Stays null when m_run_insecurely is set; checkPeerCertCredentials returns before it would
     * touch the validator in that case.
     */
    private CertValidatorImpl m_cert_validator;
    private boolean m_run_insecurely = false;

    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    public ServerChainCheckerImpl( ORB orb ) {

        m_orb = orb;

        // First obtain a reference to the local log stream
        org.omg.CORBA.Object obj;

        try {
            // If the log cannot be found, construction fails with INITIALIZE, so no checker exists
            // without m_log; every later log_message relies on it.
            obj = m_orb.resolve_initial_references("IT_EventLog");
            m_log = EventLogHelper.narrow(obj);
        } catch (InvalidName e) {
            throw new INITIALIZE("Cannot create certificate chain checker");
        }

        // Set the initial filter for security events - this will allow
        // messages to be filtered out before a call to pass the filter
        // is generated for every validation
        m_subsystem_filter = m_log.get_filter("IT_SECURITY");

        try {
            obj = orb.resolve_initial_references("SecurityCurrent");
            m_sec_current = (Current)obj;
        }
        catch (Exception ex) {
            // Any failure here, not only InvalidName, aborts construction.
            throw new INITIALIZE("Security Server not started : SecurityCurrent could not be resolved");
        }

        // Must run before the insecure-comms check and setupCertChainValidator, because both read
        // m_config.
        m_config = getConfiguration();

        // When insecure comms are allowed no validator is built, so in that mode missing
        // constraints cannot make construction fail.
        if (SecurityServer.check_allow_insecure_comms(m_config, m_log, m_orb)) {
            m_run_insecurely = true;
        } else {
            m_cert_validator = setupCertChainValidator();
        }
    }

    /**
     * Configures the CertValidator to be used for checking credentials
     * presented by the client.
     *
     * @throws INITIALIZE if there is a problem with the configuration
     */
    protected CertValidatorImpl setupCertChainValidator() {
        String composed_str = null;
        CertValidatorImpl cert_validator;

        try {
            com.gallerel.corba.IT_Config.ConfigListHolder holder = null;
            holder = new com.gallerel.corba.IT_Config.ConfigListHolder();
            // A failure of get_list lands in the catch below, which logs the key and throws
            // INITIALIZE, so the constructor fails rather than keeping a null validator.
            m_config.get_list("policies:security_server:client_certificate_constraints", holder);

            String[] constraints = holder.value;
            if (constraints != null) {
                // Joins the constraints with ", " only for the log and exception text; the
                // validator receives the raw array.
                for (int i=0; i<constraints.length; i++) {
                    if (i > 0) {
                        composed_str += ", ";
                    }
                    composed_str += constraints[i];
                }
            }
            // Exceptions thrown by this constructor also end in the catch below.
            cert_validator = new CertValidatorImpl(constraints);
        } catch (Exception e) {
            // if the constraints are not set then we can't validate client certs
            log_message( 200,
                         (short) 64,
                         SecurityMessages.PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG,
                         new String[] { "policies:security_server:client_certificate_constraints",
                         composed_str } );
            throw new INITIALIZE(
                SecurityMessages.getMessage("PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG_EXP",
                    new String[] { "policies:security_server:client_certificate_constraints",
                                   composed_str } ));
        }
        return cert_validator;
    }

    /**
     * Verifies that the peer has already provided credentials and that
     * these contain a certificate chain that passes the rules defined in
     * the application config.
     *
     * @return true if the validation was successful
     */
    protected boolean checkPeerCertCredentials( Current sec_current ) {
        X509Cert src_x509_cert_chain[] = null;
        ReceivedCredentials creds = null;

        // Insecure mode accepts every caller without looking at credentials.
        if (m_run_insecurely) {
            return true;
        }

        try {
            if (sec_current == null) {
                log_message( 206,
                             (short) 1,
                             SecurityMessages.PEER_CERTIFICATE_CHAIN_ERROR,
                             new String[] { "Peer certificate chain cannont be accessed" } );
                return false;
            }

            creds = sec_current.received_credentials();

            if (creds == null) {
                log_message( 203,
                             (short) 1,
                             SecurityMessages.PEER_CERTIFICATE_ERROR,
                             new String[] { "Peer certificate chain cannont be accessed" } );
                return false;
            }

            // The cast expects TLS credentials; any other credential type raises
            // ClassCastException, which the outer catch logs before returning false.
            src_x509_cert_chain = ((TLSReceivedCredentials)creds).get_x509_cert_chain_nc();

            if (src_x509_cert_chain == null) {
                log_message( 206,
                             (short) 1,
                             SecurityMessages.PEER_CERTIFICATE_CHAIN_ERROR,
                             new String[] { "Peer certificate chain cannont be accessed" } );
                return false;
            }

            String composed_str = null;
            if (src_x509_cert_chain != null) {
                for (int i=0; i<src_x509_cert_chain.length; i++) {
                    if (i > 0) {
                        composed_str += ", ";
                    }
                    composed_str += src_x509_cert_chain[i];
                }
            }

            // The validator's boolean is the whole verdict, and a false result is returned without
            // a log entry of its own.
            boolean trust_peer = true;
            CertChainErrorInfo err_info = new CertChainErrorInfo();
            boolean valid = m_cert_validator.validate_cert_chain(trust_peer, src_x509_cert_chain, err_info);

            return valid;

        } catch (Exception ex) {
            // Catches anything thrown while reading credentials or validating, so callers get
            // false rather than an exception.
            log_message( 203,
                         (short) 32,
                         SecurityMessages.PEER_CERTIFICATE_ERROR,
                         new String[] { ex.getMessage() } );
            return false;
        }
    }

    // Obtains a reference to the configuration if not already
    // obtained.
    private Configuration getConfiguration()
    {
        // Caches the first successful lookup; later calls return it without touching the ORB.
        if (m_config != null)
        {
            return m_config;
        }
        org.omg.CORBA.Object obj = null;
        try
        {
            obj = m_orb.resolve_initial_references("IT_Configuration");
            m_config = com.gallerel.corba.IT_Config.ConfigurationHelper.narrow(obj);
        }
        catch (InvalidName e)
        {
            throw new INITIALIZE("Could not retrieve configuration" + e);
        }
        catch (Exception ex)
        {
            throw new INITIALIZE("Could not retrieve configuration" + ex);
        }

        // A narrow that yields null is treated like a failed lookup.
        if (m_config == null)
            throw new INITIALIZE("Could not retrieve configuration");

        return m_config;
    }

    private final void log_message( int msg_id, short event_type, String fmt_str )
    {
        // Example: with a filter of 0x21, event type 1 passes (0x21 & 1 = 1), while type 64 is
        // dropped (0x21 & 64 = 0).
        if ((m_subsystem_filter & event_type) == 0)
        {
            return;
        }
        m_log.report_message("IT_SECURITY",
                             msg_id,
                             event_type,
                             fmt_str,
                             NO_EVENT_PARAMS);
    }

    protected final void log_message( int msg_id, short event_type, String fmt_str, String[] params )
    {
        if ((m_subsystem_filter & event_type) == 0)
        {
            return;
        }
        // Each string parameter is wrapped in its own Any, keeping the order of params.
        Any[] event_params = new Any[params.length];
        for (int i = 0; i < params.length; i++) {

            event_params[i] = m_orb.create_any();
            event_params[i].insert_string(params[i]);
        }

        m_log.report_message("IT_SECURITY",
                             msg_id,
                             event_type,
                             fmt_str,
                             event_params);
    }

}
