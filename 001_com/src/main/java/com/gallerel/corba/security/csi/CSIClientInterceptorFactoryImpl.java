/*
 * Decides whether the CSI security layer can talk to a target, and hands out one client
 * interceptor per combination of stream interceptor and CSI policies. validate_policies unions the
 * client's association options from the TLS, authentication and attribute service policies. It
 * then finds the single CSI security mechanism component in the selected IIOP profile and walks
 * its compound mechanisms in IOR order until one is acceptable, matching own GSSUP credentials
 * from the SecurityManager to the target name by domain. Failures become a NO_PERMISSION or
 * NO_RESOURCES stored in the caller's AnyHolder, and success marks both CSI policies as satisfied.
 * get_interceptor builds a CSIClientInterceptorKey and reads the shared FlyweightMap under its
 * lock, while create supplies the CSIClientRequestInterceptorImpl for a key.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.asn1.Decoder;
import com.gallerel.corba.security.asn1.ExportedName;
import com.gallerel.corba.security.asn1.OID;
import com.gallerel.corba.tls.TLSPolicyUtility;

import java.util.ArrayList;
import java.util.TreeSet;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.SystemException;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.CSIIOP.CompoundSecMech;
import org.omg.IOP.Codec;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.SecurityManagerHelper;
import org.omg.TimeBase.UtcT;

/** A client interceptor factory that creates the client side,
  * CSI interceptors.  There is one client interceptor per
  * CSI configuration (Auth. Service Policy and Attribute Service Policy)
  * per underlying transport interceptor.
  */
public class CSIClientInterceptorFactoryImpl
    extends LocalObject
    implements FlyweightFactory, ClientInterceptorFactory {
    /**
     * Shared per-ORB state: it supplies the ORB used to create Anys and to resolve the
     * SecurityManager, and the logger, and it is handed to each interceptor created.
     */
    private CSIPerORBState m_per_orb_state;
    /**
     * Caches interceptors by CSIClientInterceptorKey. It is built with this factory as its
     * FlyweightFactory, and create below builds the value for a key; every access in this class is
     * synchronized on the map itself.
     */
    private FlyweightMap m_interceptor_map;
    /**
     * CDR codec passed unchanged to each interceptor that create builds.
     */
    private org.omg.IOP.Codec m_cdr_codec;

    public CSIClientInterceptorFactoryImpl(
        CSIPerORBState per_orb_state,
        Codec cdr_codec) {
        m_per_orb_state = per_orb_state;
        m_interceptor_map = new FlyweightMap (this);
        m_cdr_codec = cdr_codec;
    }

    public String toString () {
        return "CSIClientInterceptorFactoryImpl";
    }

    /** Returns the name of this interceptor.
      */
    public String name() {
        return "CSI";
    }

    /** Validate the policies set on a per-object level on a given
      * IOR and PolicySet to see whether this interceptor is suitable.
      */
    public boolean validate_policies (Profile selected_profile,
                                      IOR target_ior,
                                      EffectivePolicySet client_side_endpoint_policies,
                                      BooleanSeqHolder satisfied,
                                      AnyHolder exception) {

        // result starts false and becomes true only on the no-CSI-component path or after a
        // matched mechanism. found_credential records whether the matched mechanism sends a
        // credential, and ex carries any failure to the finally block.
        boolean result = false;
        boolean found_credential = false;
        SystemException ex = null;

        TLSPolicyUtility.required_association_options (client_side_endpoint_policies, false);

        // The policy stored under this type number is cast to AuthenticationServicePolicy. It is
        // null when no such policy is in effect, and each later use checks for that.
        AuthenticationServicePolicy as_pol = (AuthenticationServicePolicy)
            client_side_endpoint_policies.get_policy(1230266188);

        // Likewise the attribute service policy, which may also be null.
        AttributeServicePolicy sas_pol = (AttributeServicePolicy)
            client_side_endpoint_policies.get_policy(1230266190);

        // Options supported by the TLS policies; null counts as no options in the union below. For
        // example, TLS bits 2 and 8 with an authentication support of 64 and no attribute policy
        // give 2|8|64 = 74.
        AssociationOptions requires = TLSPolicyUtility.supported_association_options(client_side_endpoint_policies, false);

        // The client's association options are the union of any
        // that are specified in the policies.

        AssociationOptions ao_pol =
            new AssociationOptions ((short) (
                (requires != null ? requires.value () : 0)
                | (as_pol != null
                    ? as_pol.support ()
                    : 0)
                | (sas_pol != null
                    ? sas_pol.support ()
                    : 0)));

        // Own credentials are fetched without refreshing them, and only
        // when the client establishes trust.

        boolean refresh = false;
        // Stays null unless the authentication policy supports EstablishTrustInClient; later
        // checks treat null and an empty array alike as having no credential.
        CSICredentials[] csi_credentials = null;

        if ((as_pol != null)
            && ((as_pol.support () & AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value ()) != 0)) {
            csi_credentials = get_own_csi_credentials (refresh);
        }

        try {
            // Validate whether we have the right CSI IOR Component

            CSIComponent csi_component = null;
            int num_csi = 0;

            // Only a tag-0 profile is inspected. Any other profile leaves csi_component null and
            // is accepted below without CSI checks.
            if (selected_profile.tag () == 0) { // TAG_INTERNET_IOP
                StandardProfile standard_profile = null;

                try {
                   standard_profile =
                       StandardProfileHelper.narrow (selected_profile);
                }
                catch(BAD_PARAM e) {
                    // A tag-0 profile that cannot be narrowed is rejected without any exception
                    // reported, because the finally block still runs but ex is null.
                    result = false;
                    return result;
                }

                if (standard_profile != null) {
                    Component comps[] = standard_profile.components ();
                    if (comps != null && comps.length != 0) {
                        for (int i = 0; i < comps.length; i++) {
                            // Each tag-33 component is counted and only the last one is kept, so a
                            // count above one can be rejected afterwards.
                            if (comps[i].tag () == 33) { // TAG_CSI_SEC_MECH_LIST
                                num_csi += 1;
                                csi_component
                                    = CSIComponentHelper.narrow ( comps[i]);
                            }
                        }
                    }
                }
            }

            // Check we got a good result, and that by default we
            // are happy.

            if (csi_component == null) { // We had no sec_mech_list component;
                // A target with no CSI component imposes nothing, so the request is accepted and
                // both CSI policies are marked satisfied.
                result = true;
                satisfy_csi_policies(client_side_endpoint_policies, satisfied);
                return result;
            }
            else {
                // Two or more CSI components are ambiguous, so validation fails with
                // NO_PERMISSION, completed-no.
                if (num_csi != 1) {
                    result = false;
                    String message = CSIExceptionMessages.getMessage (
                                         "MULTIPLE_CSI_IOR_COMPONENTS_FOUND",
                                         new Object [0]);
                    ex = new NO_PERMISSION (
                                 message,
                                 1230245249,
                                 CompletionStatus.COMPLETED_NO);
                    exception.value = m_per_orb_state.orb ().create_any ();
                    SystemExceptionStreamable.insert (
                        exception.value, ex);

                    return result;
                }
            }

            // Match down each of the CSI IOR sec mechs against our
            // own, and see if we can find a match.  (The order
            // in which we find the match is the same as that in the
            // IOR.)
            // For each of the sec mechs, we check that we can
            // support the overall association options as well as
            // the client support pieces.

            org.omg.CSIIOP.CompoundSecMech[] mechs
                = csi_component.mechanism_list ().mechanism_list;

            boolean found_mech = false;
            // One slot per mechanism: a rejected mechanism stores its reason at its own index, so
            // the final report lists the reasons in IOR order.
            String[] error_messages = new String[mechs.length];

            // Stops at the first mechanism that leaves cannot_support false; mechanisms after it
            // are never examined.
            for (int i = 0; i < mechs.length && !found_mech; i++) {
                org.omg.CSIIOP.CompoundSecMech mech = mechs[i];

                //  If we cannot support all of the overall target
                //  requirements, then we move on the next mechanism.

                AssociationOptions requires_options =
                    new AssociationOptions (mech.target_requires);

                TreeSet missing = new TreeSet ();
                TreeSet extras = new TreeSet ();
                boolean cannot_support = false;

                // ao_pol.containsAll decides whether the client's union covers the mechanism's
                // overall target_requires, and missing receives what it reports lacking for the
                // message. Failing this check rejects the mechanism without looking at its
                // authentication layer.
                if (!ao_pol.containsAll (requires_options, missing)) {
                    error_messages [i] =
                        CSIExceptionMessages.getMessage (
                            "COULD_NOT_SUPPORT_OVERALL_TARGET_REQS",
                            new Object [] {
                                new Integer (i),
                                ao_pol,
                                missing,
                                requires_options});
                }
                else {
                    // Validate that we can meet the target's client
                    // authentication options.

                    AS_ContextSec as_context_sec = mech.as_context_mech;
                    boolean target_needs_client_auth = false;
                    boolean target_supports_client_auth = false;

                    // A mechanism with no authentication layer sets no flags, so cannot_support
                    // stays false and the mechanism is accepted on the overall check alone.
                    if (as_context_sec != null) {
                        // Only the authentication policy counts here, not the union; a null policy
                        // means the client does not establish trust.
                        AssociationOptions policy_options =
                            new AssociationOptions (as_pol != null ? as_pol.support () : 0);
                        AssociationOptions target_supports =
                            new AssociationOptions (as_context_sec.target_supports);

                        AssociationOptions target_requires =
                            new AssociationOptions (as_context_sec.target_requires);

                        // Both masks are compared for equality with the single
                        // EstablishTrustInClient value. A mask carrying that bit together with any
                        // other bit is therefore not counted as needing or supporting client
                        // authentication.
                        if (target_requires.value () == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value ()) {
                            target_needs_client_auth = true;
                        }

                        if (target_supports.value () == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value ()) {
                            target_supports_client_auth = true;
                        }

                        // Client authentication is attempted whenever the target needs or supports
                        // it and the client's policy establishes trust. The two else-if branches
                        // below cover every remaining combination of the two flags.
                        if ((target_needs_client_auth == true
                            && policy_options.EstablishTrustInClient ()) ||
                            (target_supports_client_auth == true
                            && policy_options.EstablishTrustInClient ())) {

                            String authentication_mech_oid = null;
                            String target_name_string = null;
                            boolean error_parsing_any = false;

                            // Both fields are ASN.1 encoded: the authentication mechanism as an
                            // OID, and the target name as an exported name whose bytes are read as
                            // UTF-8. A failure in either sets error_parsing_any and leaves any
                            // string not yet decoded null.
                            try {
                                byte[] auth_mech =
                                    as_context_sec.client_authentication_mech;
                                Decoder decoder = new Decoder (auth_mech);

                                authentication_mech_oid = decoder.decodeOID ().toString ();

                                byte[] targ_name = as_context_sec.target_name;

                                Decoder decoder2 = new Decoder (targ_name);

                                ExportedName exported_name = decoder2.decodeExportedName ();

                                OID oid = exported_name.oid;

                                byte[] bytes = exported_name.bytes;

                                target_name_string =
                                    new String (bytes, "UTF-8");
                            }
                            catch (Exception e) {
                                error_parsing_any = true;
                            }

                            // The mechanism OID must equal this exact string. A failed OID decode
                            // leaves it null, which is reported as a bad mechanism rather than as
                            // a decode error.
                            if (authentication_mech_oid == null
                                || !authentication_mech_oid.equals (
                                    "oid:2.23.130.1.1.1")) {
                                cannot_support = true;
                                error_messages [i] =
                                    CSIExceptionMessages.getMessage (
                                        "BAD_AUTH_MECH",
                                        new Object [] {
                                            new Integer (i),
                                            authentication_mech_oid});
                            }
                            else {
                                // Reached only when the OID decoded and matched but the target
                                // name did not decode.
                                if (error_parsing_any) {
                                    cannot_support = true;
                                    error_messages [i] =
                                        CSIExceptionMessages.getMessage (
                                            "ERROR_DECODING_TAR_NAME",
                                            new Object [] { new Integer (i)});
                                }
                                else {
                                    // Need to do some work here to
                                    // find out if we have a credential
                                    // to send

                                    if (csi_credentials == null
                                        || csi_credentials.length == 0) {
                                        // A credential is needed but none
                                        // is available.

                                        result = false;
                                        String message = CSIExceptionMessages.getMessage (
                                                             "NO_CSI_CREDENTIALS_AVAILABLE",
                                                             new Object [0]);
                                        // Unlike the other per-mechanism failures, this one ends
                                        // validation at once with NO_RESOURCES instead of trying
                                        // the next mechanism. An Any already in the holder is
                                        // reused.
                                        ex = new NO_RESOURCES (message,
                                                               1230245248,
                                                               CompletionStatus.COMPLETED_NO);
                                        if (exception.value == null) {
                                            exception.value = m_per_orb_state.orb ().create_any ();
                                        }
                                        SystemExceptionStreamable.insert (
                                            exception.value, ex);
                                        return result;
                                    }
                                    else {

                                        // Match up the target name against
                                        // the supplied CSI credentials.

                                        if (target_name_string != null) {
                                            // Uses the decoded target name as a domain to choose
                                            // among own credentials; see
                                            // find_csi_credential_to_send.
                                            CSICredentials creds =
                                                find_csi_credential_to_send (
                                                    target_name_string,
                                                    csi_credentials);

                                            // Having no credential for this domain rejects only
                                            // this mechanism, and the loop moves on to the next
                                            // one.
                                            if (creds == null) {
                                                cannot_support = true;
                                                error_messages[i] =
                                                    CSIExceptionMessages.getMessage (
                                                        "BAD_DOMAIN_NAME",
                                                        new Object[] {
                                                            new Integer (i),
                                                            target_name_string,
                                                            ""});
                                            }
                                            else {
                                                // We found a match.

                                                cannot_support = false;
                                                // Marks that the chosen mechanism sends a
                                                // credential; with cannot_support false, the loop
                                                // ends after this mechanism.
                                                found_credential = true;
                                            }
                                        }
                                        else {
                                            // We could not find a string for the
                                            // target name.

                                            cannot_support = true;
                                            error_messages [i] =
                                                CSIExceptionMessages.getMessage (
                                                    "BAD_DOMAIN_NAME",
                                                    new Object [] {
                                                        new Integer (i),
                                                        target_name_string,
                                                        ""});
                                        }
                                    }
                                }
                            }
                        }
                        else if ((target_needs_client_auth == false
                             && target_supports_client_auth == false)
                             || (target_supports_client_auth == true
                             && target_needs_client_auth == false
                             && !policy_options.EstablishTrustInClient ())) {

                            // Either the target neither requires nor supports
                            // client authentication, or it supports but does
                            // not require it and we do not establish trust.
                            // No credential is needed for this mechanism.

                            found_credential = false;
                        }
                        else if (target_needs_client_auth == true
                          && !policy_options.EstablishTrustInClient ()) {

                            // We need to do EstablishTrustInClient; but we cannot
                            // satisfy the support, so we cannot do it.

                            cannot_support = true;
                            // The target insists on client authentication that the policy does not
                            // offer, so the mechanism is rejected and the message includes the
                            // policy's options.
                            error_messages [i] =
                                CSIExceptionMessages.getMessage (
                                    "CANNOT_SUPPORT_TARGET_AUTH_REQUIREMENTS",
                                    new Object [] {
                                        new Integer (i),
                                        policy_options,
                                        "EstablishTrustInClient"});
                        }
                    }

                    // Every branch that rejects a mechanism sets cannot_support. Anything else is
                    // accepted, including a mechanism with no authentication layer and one that
                    // needs no credential.
                    if (!cannot_support) {
                        found_mech = true;
                    }
                }
            }

            if (!found_mech) {
                // Every rejected mechanism recorded a reason, so each entry of error_messages is
                // filled and the exception text has one line per mechanism, in IOR order.
                if (mechs.length != 0) {
                    StringBuffer buff = new StringBuffer ();

                    for (int i = 0; i < error_messages.length; i++) {
                        buff.append (error_messages[i]);
                        buff.append ("\n");
                    }

                    String error_messages_each_line = buff.toString ();

                    result = false;
                    ex = new NO_PERMISSION (
                                 error_messages_each_line,
                                 1230245249,
                                 CompletionStatus.COMPLETED_NO);
                }
                else {
                    // A CSI component with an empty mechanism list offers nothing to match.
                    String message = CSIExceptionMessages.getMessage (
                                         "NO_COMPOUND_SEC_MECH_ENTRY",
                                         new Object [0]);
                    result = false;
                    ex = new NO_PERMISSION (
                                 message,
                                 1230245249,
                                 CompletionStatus.COMPLETED_NO);
                }
            }
            else {
                // We had a match in the IOR; check for credentials.
                if (!found_credential) {
                    // No credential is needed.
                    result = true;
                }
                else if (csi_credentials == null
                      || csi_credentials.length == 0) {
                    // A credential is needed but none is available.

                    result = false;
                    String message = CSIExceptionMessages.getMessage (
                                         "NO_CSI_CREDENTIALS_AVAILABLE",
                                         new Object [0]);
                    ex = new NO_RESOURCES (
                                 message,
                                 1230245248,
                                 CompletionStatus.COMPLETED_NO);
                    if (exception.value == null) {
                        exception.value = m_per_orb_state.orb ().create_any ();
                    }
                    SystemExceptionStreamable.insert (exception.value, ex);
                    return result;
                }
                else {
                    result = true;
                }
            }
        } // end try
        catch (org.omg.CORBA.SystemException ee) {
            // A system exception thrown during matching is reported as it is; any other exception
            // becomes NO_PERMISSION with minor code 0.
            ex = ee;
        }
        catch (Exception ex2) {
            ex = new NO_PERMISSION (ex2.getMessage(), 0, CompletionStatus.COMPLETED_NO);
        }
        finally {
            // Runs on every exit from the try, including the early returns. The Any is created
            // only when the holder is still empty.
            if (ex != null) {
                if (exception.value == null) {
                    exception.value = m_per_orb_state.orb ().create_any ();
                }
                SystemExceptionStreamable.insert (
                    exception.value, ex);
            }
        }

        // Only a passing result marks the authentication and attribute policies as satisfied; a
        // failure leaves satisfied untouched.
        if (result) {
            satisfy_csi_policies(client_side_endpoint_policies, satisfied);
        }

        return result;
    }

    /**
     * Returns the cached CSI interceptor for the chain that starts at next_interceptor and for the
     * effective CSI policies. A null next interceptor returns null, and one that is not a
     * ClientStreamRequestInterceptor raises BAD_PARAM, completed-yes. The profile, IOR, expiry and
     * quality-of-protection parameters are not read.
     */
    public ClientInterceptor get_interceptor
        (Profile selected_profile, IOR ior, int num_profiles,
         boolean got_ssl_profile, EffectivePolicySet effective_policies,
         UtcT expiry_time_of_cookie,
         ClientInterceptor next_interceptor,
         IntHolder max_quality_of_protection, AnyHolder exception) throws LocationForward {
        if (null == next_interceptor) {
            return next_interceptor;
        }
        ClientStreamRequestInterceptor client_stream_request_interceptor = null;
        client_stream_request_interceptor = ClientStreamRequestInterceptorHelper.narrow (next_interceptor);
        if (null == client_stream_request_interceptor) {
            int error_code = 1230245249;
            throw new BAD_PARAM (error_code, CompletionStatus.COMPLETED_YES);
        }

        AuthenticationServicePolicy as_pol =
            null;
        AttributeServicePolicy sas_pol =
            null;
        as_pol = (AuthenticationServicePolicy)
                     effective_policies.get_policy(1230266188);
        sas_pol = (AttributeServicePolicy)
                      effective_policies.get_policy(1230266190);
        // Walk down the chain to the base transport interceptor.
        ClientInterceptor base_interceptor = next_interceptor;
        // Follows next_interceptor links to the last interceptor in the chain, whose name decides
        // the log message below.
        while (base_interceptor.next_interceptor () != null) {
            base_interceptor = base_interceptor.next_interceptor ();
        }

        // Log when client authentication is mandatory over plain IIOP.
        if ("IIOP".equals (base_interceptor.name ())
            && as_pol != null
            && (as_pol.support() == 64)) {
            // Logged only when the base interceptor is named IIOP and the authentication support
            // mask equals exactly 64; the interceptor is looked up and returned either way.
            m_per_orb_state.get_logger().log_message (100,
                                                      (short) 16,
                                                      CSIEventMessages.USING_IIOP_AND_CLIENT_AUTH);
        }

        // Keys on the narrowed stream interceptor and both policies, so each distinct chain and
        // policy combination gets its own cached interceptor.
        CSIClientInterceptorKey key =
            new CSIClientInterceptorKey (client_stream_request_interceptor,
                                         as_pol,
                                         sas_pol);
        ClientInterceptor result = null;
        // Locks on the map itself, as every map access in this class does.
        synchronized (m_interceptor_map) {
            result = (ClientInterceptor) m_interceptor_map.get (key);
        }

        return result;
    }

    /** Return true if the given request is an _is_a request.
     * @param request The request to be tested.
     * @return true if its operation is _is_a.
     */
    public boolean is_a_request (ClientRequest request) {
        String operation_name;

        // Stream requests supply the operation name directly, and any other request goes through
        // its request object. The comparison is exact and case-sensitive.
        if (request instanceof ClientStreamRequest) {
            operation_name = ((ClientStreamRequest)request).operation_name ();
        }
        else {
            operation_name = request.request ().operation ();
        }

        boolean is_is_a_request = false;
        if (operation_name.equals ("_is_a")) {
            is_is_a_request = true;
        }
        return is_is_a_request;
    }

    /** Create an object in this flyweight, using the given key for distinguishing
     * the value.
     * @param key The key under which to create the value.
     * @return The new object.
     */
    public Object create (Object key) {
        ClientInterceptor cif = null;
        // Each key yields a new CSIClientRequestInterceptorImpl, given the key along with this
        // factory, the per-ORB state and the codec.
        return new CSIClientRequestInterceptorImpl (m_per_orb_state,
                                                    m_cdr_codec,
                                                    this,
                                                    (CSIClientInterceptorKey) key);
    }

    /** Utility method to set the satisfied policies as specified by the
      * CSI spec.
      */
    void satisfy_csi_policies (EffectivePolicySet eps,
                               BooleanSeqHolder satisfied) {
        // Marks the two CSI policy types as satisfied in the holder, using the same type numbers
        // that validate_policies reads.
        eps.satisfy_policy (1230266188, satisfied);
        eps.satisfy_policy (1230266190, satisfied);
    }

    /**
     * Collects own GSSUP-type CSI credentials from the ORB's SecurityManager, keeping their
     * original order. Any failure, including a missing SecurityManager or a matching credential
     * that is not a CSICredentialsImpl, discards what was gathered and returns an empty array,
     * never null. validate_policies passes refresh as false.
     */
    CSICredentials[] get_own_csi_credentials (boolean refresh) {
        ArrayList array_list = new ArrayList();
        try {
            org.omg.SecurityLevel2.SecurityManager mgr =
                SecurityManagerHelper.narrow (
                    m_per_orb_state.orb ().resolve_initial_references (
                        "SecurityManager"));

            Credentials[] original_credentials = mgr.own_credentials ();

            for (int i = 0; i < original_credentials.length; i++) {
                if (original_credentials[i] instanceof CSICredentials) {
                    CSICredentials cc = (CSICredentials)original_credentials[i];
                    if (cc.csi_credentials_type() == CSICredentialsType.GSSUPCredentials) {

                        array_list.add (original_credentials[i]);
                        // Refresh for SSO credentials
                        CSICredentialsImpl cci = (CSICredentialsImpl)cc;
                        // The refresh happens after the credential has been added, so the result
                        // holds the same object that was refreshed.
                        if (refresh) {
                            String oldr = cci.get_details ().p;
                            cci.refresh_sso_credential (oldr);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            return new CSICredentials [0];
        }

        // The untyped list is copied into a typed array of exactly the collected size.
        CSICredentials[] result = new CSICredentials[array_list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (CSICredentials)array_list.get (i);
        }

        return result;
    }

    // Returns SSO or Basic authentication credentials that
    // should be passed through the CSIClientInterceptor.
    CSICredentials find_csi_credential_to_send (String domain_name,
                                                CSICredentials[] credentials) {

        // The last credential whose domain matches is chosen; an empty
        // domain name matches any credential.

        CSICredentials cred_to_send = null;
        try {
            // Scans every credential without stopping, so the last match wins. For example, with
            // domains A, B, A and a target name of A, the third is returned; null means none
            // matched.
            for (int i = 0; i < credentials.length; i++) {
                if (domain_name.equals("")) cred_to_send = credentials[i];
                if (domain_name.equals (((CSICredentialsImpl)credentials[i]).get_details().domain))
                    cred_to_send = credentials[i];
            }
        }
        catch (Exception e) {
            // A credential that cannot be cast to CSICredentialsImpl, or whose details cannot be
            // read, stops the scan. The error is logged, and any match found before that point is
            // still returned.
            m_per_orb_state.get_logger().log_message (14,
                                                      (short) 32,
                                                      CSIEventMessages.ERROR_OBTAINING_SSO_TOKEN,
                                                      e.toString());
        }

        return cred_to_send;
    }
}
