/*
 * Builds and caches the client-side OTS interceptors that a binding places in front of the next
 * stream interceptor in a chain. get_interceptor reads the OTS, invocation and deprecated
 * transaction policy components from the target profile. From these it picks one of three kinds of
 * interceptor, or none, and looks it up by a key in the matching FlyweightMap. create is the
 * factory callback that turns each key type into its interceptor class. The per-ORB state supplies
 * configuration, logging and the transaction callback, and the created interceptors reach back
 * into this factory through per_orb_state and is_a_request.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;

// ====================================================================== //
//                                                                        //
//  Class :     OTSClientInterceptorFactoryImpl                           //
//  Role  :     The Factory for the client OTS interceptors.              //
//                                                                        //
//  Notes:                                                                //
//  This class is responsible for creating:                               //
//                                                                        //
//  1. Interceptor Flyweights (implements FlyweightFactory).              //
//  2. Client Interceptors (implements ClientInterceptorFactory).         //
//                                                                        //
// ====================================================================== //

/**
 *
 * Implementation of com.gallerel.corba.IT_Binding.ClientInterceptorFactory
 *
 * This class is responsible for creating ClientInterceptor Flyweights
 * It contains instances of com.gallerel.common.flyweight.FlyweightMap and
 * maintains them on behalf of client side interceptors.
 *
 *  One map is kept for each kind of client interceptor:
 *  - OTS policy interceptors
 *  - Deprecated transaction policy interceptors
 *  - OTS v1.1 interceptors
 *
 */
public class OTSClientInterceptorFactoryImpl
       extends org.omg.CORBA.LocalObject
       implements com.gallerel.common.flyweight.FlyweightFactory,
                  com.gallerel.corba.IT_Binding.ClientInterceptorFactory
{
    // ------------------------------------------------------------------
    // Private methods and attributes
    // ------------------------------------------------------------------
    private static final String OTS_INTERCEPTOR_NAME = new String("OTS");

    /**
     * Shared per-ORB state: its config decides v1.1 support and the default non-transactional
     * target policy, and its event log and ORB are used for the log messages below.
     */
    private OTSPerORBState m_per_orb_state;
    /**
     * Cache for interceptors keyed by OTSClientInterceptorKey, used when the profile carries an
     * OTS policy component.
     */
    private com.gallerel.common.flyweight.FlyweightMap m_interceptor_map;

    // This interceptor map is for the deprecated Transaction Policy
    private com.gallerel.common.flyweight.FlyweightMap m_depricated_interceptor_map;

    // This map is for the V1.1 Transaction Policies
    private com.gallerel.common.flyweight.FlyweightMap m_v11_interceptor_map;

    // ------------------------------------------------------------------
    // Constructors, Destructors, Helpers
    // ------------------------------------------------------------------
    OTSClientInterceptorFactoryImpl( OTSPerORBState per_orb_state)
    {
        // All three maps are built with this object as their FlyweightFactory, so create must
        // handle every key type placed in any of them.
        m_per_orb_state = per_orb_state;
        m_interceptor_map = new com.gallerel.common.flyweight.FlyweightMap( this);
        m_depricated_interceptor_map = new com.gallerel.common.flyweight.FlyweightMap( this);
        m_v11_interceptor_map = new com.gallerel.common.flyweight.FlyweightMap( this);
    }

    // ------------------------------------------------------------------
    // FlyweightFactory interface implementation
    // ------------------------------------------------------------------

    public Object create(Object key_data)
    {
        // Dispatches on the key's runtime type: OTSClientInterceptorKey gives a policy
        // interceptor, OTSOldClientInterceptorKey a deprecated-policy one, and any other key is
        // cast to OTSV11ClientInterceptorKey, so only the three key types built in get_interceptor
        // may reach this method.
        ClientInterceptor result = null;

        if ( key_data instanceof OTSClientInterceptorKey)
        {
            result = new OTSClientRequestInterceptorImpl( this,(OTSClientInterceptorKey)key_data);
        }
        else if ( key_data instanceof OTSOldClientInterceptorKey)
        {
            // Deprecated transaction policy interceptor
            result = new OTSOldClientRequestInterceptorImpl(this,(OTSOldClientInterceptorKey)key_data);
        }
        else
        {
            // v1.1 Strength Interceptor
            result = new OTSV11ClientRequestInterceptorImpl(this,(OTSV11ClientInterceptorKey)key_data);
        }
        return result;
    }

    /**
     * Returns the interceptor to place in front of next_interceptor for this binding. The
     * precedence is fixed: an OTS policy component wins, then a deprecated transaction policy
     * component, then the configured v1.1 support. With none of these the next interceptor comes
     * back unchanged, so no OTS work is added to the chain.
     */
    public ClientInterceptor get_interceptor( com.gallerel.corba.IT_IOR.Profile profile,
                                               com.gallerel.corba.IT_IOR.IOR ior,
                                               int profile_index,
                                               boolean forwarded,
                                               com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                                               org.omg.TimeBase.UtcT binding_end_time,
                                               ClientInterceptor  next_interceptor,
                                               org.omg.CORBA.IntHolder preferred_transient_minor_code,
                                               org.omg.CORBA.AnyHolder preferred_peristent_exception )
      throws com.gallerel.corba.IT_Binding.LocationForward
    {
        // With no next interceptor there is nothing to wrap, so null is passed back and no policy
        // is read.
        if ( next_interceptor == null )
        {
            return next_interceptor;
        }

        com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor next_request_interceptor = null;
        // Every OTS interceptor forwards stream calls, so the next interceptor must be a
        // ClientStreamRequestInterceptor; a failed narrow ends the binding with BAD_PARAM.
        next_request_interceptor = com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper.narrow(next_interceptor);

        if ( next_request_interceptor == null )
        {
            throw new org.omg.CORBA.BAD_PARAM(
                    1230244103,
                    org.omg.CORBA.CompletionStatus.COMPLETED_YES );
        }

        ClientInterceptor result = null;

        // Policy values carried in the tagged components of the profile

        short[] ots_tpv_holder = new short[1];
        // Holders start at 0 and keep that value when the component is absent, because the profile
        // helper writes to a holder only on a match.
        short[] inv_ipv_holder = new short[1];
        short[] tran_tpv_holder = new short[1]; // Depricated Policy

        // Component tags: 31 = OTS policy, 32 = invocation policy, 26 = deprecated transaction policy
        boolean has_ots = transaction_policy_from_profile( profile, 31, ots_tpv_holder);
        boolean has_inv = transaction_policy_from_profile( profile, 32, inv_ipv_holder);
        boolean has_tran= transaction_policy_from_profile( profile, 26, tran_tpv_holder);

        // A missing invocation policy is keyed as 0, so bindings with and without that component
        // share one cached interceptor when the other values agree.
        if (!has_inv)
        {
            // No invocation policy in the profile
            inv_ipv_holder[0] = 0;
        }

        if (has_ots)
        {
            // The pair OTS policy 2 (what the configuration maps from "forbids") and non-tx value
            // 1 (from "permit") adds no interceptor. For example, OTS 2 with non-tx 1 uses the
            // next interceptor directly, while OTS 2 with non-tx 0 looks up the key (next, 2,
            // invocation value).
            short non_tx_policy_value = get_nontx_target_policy( policies );

            if ( ots_tpv_holder[0] == 2
                 && non_tx_policy_value == 1)
            {
                // do nothing
                // as there is nothing happening no need to do pre/post-invoke
                result = next_request_interceptor;
            }
            else
            {
                // Create the OTS policy Interceptor Key
                OTSClientInterceptorKey key = new OTSClientInterceptorKey(next_request_interceptor, ots_tpv_holder[0], inv_ipv_holder[0]);

                // The maps are shared by every binding made through this factory, so each lookup
                // is serialized on its map. Equal keys, meaning the same next interceptor and
                // policy values, return the same cached instance.
                synchronized(m_interceptor_map)
                {
                    result = (ClientInterceptor)m_interceptor_map.get(key);
                }

                // Logs only when logging(1) is enabled; the single message parameter is the OTS
                // policy value.
                if ( m_per_orb_state.logging( 1))
                {
                    org.omg.CORBA.Any[] params = new org.omg.CORBA.Any[1];

                    params[0] = m_per_orb_state.application_orb().create_any();
                    params[0].insert_short(ots_tpv_holder[0]);
                    m_per_orb_state.event_log().report_message(
                                "IT_OTS",
                                214,
                                (short)1,
                                "Adding client-side interceptor for ots policy <%0> and invocation policy <%1>",
                                params);
                }
            }
        } // end default OTS policy
        else if(has_tran)
        {
            // Deprecated transaction policy
            OTSOldClientInterceptorKey key = new OTSOldClientInterceptorKey(next_request_interceptor,tran_tpv_holder[0]);

            // Deprecated keys hold only the next interceptor and the transaction policy value; the
            // invocation policy plays no part in them.
            synchronized(m_depricated_interceptor_map)
            {
                result = (ClientInterceptor)m_depricated_interceptor_map.get(key);
            }

            if ( m_per_orb_state.logging( 1))
            {
                org.omg.CORBA.Any[] params = new org.omg.CORBA.Any[1];

                params[0] = m_per_orb_state.application_orb().create_any();
                params[0].insert_short(tran_tpv_holder[0]);
                m_per_orb_state.event_log().report_message(
                            "IT_OTS",
                            213,
                            (short)1,
                            "Adding client-side interceptor for transaction policy <%0>",
                            params);
            }
        }
        else
        {
            // Is OTS v1.1 supported
            if ( m_per_orb_state.config().support_ots_v11() )
            {
                // get the effective non tx target policy
                short non_tx_policy_value = get_nontx_target_policy( policies );

                // Create the Ots_v11 Interceptor Key
                OTSV11ClientInterceptorKey key = new OTSV11ClientInterceptorKey(next_request_interceptor,inv_ipv_holder[0],non_tx_policy_value);

                // The v1.1 key combines the invocation policy (0 when absent) with the effective
                // non-tx target policy. A change in either value therefore selects a different
                // cached interceptor.
                synchronized( m_v11_interceptor_map)
                {
                    result = (ClientInterceptor)m_v11_interceptor_map.get(key);
                }

                if ( m_per_orb_state.logging( 1))
                {
                    org.omg.CORBA.Any[] params = new org.omg.CORBA.Any[1];

                    params[0] = m_per_orb_state.application_orb().create_any();
                    // The log parameter here is the fixed text v11_support, not a policy value.
                    params[0].insert_string("v11_support");
                    m_per_orb_state.event_log().report_message(
                                "IT_OTS",
                                213,
                                (short)1,
                                "Adding client-side interceptor for transaction policy <%0>",
                                params);
                }
            }
            else
            {
                // Return the next interceptor as we have no OTS Policy
                // on the located object
                result = next_request_interceptor;
            }
        }

        // The result is either the narrowed next interceptor itself or a cached interceptor that
        // wraps it.
        return result;
    }

    private short get_nontx_target_policy(com.gallerel.corba.IT_Policy.EffectivePolicySet policies )
    {
        // Starts from the configured policies:non_tx_target_policy value, which is 0 unless it is
        // set to "permit".
        short result = m_per_orb_state.config().non_tx_target_policy();

        // 57 is the NonTxTargetPolicy type
        org.omg.CORBA.Policy policy = policies.get_policy(57);
        // An effective NonTxTargetPolicy overrides the configuration; for example, a configured 1
        // with an effective policy whose tpv is 0 gives 0.
        if ( policy != null )
        {
            org.omg.CosTransactions.NonTxTargetPolicy non_tx_policy = org.omg.CosTransactions.NonTxTargetPolicyHelper.narrow(policy);
            result = non_tx_policy.tpv();
        }
        return result;
    }


    /**
     * True for the four standard object operations; the client interceptors skip the policy checks
     * and transaction callbacks for these and forward them straight on.
     */
    public boolean is_a_request(ClientRequest request)
    {
        boolean result = false;

        String op_name;

        // Stream requests carry the operation name directly, while other requests expose it
        // through their request object.
        if ( request instanceof ClientStreamRequest )
        {
            ClientStreamRequest stream_request = (ClientStreamRequest)request;
            op_name = stream_request.operation_name();
        }
        else
        {
            op_name = (request.request()).operation();
        }

        if ( op_name.equals("_is_a") ||
             op_name.equals("_interface") ||
             op_name.equals("_non_existent") ||
             op_name.equals("_get_domain_managers"))
        {
            result = true;
        }

        return result;
    }

    public String name()
    {
        return OTS_INTERCEPTOR_NAME;
    }

    // ------------------------------------------------------------------
    // Internal Helper Functions
    // ------------------------------------------------------------------

    public OTSPerORBState per_orb_state()
    {
        // Exposed for the created interceptors, which reach the transaction service callback
        // through it.
        return m_per_orb_state;
    }

    public String toString()
    {
        return "[OTSClientInterceptorFactoryImpl]";
    }

    // ------------------------------------------------------------------
    // Profile helper methods
    // ------------------------------------------------------------------


    private boolean transaction_policy_from_profile( com.gallerel.corba.IT_IOR.Profile profile,
                                                     int tag,
                                                     short[] policy_value_holder)
    {
        // Returns true and stores the policy decoded from the first component with the given tag;
        // otherwise it returns false and leaves the holder untouched.
        boolean result = false;

        com.gallerel.corba.IT_IOR.StandardProfile standard_profile = null;

        try
        {
            // A profile that is not a StandardProfile raises BAD_PARAM on narrow. It is then
            // treated as having no components, so every policy is reported absent.
            standard_profile = com.gallerel.corba.IT_IOR.StandardProfileHelper.narrow(profile);
        }
        catch (org.omg.CORBA.BAD_PARAM bp)
        {
            standard_profile = null;
        }

        if ( standard_profile != null)
        {
            com.gallerel.corba.IT_IOR.Component[] components = standard_profile.components();

            if ( components != null)
            {
                // Scan the tagged components and extract
                // the first one with the given tag
                int index;
                for (index=0; index<components.length; ++index)
                {
                    com.gallerel.corba.IT_IOR.Component component = components[index];

                    if ( tag == component.tag())
                    {
                        byte[] data = component.octets();
                        // Only the first matching component is decoded; later components with the
                        // same tag are ignored.
                        policy_value_holder[0] = OTS_TPV_Encapsulation.extract_policy(data);
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    // ------------------------------------------------------------------
    // Property Management
    // ------------------------------------------------------------------

    public boolean validate_policies(com.gallerel.corba.IT_IOR.Profile profile_to_use,
                                 com.gallerel.corba.IT_IOR.IOR ior,
                                 com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
                                 org.omg.CORBA.BooleanSeqHolder satisfied_policies,
                                 org.omg.CORBA.AnyHolder preferred_persistent_exception )
    {
        // Every policy set is accepted without inspecting the profile or policies, and
        // satisfied_policies is left unset.
        return true;
    }

}
