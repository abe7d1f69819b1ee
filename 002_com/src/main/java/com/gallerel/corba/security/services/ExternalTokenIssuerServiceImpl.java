/*
 * Issues tokens for callers authenticated by a TLS client certificate. The public issue method
 * builds a UserCredential from the user id and the peer certificate read through SecurityCurrent,
 * gathers domain/realm pairs from "it.rbac" supplementary entries into a Filter, and hands both to
 * the wrapped ExternalTokenIssuerService. Failures are logged under IT_SECURITY and raised as
 * BasicException with code 1 or 203. The SecurityCurrent reference is resolved on first use and
 * cached in a field that later calls share.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_ISF.BasicException;
import com.gallerel.corba.IT_ISF.DomainRealmFilter;
import com.gallerel.corba.IT_ISF.DomainRealmFilterHelper;
import com.gallerel.corba.IT_ISF.ExternalTokenIssuerServicePOA;
import com.gallerel.corba.IT_ISF.SupplementaryBindingInfo;
import com.gallerel.corba.IT_ISF.Token;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.tls.cert.CertHelper;
import com.gallerel.isf.service.server.ExternalTokenIssuerService;
import com.gallerel.isf.service.server.IssueExternalTokenFailedException;
import com.gallerel.isf.service.server.MarshaledToken;
import com.gallerel.security.common.DomainRealmPair;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class ExternalTokenIssuerServiceImpl extends ExternalTokenIssuerServicePOA {

    private ORB m_orb;
    private EventLog m_log; 
    /**
     * Starts null and is set by getPeerCert on its first call, then reused by every later call.
     */
    private Current sec_current = null;
    private ExternalTokenIssuerService m_service = null;
    /**
     * One shared empty argument array, so logging without parameters allocates nothing.
     */
    private final static Any[] NO_EVENT_PARAMS = new Any[0];
    
    
    public ExternalTokenIssuerServiceImpl(ORB orb, ExternalTokenIssuerService service, EventLog log) {
        this.m_orb = orb;
        this.m_log = log;
        this.m_service = service;
    }
    

    // IDL:com/gallerel/corba/IT_ISF/ExternalTokenIssuerService/issue_externally_authenticated_token:1.0

    public Token issue_externally_authenticated_token(java.lang.String user_id, java.lang.String token_type, SupplementaryBindingInfo[] supplementary_data) throws BasicException {
        // Checked before any certificate or filter work, so a missing service fails at once with
        // code 1.
        if (null == m_service) {
            
            log_message(1, 
                    (short) 32, 
                    SecurityMessages.ISSUE_EXTERNAL_TOKEN_FAILED, 
                    new String[]{"Token Issuer Service is not initialized"});              
            throw new BasicException(1, "Token Issuer Service is null"); 
        }
        
        // The password stays null; the caller's identity rests on the certificate attached below.
        UserCredential userCred = new UserCredential(user_id, (String) null);

        // getPeerCert wraps every exception it meets in a BasicException with code 203, and that
        // exception passes straight out of this block to the caller.
        try {
            X509Certificate clientCert = getPeerCert();
            if (null != clientCert) {
                userCred.setCertificate(clientCert);
            } else {
                throw new BasicException(203, "Required client certificate is null.");
            }
        
        } catch (CertificateEncodingException cre) {
            log_message(203, 
                    (short) 32, 
                    SecurityMessages.ISSUE_EXTERNAL_TOKEN_FAILED, 
                    new String[]{"Caught CertificateEncodingException: " + cre.getMessage()});   
            throw new BasicException(203, "Client certificate encoding is wrong. " + cre.getMessage());
        }
        
        // Any exception in this block that is not an IssueExternalTokenFailedException, including
        // the BasicException thrown for null token content, reaches the generic handler and is
        // rethrown with code 1.
        try {
            Filter filter = new Filter();           
            // Entries with any other id are skipped; for example two "it.rbac" entries and one
            // other entry add two pairs to the filter, and an empty array leaves the filter with
            // no pairs.
            for (int i = 0; i < supplementary_data.length; i++) {
                if (supplementary_data[i].id.equals("it.rbac")) {
                    DomainRealmFilter drf = DomainRealmFilterHelper.extract(supplementary_data[i].supplementary_data);
                    filter.addPair(new DomainRealmPair(drf.domain_name, drf.realm));
                }
            }
            RequestData requestData = new RequestData(filter, userCred);
            
            MarshaledToken mToken = m_service.issueExternallyAuthenticatedToken(requestData, token_type);
            if (null == mToken.getToken()) {
                log_message(1, 
                        (short) 32, 
                        SecurityMessages.ISSUE_EXTERNAL_TOKEN_FAILED, 
                        new String[]{"Marshaled token content is null"});                  
                throw new BasicException(1, "Marshaled token content is null");
            }
            
            // The token carries the type the caller asked for, paired with the bytes the service
            // returned.
            Token token = new Token(token_type, mToken.getToken());
            
            return token;
        } catch (IssueExternalTokenFailedException te) {
            log_message(1, 
                    (short) 32, 
                    SecurityMessages.ISSUE_EXTERNAL_TOKEN_FAILED, 
                    new String[]{te.getMessage()});
                     
            throw new BasicException(1, te.getMessage());
        } catch (Exception e) {
            log_message(1, 
                    (short) 32, 
                    SecurityMessages.ISSUE_EXTERNAL_TOKEN_FAILED, 
                    new String[]{e.getMessage()});
                    
            throw new BasicException(1, "Could not retrieve required peer certificate for issue externally authenticated token. " + e.getMessage());            
        }  
        
    }
    
    
    private X509Certificate getPeerCert() throws BasicException
    {
        try {
            // Resolved once and then cached; a failure in resolve_initial_references is caught by
            // the handler at the end of this method.
            if (sec_current == null) {
                sec_current =
                    (Current)m_orb.resolve_initial_references
                   ("SecurityCurrent");
            
                if (sec_current == null) {
                    log_message(203, 
                                (short) 32, 
                                SecurityMessages.PEER_CERTIFICATE_ERROR, 
                                new String[]{"SecurityCurrnt object is null"} );

                    throw new BasicException(203, 
                            "Could not retrieving client certificate for issue externally authenticated token. SecurityCurrent object is null");
                }
            }
            
            // The received credentials are cast to TLSReceivedCredentials below, so credentials of
            // any other kind raise a ClassCastException, which the final handler turns into code
            // 203.
            X509Certificate client_cert = null;
            
            ReceivedCredentials rcvd_cred = sec_current.received_credentials();
            if (rcvd_cred == null) {
                log_message(203, 
                            (short) 32, 
                            SecurityMessages.PEER_CERTIFICATE_ERROR, 
                            new String[]{"Received credential object is null"} );

                throw new BasicException(203, 
                        "Could not retrieving client certificate for issue externally authenticated token. Received credential object is null");
             }
           
            // If TLS then the received credentials will always be an instance of
            // TLSReceivedCredentials.
            //
            TLSReceivedCredentials tls_rcvd_creds =
                (TLSReceivedCredentials)rcvd_cred;
            //
            X509Cert client_x509_cert = tls_rcvd_creds.get_x509_cert();
          
            if (null == client_x509_cert) {
                log_message(203, 
                        (short) 32, 
                        SecurityMessages.PEER_CERTIFICATE_ERROR, 
                        new String[]{"Client certificate is null"} );

                throw new BasicException(203, 
                        "Could not retrieving client certificate for issue externally authenticated token. Client certificate is null");
            }
            
            // The raw encoded bytes of the IDL certificate are converted to a standard Java
            // X509Certificate.
            client_cert = (X509Certificate)CertHelper.bytearray_to_cert(client_x509_cert.encoded_form());
            
            // The subject DN is logged with event filter 1, so it shows only when the IT_SECURITY
            // filter includes that bit.
            String clientDN = client_cert.getSubjectDN().toString();
            log_message(9, 
                        (short) 1, 
                        SecurityMessages.PEER_CERTIFICATE_RCVD,
                        new String[]{"Client cert DN: " +clientDN});
  
            return client_cert;
        } catch (Exception e1) {
            log_message(203, 
                        (short) 32, 
                        SecurityMessages.PEER_CERTIFICATE_ERROR, 
                        new String[]{e1.getMessage()} );
        
            throw new BasicException(203, 
                                     "Could not retrieving client certificate for issue externally authenticated token" + e1.getMessage());
            
        }
    }    
    
    
    // IDL:com/gallerel/corba/IT_ISF/ExternalTokenIssuerService/service_id:1.0
    public java.lang.String service_id() {
        // A fixed identifier that does not depend on the wrapped service.
        return "ISFExternalTokenIssuer";
    }
    
    protected final void log_message(int severity, short event_filter, String message_id)
    {
        // A bitwise test: with a subsystem filter of 33 and event_filter 32 the result is 32, so
        // the message is reported; with a filter of 1 it is 0, so the method returns without
        // reporting.
        if((m_log.get_filter("IT_SECURITY") & event_filter) == 0) {
            return;
        }
        m_log.report_message("IT_SECURITY",
                             severity,
                             event_filter,
                             message_id,
                             NO_EVENT_PARAMS);              
    }

    protected final void log_message(int severity, short event_filter,
                                     String message_id, String[] args)
    {
        // Checked before any Any objects are built, so filtered-out messages cost no allocation.
        if((m_log.get_filter("IT_SECURITY") & event_filter) == 0) {
            return;
        }
    
        // Each string argument is wrapped in its own Any, in order, because report_message takes
        // its parameters as Any values.
        Any[] any_args = new Any[args.length];
        for (int i = 0; i < args.length; i++)
        {
            any_args[i] = m_orb.create_any();
            any_args[i].insert_string(args[i]);
        }
    
        m_log.report_message("IT_SECURITY",
                             severity,
                             event_filter,
                             message_id,
                             any_args); 
    }       
     
}
