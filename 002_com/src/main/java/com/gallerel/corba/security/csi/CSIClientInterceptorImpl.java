package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_CORBASEC.ExtendedAttributeError;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_TLS_API_INT.CSICredentialsData;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHolder;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentialsHelper;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.security.asn1.ContextToken;
import com.gallerel.corba.security.asn1.Encoder;
import com.gallerel.corba.security.asn1.EncodingException;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;
import com.gallerel.corba.security.asn1.OIDFormatException;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.corba.tls.CSIInterceptorContext;
import com.gallerel.corba.tls.ClientSecurityPolicyUtility;

import java.io.UnsupportedEncodingException;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CSI.AuthorizationElement;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.GSS_NT_ExportedNameHelper;
import org.omg.CSI.IdentityToken;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.CSIIOP.CompoundSecMechHolder;
import org.omg.GSSUP.ErrorToken;
import org.omg.GSSUP.ErrorTokenHelper;
import org.omg.GSSUP.InitialContextToken;
import org.omg.GSSUP.InitialContextTokenHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecPackage.InvalidTypeForEncoding;
import org.omg.IOP.ServiceContext;
import org.omg.Security.AttributeType;
import org.omg.SecurityLevel2.Current;
import org.omg.SecurityLevel2.CurrentHelper;
import org.omg.SecurityLevel2.ReceivedCredentials;

public class CSIClientInterceptorImpl extends LocalObject
    implements ClientStreamRequestInterceptor
{

    private static final String IT_CSI_CLIENT_INTERCEPTOR_NAME = "CSI";
    private CSIClientInterceptorFactoryImpl m_factory;
    private Codec m_cdr_codec;
    private AuthenticationServicePolicy m_as_policy;
    private AttributeServicePolicy m_sas_policy;
    private AttributeServiceProtocolClientPolicy m_asp_client_policy;
    private CSIPerORBState m_per_orb_state;
    private Current m_sec_current;
    private ClientStreamRequestInterceptor m_next_interceptor;

    public CSIClientInterceptorImpl(CSIPerORBState per_orb_state, Codec cdr_codec, CSIClientInterceptorFactoryImpl factory, CSIClientInterceptorKey key)
    {
        m_per_orb_state = per_orb_state;
        m_cdr_codec = cdr_codec;
        m_factory = factory;
        m_asp_client_policy = key.asp_client_pol();
        m_as_policy = key.as_pol();
        m_sas_policy = key.sas_pol();
        m_next_interceptor = (ClientStreamRequestInterceptor)key.next_interceptor();
        m_sec_current = per_orb_state.get_security_current();
    }

    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    public boolean collocated()
    {
        return m_next_interceptor.collocated();
    }

    public String name()
    {
        return "CSI";
    }

    // stream interceptor functions

    public OutStream stream_pre_invoke(ClientStreamRequest cli_req)
    {
        // The factory's own requests pass straight through, so no CSIv2 context is added to them
        // and this interceptor does not run again on its own internal calls.
        if (m_factory.is_a_request(cli_req)) return m_next_interceptor.stream_pre_invoke(cli_req);

        CSIExtraInfo extra = null;
        BooleanHolder client_auth_token_sent_holder = new BooleanHolder(false);
        BooleanHolder id_token_sent_holder = new BooleanHolder(false);
        Current current = null;
        IONACSICredentialsHolder creds_holder;
        StringHolder password_holder = new StringHolder();
        creds_holder = new IONACSICredentialsHolder();

        send_establish_context(cli_req, creds_holder, password_holder,
                               client_auth_token_sent_holder, id_token_sent_holder);

        // Extra info is added only when an identity token applies to this thread, using the same
        // test that send_establish_cntx_msg uses.
        if (should_send_identity_token(cli_req.policies(), cli_req.thread_context()))
        {
            // Add extra info to the request if the extra info interceptor is registered
            try
            {
                // The extra info interceptor is optional; if it cannot be resolved or cast, the
                // request continues with no extra info.
                extra = (CSIExtraInfo)m_per_orb_state.get_orb().resolve_initial_references("IT_CSI_EXTRA_INFO_INTERCEPTOR");
            }
            catch (Exception ignore)
            {
                extra = null;
                // No action required, extra info just won't be set
            }
            if (extra != null)
                extra.add(m_per_orb_state.get_orb(), cli_req);
        }

        // Drop through to whatever the next interceptor is.
        return m_next_interceptor.stream_pre_invoke(cli_req);
    }

    public ClientStreamRequest stream_invoke(OutStream stream) throws LocationForward, Rebind, Retry
    {
        ClientStreamRequest strm_ret = m_next_interceptor.stream_invoke(stream);

        // If this is not one of the factory's own requests
        if (!m_factory.is_a_request(strm_ret))
        {
            // The sent flags are worked out again from the policies, because the holders filled in
            // by stream_pre_invoke are not carried over to this call.
            boolean client_auth_token_sent = should_send_client_auth_token(strm_ret.policies());
            // A null thread context is passed because the reply side has none; the result only
            // tells process_csi_reply whether a token was expected, so it can refuse a reply that
            // has no CSIv2 context.
            boolean id_token_sent = should_send_identity_token(strm_ret.policies(), null);

            // Trap NO_PERMISSION exception from call to process_csi_reply()
            // since if GSSUP_Manager is registered, we must try to refresh our
            // Single Sign-On credentials and re-invoke again.
            try
            {
                // Null credentials and password mean the SSO refresh branch inside
                // process_csi_reply is never taken here; refresh for stream requests goes through
                // retry_sso_invocation_on_nopermission_exception instead.
                process_csi_reply(client_auth_token_sent, id_token_sent, strm_ret, null, null);
            }
            catch (NO_PERMISSION nope_ex)
            {
                // Check if we need to refresh our SSO credentials and retry.
                if (retry_sso_invocation_on_nopermission_exception(strm_ret))
                {
                    // The NO_PERMISSION is not rethrown. The request's environment now carries a
                    // TRANSIENT with COMPLETED_NO, which the caller may treat as a retryable
                    // communication failure.
                    return strm_ret;
                }
                else
                {
                    throw nope_ex;
                }
            }
        }
        return strm_ret;
    }

    private boolean retry_sso_invocation_on_nopermission_exception(ClientStreamRequest cli_req)
    {
        ORB corba_ref;
        org.omg.CORBA.Object gsspasswd_ref = null;
        org.omg.CORBA.Object tlspasswd_ref = null;

        try
        {
            gsspasswd_ref = m_per_orb_state.get_orb().resolve_initial_references("IT_CorbaSSO_GSSUP_Manager");
        }
        catch (Exception ignore)
        {
            gsspasswd_ref = null;
        }
        try
        {
            tlspasswd_ref = m_per_orb_state.get_orb().resolve_initial_references("IT_CorbaSSO_TLS_Manager");
        }
        catch (Exception ignore)
        {
            tlspasswd_ref = null;
        }

        // If neither the GSSUP_Manager or TLS_Manger are registered, bail.
        if ((gsspasswd_ref == null) && (tlspasswd_ref == null)) return false;

        // We can retry if the exception generated is a CORBA NO_PERMISSION.
        if ((cli_req.environment() != null) && (cli_req.environment().exception() instanceof NO_PERMISSION))
        {
            m_per_orb_state.get_event_log().log_message(210, (short) 2, "Received NO_PERMISSION exception. Refreshing SSO credential and retrying..");

            BooleanHolder refresh_holder = new BooleanHolder();

            m_factory.get_own_csi_credentials(true, refresh_holder);
            // If get_own_csi_credentials could not refresh, the original NO_PERMISSION is rethrown
            // by the caller unchanged.
            if (!refresh_holder.value) return false; // No refresh possible, bail.

            // In all cases change the final reply to a comm failure
            // once the credentials have been refreshed.
            org.omg.CORBA.TRANSIENT trans_ex = new org.omg.CORBA.TRANSIENT("NO_PERMISSION received from server. Invalid GSSUP credentials.", 1230245250, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

            // This replaces the exception already stored on the request, so the client sees
            // TRANSIENT and not NO_PERMISSION.
            cli_req.environment().exception(trans_ex);

            return true;
        }
        return false;
    }

    // client interceptor functions

    public void invoke(ClientRequest client_req)
        throws SystemException, LocationForward, Retry, Rebind
    {
        // Only normal operations get a CSIv2 context; every other request is forwarded unchanged
        // and its reply is not checked.
        if (!m_factory.is_normal_operation(client_req))
        {
            m_next_interceptor.invoke(client_req);
            return;
        }

        BooleanHolder client_auth_token_sent_holder = new BooleanHolder(false);
        BooleanHolder id_token_sent_holder = new BooleanHolder(false);
        Current current = null;
        IONACSICredentialsHolder creds_holder;
        StringHolder password_holder = new StringHolder();
        creds_holder = new IONACSICredentialsHolder();

        final String password;

        // The context must be added before the next interceptor runs, because the request contexts
        // are sent from there.
        send_establish_context(client_req, creds_holder, password_holder,
                               client_auth_token_sent_holder, id_token_sent_holder);
        // The password is read after send_establish_context, because credentials data may have
        // replaced the policy-supplied value.
        password = password_holder.value;

        // Drop through to whatever the next interceptor is.
        m_next_interceptor.invoke(client_req);

        // Inbound.
        process_csi_reply(client_auth_token_sent_holder.value, id_token_sent_holder.value, client_req, creds_holder, password);
    }

    void send_establish_context (ClientRequest call,
                                 IONACSICredentialsHolder creds_holder,
                                 StringHolder password_holder,
                                 BooleanHolder client_auth_token_sent_holder,
                                 BooleanHolder id_token_sent_holder)
    {
        StringHolder domain_name_holder = new StringHolder();
        StringHolder user_name_holder = new StringHolder();
        CompoundSecMechHolder mechanism_holder;
        mechanism_holder = new CompoundSecMechHolder();
        EffectivePolicySet policies = call.policies();
        int mechanism_index = 0;

        IntHolder transport_mechanism_index_holder = new IntHolder();
        CSIComponent csiv2_comp;

        csiv2_comp = ClientSecurityPolicyUtility.find_csiv2_component(m_per_orb_state.get_tls_policy_utility(), m_per_orb_state.get_security_manager(), call.profile(), policies, transport_mechanism_index_holder);

        AnyHolder creds_holder2 = new AnyHolder();

        boolean found = ClientSecurityPolicyUtility.get_credentials_mechanism_pair(m_per_orb_state.get_tls_policy_utility(),
                                                                                   m_per_orb_state.get_orb(),
                                                                                   call.profile(),
                                                                                   csiv2_comp,
                                                                                   mechanism_index,
                                                                                   new CSIInterceptorContext(CSIInterceptorContext.CONTEXT_INVOKE),
                                                                                   m_per_orb_state.get_security_manager(),
                                                                                   policies,
                                                                                   mechanism_holder, 
                                                                                   creds_holder,
                                                                                   user_name_holder, 
                                                                                   password_holder,
                                                                                   domain_name_holder,
                                                                                   creds_holder2,
                                                                                   m_per_orb_state);

        if (found)
        {
            if (creds_holder.value != null)
            {
                // SSO state is set up before data() is read, so the password taken below reflects
                // the credential after initialization.
                creds_holder.value.sso_initialize(m_per_orb_state.get_orb());

                CSICredentialsData data = creds_holder.value.data();
                // A password held in the credentials overrides the one found with the mechanism; a
                // null keeps the earlier value.
                if (null != data.password)
                {
                    password_holder.value = data.password;
                }
            }

            // A SystemException or UserException while building the message returns quietly. The
            // request then goes out with no CSIv2 service context, and the sent flags may already
            // be set.
            try
            {
                // Send an EstablishContext if either the
                // AttributeServicePolicy or the
                // AuthenticationServicePolicy suggest it.

                send_establish_cntx_msg(call, user_name_holder.value, password_holder.value,
                                        domain_name_holder.value,
                                        client_auth_token_sent_holder,
                                        id_token_sent_holder, policies);
            }
            catch (SystemException sys_ex)
            {
                // MUST return this to indicate no CSIv2 service context
                // filled in.
                return;
            }
            catch (UserException user_ex)
            {
                // MUST return this to indicate no CSIv2 service context
                // filled in.
                return;
            }
        }
        else
        {
            // Could not find a matching credentials/mechanism pair.
            throw new NO_PERMISSION (1230245253, CompletionStatus.COMPLETED_NO);
        }
    }

    // Build an EstablishContext message.
    void send_establish_cntx_msg(ClientRequest call, 
                                 String user_name,
                                 String password,
                                 String domain_name,
                                 BooleanHolder client_auth_token_sent_holder,
                                 BooleanHolder id_token_sent_holder,
                                 EffectivePolicySet policies)
        throws SystemException, UserException
    {
        // The flags are written before anything else, so callers see them even if building the
        // message fails later.
        client_auth_token_sent_holder.value = should_send_client_auth_token(policies);
        id_token_sent_holder.value = should_send_identity_token(policies, call.thread_context());

        // When neither token applies, no EstablishContext is sent at all, and the reply check
        // later accepts a reply with no context.
        if(! (client_auth_token_sent_holder.value || id_token_sent_holder.value)) {
            return;
        }

        try
        {
            EstablishContext est_cntx_msg = new EstablishContext();

            // Simply set to 0 now
            est_cntx_msg.client_context_id=0;

            StringHolder auth_info_holder = new StringHolder();

            if (client_auth_token_sent_holder.value)
            {
                AuthenticationTokenHolder auth_token_holder = new AuthenticationTokenHolder();

                send_client_auth_token(call, auth_token_holder, auth_info_holder, user_name, password, domain_name);

                // Pass the client authentication token to the EstablishContext
                // message.
                est_cntx_msg.client_authentication_token = auth_token_holder.value();
            }
            else {
                // empty array
                est_cntx_msg.client_authentication_token = new byte[0];
            }

            String ident_info = null;
            if (id_token_sent_holder.value)
            {
                StringHolder ident_info_holder = new StringHolder();

                // We have to init IdentityToken here, as IDL compiler does never initialize
                // embedded structs, but produces null.
                est_cntx_msg.identity_token = new org.omg.CSI.IdentityToken();
                send_identity_token (est_cntx_msg.identity_token,
                                     ident_info_holder,
                                     call.thread_context());
                ident_info = ident_info_holder.value;
                add_gsp_details (call);
            }
            else
            {
                // Send a blank token marked as "absent".
                // We have to init IdentityToken here, as IDL compiler does never initialize
                // embedded structs, but produces null.
                est_cntx_msg.identity_token = new IdentityToken();
                // The identity token is a union; absent(true) selects the "absent" branch, so the
                // receiver knows no identity is asserted.
                est_cntx_msg.identity_token.absent(true);
            }

            // An empty, non-null array is required so the struct can be marshalled.
            est_cntx_msg.authorization_token = new AuthorizationElement[0];

            // embed EstablishContext message in SasContextBody union.
            SASContextBody msg_to_send = new SASContextBody();
            msg_to_send.establish_msg(est_cntx_msg);

            // insert message to Any.
            Any sas_context_body_any = m_per_orb_state.get_orb().create_any();

            SASContextBodyHelper.insert(sas_context_body_any, msg_to_send);

            // encode Any to buffer
            byte [] msg_buffer = m_cdr_codec.encode_value(sas_context_body_any);

            // Create CSIv2 service context
            ServiceContext context = new ServiceContext (
                15, msg_buffer);

            // Embed in request.
            call.request_contexts(
                add_service_context (
                    call.request_contexts(),
                    15,
                    context.context_data));

            if(client_auth_token_sent_holder.value || id_token_sent_holder.value) {
                log_est_context_token(auth_info_holder.value, ident_info);
            }
        }
        // If an error occurs, allow the call to be placed
        // but with no CSIv2 service context.
        catch (SystemException se)
        {
            throw se;
        }
        catch (UserException ue)
        {
            throw ue;
        }
    }

    /* Decode a CSIv2 response context, and process it.
       */
    boolean process_csi_reply (boolean auth_token_sent, 
                               boolean id_token_sent, 
                               ClientRequest strm_ret,
                               IONACSICredentialsHolder creds_holder,
                               String password_holder)
        throws SystemException
    {
        Any sas_context_body_any = null;
        SASContextBody msg_in;
        ServiceContext context;
        boolean return_status = true;

        // Validate the inbound.
        context = find_service_context (
            15L,
            strm_ret.reply_contexts());

        // No CSIv2 reply context is accepted if the per-ORB setting allows it, or if no token was
        // sent. Otherwise the reply is refused with NO_PERMISSION.
        if (context == null)
        {
            // Release EstablishContext message if a response
            // was not expected, this allows interoperability
            // with other vendors who do not send a response

            if(m_per_orb_state.allow_csi_reply_without_service_context())
            {
                return return_status;
            }

            // Don't allow synthesized user exception or
            // a normal response with no response
            if(auth_token_sent || id_token_sent)                
            {
                log_no_response();
                throw new NO_PERMISSION (1230245251, 
                                         org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
            else
            {
                return return_status;
            }
        }
        else
        {
            try
            {
                // turn the returned CSIV2 service context message buffer
                // into an Any.
	        sas_context_body_any = 
                    m_cdr_codec.decode_value(
                        context.context_data, SASContextBodyHelper.type()); 

                // A failed or empty decode is logged and turned into NO_PERMISSION, whatever
                // exception the codec raised.
                if (sas_context_body_any == null)
                {
                    log_no_response();
                    throw new NO_PERMISSION (1230245251, CompletionStatus.COMPLETED_NO);
                }
            }
            catch(Exception ex)
            {
                log_no_response();
                throw new NO_PERMISSION (1230245251, CompletionStatus.COMPLETED_NO);
            }
        }

        // Extract the message payload from the Any.
        msg_in = SASContextBodyHelper.extract(sas_context_body_any);

        if (msg_in == null)
        {
            log_no_response();
            throw new NO_PERMISSION (1230245251, CompletionStatus.COMPLETED_NO);
        }

        // Determine the response.
        if (msg_in.discriminator() == org.omg.CSI.MTCompleteEstablishContext.value)
        {
            log_complete_est_context();
            return return_status;
        }
        else if (msg_in.discriminator() == org.omg.CSI.MTContextError.value)
        {
            byte[] err_token_array = msg_in.error_msg().error_token;
            ErrorToken err_token;
            // The error token is read straight from the raw octets through an ORB input stream,
            // not through the codec.
            err_token = ErrorTokenHelper.read(new InStreamImpl(m_per_orb_state.get_orb(), err_token_array));

            String error_str = "";

            // Error codes outside 1 to 4 are logged with an empty string.
            switch(err_token.error_code)
            {
            case 1:
                error_str = "1";
                break;

            case 2:
                error_str = "2";
                break;

            case 3:
                error_str = "3";
                break;

            case 4:
                error_str = "4";
                break;
            }

            log_context_error(error_str);

            // We got an exception. If the existing SSO credential
            // can be refreshed throw a comm failure to the client.
            if ((creds_holder != null) && (creds_holder.value != null) && creds_holder.value.is_sso_credential())
            {
                // Try login again with latest password from ssomgr.
                if (creds_holder.value.sso_refresh(password_holder, m_per_orb_state.get_orb()))
                {
                    throw new org.omg.CORBA.TRANSIENT();
                }
            }
            // Could not refresh SSO credential. Pass the exception back to application.
            throw new NO_PERMISSION ( 1230245251, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // else drop through and allow normal response to return

        return return_status;
    }

    void send_client_auth_token(ClientRequest call, 
                                AuthenticationTokenHolder token_holder, 
                                StringHolder info_holder,
                                String user_name,
                                String password, 
                                String domain_name)
    {
        // This value is built before the token and replaced with the same fields at the end, so
        // the log text is set even if a later step throws.
        info_holder.value = "  User name: " + user_name + "\n" +
            "  Domain name: " + domain_name;

        InitialContextToken gssup_inital_context_token = null;
        byte [] username_bytes = null; 
        byte [] password_bytes = null;
        byte [] domain_name_bytes = null;

        try
        {
            // convert to octet seqs required by GSSUP
            if(user_name != null) {
                // GSSUP carries the names as octet sequences. UTF-8 is used, and a null string
                // becomes an empty array, so every field of the token is non-null.
                username_bytes = user_name.getBytes("UTF-8");
            }
            else {
                 // if null then send a blank array
               username_bytes = new byte[0];
            }

            if(password != null) {
                password_bytes = password.getBytes("UTF-8");
            }
            else {
                 // if null then send a blank array
               password_bytes = new byte[0];
            }

            if(domain_name != null) {
                domain_name_bytes = domain_name.getBytes("UTF-8");
            }
            else {
                 // if null then send a blank array
                domain_name_bytes = new byte[0];
            }
        }
        catch (UnsupportedEncodingException uee)
        {
            // This should not occur so not handled.
        }

        OID mech_type = null;        
         Encoder exported_name_paser = new Encoder();

        try
        {
            // GSS-UP Initial context token requires a differently formated target name
            mech_type = new OID( "oid:2.23.130.1.1.1" );
             // Get an ASN.1 DER encoded exported name (as required by CSIv2/GSS-UP)

             ExportedName export_name = new ExportedName(mech_type, domain_name_bytes);
             exported_name_paser.encodeExportedName(export_name);
            // get the encoded bytes
            byte [] target_name = exported_name_paser.getBytes();

            // If the OID or the encoding fails, the token stays null; it is still inserted and
            // encoded below.
            gssup_inital_context_token =
                new InitialContextToken(username_bytes, password_bytes, target_name);
        }
        catch (OIDFormatException oid_ex)
        {
            // Can be safely ignored as GSSUP determines the target name
            // based on the transport mechanism used to transport the GSSUP
            // credentials.
        }
        catch (EncodingException enc_ex)
        {
            // Can be safely ignored as GSSUP determines the target name
            // based on the transport mechanism used to transport the GSSUP
            // credentials.
        }

        // Wrap in Any.
        Any any = m_per_orb_state.get_orb().create_any();
        InitialContextTokenHelper.insert(any, gssup_inital_context_token);

        // Now encode in CDR.
        byte[] gssup_encoded_token = null;
        try
        {
            gssup_encoded_token = m_cdr_codec.encode_value(any);
        }
        catch (InvalidTypeForEncoding inv_enc_ex)
        {
            // No action since can only occur if unsupported CDR RepositoryIds
            // are used.
        }

        // Our gssup_encoded_token is the contained_token component. Wrap this
        // into a RFC 2743 Token.

        ContextToken rfc_2743_token = new ContextToken(mech_type, gssup_encoded_token);
        Encoder token_parser = new Encoder();
        try
        {
            token_parser.encodeContextToken(rfc_2743_token);
        }
        catch (EncodingException context_token_exception)
        {
            // It is safe to ignore this
        }
        // This value is not used later, but it dereferences mech_type and so fails if the OID
        // could not be built.
        String log_string = rfc_2743_token.thisMech.toString();
        // Use the ContextToken DER encoded as the client authentication
        // token.
        token_holder.value(token_parser.getBytes());

        info_holder.value = "  User name  : " + user_name + "\n" +
            "  Domain name: " + domain_name;
    }

    void send_identity_token (IdentityToken id_token, StringHolder ident_info_holder, ThreadContext thread_ctx)
    {
        String principal_name = null;

        try
        {
            // A UserException leaves the identity token in its new, unset state and skips the info
            // text.
            principal_name = identity_from_received_credentials (thread_ctx);
        }
        catch (UserException ue)
        {
            return;
        }
        
        // Unable to retrieve the name from the current, so
        // marked as anonymous and send.
        if ((principal_name == null) || (principal_name.equals("")))
        {
            id_token.anonymous(true);
            ident_info_holder.value = "  ITTAnonymous";
        }
        else
        {
            byte [] principal_name_as_bytes = null;
            try
            {
                principal_name_as_bytes = principal_name.getBytes("UTF-8");
            }
            catch(UnsupportedEncodingException use1)
            {
                // This should not occur.
            }

            OID oid_component = null; 
            try
            {
                oid_component = new OID( "oid:2.23.130.1.1.1" );
            }
            catch (OIDFormatException oid_ex)
            {
                // Can be safely ignored as GSSUP determines the target name
                // based on the transport mechanism used to transport the GSSUP
                // credentials.
            }

            ExportedName export_name = new ExportedName(oid_component, principal_name_as_bytes);
            Encoder export_parser = new Encoder();
            try
            {
                export_parser.encodeExportedName(export_name);
            }
            catch (EncodingException encoding_ex)
            {
                // Can be safely ignored as GSSUP determines the target name
                // based on the transport mechanism used to transport the GSSUP
                // credentials.
            }

            byte [] identity_bytes = export_parser.getBytes();

            // Depending on the overlay, we may or may not CDR encode
            // the principal name..
            try
            {
                // This setting decides whether the exported name is wrapped once more as a
                // CDR-encoded GSS_NT_ExportedName. Both sides must agree on this, or the server
                // cannot read the principal.
                if (m_per_orb_state.cdr_encode_itt_principal_name())
                {
                    // CDR encode principal name.
                    // Wrap in Any
                    Any any = m_per_orb_state.get_orb().create_any();
                    GSS_NT_ExportedNameHelper.insert(any, identity_bytes);

                    // Now encode Any as CDR
                    byte[] cdr_encoded_name = m_cdr_codec.encode_value(any);
                    id_token.principal_name(cdr_encoded_name);
                }
                else
                {
                    // CSIv2 "proper" behaviour
                    id_token.principal_name(identity_bytes);
                }
            }
            catch (InvalidTypeForEncoding inv_enc_ex)
            {
                // No action since can only occur if unsupported CDR RepositoryIds
                // are used.
            }

            ident_info_holder.value = "  Access id: " + principal_name;
        }
    }

    // utility functions

    private ServiceContext[] add_service_context (ServiceContext[] context_list, int context_id, byte[] context_data)
    {
        ServiceContext[] new_context_list = null;
        int context_list_len;
        int new_context_list_len;

        // A null list is treated as empty; the result always has exactly one more entry, with the
        // new context last.
        context_list_len = (context_list != null) ? context_list.length : 0;
        new_context_list_len = context_list_len + 1;
        new_context_list = new ServiceContext[new_context_list_len];
        if(context_list != null) {
            System.arraycopy(context_list, 0, new_context_list, 0, context_list_len);
        }

        ServiceContext new_context = new ServiceContext();
        new_context.context_id = context_id;
        new_context.context_data = context_data;
        new_context_list[context_list_len] = new_context;

        return new_context_list;
    }

    /**
     * Iterate through a list of ServiceContexts, locating the context with the id desired.
     *
     * @param request_id        Desired id
     * @param service_contexts  List of Contexts
     * @return ServiceContext - The context with the requested id or null if not found.
     */
    ServiceContext find_service_context (long request_id, ServiceContext[] service_contexts)
    {
        // A long count is compared against an int index, so lists of any length work; the first
        // match is returned.
        long count;

        if (null != service_contexts)
        {
            count = service_contexts.length;
            // Context ids are widened to long for the compare, so 15L matches an int id of 15.
            for (int i=0; i<count; i++)
            {
                if (service_contexts[i].context_id == request_id)
                {
                    return service_contexts[i];
                }
            }
        }
        return null;
    }

    private String identity_from_received_credentials(ThreadContext thread_ctx)
        throws UserException
    {
        try
        {
            // The cast to CurrentImpl assumes this ORB's SecurityCurrent is that implementation;
            // any other implementation fails with ClassCastException.
            CurrentImpl cur = (CurrentImpl)CurrentHelper.narrow(m_per_orb_state.get_orb().resolve_initial_references("SecurityCurrent"));
            org.omg.SecurityLevel2.ReceivedCredentials creds = cur.received_credentials(thread_ctx);

            if (creds == null)
            {
                return null;
            }

            AttributeType[] requested_types = new AttributeType[1];

            // Only the first returned attribute's value is used, decoded with the platform default
            // charset.
            requested_types[0] = get_default_attribute_type();
            // The family definer, family and attribute type are set on a fresh AttributeType, so
            // get_default_attribute_type just supplies non-null structs to fill in.
            requested_types[0].attribute_family.family_definer = 0;
            requested_types[0].attribute_family.family = 1;
            requested_types[0].attribute_type = 2;


            org.omg.Security.SecAttribute[] attributes =
                creds.get_attributes(requested_types);

            String identity = "";
            // No matching attribute gives an empty string, which send_identity_token then treats
            // as anonymous.
            if (attributes.length > 0)
            {
                 identity = new String(attributes[0].value);
            }
            return identity;
        }
        catch (SystemException se)
        {
            throw se;
        }
        catch (UserException ue)
        {
            throw ue;
        }
    }

    void log_no_response()
    {
        m_per_orb_state.get_event_log().log_message(6, (short) 32, CSIEventMessages.RECEIVED_NO_CSI_RESPONSE);
    }

    void log_est_context_token(String auth_info, String ident_info)
    {
        m_per_orb_state.get_event_log().log_message(210, (short) 2, CSIEventMessages.SENDING_ESTABLISH_CONTEXT_TOKEN, auth_info, ident_info);
    }

    void log_complete_est_context()
    {
        m_per_orb_state.get_event_log().log_message(209, (short) 2, CSIEventMessages.RECEIVED_COMPLETE_ESTABLISH_CONTEXT);
    }

    void log_context_error(String error)
    {
        m_per_orb_state.get_event_log().log_message(4, (short) 32, CSIEventMessages.RECEIVED_EXCEPTION_AND_CONTEXT_ERROR, error);
    }

    void log_unexpected_response()
    {
        m_per_orb_state.get_event_log().log_message(7, (short) 32, CSIEventMessages.UNEXPECTED_CSI_RESPONSE);
    }

    String get_saml_response(ThreadContext tctx)
    {
        CurrentImpl cur_impl = (CurrentImpl)m_per_orb_state.get_security_current();
        ReceivedCredentials creds = cur_impl.received_credentials(tctx);
        if (creds == null)
        {
            return null;
        }

        IONAReceivedCSICredentials ioname_creds = IONAReceivedCSICredentialsHelper.narrow(creds);
        if (ioname_creds == null)
        {
            return null;
        }

        StringHolder saml_holder = new StringHolder();
        if (get_saml_info_from_csi_creds(ioname_creds ,saml_holder))
        {
            return saml_holder.value;
        }

        return null;
    }

    boolean get_saml_info_from_csi_creds(IONAReceivedCSICredentials rcvd_creds, StringHolder csi_saml_holder)
    {
        String csi_saml = null;

        SecurityServiceCredentialsInfo sec_info = rcvd_creds.security_service_credential_info();
        if (null != sec_info)
        {
            // Asserted SAML info takes priority over client SAML info; the holder ends up null
            // when neither exists.
            csi_saml_holder.value = sec_info.get_asserted_saml_info_nc();
            if (csi_saml_holder.value == null)
            {
                csi_saml_holder.value = sec_info.get_client_saml_info_nc();
            }
        }

        return (csi_saml_holder.value != null)? true : false;
    }

    private void add_gsp_details(ClientRequest call) throws SystemException
    {
        // Figure out how to do this when GSPs exist!

    }

    boolean get_isf_sso_token_from_csi_creds(ORB m_orb, StringHolder isf_token_holder, ThreadContext tctx)
    {
        CurrentImpl cur_impl = (CurrentImpl)m_per_orb_state.get_security_current();
        ReceivedCredentials creds = cur_impl.received_credentials(tctx);
        if (creds == null)
        {
            return false;
        }

        IONAReceivedCSICredentials ioname_creds = IONAReceivedCSICredentialsHelper.narrow(creds);
        if (ioname_creds == null)
        {
            return false;
        }

        Any csi_token_any = m_per_orb_state.get_orb().create_any();
        String csi_token;
        try
        {
            // Extended attribute 1 must hold a string Any; an attribute error, a null Any or a
            // null string all give false.
            csi_token_any = ioname_creds.get_extended_attribute(1);
        }
        catch (ExtendedAttributeError ext_err)
        {
            return false;
        }

        if (null == csi_token_any) return false;

        csi_token = csi_token_any.extract_string();
        if (null == csi_token) return false;

        isf_token_holder.value = csi_token;

        return(isf_token_holder.value != null) ? true : false;
    }

    boolean should_send_client_auth_token(EffectivePolicySet policies)
    {
        boolean send_gssup_token = false;
        int as_pol = m_per_orb_state.client_extract_auth_over_trans_supports_from_policies(policies);
        // Only the exact value 64 enables the GSSUP client authentication token; every other
        // value, including combined values, leaves it off.
        if (as_pol == 64)
        {
            send_gssup_token = true;
        }
        return send_gssup_token;
    }

    boolean should_send_identity_token(EffectivePolicySet policies, ThreadContext tctx)
    {
        boolean send_id_token = false;

        {
            // Check if we need to send a ITTPrincipalName based on our credentials.

            int service_level = (int) m_per_orb_state.client_extract_attribute_service_layer_supports_from_policies(policies);
            // Any service level other than 1024 skips the credential lookup and reports that no
            // identity token is needed.
            if (service_level != 1024)
            {
                // Identity assertion is not supported, so no identity
                // token is sent.
                return send_id_token;
            }

            try
            {
                CurrentImpl cur_impl = (CurrentImpl)m_sec_current;
                ReceivedCredentials creds = cur_impl.received_credentials(tctx);

                if (creds != null)
                {
                    send_id_token = true;
                }
            }
            catch (org.omg.CORBA.BAD_OPERATION bo_exc)
            {
                // There is no ThreadContext so cannot be any received credentials
            }
        }
        return send_id_token;
    }

    private org.omg.Security.AttributeType get_default_attribute_type()
    {
        // attribute_family is created because the generated struct leaves nested structs null, and
        // the caller writes into it right away.
        org.omg.Security.AttributeType atype = new org.omg.Security.AttributeType();
        atype.attribute_family = new org.omg.Security.ExtensibleFamily();
        return atype;
    }

}
