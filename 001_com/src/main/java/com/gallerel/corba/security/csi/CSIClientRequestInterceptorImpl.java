/*
 * Client-side CSIv2 interceptor that sits in a chain of stream request interceptors and wraps each
 * call. Before a request goes out, it reads the CSI security-mechanism component from the target's
 * IIOP profile and checks it against the local authentication and attribute-service policies. If a
 * GSSUP client authentication token or an identity token is needed, it builds a SAS
 * EstablishContext message and appends it as service context 15. After the next interceptor
 * returns, it logs what the server sent back in that context. When an SSO manager is registered,
 * it also refreshes credentials and turns a NO_PERMISSION reply into TRANSIENT, while requests
 * that the factory's is_a_request test accepts pass through untouched.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.asn1.ContextToken;
import com.gallerel.corba.security.asn1.Decoder;
import com.gallerel.corba.security.asn1.DecodingException;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CSI.AuthorizationElement;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.GSS_NT_ExportedNameHelper;
import org.omg.CSI.IdentityToken;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.CSIIOP.CompoundSecMech;
import org.omg.CSIIOP.CompoundSecMechList;
import org.omg.CSIIOP.SAS_ContextSec;
import org.omg.GSSUP.ErrorToken;
import org.omg.GSSUP.ErrorTokenHelper;
import org.omg.GSSUP.InitialContextToken;
import org.omg.GSSUP.InitialContextTokenHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.ServiceContext;
import org.omg.Security.AttributeType;
import org.omg.Security.ExtensibleFamily;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.CredentialsOperations;
import org.omg.SecurityLevel2.Current;

/** 
 * This is the client-side CSI request interceptor.
 * It encodes the CSIv2 EstablishContext message and inserts
 * it into the request service contexts.
 *
 * This interceptor also checks for authentication exceptions.
 * When SSO is in use, it replaces a NO_PERMISSION reply with a TRANSIENT,
 * which will enable the application to reattempt the call.
 */
public class CSIClientRequestInterceptorImpl extends LocalObject implements ClientStreamRequestInterceptor
{

    /**
     * Value returned by name(), which identifies this interceptor in the chain.
     */
    private static final String CSI_INTERCEPTOR_NAME = new String("CSI");

    /**
     * The next interceptor and both policies come from the key, so each instance is bound to one
     * chain position and one policy pair; the per-ORB state supplies the ORB and logger, and the
     * codec performs every CDR encapsulation in this class.
     */
    public CSIClientRequestInterceptorImpl(
            com.gallerel.corba.security.csi.CSIPerORBState per_orb_state,
            Codec m_cdr_codec,
            com.gallerel.corba.security.csi.CSIClientInterceptorFactoryImpl factory,
            com.gallerel.corba.security.csi.CSIClientInterceptorKey key )
    {
        m_factory = factory;
        // The cast requires the key's next interceptor to be a stream interceptor; any other type
        // fails here with a ClassCastException.
        m_next_interceptor = (ClientStreamRequestInterceptor) key.next_interceptor();
        m_as_pol = key.as_pol();
        m_sas_pol = key.sas_pol();
        this.m_cdr_codec = m_cdr_codec;
        m_per_orb_state = per_orb_state;
    }

    public void invoke(ClientRequest request)
        throws LocationForward, Rebind, Retry
    {
        // A null request is rejected before any other work is done.
        if (null == request)
            throw new BAD_PARAM(1230245248,
                                CompletionStatus.COMPLETED_YES);

        // The context is added before delegating, so the next interceptor already sees the SAS
        // context on the request.
        if (!m_factory.is_a_request(request))
        {
            // Add CSI service context
            send_establish_cntx_msg(request);
        }

        // Called whether or not a context was added.
        m_next_interceptor.invoke(request);
    }

    public OutStream stream_pre_invoke(ClientStreamRequest request)
    {
        // Requests accepted by the factory's test skip all CSI work and the extra-info step.
        if (!m_factory.is_a_request(request))
        {
            // Add CSI service context
            send_establish_cntx_msg(request);

            // Extra info is attached only when an identity token is asserted; this recomputes the
            // same decision that send_establish_cntx_msg made.
            if (should_csi_send_identity_token(request))
            {
                CSIExtraInfo extra_info = null;
                // A failed lookup, or a reference of another type, lands in the empty catch and
                // leaves extra_info null, so the request proceeds without it.
                try
                {
                    extra_info = (CSIExtraInfo)m_per_orb_state.orb().resolve_initial_references("IT_CSI_EXTRA_INFO_INTERCEPTOR");
                }
                catch (Exception ex)
                {
                }

                if (extra_info != null)
                    extra_info.add(m_per_orb_state.orb(), request);
            }
        }

        // The next interceptor's stream is returned unchanged.
        return m_next_interceptor.stream_pre_invoke(request);
    }

    /*
     * Process the CSI reply context and the reply exception.
     */
    public ClientStreamRequest stream_invoke(
        OutStream stream)
        throws LocationForward, Rebind, Retry
    {
        // The next interceptor is called first because the reply contexts and the reply exception
        // only exist once it returns.
        ClientStreamRequest clstream_request = m_next_interceptor.stream_invoke(stream);

        if (!m_factory.is_a_request(clstream_request))
        {
            // Logs the server's SAS reply; this must run before the retry step, which may replace
            // the reply exception.
            process_csi_reply(clstream_request);

            // Acts only when an SSO manager is registered and the reply carries NO_PERMISSION.
            retry_sso_invocation_on_nopermission_exception( clstream_request );
        }

        return clstream_request;
    }

    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    public boolean collocated()
    {
        // Delegates to the next interceptor; with no next interceptor the call is treated as not
        // collocated.
        if ( m_next_interceptor != null )
            return m_next_interceptor.collocated();
        else
            return false;
    }

    public String name()
    {
        return CSIClientRequestInterceptorImpl.CSI_INTERCEPTOR_NAME;
    }

    /**
     * Add the EstablishContext message to send to the server.
     * It is based upon the credentials received from the local
     * authentication, plus the other relevant CSIv2 capabilities of
     * the client.
     * @param request the outgoing CORBA request
     * @return true if the establish context msg was successfully added to the request
     */
    private boolean send_establish_cntx_msg(ClientRequest request)
    {
        boolean send_credentials = false;

        // Retrieve client credentials
        CSICredentials client_credentials = null;

        StringHolder peer_target_name = new StringHolder();                
        // Also fills peer_target_name with the target name of the last matching mechanism, and
        // that name selects the credential below.
        send_credentials = should_csi_send_client_auth_token(request, peer_target_name);

        if (send_credentials == true)
        {
            // Called with false here, whereas the NO_PERMISSION retry path calls it with true.
            CSICredentials[] credentials = m_factory.get_own_csi_credentials(false);
            client_credentials = m_factory.find_csi_credential_to_send(peer_target_name.value, credentials );            
        }

        // Check identity
        boolean c_send_identity_token = should_csi_send_identity_token(request);

        // When neither token is needed, no context is added, the request is left untouched, and
        // this counts as success.
        if ( send_credentials != true && c_send_identity_token != true) {
            return true; // no establish context token to send
        }
        try {            
            // Defaults for the authentication-free case: the EstablishContext then carries an
            // empty client authentication token, and the log strings stay blank.
            byte[] apc_data = new byte[0];
            String auth_token_details = "";
            String client_identity_details = "";
            
            if (send_credentials)
            {
                // If find_csi_credential_to_send gave no credential, impl is null, so get_details
                // fails inside the try below and the check after it throws NO_PERMISSION.
                CSICredentialsImpl impl    = (CSICredentialsImpl)client_credentials; 
                AuthenticationTokenDetails authen_token_details = null;
                try
                {
                    authen_token_details = impl.get_details();                
                }
                catch (Exception ex)
                {
                    // The failure is only logged; the details stay null, and the check below turns
                    // that into NO_PERMISSION.
                    m_per_orb_state.get_logger().log_message(14, (short) 32,
                                                             CSIEventMessages.ERROR_OBTAINING_SSO_TOKEN,
                                                             ex.toString());
                }
                // All three fields are needed to build the GSSUP token; COMPLETED_NO marks the
                // invocation as not started.
                if ( authen_token_details == null || authen_token_details.user_name == null || authen_token_details.p == null || authen_token_details.domain == null )
                {
                    throw new NO_PERMISSION("Error occurred retrieving SSO token.", 1230245250,
                                            CompletionStatus.COMPLETED_NO);
                }

                // Put the token inside an initial context token (from the
                // OMG gssup spec)
                byte[] user_name_bytes = authen_token_details.user_name.getBytes("UTF-8");
                // The value in p is sent as the GSSUP password bytes in UTF-8.
                byte[] password_bytes  = authen_token_details.p.getBytes("UTF-8");

                OID gssup_oid = new OID("oid:2.23.130.1.1.1");
                // The domain goes into the token's target name as a DER exported name under the
                // GSSUP mechanism OID.
                ExportedName exp_name = new ExportedName(gssup_oid, authen_token_details.domain.getBytes("UTF-8"));
                Encoder enc = new Encoder();
                enc.encodeExportedName(exp_name);
                byte[] exp_name_arr = enc.getBytes();

                InitialContextToken context_token = 
                    new InitialContextToken(user_name_bytes,
                                            password_bytes,
                                            exp_name_arr);

                Any gssup_initial_any = m_per_orb_state.orb().create_any();
                InitialContextTokenHelper.insert(gssup_initial_any, context_token);
                // The InitialContextToken is CDR-encapsulated by the codec before it is wrapped in
                // the DER context token.
                byte[] gssup_initial_bytes = m_cdr_codec.encode_value( gssup_initial_any );

                // Create a context token
                ContextToken c_token = new ContextToken(gssup_oid, gssup_initial_bytes);  // Gssup_MechOid, encoded GSSUP initial ctx token
                // DER encode the GSSContextToken
                Encoder contextToken_enc = new Encoder();
                contextToken_enc.encodeContextToken(c_token);
            
                // These DER bytes become the client authentication token of the EstablishContext.
                apc_data = contextToken_enc.getBytes();

                // The password is not included in this log text.
                auth_token_details = "  User name  : " + authen_token_details.user_name + "\n" + 
                                     "  Domain name: " + authen_token_details.domain;
            }

            // Encode the IdentityToken
            IdentityToken identity_token = new IdentityToken();
            // Resolved even when no identity token is sent. Example: with no SecurityCurrent or no
            // received credentials the value is null, and with credentials lacking the attribute
            // it is empty; both cases produce an anonymous token below.
            String le_access_id = identity_from_received_credentials();
            byte[] arr_ident_content;           

            // In case of ITT_Principal_Name
            if (c_send_identity_token)
            {
                if (le_access_id == null || le_access_id.length() == 0)
                {
                    // Anonymous
                    identity_token.anonymous(true);

                    client_identity_details = "  ITTAnonymous";
                }
                else
                {
                    OID oid = new OID("oid:2.23.130.1.1.1");
                    // The asserted identity is wrapped the same way as the domain: as a DER
                    // exported name under the GSSUP OID.
                    ExportedName exp_name = new ExportedName(oid, le_access_id.getBytes("UTF-8"));
                    Encoder enc = new Encoder();
                    enc.encodeExportedName(exp_name);
                    arr_ident_content = enc.getBytes();

                    // Per-ORB setting: when on, the DER exported name is also wrapped in a CDR
                    // encapsulation as a GSS_NT_ExportedName; when off, the raw DER bytes are
                    // used.
                    if (m_per_orb_state.cdr_encode_itt_principal_name())
                    {
                        byte[] encap_arr_ident_content;                                
                        Any gssexp_any = m_per_orb_state.orb().create_any();
                        GSS_NT_ExportedNameHelper.insert(gssexp_any, arr_ident_content);
                        encap_arr_ident_content = m_cdr_codec.encode_value( gssexp_any );
                        identity_token.principal_name(encap_arr_ident_content);
                    }
                    else
                    {
                        identity_token.principal_name(arr_ident_content);
                    }

                    client_identity_details = "  Access id " + le_access_id;
                }
            }
            else
            {
                // Without identity assertion the token is ITTAbsent, even when only the
                // authentication token is sent.
                identity_token.absent(true);
            }
            // A context id of zero and an empty authorization list are always sent; only the
            // identity and authentication tokens vary.
            long client_ds_cntx_id = 0;
            AuthorizationElement[] empty_az_elem = new AuthorizationElement[0];
            EstablishContext establish_cntx = new EstablishContext(client_ds_cntx_id, empty_az_elem, identity_token, apc_data);
            
            SASContextBody sas_context_body = new SASContextBody();
            sas_context_body.establish_msg(establish_cntx);

            // Any contains an SASContextBody
            Any sas_contextBody_any = m_per_orb_state.orb().create_any();
            
            SASContextBodyHelper.insert(sas_contextBody_any, sas_context_body);
            // The codec's encapsulation of the Any becomes the service context data.
            byte[] encaps_bytes = m_cdr_codec.encode_value(sas_contextBody_any);
            // 15: SecurityAttributeService context id
            ServiceContext svc_ctx = new ServiceContext(15, encaps_bytes);

            // add_service_context returns a new array with the context appended, so the result
            // must be set back on the request.
            request.request_contexts(add_service_context(request.request_contexts(),
                                                         svc_ctx));

            if ( send_credentials || c_send_identity_token)
            {
                m_per_orb_state.get_logger().log_message(210, (short) 2,
                                                         CSIEventMessages.SENDING_ESTABLISH_CONTEXT_TOKEN,
                                                         auth_token_details, client_identity_details);
            }           
            return true;
        }
        catch (NO_PERMISSION ex1)
        {
            // NO_PERMISSION has to reach the caller, so it is rethrown before the general catch
            // can absorb it.
            throw ex1;
        }
        catch (Exception ex)
        {
        }
        // Any other failure, such as an encoding error, is swallowed; the request then continues
        // with no SAS context and the method reports false.
        return false;
    }    

    /**
     * Check the SAS service context of the reply and log its outcome.
     * @return true if the reply contained a CompleteEstablishContext message
     */
    private boolean process_csi_reply(ClientStreamRequest request)
    {
        // Recomputed so that a missing reply context is logged only when this interceptor would
        // have sent a token.
        boolean should_send_client_auth_token = should_csi_send_client_auth_token(request, new StringHolder());
        boolean should_send_client_id_token   = should_csi_send_identity_token(request);

        // Check if the response contains a CompleteEstablishContext token
        ServiceContext svc_ctx = find_service_context(request.reply_contexts(), 15);
        boolean has_establish_ctx_msg = false;
        boolean process_ok        = true;
        
        if (svc_ctx != null)
        {
            Any sas_contextBody_any = null;
            
            try
            {
                sas_contextBody_any = m_cdr_codec.decode_value(svc_ctx.context_data, SASContextBodyHelper.type());
            }
            catch (Exception ex)
            {
                // A decode failure only clears process_ok; the branch below then logs it as no CSI
                // response.
                process_ok=false;
            }
            if (process_ok == true && sas_contextBody_any != null) 
            {
                SASContextBody sas_contextBody = SASContextBodyHelper.extract(sas_contextBody_any);

                // The SASContextBody contains a msgtype of either complete_msg or error_msg
                if (sas_contextBody != null)
                {
                    if (sas_contextBody.discriminator() == 1) // CompleteEstablishContext
                    {
                        has_establish_ctx_msg = true;                            
                        m_per_orb_state.get_logger().log_message(209, (short) 2,
                                                                 CSIEventMessages.RECEIVED_COMPLETE_ESTABLISH_CONTEXT);
                    }
                    else if (sas_contextBody.discriminator() == 4) // ContextError
                    {
                        has_establish_ctx_msg = false;                             
                        
                        // An empty error token is still logged, using the unspecified reason.
                        byte[] errTokenAsBA = sas_contextBody.error_msg().error_token; 
                        String reason = "";
                        if (errTokenAsBA.length > 0)
                        {
                            // The error token is read directly from its bytes with an ORB CDR
                            // input stream rather than through the codec.
                            InStreamImpl in = new InStreamImpl(m_per_orb_state.orb(), errTokenAsBA);
                            ErrorToken errToken = ErrorTokenHelper.read(in);
                            // Error codes outside 1 to 4 leave the reason empty.
                            switch (errToken.error_code)
                            {
                                case 2:
                                    reason = CSIEventMessages.GSS_UP_S_G_NOUSER;                                            
                                    break;
                                case 3:
                                    reason = CSIEventMessages.GSS_UP_S_G_BAD_PASSWORD;                                            
                                    break;
                                case 4:
                                    reason = CSIEventMessages.GSS_UP_S_G_BAD_TARGET;                                            
                                    break;
                                case 1:
                                    reason = CSIEventMessages.GSS_UP_S_G_UNSPECIFIED;                                            
                                    break;
                            }
                        }
                        else
                        {
                            reason = CSIEventMessages.GSS_UP_S_G_UNSPECIFIED;                                    
                        }
                        
                        m_per_orb_state.get_logger().log_message(4, (short) 32,
                                                                 CSIEventMessages.RECEIVED_EXCEPTION_AND_CONTEXT_ERROR,
                                                                 reason);                                
                    }
                    else
                    {
                        // Any other message type is logged with the complete-establish text under
                        // a different code, and still counts as no complete message.
                        has_establish_ctx_msg = false;
                        m_per_orb_state.get_logger().log_message(7, (short) 2,
                                                                 CSIEventMessages.RECEIVED_COMPLETE_ESTABLISH_CONTEXT);
                    }
                }
                else
                {
                    has_establish_ctx_msg = false;
                    m_per_orb_state.get_logger().log_message(6, (short) 2,
                                                             CSIEventMessages.RECEIVED_NO_CSI_RESPONSE);                            
                }
            }
            else
            {
                has_establish_ctx_msg = false;
                m_per_orb_state.get_logger().log_message(6, (short) 2,
                                                         CSIEventMessages.RECEIVED_NO_CSI_RESPONSE);                
            }
            
        }
        else if (should_send_client_auth_token || should_send_client_id_token)
        {
            has_establish_ctx_msg = false;
            m_per_orb_state.get_logger().log_message(6, (short) 2,
                                                     CSIEventMessages.RECEIVED_NO_CSI_RESPONSE);                
        }

        // True only when the first SAS reply context decoded to a CompleteEstablishContext.
        return has_establish_ctx_msg;
    }

    /**
     * Add the new context to this context list
     */
    private ServiceContext[] add_service_context(ServiceContext[] contexts, ServiceContext newCtx)
    {
        // Logged on every append.
        m_per_orb_state.get_logger().log_message(207, (short) 2,
                                                 CSIEventMessages.SENDING_SAS_SERVICE_CONTEXT);

        // Example: with two existing contexts, size is 2, so a three-slot array is made, indexes 0
        // and 1 are copied, and the new context lands at index 2; with null, the new context
        // becomes the only entry at index 0.
        int size = 0;
        ServiceContext[] newCtxList;

        if (null == contexts)
        {
            newCtxList = new ServiceContext[1];
        }
        else
        {
            size = contexts.length;
            newCtxList = new ServiceContext[size + 1];
            System.arraycopy(contexts, 0, newCtxList, 0, size);
        }

        newCtxList[size] = newCtx;

        return newCtxList;
    }

    /**
     * Find a particular context in the list of service contexts.
     * @param contexts the list to be processed
     * @param context_id the contextId to search for
     * @return the context or null
     */
    private ServiceContext find_service_context( ServiceContext[] contexts, int context_id )
    {
        if (contexts != null)
        {
            // Duplicates are not checked, so the first entry with a matching id wins.
            for (int i = 0; i < contexts.length; i ++)
            {
                if (contexts[i].context_id == context_id)
                    return contexts[i];
            }
        }
        return null;
    }

    /**
     * Finds the access identity of the credentials received on the current call, which becomes the
     * asserted identity. Returns null when SecurityCurrent cannot be resolved or there are no
     * received credentials, an empty string when no attribute comes back, and otherwise the first
     * attribute's value.
     */
    private String identity_from_received_credentials()
    {
        String access_id = null;

        Current current = null;
        try
        {
            current = (Current) m_per_orb_state.orb().resolve_initial_references ("SecurityCurrent");
        }
        catch (InvalidName e)
        {
            return null;
        }

        CredentialsOperations rec_creds = current.received_credentials();
        if (rec_creds == null)
            return null;

        AttributeType[] attr_types = new AttributeType[1];
        // Exactly one attribute type is requested, and only the first returned attribute is used.
        attr_types[0] = new AttributeType(new ExtensibleFamily((short)0, (short)1), 
                                          2
                                          );
        SecAttribute[] sattr = rec_creds.get_attributes(attr_types);
        access_id = "";
        if (sattr.length > 0)
        {
            // The attribute bytes are decoded with the platform default charset.
            access_id = new String(sattr[0].value, 0, sattr[0].value.length);
        }
        return access_id;
    }

    /**
     * Decides whether a GSSUP client authentication token is sent. The local authentication policy
     * must support EstablishTrustInClient, and at least one mechanism in the target's list must
     * have an AS context whose target_supports includes it. For each such mechanism, the peer
     * target name is decoded from its DER exported name, so with several matches the last one's
     * name stays in the holder. Returns false when the target publishes no CSI component.
     */
    boolean should_csi_send_client_auth_token(ClientRequest request, org.omg.CORBA.StringHolder peer_target_name)
    {
        boolean result = false;                

        AssociationOptions as_opts = new AssociationOptions(m_as_pol.support());
        // The local policy is checked first: without EstablishTrustInClient support, no token is
        // sent whatever the target offers.
        if (!as_opts.EstablishTrustInClient())
            return false;

        CompoundSecMech[] compound_sec_mech_list = get_compound_sec_mech_list( request );
        if (compound_sec_mech_list == null)
            return false;

        for (int i = 0; i < compound_sec_mech_list.length; i++)
        {
            AS_ContextSec as_ctx = compound_sec_mech_list[i].as_context_mech;
            // Mechanisms without an AS context are skipped.
            if (as_ctx == null)
                continue;

            if (new AssociationOptions(as_ctx.target_supports).EstablishTrustInClient())
            {
                result = true;

                byte[] targetName = as_ctx.target_name;

                Decoder decoder = 
                    new Decoder(targetName);

                ExportedName ename = null;
                try
                {
                    ename = decoder.decodeExportedName();
                    OID oid = ename.oid;
                    byte[] bytes = ename.bytes;

                    // The exported name's bytes are read as UTF-8.
                    peer_target_name.value = new String(bytes, "UTF-8");
                }
                catch (Exception ex)
                {
                    // A decoding failure still leaves result true but sets the name to empty.
                    peer_target_name.value = "";
                }                
            }
        }
        
        return result;
    }

    /**
     * Decides whether an identity token is asserted. The local attribute-service policy and a
     * mechanism's SAS context must both support IdentityAssertion. A mechanism offering
     * ITTPrincipalName counts only if one of its naming mechanisms decodes to the GSSUP OID, and
     * one offering other identity types sets the result true. Each qualifying mechanism overwrites
     * result, so the last one decides.
     */
    boolean should_csi_send_identity_token(ClientRequest request)
    {
        boolean result = false;

        AssociationOptions as_opts = new AssociationOptions(m_sas_pol.support());
        // The local policy is checked first; without IdentityAssertion support, no identity token
        // is sent.
        if (!as_opts.IdentityAssertion())
            return false;

        CompoundSecMech[] compound_sec_mech_list = get_compound_sec_mech_list( request );
        if (compound_sec_mech_list == null)
            return false;

        for (int i = 0; i < compound_sec_mech_list.length; i++)
        {
            SAS_ContextSec sas_ctx = compound_sec_mech_list[i].sas_context_mech;
            if (sas_ctx == null)
                continue;                    

            if (new AssociationOptions(sas_ctx.target_supports).IdentityAssertion())
            {
                int supported_identity_types = sas_ctx.supported_identity_types;                        
                // Zero means the target listed no identity types; this only logs, and result keeps
                // any value set by earlier mechanisms.
                if (supported_identity_types == 0) // empty
                {
                    m_per_orb_state.get_logger().log_message(101, (short) 16,
                                                             CSIEventMessages.SUPPORTED_IDENTITY_TYPES_EMPTY);
                }
                else if ((supported_identity_types & 2) != 0) // ITTPrincipalName
                {
                    boolean found_gssup_naming_mech = false;

                    byte[][] naming_mechs = sas_ctx.supported_naming_mechanisms;
                    OID oid = null;
                    // Example: for naming mechanisms [other, GSSUP], found becomes true on the
                    // second entry; the match is made on the OID's string form.
                    for (int naming_mech_index=0; naming_mech_index<naming_mechs.length;++naming_mech_index)
                    {
                        // Retrieve OID
                        byte[] enc_naming_mech = naming_mechs[naming_mech_index];
                        Decoder decoder = new Decoder(enc_naming_mech);
                        try
                        {
                            oid = decoder.decodeOID();
                        }
                        catch (DecodingException e)
                        {
                            found_gssup_naming_mech = false;
                        }

                        if ((oid != null) && ("oid:2.23.130.1.1.1".equals(oid.toString())))
                        {
                            found_gssup_naming_mech = true;
                        }
                    }
                    if (found_gssup_naming_mech == true)
                    {
                        result = true;
                    }
                    else
                    {
                        m_per_orb_state.get_logger().log_message(102, (short) 16,
                                                                 CSIEventMessages.GSSUP_NAMING_MECHANISM_NOT_SUPPORTED);
                        result = false;
                    }
                }
                else
                {
                    if ((supported_identity_types & 0) == 0) // ITTAbsent
                    {
                        if ((supported_identity_types & 2) == 0)
                        {
                            m_per_orb_state.get_logger().log_message(103, (short) 16,
                                                                     CSIEventMessages.ITT_PRINCIPAL_NAME_NOT_SUPPORTED);
                        }
                        else
                        {
                            m_per_orb_state.get_logger().log_message(104, (short) 16,
                                                                     CSIEventMessages.RECEIVED_CREDS_EMPTY);                
                        }
                        result = true;
                    }
                    else
                    {
                        m_per_orb_state.get_logger().log_message(105, (short) 16,
                                                                 CSIEventMessages.ITT_ABSENT_NOT_SUPPORTED);
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Applies only in SSO setups: if neither SSO manager reference resolves, the reply is left
     * alone. Otherwise a NO_PERMISSION reply exception is replaced with TRANSIENT and
     * COMPLETED_NO, after the factory is asked for credentials with the flag set to true.
     */
    private void retry_sso_invocation_on_nopermission_exception( ClientStreamRequest clstream_request )
    {
        org.omg.CORBA.Object gssup_manager = null;
        try
        {
            gssup_manager = m_per_orb_state.orb().resolve_initial_references("IT_CorbaGSSUPSSOManager");
        }
        catch (Exception ex)
        {                    
        }
        org.omg.CORBA.Object tls_manager = null;
        try
        {
            tls_manager = m_per_orb_state.orb().resolve_initial_references("IT_CorbaSSO_TLS_Manager");
        }
        catch (Exception ex)
        {                    
        }
        
        // Lookup failures leave the references null, so the method returns here when neither
        // manager is registered.
        if (gssup_manager == null && tls_manager == null)
            return;

        if (clstream_request.environment() != null  &&
            clstream_request.environment().exception() instanceof NO_PERMISSION)
        {
            m_per_orb_state.get_logger().log_message(210, (short) 2,
                                                     "Received NO_PERMISSION exception. Refreshing SSO credential and retrying..");            
            // Runs before the exception is swapped, so a retried call can pick up the refreshed
            // credential.
            m_factory.get_own_csi_credentials(true);

            TRANSIENT transient_exception =
                new TRANSIENT("NO_PERMISSION received from server. Invalid GSSUP credentials.", 1230245250,
                              CompletionStatus.COMPLETED_NO);

            // The reply exception is replaced in the request environment, so later layers see only
            // TRANSIENT.
            clstream_request.environment().exception(transient_exception);                      
        }
    }
    
    /**
     * Returns the target's CSIv2 mechanism list from the request's IIOP profile, or null when the
     * profile is not IIOP, cannot be narrowed, has no CSI component, or its component has no list.
     * All components are scanned without stopping, so if several carry the CSI tag, the last one
     * is used.
     */
    private CompoundSecMech[] get_compound_sec_mech_list( ClientRequest client_request )
    {
        CSIComponent comp = null;

        Profile profile = client_request.profile();

        if (profile.tag()==0) // TAG_INTERNET_IOP
        {
            StandardProfile std_profile       = null;
            try
            {
                std_profile = StandardProfileHelper.narrow(profile);
            }
            catch (Exception e)
            {
                return null;
            }
            if (std_profile != null)
            {
                Component[] comp_seq = std_profile.components();

                if (comp_seq != null && comp_seq.length != 0)
                {
                    Component comp_holder;                    
                    for (int i=0; i<comp_seq.length; i++)
                    {
                        comp_holder = comp_seq[i];
                        if (comp_holder.tag()==33) // TAG_CSI_SEC_MECH_LIST
                        { 
                            comp = CSIComponentHelper.narrow(comp_holder);
                        }
                    }
                }
            }
        }

        if (comp == null)
        {                        
            return null;
        }

        // Now get the CompoundSecMechList
        CompoundSecMechList compound_mech_list = comp.mechanism_list();

        if (compound_mech_list == null)
        {        
            return null;
        }

        // Now access the compound_sec_mech list
        CompoundSecMech[] compound_sec_mech_list = compound_mech_list.mechanism_list;
        return compound_sec_mech_list;
    }

    /**
     * Attribute-service policy; its support options gate identity assertion.
     */
    private AttributeServicePolicy               m_sas_pol;
    /**
     * Authentication-service policy; its support options gate the client authentication token.
     */
    private AuthenticationServicePolicy          m_as_pol;

    private ClientStreamRequestInterceptor 
                                                 m_next_interceptor;
    /**
     * Shared factory that decides which requests bypass CSI, and that supplies and selects
     * credentials.
     */
    private com.gallerel.corba.security.csi.CSIClientInterceptorFactoryImpl  m_factory;
    /**
     * CDR codec used for every encapsulation and for decoding the reply's SAS context.
     */
    private Codec                                m_cdr_codec;
    /**
     * Per-ORB state that provides the ORB, the logger and the principal-name encoding setting.
     */
    private com.gallerel.corba.security.csi.CSIPerORBState m_per_orb_state;
}
