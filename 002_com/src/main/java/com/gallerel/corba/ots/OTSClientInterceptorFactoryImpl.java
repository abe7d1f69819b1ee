/*
 * Chooses, for each target profile, which OTS client interceptor to put in front of the next
 * interceptor in a binding chain, and caches one interceptor per distinct setting. get_interceptor
 * reads transaction policy values from tagged components of the target profile and, in a fixed
 * order, builds one of three key kinds. Each key kind has its own FlyweightMap, and each map is
 * given this object as its FlyweightFactory, whose create builds the interceptor for a key. The
 * interceptor built for OTSClientInterceptorKey keeps this factory and calls back into
 * is_a_request and per_orb_state while it handles requests.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.NonTxTargetPolicyHelper;
import org.omg.TimeBase.UtcT;

// *******************************************************************
// Class for handling creation of interceptors for client side using
// a FlyweightFactory.
//******************************************************************
public class OTSClientInterceptorFactoryImpl extends LocalObject
    implements FlyweightFactory,
               ClientInterceptorFactory
{
    ////////////////////////////////////////////
    /////     ClientInterceptorFactory
    ////////////////////////////////////////////
    private static final String OTS_INTERCEPTOR_NAME = new String("OTS");

    /**
     * The three maps are kept apart so that current-policy, old-policy and V1.1 keys never share a
     * cache.
     */
    OTSClientInterceptorFactoryImpl(OTSPerORBState state)
    {
        m_per_orb_state = state;
        
        m_interceptor_map = new FlyweightMap(this);
        m_depricated_interceptor_map = new FlyweightMap(this);
        m_v11_interceptor_map = new FlyweightMap(this);
    }

    public String toString() {
        return "[OTSClientInterceptorFactoryImpl]";
    }
    
    public String name() { return OTS_INTERCEPTOR_NAME; }
    
    /**
     * Default version of this method always returns true. Subclasses
     * should override this method if they need to veto the selection of
     * a particular client interceptor.
     */
    public boolean validate_policies(Profile          target_profile, 
                                     IOR              ior,
                                     EffectivePolicySet policies,
                                     BooleanSeqHolder supported_profile_components, 
                                     AnyHolder        ref_validate_info)
    {
        return true;
    }

    public ClientInterceptor get_interceptor(Profile          target_profile, 
                                             IOR              ior,
                                             int              reply_status, 
                                             boolean          if_forward, 
                                             EffectivePolicySet policies,
                                             UtcT             timeout, 
                                             ClientInterceptor   next_interceptor,
                                             IntHolder        minor_code, 
                                             AnyHolder        reason_ref_info) 
        throws LocationForward
    {
        // A chain with nothing after this point gets no OTS interceptor, and the null is handed
        // straight back.
        if(null == next_interceptor) {
            return next_interceptor;
        }
        
        ClientStreamRequestInterceptor intercep = null;
        intercep = ClientStreamRequestInterceptorHelper.narrow(
                       next_interceptor);
        // OTSClientRequestInterceptorImpl casts its next interceptor to
        // ClientStreamRequestInterceptor, so binding requires a stream interceptor here. A null
        // narrow result ends binding with BAD_PARAM.
        if(null == intercep) {
            throw new BAD_PARAM(1230244103,CompletionStatus.COMPLETED_YES);
        }

        Object interceptor1 = null;
        // These one-element arrays act as out-parameters for transaction_policy_from_profile,
        // which writes element 0 only when it finds the tag.
        short[] otstpv =  new short[1];
        short[] invptv =  new short[1];
        short[] oldptv =  new short[1];

        //
        // extract transaction policies defined in the profile of target
        // objref by calling transaction_policy_from_profile()
        // (tags 31, 32 and 26)
        //
    
        boolean otstp_found = transaction_policy_from_profile(
                                  target_profile, 
                                  31,
                                  otstpv);
        boolean invptv_found = transaction_policy_from_profile(
                                   target_profile,
                                   32, 
                                   invptv);
        boolean old_otstp_found = transaction_policy_from_profile(
                                      target_profile, 
                                      26, 
                                      oldptv);
        // An absent invocation policy (tag 32) is keyed as 0, so all profiles without it share one
        // cached interceptor per OTS policy value.
        if ( !invptv_found )
            invptv[0] = 0;

        //
        // create a client interceptor object
        // 
        if ( otstp_found ) {

            //
            // Get the NonTxTargetPolicy to throw an exception on
            // transactional call to non-transactional target.
            //

            short nontx_target_policy_value =
                get_nontx_target_policy(policies);
            // Worked case: tag 31 carrying 2 (the number OTSConfiguration gives "forbids") while
            // the effective non-transactional target policy is 1 (its number for "permit") adds no
            // behaviour, so the chain comes back unchanged. Tag 31 carrying 1 with tag 32 absent
            // instead looks up the key (intercep, 1, 0).
            if ((2 == otstpv[0]) &&
                (1 == nontx_target_policy_value))
            {
                //
                // use same interceptor since no behavior
                //
                interceptor1 = intercep;
            } else {
                // Key equality compares the next interceptor and both policy values, so each such
                // triple maps to one shared interceptor. The non-transactional target policy
                // fetched above does not enter this key.
                OTSClientInterceptorKey key = 
                    new OTSClientInterceptorKey(intercep,
                                                otstpv[0],
                                                invptv[0]
                                                );
                // Lookups are serialised on the map object itself, so concurrent binds see a
                // single interceptor per key.
                synchronized (m_interceptor_map) {
                    interceptor1 = (ClientInterceptor)
                        m_interceptor_map.get(key);
                }

                // Message 214 is reported only when the per-ORB state has level-1 logging on. The
                // Any carries the OTS policy value that fills <%0>.
                if (m_per_orb_state.logging(1)) {
                    Any[] args = new Any[1];
                    args[0] = m_per_orb_state.application_orb().create_any();
                    args[0].insert_short(otstpv[0]);
                    m_per_orb_state.event_log().report_message(
                        "IT_OTS",
                        214,
                        (short) 1,
                        "Adding client-side interceptor for ots policy " +
                        "<%0> and invocation policy <%1>",
                        args);
                }

            }
        }
        else if (old_otstp_found) {
            //
            // Looking for OTS V1.0 policy instead
            //
            OTSOldClientInterceptorKey key = 
                new OTSOldClientInterceptorKey(
                    intercep,
                    oldptv[0]
                    );
            // Tag 26 is consulted only when tag 31 is absent, so a profile carrying both is keyed
            // by tag 31 alone. This key is built from the next interceptor and the tag 26 value,
            // with no invocation policy.
            synchronized (m_depricated_interceptor_map) {
                interceptor1 = (ClientInterceptor)
                    m_depricated_interceptor_map.get(key);
            }

            if (m_per_orb_state.logging(1)) {
                Any[] args = new Any[1];
                args[0] = m_per_orb_state.application_orb().
                    create_any();
                args[0].insert_short(oldptv[0]);
                m_per_orb_state.event_log().report_message(
                    "IT_OTS",
                    213,
                    (short) 1,
                    "Adding client-side interceptor for " +
                    "transaction policy <%0>",
                    args);
            }

        }
        else if ( m_per_orb_state.config().support_ots_v11() ) {

            //
            // Get the NonTxTargetPolicy to throw an exception on
            // transactional call to non-transactional target.
            //

            short nontx_target_policy_value =
                get_nontx_target_policy(policies);

            // With neither tag in the profile, V1.1 handling applies only when configuration
            // enables it. Its key combines the invocation policy (0 when tag 32 is absent) with
            // the non-transactional target policy.
            OTSV11ClientInterceptorKey key =
                new OTSV11ClientInterceptorKey(
                    intercep,
                    invptv[0],
                    nontx_target_policy_value
                    );
            synchronized (m_v11_interceptor_map) {
                interceptor1 = (ClientInterceptor)
                    m_v11_interceptor_map.get(key);
            }

            if (m_per_orb_state.logging(1)) {
                Any[] args = new Any[1];
                args[0] = m_per_orb_state.application_orb().
                    create_any();
                // In this branch the logged argument is a fixed marker string rather than a policy
                // value.
                args[0].insert_string("v11_support");
                m_per_orb_state.event_log().report_message(
                    "IT_OTS",
                    213,
                    (short) 1,
                    "Adding client-side interceptor for " +
                    "transaction policy <%0>",
                    args);
            }
        }
        else {
            //
            // default half-way handling is just to return the
            // next interceptor
            //
            interceptor1 = intercep;
        }

        //
        // return the interceptor to the run-time
        // 
        return (ClientInterceptor)interceptor1;
    }

    //***********************************************************************
    //
    // Overrides the FlyweightFactory::create() method to create the actual
    // interceptor.
    //
    //*********************************************************************** 
    public Object create(Object key) {

        // Dispatches on the key's class. Keys must be one of the three classes get_interceptor
        // builds, because the last branch casts to OTSV11ClientInterceptorKey without checking and
        // any other type would throw ClassCastException there.
        Object interceptor = null;

        if ( key instanceof OTSClientInterceptorKey ) {
            /* Current version */
            interceptor = 
                (Object) new OTSClientRequestInterceptorImpl(
                    this,
                    (OTSClientInterceptorKey)key);
        }
        else if ( key instanceof OTSOldClientInterceptorKey ) {
            /* Old version - now depricated */
            interceptor = (Object) new OTSOldClientRequestInterceptorImpl(
                this,
                (OTSOldClientInterceptorKey)key);
        }
        else {
            /* Other (OTS V1.1) version */
            interceptor = (Object) new OTSV11ClientRequestInterceptorImpl(
                this,
                (OTSV11ClientInterceptorKey)key);
        }
        return interceptor;
    }        

    // ===================================================================
    //
    // PRIVATE MEMBER FUNCTIONS
    //
    // ===================================================================
    
    //********************************************************************
    //
    // Sets otstpv to value of ots policy found in profile of objref.
    // Returns false if policy not found, true otherwise.
    //
    //********************************************************************
    private boolean transaction_policy_from_profile(
        Profile   profile,
        int       tag,
        short     otstpv[]
        )
    {
        boolean otstp_found = false;
        
        StandardProfile ip=null;
        
        // A profile that is not a StandardProfile (narrow throws BAD_PARAM or yields null) has no
        // tagged components to search, so the method returns false and leaves otstpv untouched.
        try {
            ip = StandardProfileHelper.narrow(profile);
        } catch( BAD_PARAM ex ) {
            //
            // Profile is not a StandardProfile
            //
            ip = null;
        }
        
        if ( ip == null )
            return otstp_found;
        
        Component[] components = ip.components();
        
        if ( components == null )
            return otstp_found;
        
        // Only the first component with the requested tag counts, because the loop breaks there.
        // extract_policy decodes that component's octets into the policy value.
        for ( int i=0; i<components.length; i++ ) {
            
            Component p = components[i];
            
            if ( tag == p.tag() ) {
                
                otstpv[0] = 
                    OTS_TPV_Encapsulation.extract_policy(
                        p.octets());
                
                otstp_found = true;
                break;
            }
        }
        return otstp_found;
    }

    // Returns the effective NonTxTargetPolicy (policy type 57), falling
    // back to the configured default.
    private short get_nontx_target_policy(
        EffectivePolicySet effectivepolicies)
    {
        // Starts from the configured default (0 unless configuration says "permit", which gives
        // 1). It is replaced only when the effective policy set holds a type-57 policy, whose tpv
        // then wins.
        short nontx_target_policy_value = m_per_orb_state.config().
            non_tx_target_policy();

        Policy nontx_policy =
            effectivepolicies.get_policy(57);

        if (null != nontx_policy) {
            nontx_target_policy_value =
                NonTxTargetPolicyHelper.narrow(
                    nontx_policy).tpv();
        }
        return nontx_target_policy_value;
    }
    
    public boolean is_a_request(ClientRequest request)
    {
        // *********************************************************
        // Check for special isa request. This halts the chain of
        // interceptors.
        // *********************************************************

        boolean result = false;
        // Stream requests expose the operation name directly, while other requests supply it
        // through their underlying request object.
        String operation_name;
        if ( request instanceof ClientStreamRequest ) {
            operation_name = ((ClientStreamRequest)request).operation_name();
        }
        else {
            operation_name = request.request().operation();
        }
        // These built-in object operations are not treated as transactional. The interceptor built
        // for OTSClientInterceptorKey passes them straight to the next interceptor, skipping
        // policy checks and transaction callbacks.
        if ( operation_name.equals("_is_a") ||
             operation_name.equals("_interface") ||
             operation_name.equals("_non_existent") ||
             operation_name.equals("_get_domain_managers") 
              ) result = true;

        return result;
    }

    /**
     * Gives interceptors built by create access to the shared per-ORB state, which holds the
     * transaction callbacks, configuration and event log.
     */
    public OTSPerORBState per_orb_state() { return m_per_orb_state; }

    // ====================================================================
    // 
    //          PRIVATE MEMBER VARIABLES
    //
    // ====================================================================
		private OTSPerORBState    m_per_orb_state;

		// hash map used to store interceptor handlers
		private FlyweightMap      m_interceptor_map;
		/**
		 * Cache for keys built from a tag 26 policy value.
		 */
		private FlyweightMap      m_depricated_interceptor_map;
		/**
		 * Cache for keys built when only V1.1 support applies.
		 */
		private FlyweightMap      m_v11_interceptor_map;
}
