/*
 * Builds and hands out CSI client interceptors for bindings, one per distinct key of security
 * policies. validate_policies checks during binding that a profile carries at most one CSIv2
 * component with a usable compound security mechanism and marks which policies are satisfied.
 * get_interceptor skips CSI when there are no policy overrides or no CSI component in the profile.
 * Otherwise it builds a CSIClientInterceptorKey from the policies and the base stream interceptor
 * and fetches the interceptor from a flyweight map under a lock. The map is given this factory,
 * and create() builds a CSIClientInterceptorImpl from such a key. get_own_csi_credentials gathers
 * the username/password CSI credentials from the SecurityManager and can refresh them on request.
 */
package com.gallerel.corba.security.csi;

public class CSIClientInterceptorFactoryImpl extends org.omg.CORBA.LocalObject implements com.gallerel.common.flyweight.FlyweightFactory,
                                                                                         com.gallerel.corba.IT_Binding.ClientInterceptorFactory {

    private static final String IT_CSI_CLIENT_FACTORY_NAME = "CSI";

    /**
     * Flyweight map keyed by CSIClientInterceptorKey; reads are done while synchronized on it.
     */
    private com.gallerel.common.flyweight.FlyweightMap m_interceptor_map;

    private com.gallerel.corba.security.csi.CSIPerORBState m_per_orb_state;
    private com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy m_asp_client_policy;
    private org.omg.IOP.Codec m_cdr_codec;
    private org.omg.SecurityLevel2.SecurityManager m_sec_manager;

    static private int CONTEXT_VALIDATE_POLICIES = 0;
    static private int CONTEXT_INVOKE   = 1;

    public CSIClientInterceptorFactoryImpl(com.gallerel.corba.security.csi.CSIPerORBState perORBState, org.omg.IOP.Codec codec) {
        m_per_orb_state = perORBState;
        m_cdr_codec = codec;
        m_asp_client_policy = null;
        org.omg.CORBA.Object obj = null;
        try {
            obj = m_per_orb_state.get_orb().resolve_initial_references("SecurityManager");
        } catch(org.omg.CORBA.ORBPackage.InvalidName ex) {}
        // If the SecurityManager reference cannot be resolved, InvalidName is swallowed and narrow
        // is given null.
        m_sec_manager = org.omg.SecurityLevel2.SecurityManagerHelper.narrow(obj);

        m_interceptor_map = new com.gallerel.common.flyweight.FlyweightMap(this);
    }

    public boolean validate_policies(com.gallerel.corba.IT_IOR.Profile profile,
                                     com.gallerel.corba.IT_IOR.IOR ior,
                                     com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                                     org.omg.CORBA.BooleanSeqHolder support,
                                     org.omg.CORBA.AnyHolder exception)
    {
        org.omg.CSIIOP.CompoundSecMechHolder csi_mech_holder = new org.omg.CSIIOP.CompoundSecMechHolder();
        int selected_mech_index = 0;
        org.omg.CORBA.IntHolder csi_component_count = new org.omg.CORBA.IntHolder();

        com.gallerel.corba.IT_IIOP_Profile.CSIComponent csi_component =
            com.gallerel.corba.tls.ClientSecurityPolicyUtility.find_csiv2_component(m_per_orb_state.get_tls_policy_utility(),
                                                                                m_per_orb_state.get_security_manager(), profile,
                                                                                policies, csi_component_count);
        // With no CSIv2 component at all, the CSI-related policies are marked satisfied in the
        // support flags and binding goes on without CSI.
        if (csi_component == null && csi_component_count.value == 0) {
            // We have no CSI mechanisms to dispatch on:
            // satisfy any policies supported by the CSI mechanism
            com.gallerel.corba.tls.ClientSecurityPolicyUtility.satisfy_csi_policies(policies, support.value);
            return true;
        }

        // One or more components were found but the count is not one; the binding is refused with
        // a NO_PERMISSION carried in the exception holder.
        if (csi_component_count.value != 1) {
            // Exactly one CSI component is required

            java.lang.String exception_string
                = com.gallerel.corba.security.csi.CSIExceptionMessages.getMessage("MULTIPLE_CSI_IOR_COMPONENTS_FOUND", new Object[0]);
            org.omg.CORBA.NO_PERMISSION sys_ex = new org.omg.CORBA.NO_PERMISSION(exception_string.toString(),
                                                                     1230245249,
                                                                     org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            org.omg.CORBA.Any any = m_per_orb_state.orb().create_any();
            // The system exception is written into a fresh Any from the ORB so the caller can
            // raise or report it after the false return.
            exception.value = m_per_orb_state.orb().create_any();
            com.gallerel.corba.art.streamables.SystemExceptionStreamable.insert(exception.value, (org.omg.CORBA.SystemException)sys_ex);
            return false;
        }

        // The search starts at mechanism index 0 in a validate-policies context; on success the
        // chosen mechanism lands in csi_mech_holder, and on failure the helper is given the
        // exception holder to fill.
        if (com.gallerel.corba.tls.ClientSecurityPolicyUtility.find_valid_compound_sec_mech(
                m_per_orb_state.get_tls_policy_utility(),
                m_per_orb_state.get_orb(),
                csi_component,
                selected_mech_index,
                new com.gallerel.corba.tls.CSIInterceptorContext(com.gallerel.corba.tls.CSIInterceptorContext.CONTEXT_VALIDATE_POLICIES),
                m_per_orb_state.get_security_manager(),
                profile,
                ior,
                policies,
                csi_mech_holder,
                exception,
                m_per_orb_state))
        {
            // Only after a valid mechanism is found are the security policies marked as supported
            // in the caller's flags.
            com.gallerel.corba.tls.ClientSecurityPolicyUtility.satisfy_security_policies(policies, support.value);
            return true;
        } else {
            return false;
        }
    }


    public Object create(Object key) {
        com.gallerel.corba.security.csi.CSIClientInterceptorImpl interceptor = null;
        // The key must be a CSIClientInterceptorKey, or the cast throws ClassCastException.
        com.gallerel.corba.security.csi.CSIClientInterceptorKey cikey = (com.gallerel.corba.security.csi.CSIClientInterceptorKey)key;

        // The new interceptor gets this factory as well as the key, so it can call back into it.
        interceptor = new com.gallerel.corba.security.csi.CSIClientInterceptorImpl(m_per_orb_state, m_cdr_codec,
                                                                               this, cikey);
        return interceptor;
    }

    protected boolean is_a_request(com.gallerel.corba.IT_Binding.ClientRequest request) {
        boolean ret = false;
        String op_name;
        // Stream requests expose the operation name directly; other requests give it through their
        // request object.
        if (request instanceof com.gallerel.corba.IT_StreamBinding.ClientStreamRequest) {
            op_name = ((com.gallerel.corba.IT_StreamBinding.ClientStreamRequest)request).operation_name();
        } else {
            op_name = request.request().operation();
        }
        if (op_name.equals("_is_a")) {
            ret = true;
        }
        return ret;
    }

    /**
     * Returns only GSSUP (username/password) CSI credentials; other credential types are skipped.
     */
    com.gallerel.corba.IT_CSI.CSICredentials[] get_own_csi_credentials(boolean refresh_if_needed, org.omg.CORBA.BooleanHolder refreshed) {
        java.util.ArrayList credentials_list = new java.util.ArrayList();
        try {
            // Extract the available credentials
            org.omg.SecurityLevel2.Credentials[] credentials = null;
            // The SecurityManager is looked up again on each call rather than taken from the field
            // set in the constructor.
            org.omg.CORBA.Object obj = m_per_orb_state.get_orb().resolve_initial_references("SecurityManager");
            org.omg.SecurityLevel2.SecurityManager manager = org.omg.SecurityLevel2.SecurityManagerHelper.narrow(obj);
            credentials = manager.own_credentials();

            // Select the username/password credentials
            for(int i=0; i<credentials.length; i++) {
                org.omg.SecurityLevel2.Credentials cr = credentials[i];
                if(cr instanceof com.gallerel.corba.IT_CSI.CSICredentials) {
                    com.gallerel.corba.IT_CSI.CSICredentials csi_cred = (com.gallerel.corba.IT_CSI.CSICredentials)cr;

                    // Restrict to username/password only
                    if(csi_cred.csi_credentials_type() == com.gallerel.corba.IT_CSI.CSICredentialsType.GSSUPCredentials) {
                        credentials_list.add(credentials[i]);

                        com.gallerel.corba.security.csi.CSICredentialsImpl cred = (com.gallerel.corba.security.csi.CSICredentialsImpl)cr;
                        // When the credentials may need refreshing, we call this method which will work out if it needs to
                        // be done and update the internal credentials if required
                        if(refresh_if_needed) {
                            // Each GSSUP credential may refresh, and each overwrites
                            // refreshed.value, so the holder ends with the last credential's
                            // result; the holder must be non-null when refresh_if_needed is true.
                            refreshed.value = cred.sso_refresh(null, m_per_orb_state.get_orb());
                        } // if
                    } // if
                } // if
            } // for
        } catch (Exception ex) {
            // No error in this case, just an empty set of credentials.
            return new com.gallerel.corba.IT_CSI.CSICredentials[0];
        }

        // Setup result
        com.gallerel.corba.IT_CSI.CSICredentials[] ret = new com.gallerel.corba.IT_CSI.CSICredentials[credentials_list.size()];
        for(int i=0; i<ret.length; i++) {
            ret[i] = (com.gallerel.corba.IT_CSI.CSICredentials)credentials_list.get(i);
        }

        return ret;
    }

    public com.gallerel.corba.IT_Binding.ClientInterceptor get_interceptor(com.gallerel.corba.IT_IOR.Profile profile,
                                                                       com.gallerel.corba.IT_IOR.IOR ior,
                                                                       int binding_index,
                                                                       boolean introspects_object,
                                                                       com.gallerel.corba.IT_Policy.EffectivePolicySet overrides,
                                                                       org.omg.TimeBase.UtcT abs_timeout,
                                                                       com.gallerel.corba.IT_Binding.ClientInterceptor base,
                                                                       org.omg.CORBA.IntHolder status,
                                                                       org.omg.CORBA.AnyHolder exception) throws com.gallerel.corba.IT_Binding.LocationForward {

        // A missing base interceptor gives no interceptor at all.
        if (is_nil(base))
            return null;

        // With no policy overrides there is nothing for CSI to enforce, so the base chain is
        // returned unchanged.
        if (overrides == null || overrides.all_policies().length == 0)
        {
            return base;
        }


        com.gallerel.corba.IT_IOR.StandardProfile std_profile = com.gallerel.corba.IT_IOR.StandardProfileHelper.narrow(profile);

        // Only standard profiles carry the component list searched below; any other profile gets
        // null.
        if (is_nil(std_profile))
            return null;

        com.gallerel.corba.IT_IIOP_Profile.CSIComponent csi_component = null;
        com.gallerel.corba.IT_IOR.Component components[] = std_profile.components();
        for (int i = 0; i < components.length; i++)
        {
            try {
                // Components that fail to narrow are skipped, and the first CSI component found
                // ends the search.
                csi_component = com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper.narrow(components[i]);
                if (csi_component != null)
                    break;
            }
            catch (Exception ex) {
                // IGNORE. Try the next one.
            }
        }

        // A profile with no CSI component bypasses CSI and keeps the base chain.
        if (csi_component == null)
        {
            return base;
        }


        com.gallerel.corba.security.csi.CSIClientInterceptorKey key = null;
        // The base must narrow to a stream request interceptor, or building the key throws
        // BAD_PARAM.
        key = get_csi_client_interceptor_key(overrides, com.gallerel.corba.IT_Binding.ClientRequestInterceptorHelper.narrow(base));

        com.gallerel.corba.IT_Binding.ClientInterceptor return_interceptor = null;

        // The lookup is synchronized on the map, so concurrent bindings with equal keys use one
        // map under one lock.
        synchronized(m_interceptor_map) {
            return_interceptor = (com.gallerel.corba.IT_Binding.ClientInterceptor)m_interceptor_map.get(key);
        }

        return return_interceptor;
    }

    public java.lang.String name() throws org.omg.CORBA.SystemException {
        return IT_CSI_CLIENT_FACTORY_NAME;
    }

    /**
     * Only "_is_a" counts as not normal; unlike is_a_request, the name always comes from
     * request().operation().
     */
    boolean is_normal_operation(com.gallerel.corba.IT_Binding.ClientRequest request) {
        boolean is_normal = true;
        java.lang.String op_name = request.request().operation();

        if ("_is_a".equals(op_name)) {
            is_normal = false;
        }

        return is_normal;
    }

    private boolean is_nil(Object obj) {
        if (obj == null) {
            return true;
        } else {
            return false;
        }
    }

    private com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy
      get_attribute_service_protocol_client_policy(com.gallerel.corba.IT_Policy.EffectivePolicySet policies) {

        com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy asp_client_policy =
            com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicyHelper.narrow(policies.get_policy(1230266263));
        return asp_client_policy;
    }


    private com.gallerel.corba.security.csi.CSIClientInterceptorKey get_csi_client_interceptor_key(com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                                                               com.gallerel.corba.IT_Binding.ClientRequestInterceptor base) {

        com.gallerel.corba.security.csi.CSIClientInterceptorKey key = null;

        com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor csri =
            com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper.narrow(base);

        // The key needs the stream form of the base interceptor; without it the call fails with
        // BAD_PARAM marked COMPLETED_YES.
        if (csri == null) {
            throw new org.omg.CORBA.BAD_PARAM(1230245249,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_YES);
        }

        com.gallerel.corba.IT_CSI.AttributeServiceProtocolClientPolicy asp_client_policy = get_attribute_service_protocol_client_policy(policies);

        if (asp_client_policy != null) {
            // We are using the ASP

            com.gallerel.corba.IT_Binding.ClientInterceptor interceptor = base;
            // Follows next_interceptor() links to the end of the chain, which is the transport
            // interceptor whose name is checked.
            while (interceptor.next_interceptor() != null) {
                interceptor = interceptor.next_interceptor();
            }

            // Issue a warning to the log if the client wants CSI Client Association Auth
            // and it is using IIOP
            if ("IIOP".equals(interceptor.name())) {
                if (asp_client_policy.attribute_service_protocol_client().auth_over_trans_supports
                    ==
                    64) {

                    m_per_orb_state.get_logger().log_message(
                        100,
                        (short) 16,
                        com.gallerel.corba.security.csi.CSIEventMessages.USING_IIOP_AND_CLIENT_AUTH);
                }
            }

            // With an attribute service protocol client policy, the key depends on that policy and
            // the stream interceptor only.
            key = new com.gallerel.corba.security.csi.CSIClientInterceptorKey(csri, asp_client_policy);

        } else {

            // Without that policy, the key combines the authentication service policy of type
            // 1230266188 with the attribute service policy of type 1230266190.
            com.gallerel.corba.IT_CSI.AuthenticationServicePolicy auth_service_policy =
                (com.gallerel.corba.IT_CSI.AuthenticationServicePolicy)policies.get_policy(1230266188);

            com.gallerel.corba.IT_CSI.AttributeServicePolicy attribute_service_policy =
                (com.gallerel.corba.IT_CSI.AttributeServicePolicy)policies.get_policy(1230266190);


            com.gallerel.corba.IT_Binding.ClientInterceptor interceptor = base;
            while (interceptor.next_interceptor() != null) {
                interceptor = interceptor.next_interceptor();
            }

            // Issue a warning to the log if the client wants CSI Client Association Auth
            // and it is using IIOP
            if ("IIOP".equals(interceptor.name())) {
                // Unlike the branch above, this reads support() straight from the authentication
                // service policy, so that policy must be present whenever the transport is IIOP.
                if (auth_service_policy.support() == 64) {
                    m_per_orb_state.get_logger().log_message(
                        100,
                        (short) 16,
                        com.gallerel.corba.security.csi.CSIEventMessages.USING_IIOP_AND_CLIENT_AUTH);
                }
            }

            key = new com.gallerel.corba.security.csi.CSIClientInterceptorKey(csri, auth_service_policy, attribute_service_policy);
        }

        return key;
    }
}
