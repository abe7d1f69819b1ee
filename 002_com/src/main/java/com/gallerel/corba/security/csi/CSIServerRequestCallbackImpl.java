/*
 * Wraps another server request callback and adds CSIv2 Security Attribute Service handling on the
 * server side of each request. read_inputs lets the wrapped callback run first. It then decodes
 * any SAS service context, authenticates a GSSUP username and password, and handles an identity
 * token and any security service annotations when the target's policies allow. It stores the
 * resulting received credentials on the security current and finally decides whether to reject the
 * call with NO_PERMISSION. The decision leaves flags, the client context id and a prepared
 * ContextError in fields, which write_outputs reads later to append a CompleteEstablishContext or
 * a ContextError to the reply. So read_inputs must run before write_outputs on the same instance.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsHelper;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.IT_TLS_API_INT.InternalAuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoFactory;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoHolder;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.security.security_level2.CurrentImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CSI.CompleteEstablishContext;
import org.omg.CSI.ContextError;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.GSS_NT_ExportedNameHelper;
import org.omg.CSI.IdentityTokenHolder;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.GSSUP.ErrorToken;
import org.omg.GSSUP.ErrorTokenHelper;
import org.omg.GSSUP.InitialContextToken;
import org.omg.GSSUP.InitialContextTokenHelper;
import org.omg.IOP.ServiceContext;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;
import org.omg.SecurityLevel2.ReceivedCredentials;

/**
 * Holds per-request data and reply flags, so each instance serves a single request. As a
 * LocalObject it is used only inside the ORB process and is never passed to a remote peer.
 */
public class CSIServerRequestCallbackImpl extends org.omg.CORBA.LocalObject
    implements ServerRequestCallback
{

    /*-------------------------------------------------------------*/
    /*                     Constructors 

    /*-------------------------------------------------------------*/
    public CSIServerRequestCallbackImpl(CSIPerORBState per_orb_state, 
                                        ServerRequestCallback callback,
                                        ServerRequestData request)
    {
	// Both reply flags start false and the context id starts at 0, so if read_inputs never sets
	// them, write_outputs adds no SAS reply context and only delegates.
	m_per_orb_state         = per_orb_state;
	m_request               = request;
        m_callback              = callback;
        m_send_complete_est_context = false;
        m_send_no_permission        = false;
        m_context_id_received       = 0;
        m_gssup_mech_oid        = new com.gallerel.corba.security.asn1.Decoder
                                  ("oid:2.23.130.1.1.1".getBytes());
    }    


    /*-------------------------------------------------------------*/
    /*                  ServerRequestCallback methods

    /*-------------------------------------------------------------*/

    public void read_inputs(TargetContext target_context) 
    {
        // The wrapped callback reads its inputs before any SAS processing starts, so an exception
        // from it stops the request before credentials are examined or stored.
        m_callback.read_inputs(target_context);

        ResultHolder result_holder = new ResultHolder();
        // The result starts as "nothing received": no SAS message, token absent and not
        // authenticated. Any step that returns early therefore leaves a consistent state for
        // process_request_result.
        Result result = new Result();
        result.sas_message_received                   = false;
        result.invalid_sas_message_received           = false;
        result.establish_context_received             = false;
        result.client_authentication_token_absent     = true;
        result.incorrect_client_auth_token            = false;
        result.authentication_result                  = false;
        result.error_code                             = 0;
        result.custom_authentication_service_failure  = false;
        result_holder.value                           = result;

        // process the request
	process_csi_request(target_context, result_holder);

        // process the incoming results
        process_request_result(result_holder);            

        Result r = result_holder.value;
    }

    // This method will be called for each incoming request
    protected void process_csi_request(TargetContext target_context, 
                                       ResultHolder result_holder)
    {        
        // Only the first request context whose id equals SecurityAttributeService is used, because
        // find_service_context stops at the first match.
        ServiceContext sc =  
            find_service_context(org.omg.IOP.SecurityAttributeService.value, 
                                 m_request.request_contexts());
        // A request without a SAS context keeps the default result. It can still be rejected later
        // when the policies require EstablishTrustInClient, but otherwise it gets no SAS reply
        // context.
        if (sc == null) {
            // no SAS context received, this is not a CORBA Security 
            // Attribute Service context
            result_holder.value.sas_message_received = false;
            return;
        } else {
            result_holder.value.sas_message_received = true;
        }
         
        Any any = null;
	try {
            byte[] data = sc.context_data;
            // The context data is decoded with the per-ORB CDR codec as a SASContextBody value.
            // Any decoding exception marks the message invalid, which later yields set_error(1)
            // and NO_PERMISSION.
            any = m_per_orb_state.get_cdr_codec().decode_value(data, 
                                         org.omg.CSI.SASContextBodyHelper.type());
	} catch(Exception ex) {
            // SAS context message could not be decoded
            result_holder.value.invalid_sas_message_received = true;
            return;
	}
        
        result_holder.value.invalid_sas_message_received = false;

        // log that we have received sas service context
        log_received_sas_service_context();

        // Any discriminator other than 0 is a non-establish message and is not processed further.
        // Because the token stays marked absent, such a request is accepted with a
        // CompleteEstablishContext unless the requires policy equals EstablishTrustInClient.
        SASContextBody sas_context_msg = SASContextBodyHelper.extract(any);
        // discriminator 0 is the EstablishContext message
        if (sas_context_msg != null 
            &&
            sas_context_msg.discriminator() != 0) {
            // this is a Complete/Context Error message    
            result_holder.value.establish_context_received = false;
            return;   
        }
        EstablishContext establish_msg = sas_context_msg.establish_msg();
        result_holder.value.establish_context_received = true;
                                  
        // The client context id is kept so that both CompleteEstablishContext and ContextError
        // replies echo the id the client sent.
        m_context_id_received = establish_msg.client_context_id;   

        OctetSeqHolder client_authentication_token_holder = 
                                         new OctetSeqHolder();        
        client_authentication_token_holder.value = 
                                            establish_msg.client_authentication_token;
        CSICredentialsHolderImpl csi_credentials_holder = 
                                     new CSICredentialsHolderImpl();        

        SecurityServiceCredentialsInfoHolder
            security_service_credentials_info_holder = new 
                        SecurityServiceCredentialsInfoHolder();

        // The client authentication token is handled before the identity token. On successful
        // authentication it leaves GSSUP credentials in csi_credentials_holder; otherwise that
        // holder is left null.
        process_client_auth_token(client_authentication_token_holder,
                                  target_context,
                                  csi_credentials_holder, 
                                  security_service_credentials_info_holder, 
                                  result_holder);

        IdentityTokenHolder identity_token_holder = new IdentityTokenHolder();
        identity_token_holder.value = establish_msg.identity_token;
        CSICredentialsHolderImpl identity_csi_credentials_holder = 
                                     new CSICredentialsHolderImpl();

        // Look at the service attribute layer supports.
        // If identity assertion is supported then we process the identity
        // token received

        short service_attribute_layer = m_per_orb_state.
                server_extract_attribute_service_layer_supports_from_policies(
                                             m_request.policies());
        
        // The identity token is examined only when the IdentityAssertion bit is set in the
        // supports mask from the policies. When the bit is clear, the identity credentials stay
        // null and are stored as such.
        if ( (service_attribute_layer & 
             org.omg.CSIIOP.IdentityAssertion.value) != 0 ) {
            process_identity_token(identity_token_holder,
                               csi_credentials_holder.value,  
                               identity_csi_credentials_holder, 
                               security_service_credentials_info_holder, 
                               result_holder);
        }

        // Credentials are stored for every EstablishContext that reached this point, whether or
        // not authentication succeeded, and before process_request_result decides to accept or
        // reject the request.
        store_credentials(csi_credentials_holder.value,
            identity_csi_credentials_holder.value,  
            security_service_credentials_info_holder.value, 
            m_request.thread_context());
    }

    private void process_client_auth_token(
                      OctetSeqHolder client_authentication_token_holder, 
                      TargetContext target_context,
		      CSICredentialsHolderImpl csi_credentials_holder, 
                      SecurityServiceCredentialsInfoHolder 
                              security_service_credentials_info_holder, 
                      ResultHolder result_holder)
    {
        // The holder is cleared first so that every early return or failed authentication leaves
        // no client credentials for store_credentials.
        csi_credentials_holder.value = null;

        // A missing token and a zero-length token are both treated as absent. An absent token
        // skips authentication entirely, so authentication_result stays false.
        if (client_authentication_token_holder.value == null) {
            result_holder.value.client_authentication_token_absent = true;
            return;
        } 

        result_holder.value.client_authentication_token_absent = false;

	byte[] client_authentication_token_bytes = 
                      client_authentication_token_holder.value;
        
        if ( client_authentication_token_bytes == null 
             || 
             client_authentication_token_bytes.length == 0) {
            result_holder.value.client_authentication_token_absent = true;
            return;
        }

        // The token is parsed as an ASN.1 GSS ContextToken. Its mechanism, in string form, must
        // equal the literal OID string; otherwise the token is flagged as incorrect.
        com.gallerel.corba.security.asn1.Decoder decoder =
          new com.gallerel.corba.security.asn1.Decoder(
                                      client_authentication_token_bytes);
        com.gallerel.corba.security.asn1.ContextToken ct;
        com.gallerel.corba.security.asn1.ExportedName eName;
        InitialContextToken ict = null;
        String domain_name = null;
        try 
        {
            ct = decoder.decodeContextToken();
            String contextTokenMech = ct.thisMech.toString();
            if ( (ct != null)
                 && 
                 (! contextTokenMech.equals("oid:2.23.130.1.1.1") ) ) {
                // invalid CSI ContextToken
                result_holder.value.incorrect_client_auth_token = true;
                return;
            }
            if (ct == null) {
                // invalid CSI ContextToken
                result_holder.value.incorrect_client_auth_token = true;
                return;                
            }

            // The inner context token is a CDR-encoded GSSUP InitialContextToken carrying the
            // username, the password and the target name.
            byte[] inner_context_token = ct.innerContextToken;
            try
            {
                Any any = m_per_orb_state.get_cdr_codec().decode_value(inner_context_token, 
                                        InitialContextTokenHelper.type());
                ict = InitialContextTokenHelper.extract(any);
                                          
                byte[] target_name = ict.target_name;
                com.gallerel.corba.security.asn1.Decoder ctx_decoder =
                    new com.gallerel.corba.security.asn1.Decoder(target_name);
                // The target name is an ASN.1 exported name. Its raw bytes, turned into a String
                // with the platform default charset, become the domain name passed to the
                // authenticator.
                eName = ctx_decoder.decodeExportedName();
                domain_name = new String(eName.bytes);
                result_holder.value.incorrect_client_auth_token = false;
            } 
            catch (java.lang.Exception e)
            {
                // inner context token could not be decoded
                result_holder.value.incorrect_client_auth_token = true;
            }
        } catch (com.gallerel.corba.security.asn1.DecodingException dex)
        {
            // invalid ContextToken received
            result_holder.value.incorrect_client_auth_token = true;
        }

        // since the client authentication token is received and is correct,
        // do authentication, based on supports
        if ( !result_holder.value.incorrect_client_auth_token
             &&  
            (m_per_orb_state.server_extract_auth_over_trans_supports_from_policies(
            m_request.policies())
             &
             org.omg.CSIIOP.EstablishTrustInClient.value ) != 0 ) {
            // Reached only when the token decoded cleanly and the supports mask has the
            // EstablishTrustInClient bit set. If the token is correct but that bit is clear,
            // authentication_result stays false.
            try
            {
                // Username and password bytes from the InitialContextToken are read as UTF-8.
                String username = new String(ict.username, "UTF-8");
                String password = new String(ict.password, "UTF-8");
                AuthenticateGSSUPCredentials auth_object =
                    m_per_orb_state.get_authentication_service_object();

                // An empty string is used when no target context is given, so the log text is
                // still built without a null check later on.
                String target_most_derived_interface = "";
                if ( target_context != null ) {
                    target_most_derived_interface = 
                        target_context.target_most_derived_interface();
                }
                    
                String authentication_service_name = 
                    auth_object.authentication_service();
                String log_string = "\n    Domain name: " + domain_name + "\n" +
                                    "    Operation name: " + 
                                    m_request.operation() + "\n" +
                                    "    Object: " + 
                                    target_most_derived_interface + "\n" +
                                    "    Authentication Service: " + "\n";
                // The service name is appended only when non-empty, after a header line that
                // already ends with a newline.
                if (! authentication_service_name.equals("") ) {
                    log_string += authentication_service_name;
                } 

                // A closing quote and newline are appended to the assembled text before it is
                // logged with the username.
                log_auth_token_received(username, log_string + "\"" + "\n");

                IntHolder error_code_holder = new IntHolder();
                boolean valid;
                try 
                {
                    // The error code is copied only when the authenticator returns normally. The
                    // catch path instead marks a custom service failure with code 0, and
                    // process_request_result rejects that case even when nothing is required.
                    valid = perform_authentication(auth_object, 
                                                   username, 
                                                   password,
                                                   domain_name, 
                                                   security_service_credentials_info_holder, 
                                                   error_code_holder);
                    result_holder.value.error_code = error_code_holder.value;
                } 
                catch (Exception e)
                {
                    valid = false;
                    result_holder.value.custom_authentication_service_failure = true;     
                    result_holder.value.error_code  = 0x0;
                }
                    
                result_holder.value.authentication_result = valid;
                                
                if (valid) {
                    CSICredentialsHolderImpl temp_credentials_holder = 
                                 new CSICredentialsHolderImpl();
                    // GSSUP credentials are created only on success, with the username and the
                    // domain name decoded from the target name, typed as received credentials.
                    temp_credentials_holder.value = new CSICredentialsImpl(
                        username, 
                        "", 
                        domain_name, 
                        null, null, 
                        InvocationCredentialsType.SecReceivedCredentials,
                        CSICredentialsType.GSSUPCredentials
                        );
                    temp_credentials_holder.value.
                        m_is_sso_authentication_for_testing_only = true;

                    csi_credentials_holder.value = temp_credentials_holder.value;
                    // When the authenticator filled in security service credentials info, its
                    // logical client security name is logged in place of the raw username.
                    if ( security_service_credentials_info_holder.value 
                         != null ) {    
                        log_auth_success(security_service_credentials_info_holder.value.
                                         logical_client_security_name_nc());
                    } else {
                        log_auth_success(username);
                    } 
                } else {
                    log_auth_failure(username);  
                }

            } catch (java.lang.Exception e) {
                // Any exception in this block, including one from decoding the strings or from
                // getting the authentication service object, is treated as failed authentication.
                result_holder.value.authentication_result = false;
            }
        }
    }    

    private void process_identity_token(IdentityTokenHolder identity_token_holder, 
                                        CSICredentials client_credentials,
                                        CSICredentialsHolderImpl identity_csi_credentials_holder, 
                                        SecurityServiceCredentialsInfoHolder 
                                               security_service_credentials_info_holder, 
                                        ResultHolder result_holder)
    {
        // processing the identity tokens received from the client
        // identity_csi_credentials holder is the asserted credentials 
        
        identity_csi_credentials_holder.value = null;

        // Only three identity token kinds are handled: absent, anonymous and principal name. Any
        // other discriminator leaves the identity credentials null and logs nothing.
        if (identity_token_holder.value.discriminator() 
                            == org.omg.CSI.ITTAbsent.value  ) {
            log_identity_token_received("ITTAbsent", "");
        } else 
        if (identity_token_holder.value.discriminator() 
                            == org.omg.CSI.ITTAnonymous.value  ) {
            // An anonymous identity is represented by propagated credentials whose name, attribute
            // and certificate arguments are all null.
            identity_csi_credentials_holder.value = 
                            new CSICredentialsImpl(null, 
                                                   null,
                                                   null, 
                                                   null, 
                                                   null, 
                                                   InvocationCredentialsType.SecReceivedCredentials,
                                                   CSICredentialsType.PropagatedCredentials); 
            log_identity_token_received("ITTAnonymous", "");
        } else 
        if (identity_token_holder.value.discriminator() 
                            == org.omg.CSI.ITTPrincipalName.value  ) {
           try
           {
              // The principal name is CDR-encoded as a GSS_NT_ExportedName. After CDR decoding,
              // its bytes are parsed again as an ASN.1 exported name to obtain the principal
              // string.
              byte[] data = identity_token_holder.value.principal_name();
              Any any = m_per_orb_state.get_cdr_codec().decode_value(data, GSS_NT_ExportedNameHelper.type());
              byte[] ba = org.omg.CSI.GSS_NT_ExportedNameHelper.extract(any);
              com.gallerel.corba.security.asn1.Decoder decoder = 
                    new com.gallerel.corba.security.asn1.Decoder(ba);               
              com.gallerel.corba.security.asn1.ExportedName eName = 
                  decoder.decodeExportedName();               
              
              // decoded Identity Token
              String principal = new String(eName.bytes);
              CSICredentialsImpl cred = new CSICredentialsImpl(principal,    
                                                   "", 
                                                   "", 
                                                   null, 
                                                   null, 
                                                   InvocationCredentialsType.SecReceivedCredentials,
                                                   CSICredentialsType.PropagatedCredentials);

              identity_csi_credentials_holder.value = cred;
              
              // log that we have received identity token
              log_identity_token_received("ITTPrincipalName", principal);

              // process possible stateless security annotations
              extract_security_service_asserted_authentication_info(
                  security_service_credentials_info_holder,  
                  result_holder);
              
           }
           catch (com.gallerel.corba.security.asn1.DecodingException ex)
           {
              // identity token not decoded
              m_per_orb_state.get_logger().
                  log_message(104, 
                              (short) 16, 
                              CSIEventMessages.DECODING_ERROR); 
           } 
           catch (java.lang.Exception ex)
           {
              // identity token not decoded
              m_per_orb_state.get_logger().
                  log_message(104, 
                              (short) 16, 
                              CSIEventMessages.DECODING_ERROR); 
              // Any other failure is logged and rethrown as a RuntimeException holding only the
              // message, which ends read_inputs before credentials are stored or the result is
              // evaluated.
              throw new RuntimeException(ex.getMessage());
           }
        }        
    }
    
    private void store_credentials(CSICredentials client_credentials,
                                   CSICredentials identity_credentials,
                                   SecurityServiceCredentialsInfo
                                   security_service_credentials_info,
                                   ThreadContext  thread_context)
    {   
        // This method takes the incoming client CSICredentials (established on the
        // transport level), the incoming invocation credentials (asserted through the Identity Token) 
        // and the received credentials held by the current and aggregates them 
        // into a CSIReceivedCredentialsImpl

        IONACurrent current = m_per_orb_state.get_csi_current();

        // The security current is taken from the per-ORB state; received credentials from the
        // transport layer are looked up on it for this request's thread context.
        ReceivedCredentials received_credentials = null;
        
        try 
        {
            // The current is cast to CurrentImpl to look up by thread context. A BAD_OPERATION
            // from that lookup is taken to mean there are no transport-level received credentials.
            received_credentials = ((CurrentImpl)current).received_credentials(thread_context);
        } catch (BAD_OPERATION e) 
        {
            received_credentials = null;
        }
        
        CSIReceivedCredentialsImpl 
            csi_authenticated_received_credentials_impl_p;

        if (received_credentials != null) 
        {
            // Non-null received credentials are cast to TLSReceivedCredentials and passed twice,
            // once in the typed TLS slot and once in the generic slot.
            TLSReceivedCredentials tls_received_credentials =
                (TLSReceivedCredentials) received_credentials;
 
            csi_authenticated_received_credentials_impl_p =
                new CSIReceivedCredentialsImpl(
                                AuthenticationStatus.SecAuthSuccess,
                                m_per_orb_state.get_orb(),
    			        client_credentials,
			        identity_credentials,
			        tls_received_credentials,
			        received_credentials, 
			        thread_context,
			        security_service_credentials_info);
        } else {
            // Without transport credentials, both the TLS and the generic slots are null. The
            // aggregate still carries the client and identity credentials and the security service
            // info.
            csi_authenticated_received_credentials_impl_p =
                new CSIReceivedCredentialsImpl(
                                AuthenticationStatus.SecAuthSuccess,
                                m_per_orb_state.get_orb(),
    			        client_credentials,
			        identity_credentials,
			        null,
			        null,
			        thread_context,
			        security_service_credentials_info);
        }
        // The aggregate replaces the CSI received credentials on the current, which is how later
        // code sees what this request presented.
        current.set_csi_received_credentials(
	    csi_authenticated_received_credentials_impl_p);
    }

    private void process_request_result(ResultHolder result_holder)
    {
        // A successful authentication, whether by GSSUP token or SSO token, wins over every other
        // check below: the reply gets a CompleteEstablishContext and no exception is thrown.
        if ( result_holder.value.authentication_result ) {                       
            // authentication is done on the transport level and is successful
            m_send_complete_est_context = true;
            m_send_no_permission        = false;
            return;
        } 
        
        // An undecodable SAS message or an incorrect client token always rejects. Error code 1
        // goes into the ContextError sent by write_outputs, and NO_PERMISSION is raised with
        // COMPLETED_NO.
        if ( result_holder.value.invalid_sas_message_received
             || 
             result_holder.value.incorrect_client_auth_token) {
            // invalid SAS message 
            // if the client authentication token is incorrect, then authentication on
            // the transport level is considered to be failed 
            m_send_complete_est_context      = false;
            m_send_no_permission             = true;
            set_error(1);
                    
            String log_message = "";
            // The log text is chosen in order: decode failure first, then missing
            // EstablishContext, then token decoding error.
            if (result_holder.value.invalid_sas_message_received ) {
                log_message = "Client authentication failed. " +
                    "Could not decode SAS message.";
            } else 
            if (! result_holder.value.establish_context_received) {
                log_message = "Client authentication failed. " +
                    "No EstablishContext token in SAS message.";
            } else 
            if (result_holder.value.incorrect_client_auth_token) {
                log_message = "Client authentication failed. " +
                    "Error decoding client authentication token.";
            }
            
            // log authentication failed - incorrect client auth token
            log_auth_over_trans_failure(log_message);            
            
            // send exception
            throw new org.omg.CORBA.NO_PERMISSION(
                                  1230245251, 
                                  org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                 );
            
        } 
        
        // The requires value is compared for equality, so only a value exactly equal to
        // EstablishTrustInClient rejects here. A failure of the custom authentication service
        // rejects regardless of policy.
        if ( 
             (m_per_orb_state.server_extract_auth_over_trans_requires_from_policies(
             m_request.policies()) == org.omg.CSIIOP.EstablishTrustInClient.value ) 
             ||
             ( result_holder.value.custom_authentication_service_failure == true )
            ){

            // the server requires authentication over transport but the client
            // was not authenticated, or the custom authentication service failed
            m_send_complete_est_context     = false;
            m_send_no_permission            = true;
            // The error code is the one returned by the authenticator, or 0 after a custom service
            // failure, narrowed to int for the ErrorToken.
            set_error((int) result_holder.value.error_code);

            // log authentication failed
            log_auth_over_trans_failure("Client authentication failed. " +
                                        "Invalid GSSUP credentials.");

            // send exception
            throw new org.omg.CORBA.NO_PERMISSION(
                                  1230245250, 
                                  org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                 );
        } 

        // Reached with a correct token that did not authenticate. If the supports value equals
        // exactly EstablishTrustInClient, for example after a wrong password, NO_PERMISSION is
        // raised without preparing a ContextError, so write_outputs adds no SAS context for it.
        if ( result_holder.value.sas_message_received 
             && 
             ! result_holder.value.client_authentication_token_absent
            ) {
            // SAS message received with a client authentication token,
            // but the client was not authenticated
            if ( ( ! result_holder.value.incorrect_client_auth_token )
                 && 
                 (m_per_orb_state.server_extract_auth_over_trans_requires_from_policies(
                 m_request.policies()) == org.omg.CSIIOP.EstablishTrustInClient.value )){
                throw new org.omg.CORBA.NO_PERMISSION(
                                  1230245250, 
                                  org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                 );
            } else {
                if ( ( ! result_holder.value.incorrect_client_auth_token )
                     && 
                     (m_per_orb_state.server_extract_auth_over_trans_supports_from_policies(
                     m_request.policies()) == org.omg.CSIIOP.EstablishTrustInClient.value )) {
                    throw new org.omg.CORBA.NO_PERMISSION(
                                  1230245250, 
                                  org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                 );
                }
            }
        }

        // An SSO token that was presented and failed authentication rejects the request, again
        // without preparing a ContextError.
        if ( result_holder.value.propagated_authentication_token_received 
             && 
             ( result_holder.value.authentication_result == false)      
            ) {
                throw new org.omg.CORBA.NO_PERMISSION(
                                  1230245250, 
                                  org.omg.CORBA.CompletionStatus.COMPLETED_NO
                                 );
        }

        // Requests accepted without authentication get a CompleteEstablishContext only if a SAS
        // context was present. A request with no SAS context and no requirement gets no SAS reply
        // context.
        m_send_complete_est_context = result_holder.value.sas_message_received;
        m_send_no_permission = false;
    }

    public void write_outputs(TargetContext target_context)
    {
        // Complete is checked first, so at most one SAS reply context is added per reply.
        if ( m_send_complete_est_context == true ) {
            send_complete_establish_cntx_msg();
        } else
        if ( m_send_no_permission == true ) {
            send_cntx_error_msg();
        }
        // The wrapped callback writes its outputs after the SAS context has been appended to the
        // request's reply contexts.
        m_callback.write_outputs(target_context);
    }

    public void complete()
    {
        try {
            m_callback.complete();
        } catch(Exception e) {
            // failures of the wrapped callback are ignored
        }
    }

    /*-------------------------------------------------------------*/
    /*                  Implementation Methods                     */ 
    /*-------------------------------------------------------------*/

    // prepares the ContextError sent with the reply
    private void set_error( int error_code )
    {
        // The ErrorToken is encoded with encode, which includes its type, unlike the SAS bodies,
        // which use encode_value.
        ErrorToken error_token = new ErrorToken();
        error_token.error_code =  error_code;

        org.omg.CORBA.Any any = m_per_orb_state.get_orb().create_any();
        ErrorTokenHelper.insert(any, error_token);

        byte[] error_token_data = null;
        try {
            error_token_data = m_per_orb_state.get_cdr_codec().encode(any);
        } catch (org.omg.IOP.CodecPackage.InvalidTypeForEncoding ex) {
             // If encoding fails, error_token_data stays null and the ContextError is still built
             // with it.
             String error_code_msg = 
                 "InvalidTypeForEncoding Exception while trying to set the error";
        }
        m_context_error_to_send = new ContextError();
        m_context_error_to_send.client_context_id     = m_context_id_received;
        // Major and minor status are both fixed at 1 for every ContextError built here.
        m_context_error_to_send.major_status          = 1;
        m_context_error_to_send.minor_status          = 1;
        m_context_error_to_send.error_token           = error_token_data;
    }

    protected void send_complete_establish_cntx_msg()
    {
        try
        {
            // Compile CompleteEstablishContext for reply
            CompleteEstablishContext complete_msg = new CompleteEstablishContext();
            complete_msg.client_context_id     = m_context_id_received;
            // Contexts are reported as stateless with an empty final context token, which matches
            // the lack of any stored per-client context.
            complete_msg.context_stateful      = false;
            complete_msg.final_context_token   = new byte[0];

            // Compile SASContextBody for reply
            SASContextBody sas_context_body = new SASContextBody();
            sas_context_body.complete_msg(complete_msg); 
              
            // make any
            org.omg.CORBA.Any body_any = m_per_orb_state.get_orb().create_any();
            SASContextBodyHelper.insert(body_any, sas_context_body);

            byte[] sas_context_body_data = null;

            // encode_value mirrors the decode_value used on the incoming SAS context, so the type
            // is given by SASContextBody on both sides.
            sas_context_body_data = m_per_orb_state.get_cdr_codec().encode_value(body_any);

            // The new context is added after any reply contexts already present rather than
            // replacing them.
            ServiceContext[] ret_sc = add_service_context(m_request.reply_contexts(),
                                                          org.omg.IOP.SecurityAttributeService.value,
                                                          sas_context_body_data);
            // Exceptions while building or adding the reply context are swallowed, and the log
            // call after the try block runs either way.
            m_request.reply_contexts(ret_sc);
        } catch(Exception e) {
        }
        // log that we have send complete establish context message
        log_complete_est_context();
    }

    private void send_cntx_error_msg()
    {
        try
        {
            // Compile sas_context_body for reply
            SASContextBody sas_context_body = new SASContextBody();
            // Uses the ContextError prepared by set_error. Only the two branches of
            // process_request_result that set m_send_no_permission call set_error first.
            sas_context_body.error_msg(m_context_error_to_send); 
              
            // make any
            org.omg.CORBA.Any body_any = m_per_orb_state.get_orb().create_any();
            SASContextBodyHelper.insert(body_any, sas_context_body);

            byte[] sas_context_body_data = null;

            sas_context_body_data = m_per_orb_state.get_cdr_codec().encode_value(body_any);

            ServiceContext[] ret_sc = add_service_context(m_request.reply_contexts(),
                                                          org.omg.IOP.SecurityAttributeService.value,
                                                          sas_context_body_data);
            m_request.reply_contexts(ret_sc);
        } catch(Exception e) {
        }
        // log that we have send context error message
        log_context_error();
    }

    /**
     * Linear scan that returns the first context with the given id, or null when none matches. The
     * array itself must not be null.
     */
    ServiceContext find_service_context(int context_id, 
                                        ServiceContext[] service_contexts)
    {
        ServiceContext sc = null;
	int n = service_contexts.length;
	for(int i = 0; i < n; ++i) 
        {
            ServiceContext t = service_contexts[i];
            if (t.context_id == context_id) 
            {
                sc = t;
                break;
            }
	}
        return sc;
    }


    /**
     * A null array is treated as empty. For example, two existing contexts give a new array of
     * length 3 with the new context at index 2.
     */
    protected ServiceContext[] add_service_context(ServiceContext[] service_contexts, 
							  int context_id,
							  byte[] context_data) 
    {
	int n = 0;
	if (service_contexts != null) n = service_contexts.length;
        ServiceContext[] ret_sc = new ServiceContext[n + 1];
	if (service_contexts != null) 
	    System.arraycopy(service_contexts, 0, ret_sc, 0, n);
	ServiceContext sc = new ServiceContext();
        sc.context_id   = context_id;
	sc.context_data = context_data;
        ret_sc[n] = sc;
	return ret_sc;
    }

    /**
     * Each logging helper passes a fixed event id and level to the per-ORB event log together with
     * a message constant and its arguments.
     */
    protected void log_received_sas_service_context()
    {
        m_per_orb_state.get_event_log().log_message(
                                    203, 
                                    (short) 2, 
                                    CSIEventMessages.RECEIVED_SAS_SERVICE_CONTEXT
                                   );
        
    }

    private void log_auth_token_received(String username,
                                         String auth_service_name)
    {
        m_per_orb_state.get_event_log().log_message(
                                    204,
                                    (short) 2, 
                                    CSIEventMessages.CLIENT_AUTH_TOKEN_RECEIVED,
                                    username,
                                    auth_service_name
                                   );
       
    }

    private void log_auth_success(String username)
    {
        m_per_orb_state.get_event_log().log_message(                                     
                                    205,
                                    (short) 2, 
                                    CSIEventMessages.AUTHENTICATION_OVER_TRANS_SUCCESS,
                                    username
                                   );
       
    }

    /**
     * Uses the same message constant as log_auth_over_trans_failure but with level 2 instead of
     * 32, and logs the username rather than a reason text.
     */
    private void log_auth_failure(String username)
    {  
        m_per_orb_state.get_event_log().log_message(                                    
                                    2,
                                    (short) 2, 
                                    CSIEventMessages.AUTHENTICATION_OVER_TRANS_FAILURE,
                                    username
                                   );
       
    }

    private void log_identity_token_received(String type, String principal)
    {
        m_per_orb_state.get_event_log().log_message(
                                    206,
                                    (short) 2, 
                                    CSIEventMessages.IDENTITY_TOKEN_RECEIVED,
                                    type, 
                                    principal
                                   );
        
    }

    private void log_auth_over_trans_failure(String log_message)
    {
        m_per_orb_state.get_event_log().log_message(                                    
                                    2,
                                    (short) 32, 
                                    CSIEventMessages.AUTHENTICATION_OVER_TRANS_FAILURE,
                                    log_message
                                   );
       
    }

    private void log_complete_est_context()
    {
        m_per_orb_state.get_event_log().log_message(
                                          208,
                                          (short) 2, 
                                          CSIEventMessages.SENDING_COMPLETE_ESTABLISH_CONTEXT
	                                 );
       
    }

    private void log_context_error()
    {
        m_per_orb_state.get_event_log().log_message(                                    
                                          3,
                                          (short) 32, 
                                          CSIEventMessages.SENDING_EXCEPTION_AND_CONTEXT_ERROR
	                                 );
       
    }

    /**
     * Returns false without calling anything when no authentication service object is configured.
     */
    boolean perform_authentication(
		AuthenticateGSSUPCredentials auth_object,
		String user_name,
                String password,
                String domain_name,
                SecurityServiceCredentialsInfoHolder credentials_info_holder,
                IntHolder error_code_holder)
    {
        AuthenticateGSSUPCredentials authenticator_p;
        if (auth_object == null) {
          return false;
        }

        // Internal authenticators are called through security_service_authenticate with false as
        // the last flag and can fill in the security service credentials info. The SSO path passes
        // true instead.
        if (auth_object instanceof InternalAuthenticateGSSUPCredentials) {
            InternalAuthenticateGSSUPCredentials iagssup = 
                (InternalAuthenticateGSSUPCredentials) auth_object;
            if (iagssup != null) 
                return iagssup.security_service_authenticate(user_name, 
                                                             password, 
                                                             domain_name, 
                                                             credentials_info_holder, 
                                                             error_code_holder, 
                                                             false);
        }
        // Other authenticators are narrowed and use the four-argument authenticate, which leaves
        // the credentials info holder untouched.
        authenticator_p = AuthenticateGSSUPCredentialsHelper.narrow(auth_object);
        if (authenticator_p == null) {
          return false;
        }
        return authenticator_p.authenticate(user_name, 
                                            password, 
                                            domain_name, 
                                            error_code_holder);
    }

    /**
     * Looks for security service annotations in the request's service contexts and sets the
     * asserted SAML info on the holder. It returns false when no usable context is found, the SSO
     * check fails, or, unless asserted info is accepted, the holder has no current SAML info.
     */
    boolean extract_security_service_asserted_authentication_info(
        SecurityServiceCredentialsInfoHolder holder,
        ResultHolder result_holder)
    {
        InStreamImpl in = null;

        boolean                                 found         = false;
        String                                  asserted_info = null;

        ServiceContext[] sequence = m_request.request_contexts();
        long length = sequence.length;

        for (long i = 0; i < length; ++i) {

            ServiceContext next_service_context = sequence[(int) i];
            // IONA security service context
            if (next_service_context.context_id != 1230266181) {
                continue;
            }
            //   
            // Now extract the information out of the context
            //
            byte[] context_data = next_service_context.context_data;

            in =
              new InStreamImpl(m_per_orb_state.get_orb(),
                               context_data,
                               true);          // Encapsulated
            // the first two strings are not used here
            in.read_string();
            in.read_string();
            String sso_token = in.read_string();
            asserted_info = in.read_string();

            // A failed SSO check returns false at once, skipping the holder and factory handling
            // below.
            if (! deal_with_sso_token(sso_token, asserted_info, holder, result_holder)) {
                return false;
            }
            found = true;
            break;
        }
        
        // With asserted info accepted, finding the context is enough. Otherwise the holder must
        // already carry current SAML info, which the SSO authentication may have filled in.
        if (m_per_orb_state.do_accept_asserted_authorization_info()) {
            if (! found) 
                return false;
        } else {
            if (! found
                || holder.value == null
                || holder.value.get_current_saml_info_nc() == null)
                return false;
        }
        
        SecurityServiceCredentialsInfoFactory fact = m_per_orb_state.get_security_service_credentials_info_factory();
        if (fact != null) {   
            // The factory creates an info object only when none exists, so info set by the
            // authenticator is kept.
            if (holder.value == null  ) {
                holder.value = fact.create_credentials_info();            
            }
        }

        // The asserted SAML info is the incoming asserted string only when such info is accepted
        // and the string is non-empty. In every other case the holder's current SAML info is
        // reused. For example, with acceptance on and an empty fourth string, current info is
        // used.
        if (fact != null) {                   
            if (! m_per_orb_state.do_accept_asserted_authorization_info ()) {
                holder.value.set_asserted_saml_info(holder.value.get_current_saml_info_nc());
            } else if( m_per_orb_state.do_accept_asserted_authorization_info() 
                        && 
                ((asserted_info == null) || ( asserted_info.equals("")))
                     ) {

                holder.value.set_asserted_saml_info(holder.value.get_current_saml_info_nc());
            } else {
                holder.value.set_asserted_saml_info(asserted_info);
            }     
        } 
        return true;
    }
    
    private boolean deal_with_sso_token(
        String sso_token,
        String asserted_info,
        SecurityServiceCredentialsInfoHolder credentials_info_holder,
        ResultHolder result_holder)
    {        
        // When asserted info is accepted and non-empty, it is trusted without authenticating the
        // SSO token, and propagated_authentication_token_received stays unchanged.
        if ( m_per_orb_state.do_accept_asserted_authorization_info()
             && asserted_info != null && !asserted_info.equals("") ) { 
            return true;
        }
        if (sso_token != null && !(sso_token.equals(""))) 
        {              
            // The SSO token is authenticated as the password of the fixed user name "_SSO_TOKEN_"
            // with an empty domain and the last flag set to true. The service object is cast to
            // the internal interface.
            AuthenticateGSSUPCredentials auth_object = 
                m_per_orb_state.get_authentication_service_object();   
            IntHolder error_code_holder = new IntHolder();
            if (auth_object != null) {
                InternalAuthenticateGSSUPCredentials iagssup =
                    (InternalAuthenticateGSSUPCredentials) auth_object;

                // Setting this flag makes process_request_result reject the request if the SSO
                // authentication below fails.
                result_holder.value.propagated_authentication_token_received = true;
                
                boolean result = 
                    iagssup.security_service_authenticate(
				     "_SSO_TOKEN_", 
                                     sso_token, 
                                     "", 
                                     credentials_info_holder, 
                                     error_code_holder, 
                                     true);
                // A successful SSO authentication sets authentication_result, which makes
                // process_request_result accept the request and send a CompleteEstablishContext.
                result_holder.value.authentication_result = result;
                return result;
            }
            // An empty or missing SSO token, or no authentication service object, counts as a
            // failed check.
            return false;
        }
        return false;
    }

    /*-------------------------------------------------------------*/
    /*                  Member variables
    /*-------------------------------------------------------------*/

    //
    //   PerORB State
    //
    CSIPerORBState             m_per_orb_state;
    //
    // references the wrapped callback
    //
    ServerRequestCallback  m_callback; 
    //
    // references the request data 
    //
    ServerRequestData      m_request;
    //
    // GSSUP mechanism OID
    //
    com.gallerel.corba.security.asn1.Decoder m_gssup_mech_oid;
    /**
     * Set by process_request_result during read_inputs and read by write_outputs to choose a
     * CompleteEstablishContext reply.
     */
    protected boolean m_send_complete_est_context;
    /**
     * Set together with a prepared ContextError, making write_outputs send the error when no
     * CompleteEstablishContext is due.
     */
    protected boolean m_send_no_permission;
    /**
     * Client context id from the last EstablishContext, echoed in both reply message kinds; it
     * stays 0 when none was received.
     */
    protected long m_context_id_received;
    /**
     * Built by set_error and sent by send_cntx_error_msg; null until set_error runs.
     */
    ContextError       m_context_error_to_send;
}
