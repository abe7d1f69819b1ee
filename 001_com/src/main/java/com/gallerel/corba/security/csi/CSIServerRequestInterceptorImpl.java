/*
 * Runs a server-side CSIv2 check on each incoming request before handing it to the next
 * interceptor in the chain. invoke lets _is_a through untouched and copies credentials across for
 * collocated calls. For other calls it finds the SAS service context, decodes its establish
 * message, and checks a GSSUP user name and password through an ORB-registered or policy-supplied
 * authentication object; it also gathers any asserted identity. The resulting credentials are
 * stored on the CSI current for the request's thread context. Requests that fail the checks get a
 * NO_PERMISSION reply streamed straight back through the callback; the rest are forwarded with the
 * request or callback wrapped in an object that also receives the CSI state gathered here.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsHelper;
import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsOperations;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsHolder;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.asn1.ContextToken;
import com.gallerel.corba.security.asn1.Decoder;
import com.gallerel.corba.security.asn1.DecodingException;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;

import java.lang.reflect.Method;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CSI.ContextError;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.GSS_NT_ExportedNameHelper;
import org.omg.CSI.IdentityToken;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.GSSUP.ErrorToken;
import org.omg.GSSUP.ErrorTokenHelper;
import org.omg.GSSUP.InitialContextToken;
import org.omg.GSSUP.InitialContextTokenHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.ServiceContext;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;

public class CSIServerRequestInterceptorImpl
    extends LocalObject
    implements ServerRequestInterceptor
{
    // ----------------------------------------------------------------------------
    // Private data
    // ----------------------------------------------------------------------------
    private CSIPerORBState         m_per_orb_state;
    /**
     * Target of every forwarded invoke and locate call; next_interceptor also exposes it.
     */
    private ServerRequestInterceptor            m_next_interceptor;
    private Codec                  m_codec;

    /**
     * Either policy may be null, because the factory builds an interceptor when at least one of
     * them is present and has the matching support value.
     */
    private AuthenticationServicePolicy m_as_pol;
    private AttributeServicePolicy          m_sas_pol;

    private static final String CSI_INTERCEPTOR_NAME = new String("CSI");

    protected EventLogger          m_logger;

    private boolean m_sending_reply_processed;

    // ----------------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------------
    public
    CSIServerRequestInterceptorImpl (CSIServerRequestInterceptorKey interceptor_key, Codec codec) {

        m_per_orb_state    = interceptor_key.per_orb_state ();
        m_next_interceptor = interceptor_key.next_interceptor ();
        m_codec            = codec;
        m_as_pol           = interceptor_key.as_pol ();
        m_sas_pol          = interceptor_key.sas_pol ();
	// Taken once from the per-ORB state at construction and used for every event message this
	// interceptor logs.
	m_logger           = m_per_orb_state.get_logger();
    }


    // ----------------------------------------------------------------------------
    // name
    // ----------------------------------------------------------------------------
    public String
    name () {
        return CSI_INTERCEPTOR_NAME;
    }


    /**
     * Turns a system exception into the request's reply and finishes the callback, which ends the
     * request at this interceptor.
     */
    private void streamException(SystemException ex,
                                 ServerRequestData data,
                                 ServerRequestCallback callback)
    {
        // Use an instance of a SystemExceptionStreamable to serialize
        // this into the reply.
        //
        SystemExceptionStreamable sex_streamable = new SystemExceptionStreamable(ex);
        Any any = m_per_orb_state.orb().create_any();
        any.insert_Streamable(sex_streamable);

        data.set_exception(any, true);

        // write_outputs gets null because there are no results to marshal, only the exception set
        // above; complete then finishes the request on the callback.
        callback.write_outputs(null);
        callback.complete();

        // NB we don't pass this on to our next interceptor because there
        // is definitely something wrong with the invocation, so let's
        // get out of the ORB quickly.
    }



    // ----------------------------------------------------------------------------
    // invoke
    // ----------------------------------------------------------------------------
    public void
    invoke (final ServerRequestData request_data, final ServerRequestCallback callback)
	throws SystemException
    {

        // Establish default values.
        boolean leail = false;
	// Stays 0 unless an establish message arrives, in which case it takes that message's
	// client_context_id. It is passed to any ContextError and to the reply-side wrappers.
	long clientContextId = 0;
        ContextError contextError = null;

        // Check the parameters, just in case.
        if (request_data == null) {
            streamException( new BAD_PARAM(1, CompletionStatus.COMPLETED_NO),
                             request_data,
                             callback );
            return;
        }


        // This test runs before the collocated test, so _is_a skips every CSI step, including the
        // credential copy and all authentication.
        if (request_data.operation ().equals ("_is_a")) {
            // It seems that the _is_a pseudo-operation is causing some problems with the ServerRequestCallback
            // receiving a call to complete (from CollocatedUpCall) that is never called back (complete) that
            // causes a corresponding call to destroy on the interceptor to be blocked.
            m_next_interceptor.invoke (request_data, callback);
            return;
        }
        else if (is_collocated_call (request_data)) {
            // Collocated call - copy the CSI credentials from the ThreadContext of the caller to that of the
            // server application context. Note that we are not propagating identity assertion in the collocated
            // case, but we don't have to since we don't need to read them - the server application implementation
            // can retrieve the credentials directly from the ThreadContext, as they were set in the previous context.
            copy_csi_credentials_from_colocated_context (request_data.thread_context());
            m_next_interceptor.invoke (request_data, callback);
            return;
        }

        // This check comes after the _is_a and collocated branches, so those two paths forward the
        // callback without testing it.
        if (callback == null) {
            streamException( new BAD_PARAM(1, CompletionStatus.COMPLETED_NO),
                             request_data,
                             callback );
            return;
        }


        boolean                 auth_passed         = false;

        ServiceContext          request_sas_msg     = null;
        SASContextBody          sas_body            = null;
        EstablishContext        establish_msg       = null;

        // ----------------------------------------------------------------------------
        // Read & process SAS service context (context id 15)
        // ----------------------------------------------------------------------------
        request_sas_msg = find_service_context (request_data.request_contexts(),
                                                15);

        // These flags record what the SAS context held, and they drive the accept-or-reject choice
        // after parsing. A bad SAS message or a bad token leads to one kind of rejection; a
        // missing or unverified token is judged against the authentication policy.
        boolean have_sas_service_context  = false;
        boolean sas_service_msg_bad       = false;
        boolean established_trust_in_chain = false;
        boolean have_client_authentication_token      = false;
        boolean received_bad_client_authentication_Token = false;

        CSICredentialsImpl authentication_creds = null;
        boolean authentication_credentials_received = false;


        // Filled by the realm or GSP authenticator when it checks the user name and password. Its
        // value goes into the ErrorToken when the policy requires client trust and authentication
        // did not pass.
        IntHolder error_code = new IntHolder ();


        // Without a SAS context, no credentials are set on the CSI current and
        // authentication_credentials_received stays false. Acceptance then depends only on the
        // authentication policy's target_requires value.
        if (request_sas_msg != null) {

            Any sas_any = null;
            have_sas_service_context = true;

            try {
                // Decode SAS Service Context from CDR bytes into CORBA Any.
                sas_any = m_codec.decode_value (request_sas_msg.context_data, SASContextBodyHelper.type());
            }
            catch (Exception e) {
                // Any exception from decoding marks the message bad, just as a null result does
                // below. The request is later rejected with NO_PERMISSION and the bad-SAS-message
                // text.
                sas_service_msg_bad = true;
            }

            if (sas_service_msg_bad == true || sas_any == null) {
                // Decoding failed; reported below.
                sas_service_msg_bad = true;
            } // if decode fails
            else {
                sas_service_msg_bad = false;
                m_logger.log_message(203, (short) 2, CSIEventMessages.RECEIVED_SAS_SERVICE_CONTEXT);
                // SAS_Service_Context is decoded successfully update can invoke call
                // context with this information
                sas_body = SASContextBodyHelper.extract (sas_any);

                // Any other SAS message kind, or a null body, leaves every token flag false, so
                // the request is then judged by the authentication policy alone.
                if (sas_body != null && sas_body.discriminator() == 0) {
                    //
                    // This is an establish message(see SASContextBody definition in the IDL)
                    establish_msg = sas_body.establish_msg();

                    if (establish_msg != null) {
                        established_trust_in_chain = true; //setting the flag to true
                        clientContextId = establish_msg.client_context_id;

                    // Initialize AssociationOptions.
                        AssociationOptions target_supports = new AssociationOptions (m_sas_pol.support());

                        byte[]                      gssup_token         = null;
                        Decoder                      csiv2_decoder       = null;
                        ContextToken                 context_token       = null;
                        ExportedName                 exported_name       = null;
                        OID                          csiv2_oid           = null;
                        InitialContextToken          initial_token       = null;
                        String                        auth_service_data   = null;

                        // Get the gssup authentication token from the establish message.
                        gssup_token = establish_msg.client_authentication_token ;


                        // A null or zero-length token counts as no token rather than a bad one.
                        // Such a request is rejected only if the policy requires client trust.
                        if(gssup_token != null && gssup_token.length != 0){
                            have_client_authentication_token = true;
                            csiv2_decoder = new Decoder(gssup_token);

                            try {

                                // The outer GSS context token is decoded first. Its mechanism OID
                                // must match the value checked below, and its inner token then
                                // holds the CDR-encoded GSSUP InitialContextToken.
                                context_token = csiv2_decoder.decodeContextToken ();
                                // Check that CSIv2 mech-independent token for encapsulation has csiv2 object identifier.
                                if (context_token != null && !context_token.thisMech.toString().equals("oid:2.23.130.1.1.1")) {
                                    received_bad_client_authentication_Token = true;
                                }
                                else {
                                    byte[]  inner_token         = null;

                                    inner_token = context_token.innerContextToken;
                                    // A missing or empty inner token marks the token bad. So does
                                    // any exception while decoding the inner token or the target
                                    // name within it.
                                    if (inner_token != null && inner_token.length != 0) {
                                        Any                initial_token_any   = null;

                                        try {
                                            // Decode initial token.
                                            initial_token_any   = m_codec.decode_value(
                                                inner_token, InitialContextTokenHelper.type());
                                            // Take the initial context token from the any.
                                            initial_token       = InitialContextTokenHelper.extract(
                                                initial_token_any);

                                            // Decode the target name (GSSUP ExportedName).
                                            csiv2_decoder           = new Decoder (initial_token.target_name);
                                            exported_name           = csiv2_decoder.decodeExportedName();
                                            // The exported name's bytes become the domain string
                                            // using the platform default charset; this string is
                                            // passed to the authenticator as auth_service_data.
                                            auth_service_data       = new String(exported_name.bytes);
                                            csiv2_oid               = exported_name.oid;

                                        }
                                        catch (Exception ex) {
                                            received_bad_client_authentication_Token = true;
                                        }
                                    }
                                    else {
                                        received_bad_client_authentication_Token = true;
                                    }
                                }
                            }
                            catch (DecodingException de) {
                                received_bad_client_authentication_Token = true;
                            }

                            // Authentication is attempted only for a well-formed token; a bad
                            // token skips it and leads to the first NO_PERMISSION reply below.
                            if (!received_bad_client_authentication_Token) {
                                // Authenticate the GSSUP user name and password.


                                AuthenticateGSSUPCredentialsOperations  realm_authentication_object = null;
                                GSPCSIV2AuthenticationObject                        gsp_authentication_object = null;

                                try {

                                    // Check at ORB level for a GSP authentication object; it takes precedence.

                                    try {
                                        // Lookup order is the GSP object registered with the ORB,
                                        // then the ORB's CSI authentication object, then the
                                        // authentication policy's as_object. Any exception from a
                                        // lookup, including a failed cast, moves on to the next
                                        // source.
                                        gsp_authentication_object = (GSPCSIV2AuthenticationObject)
                                            m_per_orb_state.orb().resolve_initial_references("IT_GSPCSIV2AuthenticationObject");
                                    }
                                    catch (Exception e) {
                                        // No GSP Object passed into the ORB.
                                    }

                                    if (gsp_authentication_object == null) {

                                        try {
                                            // WARNING : using the name of the ServiceID from the orb in here because it is not exposed
                                            // in the exception returned from the resolve... call.

                                            // default CSI realm authentication object.
                                            realm_authentication_object = AuthenticateGSSUPCredentialsHelper.narrow(
                                                m_per_orb_state.orb().resolve_initial_references ("IT_CSIAuthenticationObject"));
                                        }
                                        catch (Exception ex) {
                                            // silently doing nothing
                                        }

                                        if (realm_authentication_object == null) {
                                            // fall back to the policy's authentication object.
                                            realm_authentication_object = m_as_pol.as_object();
                                        }

                                    }

                                    // Decode user name and password.
                                    String username     = new String (initial_token.username, "UTF8");
                                    // Both strings are decoded as UTF-8; an encoding failure lands
                                    // in the outer catch and counts as a failed authentication.
                                    String password     = new String (initial_token.password, "UTF8");

                                    // Becomes true only on the GSP path, when the user name was
                                    // _SSO_TOKEN_ and the mapped user returned is not that same
                                    // string object. It is copied onto the credentials built
                                    // below.
                                    boolean sso_authentication = false;

                                    StringHolder mapped_user = new StringHolder();

                                    if (gsp_authentication_object != null || realm_authentication_object != null) {
                                        try {

                                            if (gsp_authentication_object != null) {
                                               // The GSP authenticator also receives the thread
                                               // context and whether the target supports identity
                                               // assertion, and it may return a mapped user name in
                                               // mapped_user.
                                               authentication_credentials_received = gsp_authentication_object.authenticate(username,
                                            		   password, auth_service_data, error_code, request_data.thread_context(),
                                            		   target_supports.IdentityAssertion(), mapped_user);

                                               if (mapped_user.value != null)
                                               {
                                            	   // If the mapped_user has been set, then the username that is returned will be associated with
                                            	   // the credentials.
                                            	   if (("_SSO_TOKEN_".equals(username)) && (mapped_user.value != username))
                                            		   sso_authentication = true;
                                            	   
                                            	   // For example, a client that sends _SSO_TOKEN_ and
                                            	   // whose mapping yields user1 gets credentials under
                                            	   // user1, with sso_authentication set to true.
                                            	   username = mapped_user.value;
                                               }

                                            }
                                            else {
                                                // Only the realm path logs the received token,
                                                // putting the domain and the authentication
                                                // service's name into the message.
                                                String domain = "\n    Domain name: " + auth_service_data + "\n    Authentication Service: " + realm_authentication_object.authentication_service();
                                                m_logger.log_message(204, (short) 2, CSIEventMessages.CLIENT_AUTH_TOKEN_RECEIVED, username, domain);
                                                authentication_credentials_received = realm_authentication_object.authenticate(
                                                    username, password, auth_service_data, error_code);
                                            }
                                            // A successful check yields received GSSUP credentials
                                            // that hold only the user name, with empty strings in
                                            // the two other text fields.
                                            if (authentication_credentials_received) {
                                                authentication_creds = new CSICredentialsImpl (username, "", "",
                                                                                               InvocationCredentialsType.SecReceivedCredentials,
                                                                                               AuthenticationStatus.SecAuthSuccess,
										CSICredentialsType.GSSUPCredentials, null);
						((CSICredentialsImpl)authentication_creds).sso_authentication = sso_authentication;

                                                m_logger.log_message(205, (short) 2, CSIEventMessages.AUTHENTICATION_OVER_TRANS_SUCCESS, username);
                                            }
                                            else
                                                m_logger.log_message(2, (short) 32, CSIEventMessages.AUTHENTICATION_OVER_TRANS_FAILURE, username);
                                        }
                                        catch (Exception ex) {
                                            // Any exception from either authenticator counts as a
                                            // failed authentication rather than producing an error
                                            // reply of its own.
                                            authentication_credentials_received = false;
                                        }
                                    }
                                }
                                catch (Exception ex) {
                                    // Incorrectly configured authentication object.
                                    authentication_credentials_received = false;
                                }
                            }
                        }
                        else {
                            // NO BYTES IN THE GSSUP TOKEN - SHOULD BE INTERPRETED AS LACK OF WOULD-BE EVIDENCE
                            have_client_authentication_token = false;
                        }


                    ///////////////////////////
                    // IDENTITY ASSERTION STUFF
                    //////////////////////////

                        // Create optional assertion credentials object and a
                        // variable to keep track of how many credentials we
                        // have and reset them after we have all of them
                        // so that we have only a single credential
                        // collection in the thread context.
                        CSICredentials asserted_credentials = null;


                        // Process IdentityToken
                        if (target_supports.IdentityAssertion()) {
                            // Identity tokens are read only when target_supports reports identity
                            // assertion; otherwise no asserted credentials are produced, even if
                            // the client sent a token.
                            asserted_credentials = get_asserted_credentials (establish_msg);
                        }


                        // If the client is both authenticated and asserted, the array has two
                        // elements with the authenticated set first. If it is only asserted, the
                        // array has one element holding it at index 0, because credential_counter
                        // is still 0. If it is neither, the array is empty.
                        int number_of_credentials = 0;
                        // Check how many sets of credentials we need to place in
                        // the CSI Current TSC.
                        if (authentication_creds != null) {
                            number_of_credentials++;
                        }
                        if (asserted_credentials != null) {
                            number_of_credentials++;
                        }

                        // Set the collected credentials (possibly none) on the CSI Current.
                        CSICurrentImpl csi_current = (CSICurrentImpl) m_per_orb_state.csi_current ();
                        CSICredentials[] credentials = new CSICredentials [number_of_credentials];

                        int credential_counter = 0;

                        if (authentication_creds != null) {
                            credentials[credential_counter] = authentication_creds;
                            credential_counter++;
                        }

                        if (asserted_credentials != null) {
                            credentials[credential_counter] = asserted_credentials;
                        }

			// Stores the credentials, possibly an empty array, on the request's thread context
			// before the accept-or-reject checks below run.
			csi_current.set_csi_credentials (new CSICredentialsHolderImpl(credentials), request_data.thread_context());
                    }
                    else {
                        established_trust_in_chain = false;
                    }

                } // Received SAS Feature

            } // we have received a well formed sas message

        }
        else {
            established_trust_in_chain = false;
        }

        ServerRequestData srd = null;
        ServerRequestCallback src = null;

        // Only a successful user name and password check counts as passing; asserted identities
        // alone do not set this.
        auth_passed = authentication_credentials_received;

        if (!auth_passed) {

	    OutStreamImpl est = new OutStreamImpl(m_per_orb_state.orb(), true);

            // Malformed input is rejected before the authentication policy is consulted, so a bad
            // token fails even when authentication is optional.
            if (sas_service_msg_bad || received_bad_client_authentication_Token) {

                int _major_status           = 1;
                int _minor_status           = 1;

                ErrorTokenHelper.write(est,
				       new ErrorToken(_minor_status) );

                contextError = new ContextError( clientContextId,
						 _major_status,
						 _minor_status,
						 est.octets() );

		String errorDetail = "";

                // The message text is taken from the first condition that holds, in this order,
                // and is both logged and used as the NO_PERMISSION message.
                if (sas_service_msg_bad)
                    errorDetail = CSIExceptionMessages.getMessage("CSI_AUTH_OVER_TRANS_FAILED_BAD_SAS_MSG", new Object[0]);
                else if (!established_trust_in_chain)
                    errorDetail = CSIExceptionMessages.getMessage("CSI_AUTH_OVER_TRANS_FAILED_NO_CNTX_REC", new Object[0]);
                else if (received_bad_client_authentication_Token)
                    errorDetail = CSIExceptionMessages.getMessage("CSI_AUTH_OVER_TRANS_FAILED_BAD_CLIENT_AUTH_TOKEN", new Object[0]);

                m_logger.log_message(2, (short) 32, errorDetail);
                streamException( new NO_PERMISSION(errorDetail.toString(),
                                                   1230245251,
                                                   CompletionStatus.COMPLETED_NO),
                                 request_data,
                                 callback );
		return;

            }
            else if (m_as_pol.target_requires() == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value()) {

                // Reached when the input was well formed but authentication failed or was never
                // attempted, and the policy requires client trust. The ErrorToken here carries the
                // authenticator's error_code instead of the fixed 1.
                int _major_status           = 1;
                int _minor_status           = 1;


                ErrorTokenHelper.write(est,
				       new ErrorToken(error_code.value) );

       		contextError = new ContextError( clientContextId,
						         _major_status,
						         _minor_status,
						         est.octets() );

		String errorDetail = CSIExceptionMessages.getMessage("CSI_AUTH_OVER_TRANS_FAILED_BAD_EVIDENCE", new Object[0]);

                streamException( new NO_PERMISSION(errorDetail.toString(),
                                                   1230245250,
                                                   CompletionStatus.COMPLETED_NO),
                                 request_data,
                                 callback );
		return;

            }
            else if (have_sas_service_context && have_client_authentication_token) {
                // auth is not required but the client has sent a service context
                // with an authentication token that did not authenticate, so we
                // reject the request.

                streamException( new NO_PERMISSION("",
                                                   1230245250,
                                                   CompletionStatus.COMPLETED_NO),
                                 request_data,
                                 callback );
		return;
            }
        }

        // Reaching this point means authentication passed, or no non-empty token was sent and the
        // policy does not require client trust. contextError is still null here, because every
        // branch that sets it returns.
        if (request_data instanceof ServerStreamRequestData) {

            // We've got to be careful here because certain IT ORBs use ServerRequestCallback
            // is they really intend to use a ServerStreamRequestCallback to get the asynchronous
            // callbacks caught, so although it is a pain, there is code duplication here
            // because we have two almost identical ServerRequestCallback implementations.

	        srd = new CSIServerStreamRequestImpl (m_per_orb_state, m_as_pol, m_sas_pol, callback,
	            (ServerStreamRequestData)request_data, m_codec,
	            have_sas_service_context, leail, clientContextId, contextError, m_sending_reply_processed);
	        // For stream requests, a single wrapper replaces the request and also serves as the
	        // callback, so the next interceptor receives that object as both arguments.
	        src = (ServerRequestCallback) srd;
        }
        else {
            srd = request_data;
            // Other requests pass through unchanged; only the callback is wrapped, and it receives
            // the same CSI state.
            src = new CSIServerInterceptorCallbackImpl (m_per_orb_state, m_as_pol, m_sas_pol, callback, request_data,
                m_codec, have_sas_service_context, leail, clientContextId, contextError, m_sending_reply_processed);
        }

        m_next_interceptor.invoke (srd, src);

    }


    // ----------------------------------------------------------------------------
    // locate
    // ----------------------------------------------------------------------------
    public void
    locate (ServerLocateRequestData remote_object_location_data, ServerRequestCallback callback) {

	// Locate requests skip every CSI check and go straight to the next interceptor.
	m_next_interceptor.locate (remote_object_location_data, callback);
    }



    // ----------------------------------------------------------------------------
    // next_interceptor
    // ----------------------------------------------------------------------------
    public ServerRequestInterceptor
    next_interceptor () {
        return m_next_interceptor;
    }

    /**
     * Turns the establish message's identity token into propagated credentials. An absent token
     * yields null, an anonymous token yields credentials with an empty name, and a principal name
     * yields credentials named by its exported-name bytes. A null token, any other token kind, or
     * a principal name that fails to decode yields null.
     */
    private CSICredentials
    get_asserted_credentials (EstablishContext estab_ctx)
    {
        IdentityToken identity_token = estab_ctx.identity_token;

        CSICredentialsImpl asserted_credentials  = null;

        if (identity_token != null) {
            if (identity_token.is_absent()) {
                m_logger.log_message(206, (short) 2, CSIEventMessages.IDENTITY_TOKEN_RECEIVED, "ITTAbsent", "");
                //do nothing
            }
            else if (identity_token.is_anonymous()) {
                asserted_credentials  = new CSICredentialsImpl ("","","", InvocationCredentialsType.SecReceivedCredentials,
                                                                AuthenticationStatus.SecAuthSuccess, CSICredentialsType.PropagatedCredentials, null);
                m_logger.log_message(206, (short) 2, CSIEventMessages.IDENTITY_TOKEN_RECEIVED, "ITTAnonymous", "");
            }
            else if (identity_token.is_principal_name()) {
                ExportedName        exported_name       = null;
                Any           any                 = null;
                byte [] principal_name   = identity_token.principal_name();

                try {

                    // When this per-ORB setting is on, the principal name octets are first
                    // unwrapped from a CDR-encoded GSS_NT_ExportedName before the ASN.1
                    // exported-name decoding below.
                    if (m_per_orb_state.cdr_encode_itt_principal_name()) {
                        any                 = m_codec.decode_value (identity_token.principal_name(),
                            GSS_NT_ExportedNameHelper.type());
                        principal_name = GSS_NT_ExportedNameHelper.extract (any);
                    }

                    Decoder decoder = new Decoder (
                        principal_name);
                    exported_name = decoder.decodeExportedName();
                }
                catch (DecodingException d) {
                    // Doing nothing because there is nothing we
                    // can do
                }
                catch (Exception e) {
                    // Other failures print a stack trace; in every failure case exported_name
                    // stays null and no credentials are returned.
                    e.printStackTrace();
                }

                if (exported_name != null) {

                    // Decoded with the platform default charset, the same as the GSSUP target name
                    // earlier.
                    String asserted_name = new String (exported_name.bytes);

                    asserted_credentials = new CSICredentialsImpl(asserted_name,"", "",InvocationCredentialsType.SecReceivedCredentials, AuthenticationStatus.SecAuthSuccess, CSICredentialsType.PropagatedCredentials, null);

                    m_logger.log_message(206, (short) 2, CSIEventMessages.IDENTITY_TOKEN_RECEIVED, "ITTPrincipalName", asserted_name);
                }
            }
        }

        return asserted_credentials;
    }


    /**
     * Returns the first context with the given id, or null when the array is null or holds no
     * match; later entries with the same id are ignored.
     */
    private ServiceContext
    find_service_context (ServiceContext[] service_contexts, int id)
    {
	ServiceContext result = null;

	if (service_contexts != null) {
	    for (int count = 0; count < service_contexts.length; count++) {
		if (service_contexts[count].context_id == id) {
		    result = service_contexts[count];
		    break;
		}
            }
        }

        return result;
    }


    private boolean
    is_collocated_call(ServerRequestData data)
    {
        // This is a bit brute force - it will create a cross package
        // depedency between the CORBA classes and the com.gallerel.corba
        // classes.

        boolean is_collocated = false;

        // Any exception, for example from a missing thread context, is taken to mean the call is
        // not collocated.
        try {
            if (data.thread_context().colocated_caller() != null) {
                is_collocated = true;
            }
        }
        catch (Exception e) {
            is_collocated = false;
        }

        return is_collocated;
    }

    /**
     * Uses reflection to find a setThreadContext(ThreadContext) method declared on the object's
     * own class and calls it with tc. If the class lacks that method or the call fails, the
     * exception is swallowed and nothing changes.
     */
    private void
    setAuthenticationServiceThreadContext(ThreadContext tc,
        AuthenticateGSSUPCredentials agc)
    {
        try {
            Class agc_class = agc.getClass();
            // The ThreadContext Class object is loaded on first use and then reused from the
            // static field below.
            Method f = agc_class.getDeclaredMethod("setThreadContext",
                new Class[] {threadContextClass == null ?
                    (threadContextClass = classForName("com.gallerel.corba.IT_Binding.ThreadContext")) : threadContextClass});
            f.invoke(agc, new Object[] {tc});
        }
        catch (Exception e) {
            // Probably just not the appropriate object. We don't
            // want to make this hard-coded because we would like
            // to keep the IT_ProprietaryCSIv2 package free from
            // dependencies.
        }
    }


    private void
    copy_csi_credentials_from_colocated_context (ThreadContext tc)
    {
        CSICurrentImpl csi_current = (CSICurrentImpl ) m_per_orb_state.csi_current ();
        // Reads credentials from the collocated caller's thread context and sets them on this
        // request's context. When the caller has none, the request's context is left untouched.
        CSICredentialsHolder csi_creds = csi_current.get_csi_credentials(tc.colocated_caller());
        if (csi_creds != null) {
            csi_current.set_csi_credentials (csi_creds, tc);
        }
    }

    // ----------------------------------------------------------------------------
    // classForName
    // ----------------------------------------------------------------------------
    static Class
    classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // A missing class is rethrown as NoClassDefFoundError, which is an Error, so callers
            // that catch only Exception do not absorb it.
            throw new NoClassDefFoundError(ex.getMessage());
        }

    }
    /**
     * Filled by setAuthenticationServiceThreadContext on first use and kept for the life of the
     * class.
     */
    static Class  threadContextClass = null;
}
