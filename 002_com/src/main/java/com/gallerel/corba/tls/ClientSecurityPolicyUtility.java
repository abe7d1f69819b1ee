/*
 * Chooses, on the client side, a CSIv2 compound security mechanism from an IIOP profile, along
 * with client credentials that satisfy it. find_csiv2_component finds the mechanism-list
 * component. find_valid_compound_sec_mech and get_credentials_mechanism_pair then walk its
 * mechanisms from a start index. Each mechanism is checked in two stages: first the transport
 * association options (from a TLS_SEC_TRANS component or the profile's SSL component, compared
 * against the client's effective options and the ciphersuites left by its mechanism policy), then
 * the authentication layer's requirements. Credentials are taken from SecurityCurrent, the
 * invocation credentials policy or the security manager, trying an exact domain match and then a
 * blank match. Rejections are reported by inserting a NO_PERMISSION or NO_RESOURCES system
 * exception into an Any holder rather than by throwing.
 */
package com.gallerel.corba.tls;

import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.CredentialsListObject;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponent;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANSHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANSHolder;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS_API_INT.CSICredentialsData;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHolder;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrentHelper;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.asn1.Decoder;
import com.gallerel.corba.security.asn1.OID;
import com.gallerel.corba.security.asn1.OIDFormatException;
import com.gallerel.corba.security.csi.CSIExceptionMessages;
import com.gallerel.corba.security.csi.CSIPerORBState;

import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.SecurityLevel2.InvocationCredentialsPolicyHelper;
import org.omg.SecurityLevel2.MechanismPolicyHelper;

/**
 * All members except satisfy_csi_sas_protocol_policies are static and the class has no mutable
 * fields, so each call depends only on its arguments.
 */
public final class ClientSecurityPolicyUtility
{
    /**
     * Result codes from Ciphersuite.convert_mech_policy_string_to_ciphersuites as read by
     * get_mechanism_ciphersuites; MECH_NO_CRYPTO_PROFILES_SPECIFIED (0) is also that method's own
     * "nothing usable" return.
     */
    private static final int MECH_CIPHERSUITE_NOT_SUPPORTED = -2;
    private static final int MECH_INVALID_SYNTAX = -1;
    private static final int MECH_NO_CRYPTO_PROFILES_SPECIFIED = 0;
    private static final int MECH_SUCCESS = 1;
    private static final int MECH_NOT_TLS = 2;
    /**
     * Mask of the seven low association-option bits, used to complement a supports value; for
     * example 0x26 ^ 0x7F gives 0x59.
     */
    private static final short TLS_MAX_ASSOCIATION_OPTIONS = 0x7F;

    /**
     * Thin wrapper over get_credentials_mechanism_pair that supplies fresh local holders, so only
     * the chosen mechanism (compound_sec_mech_holder) and any exception (exception_holder) reach
     * the caller.
     */
    public static boolean find_valid_compound_sec_mech
    (
        TLSPolicyUtility tls_policy_utility,
        org.omg.CORBA.ORB orb,
        CSIComponent csi_component, int start_index,
        CSIInterceptorContext context,
        org.omg.SecurityLevel2.SecurityManager sec_mgr,
        Profile profile,
        IOR ior,
        EffectivePolicySet effective_policy_set,
        org.omg.CSIIOP.CompoundSecMechHolder compound_sec_mech_holder,
        org.omg.CORBA.AnyHolder exception_holder,
        CSIPerORBState per_orb_state
    )
    {
        // A missing component gives false without setting exception_holder, unlike the failures
        // reported inside get_credentials_mechanism_pair.
        if( null == csi_component )
            return false;

        com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHolder csi_credentials_holder = new com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHolder();
        org.omg.CORBA.StringHolder username_holder = new org.omg.CORBA.StringHolder();
        return get_credentials_mechanism_pair(tls_policy_utility,
                orb, profile,
                csi_component, start_index,
                context,
                sec_mgr,
                effective_policy_set,
                compound_sec_mech_holder,
                new com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsHolder(),
                new org.omg.CORBA.StringHolder(),
                new org.omg.CORBA.StringHolder(),
                username_holder,
                exception_holder,
                per_orb_state);
    }

    /**
     * Returns null unless the profile is IIOP and narrows to a StandardProfile; otherwise it scans
     * every component. Each mechanism-list component adds one to the counter and replaces the
     * result, so with two such components the second is returned and the counter rises by 2.
     */
    public static CSIComponent find_csiv2_component(TLSPolicyUtility tls_policy_utility,
        org.omg.SecurityLevel2.SecurityManager sec_mgr,
        Profile profile,
        EffectivePolicySet effective_policy_set,
        org.omg.CORBA.IntHolder total_csi_components_holder)
    {
        CSIComponent csi_comp = null;
        // A non-IIOP profile returns before the counter is touched.
        if( profile.tag() != org.omg.IOP.TAG_INTERNET_IOP.value )
            return csi_comp;

        StandardProfile std_profile = null;
        try
        {
            // A failed narrow, by exception or by a null result, is treated the same as a profile
            // with no CSI component.
            std_profile = com.gallerel.corba.IT_IOR.StandardProfileHelper.narrow( profile );
        }
        catch( Exception ex )
        {
            return csi_comp;
        }
        if( null == std_profile )
            return csi_comp;
        Component[] components = std_profile.components();
        int components_len = components.length;
        for( int components_count = 0; components_count < components_len; components_count++ )
        {
            if( org.omg.IOP.TAG_CSI_SEC_MECH_LIST.value == components[components_count].tag() )
            {
                csi_comp = CSIComponentHelper.narrow( components[components_count] );
                // The holder is only incremented, never reset, so the caller must set its starting
                // value.
                total_csi_components_holder.value++;
            }
        }
        return csi_comp;
    }

    /**
     * Tries each compound mechanism from start_index in list order. The first one that passes the
     * transport check and either needs no client credentials or finds them is stored in
     * compound_sec_mech_holder, and true is returned. The credential and name holders are filled
     * by get_bound_csi_credentials along the way. A MARSHAL thrown while decoding a TLS_SEC_TRANS
     * component is not caught here.
     */
    public static boolean get_credentials_mechanism_pair
    (
        TLSPolicyUtility tls_policy_utility,
        org.omg.CORBA.ORB orb,
        Profile profile,
        CSIComponent csi_component, int start_index, CSIInterceptorContext context,
        org.omg.SecurityLevel2.SecurityManager sec_mgr,
        EffectivePolicySet effective_policy_set,
        org.omg.CSIIOP.CompoundSecMechHolder compound_sec_mech_holder,
        IONACSICredentialsHolder csi_credentials_holder,
        org.omg.CORBA.StringHolder username_holder,
        org.omg.CORBA.StringHolder password_holder,
        org.omg.CORBA.StringHolder target_name_holder,
        org.omg.CORBA.AnyHolder exception_holder,
        CSIPerORBState per_orb_state
    )
    {
        // Reset the output holders.
        csi_credentials_holder.value = null;
        // Clearing these first lets callers tell "no credentials found" from leftovers of an
        // earlier call, and get_bound_csi_credentials relies on target_name starting as null.
        username_holder.value = null;
        password_holder.value = null;
        target_name_holder.value = null;

        org.omg.CSIIOP.CompoundSecMech[] comp_sec_mech_list = csi_component.mechanism_list().mechanism_list;
        final long comp_sec_mech_list_len = comp_sec_mech_list.length;
        org.omg.CSIIOP.CompoundSecMech comp_sec_mech = new org.omg.CSIIOP.CompoundSecMech ();
        // Example: with a list of length 3, a start_index of 3 lands here. The caller gets
        // NO_PERMISSION in exception_holder and false.
        if( start_index >= comp_sec_mech_list_len )
        {
            String exception_message = null;
            // The message is filled only for an empty list; an out-of-range start_index on a
            // non-empty list produces an exception with a null message.
            if( csi_component.mechanism_list().mechanism_list.length == 0 )
                exception_message = CSIExceptionMessages.getMessage
                    ( "NO_COMPOUND_SEC_MECH_ENTRY",
                    new Object []{ });
            // The exception is carried in an Any created by the ORB, so the caller decides whether
            // to raise it.
            exception_holder.value = orb.create_any();
            org.omg.CORBA.NO_PERMISSION no_permission = new
                org.omg.CORBA.NO_PERMISSION(	exception_message,
                1230245249,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert
                ( exception_holder.value, no_permission );
            return false;
        }
        boolean found = false;
        for( int loop = start_index; loop < comp_sec_mech_list_len; loop++ )
        {
            // found and exception_holder are reset on each pass, so after the loop they describe
            // only the last mechanism examined.
            found = false;
            exception_holder.value = null;
            comp_sec_mech = comp_sec_mech_list[loop];
            short target_requires = comp_sec_mech.target_requires;

            // Check the association options supported by the client against the
            // transport requirements of this compound mechanism.
            if( !validate_client_transport_association_options_versus_compound_sec_mech
                ( tls_policy_utility, profile,
                effective_policy_set,
                comp_sec_mech,
                orb )
            )
            {
                // The message arguments are the mechanism index, an empty conformance string and
                // target_requires twice, each wrapped as AssociationOptions.
                String per_conformance_error = "";
                String system_exception_message = CSIExceptionMessages.getMessage
                (
                    "COULD_NOT_SUPPORT_OVERALL_TARGET_REQS",
                    new Object[]
                {
                    new Integer( loop ),
                    per_conformance_error,
                    new AssociationOptions( target_requires ),
                    new AssociationOptions( target_requires )
                }
                );
                exception_holder.value = orb.create_any();
                org.omg.CORBA.SystemException system_exception;
                system_exception = new org.omg.CORBA.NO_PERMISSION(system_exception_message,
                        1230245249,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);

                com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( exception_holder.value, system_exception );
                // The rejection is kept in exception_holder, but the next pass clears it; it
                // survives only if this was the last mechanism.
                continue;
            }
            else
            {
                // The transport association options are acceptable; go on with the
                // CSIv2 checks.
                found = true;
            }
            // With no authentication context, no credential check is made and the loop moves on to
            // the next mechanism with found set to true.
            org.omg.CSIIOP.AS_ContextSec as_context_mech = comp_sec_mech.as_context_mech;
            if( null != as_context_mech )
            {
                int credentials_count = 0;
                //
                // Now validate the authentication (GSSUP) credentials against the target requirements.
                //
                short target_supports = as_context_mech.target_supports;
                // From here on, target_requires means the authentication layer's required options.
                target_requires = as_context_mech.target_requires;
                boolean credentials_matched = false;
                // For a validate policies request only the target_requires field is
                // considered; for an application request the target_supports field
                // determines whether credentials are needed.
                //
                if( context.value() == CSIInterceptorContext.CONTEXT_VALIDATE_POLICIES )
                {
                    // Example: when only EstablishTrustInClient is set in target_requires, a
                    // validate-policies call treats this mechanism as one that needs credentials.
                    if( ( target_requires & org.omg.CSIIOP.EstablishTrustInClient.value ) != 0 )
                        credentials_matched = true;
                }
                else
                {
                    if( ( target_supports & org.omg.CSIIOP.EstablishTrustInClient.value ) != 0 )
                        credentials_matched = true;
                }
                // Records this mechanism in compound_sec_mech_holder and returns true, as no
                // client credentials are needed.
                if( !credentials_matched )
                {
                    //
                    // It is ok not to have client credentials.
                    //
                    compound_sec_mech_holder.value = comp_sec_mech;
                    // Returns immediately, leaving the credential, username, password and
                    // target-name holders as they were reset (null).
                    return true;
                }
                // Besides returning credentials, this fills username_holder and password_holder,
                // and target_name_holder for the recognised mechanism OID; it returns null on any
                // decode failure.
                csi_credentials_holder.value = get_bound_csi_credentials
                (orb, sec_mgr, as_context_mech, effective_policy_set,
                        username_holder, password_holder, target_name_holder);
                // The mechanism is accepted when client authentication is only supported and not
                // required, even with null credentials, or when credentials were found; break
                // keeps the holders as filled.
                if( ( target_requires & org.omg.CSIIOP.EstablishTrustInClient.value ) == 0 ||
                        null != csi_credentials_holder.value
                    )
                {
                    found = true;
                    compound_sec_mech_holder.value = comp_sec_mech;
                    break;
                }
                else if
                (
                    ( ( target_requires & org.omg.CSIIOP.EstablishTrustInClient.value ) != 0 ) &&
                    ( null == csi_credentials_holder.value )
                )
                {
                    String system_exception_message = "";
                    org.omg.CORBA.SystemException system_exception = null;
                    // Which exception is chosen depends on whether the client's own policies allow
                    // EstablishTrustInClient at all, or allow it but no credentials matched.
                    short client_policy_over_transport_support_bits = per_orb_state.client_extract_auth_over_trans_supports_from_policies( effective_policy_set );
                    // The client policies do not support EstablishTrustInClient.
                    //
                    if( ( client_policy_over_transport_support_bits & org.omg.CSIIOP.EstablishTrustInClient.value ) == 0 )
                    {
                        // A fixed property index of 0 is passed as the first message argument.
                        int OBJECT_PROPERTY_ID = 0;
                        system_exception_message = CSIExceptionMessages.getMessage
                        (
                            "CANNOT_SUPPORT_TARGET_AUTH_REQUIREMENTS",
                            new Object
                            []{
                            new Integer( OBJECT_PROPERTY_ID ),
                            new AssociationOptions
                                ( client_policy_over_transport_support_bits ),
                            "EstablishTrustInClient"
                        }
                        );
                        exception_holder.value = orb.create_any();
                        system_exception = new org.omg.CORBA.NO_PERMISSION
                            ( system_exception_message,
                            1230245249,
                            org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                        com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert( exception_holder.value, system_exception );
                    }
                    else
                    {
                        // The client supports EstablishTrustInClient but has no
                        // matching credentials.
                        system_exception_message = CSIExceptionMessages.getMessage( "NO_CSI_CREDENTIALS_AVAILABLE",
                            new Object []{ });
                        exception_holder.value = orb.create_any();
                        // Unlike the other rejections, this case uses NO_RESOURCES with its own
                        // minor code.
                        system_exception = new org.omg.CORBA.NO_RESOURCES
                            (system_exception_message,
                            1230245248,
                            org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                        com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert
                            ( exception_holder.value, system_exception );
                    }
                    // found goes back to false and the loop tries the next mechanism; this
                    // exception survives only if no later pass runs.
                    found = false;
                }
            }
        }
        if( found == true )
            return true;
        return false;
    }

    /**
     * This method tests the client transport association options against the association
     * options advertised by the target. The target options are taken from the TLS_SEC_TRANS
     * component of the compound mechanism, or otherwise from the SSL component of the profile.
     */
    static boolean validate_client_transport_association_options_versus_compound_sec_mech
    (
        TLSPolicyUtility tls_policy_utility,
        Profile profile,
        EffectivePolicySet eff_policy_set,
        org.omg.CSIIOP.CompoundSecMech sec_mech,
        org.omg.CORBA.ORB orb
    )
    {
        TLS_SEC_TRANSHolder tls_sec_trans_holder = new TLS_SEC_TRANSHolder();
        short target_supports = 0;
        short target_requires = 0;
        ShortHolder ssl_supports_holder = new ShortHolder();
        ShortHolder ssl_requires_holder = new ShortHolder();
        // A transport mechanism with the null tag (34) carries no transport
        // requirements, so there is nothing to verify.
        if( ( sec_mech.transport_mech != null ) && ( sec_mech.transport_mech.tag == 34 ) )
            return true;
        // The TLS_SEC_TRANS component inside the compound mechanism takes precedence; a malformed
        // one throws MARSHAL instead of falling back to the SSL component.
        if
        (
            extract_tls_sec_trans_component_from_compound_sec_mech
            ( orb, sec_mech, tls_sec_trans_holder )
        )
        {
            target_supports = tls_sec_trans_holder.value.target_supports;
            // DetectReplay and DetectMisordering are added to the target's supports, so a client
            // that requires them is never rejected by a TLS_SEC_TRANS target for lacking them.
            target_supports |= org.omg.CSIIOP.DetectReplay.value;
            target_supports |= org.omg.CSIIOP.DetectMisordering.value;
            target_requires = tls_sec_trans_holder.value.target_requires;
        }
        else if
        (
            !get_ssl_sec_trans_info_from_profile
            ( profile, ssl_supports_holder, ssl_requires_holder )
        )
        {
            // Neither a TLS_SEC_TRANS component nor an SSL component was found.
            return false;
        }
        else
        {
            // Fallback when the compound mechanism has no TLS_SEC_TRANS component: the profile's
            // tag-20 SSL component supplies both values.
            target_supports = ssl_supports_holder.value;
            target_requires = ssl_requires_holder.value;
        }
        // Passes null for the event log and method name.
        return validate_client_transport_association_options_versus_target
        (
            tls_policy_utility,
            eff_policy_set,
            target_supports,
            target_requires,
            null,
            null
        );
    }

    /**
     * Client and target association options must be compatible, i.e.
     * ((target_supports & client_requires) == client_requires) &&
     * ((client_supports & target_requires) == target_requires)
     * where a NoProtection requirement is not checked.
     */
    static boolean validate_client_transport_association_options_versus_target
    (
        TLSPolicyUtility tls_policy_utility,
        EffectivePolicySet eff_policy_set,
        short target_supports,
        short target_requires,
        EventLogger event_log,
        String method
    )
    {
        // The client's effective supports and requires are computed for the client role from the
        // same policy set.
        ShortHolder client_supports = new ShortHolder();
        ShortHolder client_requires = new ShortHolder();
        tls_policy_utility.calculate_effective_association_options( eff_policy_set, client_supports, client_requires, new TLSRole(TLSRole.TLS_CLIENT), event_log, method );
        // The ciphersuite list itself is discarded; only the count matters, and it goes to zero
        // when there is no usable mechanism policy or when the supports value is NoProtection
        // alone.
        int ciphersuites_available =
            constrain_ciphersuites_by_policies
            ( eff_policy_set, new CipherSuiteListWrapper(), client_supports.value, client_requires.value, TLSRole.TLS_CLIENT, event_log, method );
        // Fail when no ciphersuite remains after applying the client policies.
        if( ciphersuites_available == 0 )
            return false;
        // Example: client_requires 0x06 against target_supports 0x26 gives 0x06, which passes;
        // against 0x22 it gives 0x02, which fails.
        if( client_requires.value != org.omg.CSIIOP.NoProtection.value )
        {
            // Check that target supports at least all the association options in client requires.
            if( ( target_supports & client_requires.value ) != client_requires.value )
                return false;
        }
        // Now check that client supports all of the association options of target_requires
        if( target_requires != org.omg.CSIIOP.NoProtection.value )
        {
            // The reverse check: every option the target requires must be among the client's
            // supports.
            if( ( client_supports.value & target_requires ) != target_requires )
                return false;
        }
        return true;
    }

    /**
     * Returns false without decoding when the transport mechanism is absent or has a tag other
     * than 36. Otherwise it decodes component_data into the holder and returns true, or throws
     * MARSHAL (COMPLETED_NO, fixed minor code) if decoding fails or yields null.
     */
    static boolean extract_tls_sec_trans_component_from_compound_sec_mech(org.omg.CORBA.ORB orb, org.omg.CSIIOP.CompoundSecMech sec_mech, TLS_SEC_TRANSHolder tls_sec_trans_holder)
    {
        if( sec_mech.transport_mech == null )
            return false;
        // Only a TLS_SEC_TRANS (36) transport mechanism is handled here.
        if
        (
            sec_mech.transport_mech.tag != 36
        )
            return false;

        byte[] component_data = sec_mech.transport_mech.component_data;
        InStreamImpl input = new InStreamImpl( orb, component_data, true );
        try
        {
            tls_sec_trans_holder.value = TLS_SEC_TRANSHelper.read( input );
        }
        catch( org.omg.CORBA.SystemException ex )
        {
            // The original system exception is discarded; callers see only this MARSHAL.
            throw new org.omg.CORBA.MARSHAL
            ( 1230242329,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        if( tls_sec_trans_holder.value == null )
            throw new org.omg.CORBA.MARSHAL
            ( 1230242329,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        return true;
    }

    /**
     * Decodes the client authentication mechanism OID. Only when it equals the fixed OID is the
     * target name taken from the encoded target_name into target_name_holder. Any exception in
     * this stage returns null without searching credentials. Otherwise the search uses whatever
     * target name the holder then has, which is null for a different mechanism when called from
     * get_credentials_mechanism_pair.
     */
    static IONACSICredentials get_bound_csi_credentials
    (
        org.omg.CORBA.ORB orb,
        org.omg.SecurityLevel2.SecurityManager sec_mgr,
        org.omg.CSIIOP.AS_ContextSec as_context_mech,
        EffectivePolicySet effective_policy_set,
        org.omg.CORBA.StringHolder username_holder,
        org.omg.CORBA.StringHolder password_holder,
        org.omg.CORBA.StringHolder target_name_holder
    )
    {
        try
        {
            byte[] client_authentication_mech =
                as_context_mech.client_authentication_mech;
            Decoder decode_client_auth = new Decoder( client_authentication_mech );
            OID oid = null;
            oid = decode_client_auth.decodeOID();
            OID oid_1 = null;
            try
            {
                // The literal is parsed on each call; a format error is only printed.
                oid_1 = new OID( "oid:2.23.130.1.1.1" );
            }
            catch( OIDFormatException oid_exception )
            {
                oid_exception.printStackTrace();
            }
            // The target name is only extracted for the GSSUP mechanism.
            if( oid.equals( oid_1 ) )
            {
                // Extract the target name from the exported name held in the
                // target_name field of the AS_ContextSec.
                byte[] exported_name_bytes;
                if
                (
                    ( as_context_mech.target_name != null ) &&
                    ( as_context_mech.target_name.length != 0 )
                )
                {
                    // The size-based array is immediately replaced by the decoded exported name's
                    // bytes.
                    Decoder decode_mech_oid_len = new Decoder
                        ( as_context_mech.target_name );
                    int size = as_context_mech.target_name.length;
                    exported_name_bytes = new byte[size];
                    exported_name_bytes = decode_mech_oid_len.decodeExportedName().bytes;
                }
                else
                    exported_name_bytes = new byte[0];
                // The bytes are turned into text with the platform default charset; an absent or
                // empty target_name gives "".
                target_name_holder.value = new String( exported_name_bytes );
            }
        }
        catch( Exception exception )
        {
            // Covers a malformed OID or exported name: the mechanism is treated as having no
            // credentials.
            return null;
        }
        // Only GSSUP credentials are supported.
        IONACSICredentials csi_credentials =
            get_compatible_csi_credentials( orb, sec_mgr, effective_policy_set,
            target_name_holder.value, username_holder, password_holder );
        if( csi_credentials == null )
            return null;
        return csi_credentials;
    }

    /**
     * Runs two passes over the same credentials list. Example: target "realmA" with client domains
     * ["realmB", "", "realmA"] picks the third entry in the exact pass. Target "realmC" fails the
     * exact pass, and the blank pass then picks the "" entry.
     */
    static IONACSICredentials get_compatible_csi_credentials
    (
        org.omg.CORBA.ORB orb,
        org.omg.SecurityLevel2.SecurityManager sec_mgr,
        EffectivePolicySet effective_policy_set,
        String target_name,
        org.omg.CORBA.StringHolder username_holder,
        org.omg.CORBA.StringHolder password_holder
    )
    {
        org.omg.SecurityLevel2.Credentials[] own_credentials_list =
            get_effective_own_credentials_list( orb, sec_mgr, effective_policy_set );
        IONACSICredentials csi_credentials = null;
        csi_credentials = get_matching_compatible_csi_credentials
        (
            CSICredentialsMatchType.EXACT_MATCH,
            target_name,
            own_credentials_list,
            username_holder,
            password_holder
        );
        if( null != csi_credentials )
            return csi_credentials;
        csi_credentials = get_matching_compatible_csi_credentials
        (
            CSICredentialsMatchType.BLANK_MATCH,
            target_name,
            own_credentials_list,
            username_holder,
            password_holder
        );
        return csi_credentials;
    }

    /**
     * This method will return the application set credentials using the SecurityCurrent
     * object or if that is not available then from the InvocationCredentialsPolicy effective
     * policy, and if that is not available then from the SecurityManager.
     */
    public static org.omg.SecurityLevel2.Credentials[] get_effective_own_credentials_list
    (
        org.omg.CORBA.ORB orb,
        org.omg.SecurityLevel2.SecurityManager sec_mgr,
        EffectivePolicySet effective_policy_set
    )
    {
        // Without both a policy set and a security manager there is no lookup at all, and null is
        // returned.
        if( effective_policy_set != null && sec_mgr != null)
        {
            org.omg.SecurityLevel2.Credentials[] own_credentials_list = null;
            CredentialsListObject credlist_object =
                get_externally_set_effective_own_credentials_list_object( orb );
            if( credlist_object != null )
            {
                // The list is copied slot by slot into a new array, so changing slots of the
                // returned array does not affect the array obtained here; the Credentials objects
                // themselves are shared.
                own_credentials_list = credlist_object.credentials_list_nc();
                if( own_credentials_list != null )
                {
                	int creds_len = own_credentials_list.length;
                       	org.omg.SecurityLevel2.Credentials[] temp_credentials_list = new org.omg.SecurityLevel2.Credentials[creds_len];
                       	for( int i = 0; i < creds_len; i++)
                        	temp_credentials_list[i] = own_credentials_list[i];
                    return temp_credentials_list;
                }
            }
            // The policy fetched with type 13 replaces the list only when it narrows to a non-null
            // InvocationCredentialsPolicy.
            org.omg.SecurityLevel2.InvocationCredentialsPolicy invocation_credentials_policy =
                InvocationCredentialsPolicyHelper.narrow(effective_policy_set.get_policy( 13 ) );
            if ( invocation_credentials_policy != null )
                own_credentials_list = invocation_credentials_policy.creds();
            // The security manager is consulted only when the list is still null; an empty array
            // from the policy is returned as is.
            if(own_credentials_list==null)
                own_credentials_list=sec_mgr.own_credentials();
            return own_credentials_list;
        }
       	return null;
    }

    /**
     * Scans the list in order and stops at the first GSSUP credential with non-null data that
     * meets the chosen match rule. Its username and password are copied into the holders, with
     * null becoming "". With no match it returns null and leaves both holders untouched.
     */
    public static IONACSICredentials get_matching_compatible_csi_credentials
    (
        int credentials_match_type,
        String target_name,
        org.omg.SecurityLevel2.Credentials[] own_credentials_list,
        org.omg.CORBA.StringHolder username_holder,
        org.omg.CORBA.StringHolder password_holder
    )
    {
        boolean credentials_matched = false;
        IONACSICredentials csi_credentials = null;
        CSICredentialsData credentials_data = null;
        // A null list yields null directly; an empty list falls through the loop to the same
        // result.
        if ( own_credentials_list==null )
            return null;
        for( int loop = 0; loop < own_credentials_list.length ; loop++ )
        {
            try
            {
                csi_credentials =
                    IONACSICredentialsHelper.narrow( own_credentials_list[loop] );
            }
            catch( Exception ex )
            {
                // Entries that throw on narrowing are skipped rather than ending the search.
                continue;
            }
            if( ( csi_credentials != null ) &&
                    ( csi_credentials.csi_credentials_type() == CSICredentialsType.GSSUPCredentials)
            )
            {
                credentials_data = csi_credentials.data();
                if( credentials_data == null )
                    continue;
                // Example for an exact match: domain "corp" matches target "corp", and null or ""
                // on both sides also match, but domain "corp" against a blank target does not.
                if( credentials_match_type == CSICredentialsMatchType.EXACT_MATCH )
                {
                    //   An exact match needs the domain name and the target name to be
                    //   equal, or both to be blank.
                    if
                    (
                        ( ( ( credentials_data.own_creds_client_domain == null ) ||
                        credentials_data.own_creds_client_domain.equals("") ) &&
                        ( ( target_name == null) || target_name.equals("") )
                        )
                    )
                    {
                        credentials_matched = true;
                        break;
                    }
                    else if
                    (
                        ( credentials_data.own_creds_client_domain != null ) &&
                        ( !credentials_data.own_creds_client_domain.equals("") ) &&
                        ( ( target_name != null ) && !target_name.equals("") ) &&
                        ( target_name.equals( credentials_data.own_creds_client_domain ) )
                    )
                    {
                        credentials_matched = true;
                        break;
                    }
                }
                else
                {
                    // The blank-match rule accepts a credential with no client domain for any
                    // target, and any credential when the target name is blank.
                    if
                    (
                        ( credentials_data.own_creds_client_domain == null ) ||
                        credentials_data.own_creds_client_domain.equals("")
                    )
                    //   Credentials without a client domain match any target.
                    {
                        credentials_matched = true;
                        break;
                    }
                    //   A blank target name matches any credentials.
                    else if( ( target_name == null) || target_name.equals("") )
                    {
                        credentials_matched = true;
                        break;
                    }
                }
            }
        }
        // On a match, break leaves csi_credentials and credentials_data pointing at the matching
        // entry, which the lines below depend on.
        if( credentials_matched == false )
            return null;
        // Return the username and password of the matching credentials.
        if(credentials_data.username != null )
            username_holder.value = credentials_data.username;
        else
            username_holder.value = "";
        if(credentials_data.password != null )
            password_holder.value = credentials_data.password;
        else
            password_holder.value = "";
        return csi_credentials;
    }

    /**
     * Wraps the caller's array in one holder and passes that same holder to satisfy_policy for two
     * policy types in turn.
     */
    public static void satisfy_csi_policies( EffectivePolicySet ePS, boolean[] policy_error_list )
    {
        BooleanSeqHolder satisfied_policy = new BooleanSeqHolder( policy_error_list );
        ePS.satisfy_policy( 1230266188, satisfied_policy );
        ePS.satisfy_policy( 1230266190, satisfied_policy );
    }

    /**
     * Same pattern as satisfy_csi_policies for two other policy types, but as an instance method.
     */
    public void satisfy_csi_sas_protocol_policies( EffectivePolicySet ePS, boolean[] policy_error_list )
    {
        BooleanSeqHolder satisfied_policy = new BooleanSeqHolder(policy_error_list);
        ePS.satisfy_policy( 1230266263, satisfied_policy);
        ePS.satisfy_policy( 1230266264, satisfied_policy);
    }

    /**
     * Runs the two CSI policy types first, then three more types with a new holder around the same
     * caller array.
     */
    public static void satisfy_security_policies( EffectivePolicySet ePS, boolean[] policy_error_list )
    {
        satisfy_csi_policies(ePS, policy_error_list);
        BooleanSeqHolder satisfied_policy = new BooleanSeqHolder(policy_error_list);
        ePS.satisfy_policy(8, satisfied_policy);
        ePS.satisfy_policy(15, satisfied_policy);
        ePS.satisfy_policy( 39, satisfied_policy);
    }

    /**
     * This method returns 0 when no mechanism policy is set or a mechanism string has
     * invalid syntax; otherwise it returns the number of ciphersuites collected in
     * cipher_list_wrapper.
     */
    static int get_mechanism_ciphersuites
    (
        EffectivePolicySet eff_policy_set,
        CipherSuiteListWrapper cipher_list_wrapper,
        EventLogger event_log,
        String method
    )
    {
        org.omg.SecurityLevel2.MechanismPolicy sl2_mechanism_policy;
        // The policy fetched with type 12 supplies the mechanism strings; if it does not narrow,
        // the result is 0.
        sl2_mechanism_policy = MechanismPolicyHelper.narrow
            ( eff_policy_set.get_policy( 12 ) );
        if( sl2_mechanism_policy == null )
            return MECH_NO_CRYPTO_PROFILES_SPECIFIED;
        if( sl2_mechanism_policy != null )
        {
            String[] mechs = sl2_mechanism_policy.mechanisms();
            int mech_list_len;
            // A null or empty mechanism list skips conversion and returns the wrapper's current
            // length.
            if( mechs != null && ( mech_list_len = mechs.length ) != 0 )
            {
                for( int i = 0; i < mech_list_len; i++ )
                {
                    int result = Ciphersuite.convert_mech_policy_string_to_ciphersuites( mechs[i], cipher_list_wrapper);
                    // Invalid syntax in any string reached before the first success gives 0, even
                    // if suites were already collected; other results go on to the next string.
                    if( result == MECH_INVALID_SYNTAX )
                        return MECH_NO_CRYPTO_PROFILES_SPECIFIED;
                    //   Stop at the first mechanism that converts successfully.
                    if( result == MECH_SUCCESS )
                        break;
                }
            }
        }
        return cipher_list_wrapper.cipher_suites().length;
    }

    /**
     * Passes the options and constraint mode to Ciphersuite.constrain_ciphersuites, which writes
     * into cipher_list_wrapper, and returns its count.
     */
    static int constrain_ciphersuites_by_association_options
    (
        short options,
        int[] input_ciphersuite_array,
        CipherSuiteListWrapper cipher_list_wrapper,
        int constraint_type
    )
    {
        int result = Ciphersuite.constrain_ciphersuites( input_ciphersuite_array,
            cipher_list_wrapper, options, new ConstraintType(constraint_type) );
        if( result == 0 )
            return 0;
        return result;
    }

    /**
     * Despite the parameter names, validate_client_transport_association_options_versus_target
     * passes the client's supports and requires here. The mechanism policy's ciphersuites are
     * narrowed into cipher_suites_wrapper, and the last constraint's count is returned.
     */
    static int constrain_ciphersuites_by_policies
    (
        EffectivePolicySet eff_policy_set,
        CipherSuiteListWrapper cipher_suites_wrapper,
        short target_supports,
        short target_requires,
        int role,
        EventLogger event_log,
        String method
    )
    {
        CipherSuiteListWrapper mech_cipher_suites_wrapper = new CipherSuiteListWrapper();
        int result = get_mechanism_ciphersuites
            ( eff_policy_set, mech_cipher_suites_wrapper, event_log, method );
        // A missing or invalid mechanism policy ends here with 0, which the validation treats as a
        // failure.
        if( result == 0 )
            return 0;

        int mech_supported_ciphersuites_holder[] = mech_cipher_suites_wrapper.cipher_suites();
        // If only NoProtection is supported, no ciphersuite is available.
        if( target_supports == org.omg.CSIIOP.NoProtection.value )
            return 0;
        // Only when nothing is required is an extra KEEP_FULL_MATCHES pass made with the
        // NoProtection option; a count of 0 from it ends with 0.
        if( target_requires == org.omg.CSIIOP.NoProtection.value )
        {
            result = constrain_ciphersuites_by_association_options
                (
                target_requires,
                mech_supported_ciphersuites_holder,
                cipher_suites_wrapper,
                ConstraintType.KEEP_FULL_MATCHES
                );
            if( result == 0 )
                return 0;
        }
        // Complement the supported options within TLS_MAX_ASSOCIATION_OPTIONS, clear
        // EstablishTrustInClient, which every ciphersuite offers, and remove the ciphersuites
        // that partially match the result.
        short ciphersuite_complement = (short)( target_supports ^ TLS_MAX_ASSOCIATION_OPTIONS );
        ciphersuite_complement &= ~org.omg.CSIIOP.EstablishTrustInClient.value;
        result = constrain_ciphersuites_by_association_options
            (
            ciphersuite_complement,
            mech_cipher_suites_wrapper.cipher_suites(),  // mechanism crypto ciphersuites
            cipher_suites_wrapper, // The output ciphersuites.
            ConstraintType.REMOVE_PARTIAL_MATCHES
            );
        return result;
    }

    /**
     * Stores the target_supports and target_requires of the first narrowable component with tag 20
     * in the holders and reports whether one was found.
     */
    static boolean get_ssl_sec_trans_info_from_profile
    (
        Profile profile,
        ShortHolder target_supports,
        ShortHolder target_requires
    )
    {
        Profile_1_1 std_profile = null;
        try
        {
            // Narrowing to Profile_1_1 by exception or null means no SSL information, so false is
            // returned.
            std_profile = Profile_1_1Helper.narrow( profile );
        }
        catch( Exception exception )
        {
            return false;
        }
        if( null == std_profile )
        {
            return false;
        }
        Component[] components_array = std_profile.components();
        long components_len = components_array.length;
        for( int loop = 0; loop < components_len; loop++ )
        {
            // SSL_SEC_TRANS component tag
            if( components_array[loop].tag() == 20 )
            {
                // A tag-20 component that does not narrow is skipped and the search continues; the
                // first one that does narrow decides.
                SSLComponent _ssl_component = SSLComponentHelper.narrow( components_array[loop] );
                if( null != _ssl_component )
                {
                    target_supports.value = _ssl_component.target_supports();
                    target_requires.value = _ssl_component.target_requires();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check the SecurityCurrent object is set externally to see if there is a
     * set of own credentials present.
     */
    static CredentialsListObject get_externally_set_effective_own_credentials_list_object(org.omg.CORBA.ORB orb)
    {
        IONACurrent sec_current_obj = null;
        // Get the initial reference
        org.omg.CORBA.Object arbitrary_object = null;
        try
        {
            // An unknown initial reference is printed and treated as "no externally set
            // credentials".
            arbitrary_object = orb.resolve_initial_references("SecurityCurrent");
        }
        catch( org.omg.CORBA.ORBPackage.InvalidName ex )
        {
            ex.printStackTrace();
            return null;
        }
        // A null narrow result also means there is no credentials list object.
        sec_current_obj = IONACurrentHelper.narrow(arbitrary_object);
        if( sec_current_obj == null )
            return null;
        return sec_current_obj.get_externally_set_effective_own_credentials_list_object();
    }
}
