/*
 * Builds the client interceptors used when a call's target is served by a POA in the same process.
 * validate_policies accepts only endpoint profiles. get_interceptor then refuses any position but
 * last in the chain and looks up the target POA by the profile's endpoint id in the per-ORB active
 * POA map, reading that map under the global monitor. It either returns a collocated interceptor
 * or forwards the caller to a freshly built IOR. The three interceptors are created once here and
 * shared by every binding, and get_coloc_interceptor chooses among them by the POA's
 * parameter-passing policy.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.EndpointProfile;
import com.gallerel.corba.IT_IOR.EndpointProfileHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicy;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyHelper;
import com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicyValue;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.TimeBase.UtcT;

public class ColocInterceptorFactory 
    extends LocalObject 
    implements ClientInterceptorFactory
    {

    // construct
    //
    public ColocInterceptorFactory (POAPerORBState orb_data)
        {
        m_orb_data = orb_data;
        // Each of these is created once and then shared by every binding this factory serves.
        m_interceptor = new ColocClientInterceptor (orb_data);
        m_pass_by_reference_interceptor = new ColocPassByReferenceClientInterceptor (orb_data);
        m_pass_by_reference_local_interceptor = new ColocPassByReferenceNonSerializableClientInterceptor (orb_data);
        }
     
    
    
    // Interceptor operations
    //
    
    /**
     * {@inheritDoc}
     *
     * Returns "POA_Coloc".
     **/
    public String name()
        {
        return NAME;
        }
    
    
    
    
    // InterceptorFactory operations
    //
    
    /**
     * {@inheritDoc}
     *
     * Returns true if a EndpointProfile is available in the binding.
     */
    public boolean validate_policies(final Profile binding,
                                     final IOR ior,
                                     EffectivePolicySet policies,
                                     BooleanSeqHolder continuation_allowed,
                                     AnyHolder extra_data)
        {
        // Any other profile type, or no profile at all, makes this factory decline the binding.
        return  binding != null  &&  binding instanceof EndpointProfile;
        }
    
    
    
    /**
     * {@inheritDoc}
     *
     * @see #validate_policies
     */
    public ClientInterceptor get_interceptor(Profile binding,
                                             IOR ior,
                                             int ior_index,
                                             boolean nextInterceptorIsLocal,
                                             EffectivePolicySet policies,
                                             UtcT rebind_cutoff,
                                             ClientInterceptor next,
                                             IntHolder reserved,
                                             AnyHolder extra_data)
        throws LocationForward
        {
        // transport-level interceptor has to be last in chain
        //
        if(next != null)
            {
            // When a next interceptor exists, the message is reported and null is returned, so
            // this factory adds nothing to the chain.
            m_orb_data.report_message (
                    17,
                    (short) 32,
                    POAEventMessages.COLOC_INTERCEPTOR_MUST_BE_LAST_MSG);
            return null;
            }
        
        try
            {
            // A profile that is not an endpoint profile raises BAD_PARAM here, and the catch below
            // turns that into a null return.
            EndpointProfile ep = EndpointProfileHelper.narrow (binding);
            if (ep != null)
                {
                byte[] endpoint_id = ep.endpoint_id ();
                IdWrapper oiw = new IdWrapper (endpoint_id);
                POAImpl poa;
                
                // lookup POA in the global map
                //
                synchronized (m_orb_data.global_monitor())
                    {
                    // The map is read while holding the per-ORB global monitor; the POA reference
                    // found is then used after the lock is released.
                    poa = (POAImpl)m_orb_data.active_POA_map().get (oiw);
                    }
                      
                if (poa != null)
                    {
                    // Builds an IOR for the same object from the POA's current endpoint, keeping
                    // the original object id tail and type id.
                    IOR new_ior = poa.get_endpoint ().get_ior (ep.object_id_tail(),
                                                               ior.type_id());
                    Profile[] profiles = new_ior.profiles();
                    
                    // check if profile in new ior matches exactly
                    //
                    for (int i=0; i<profiles.length; i++)
                        {
                        // An exact equals match means the client's profile is one the POA would
                        // issue now. If none of the new profiles match, the loop ends and the
                        // caller is forwarded to the new IOR.
                        if (profiles[i].equals(binding))
                            {
                            // yes - return correct collocated interceptor
                            //
                            return get_coloc_interceptor(poa.policies());
                            }
                        }
                    
                    // otherwise forward to the new ior
                    //
                    throw new LocationForward (new_ior, false);
                    }
                }
            }
        
        
        // if the profile is not an endpoint profile, then simply return null
        // and let this pass
        //
        catch (BAD_PARAM ex)
            {}
        
        // Reached when narrow yields null, when the profile is not an endpoint profile, or when no
        // active POA has this endpoint id.
        return null;
        }
    
    /**
     * Scans the POA's policies for the type constant that
     * ColocParameterPassingPolicyImpl.policy_type returns. PASS_BY_REFERENCE and
     * PASS_BY_REFERENCE_NON_SERIALIZABLE pick their interceptors, while any other value lets the
     * scan go on. With no by-reference value found, the by-value interceptor is returned, and
     * among several matching policies the first one with a by-reference value wins.
     */
    final ClientInterceptor get_coloc_interceptor (Policy[] policies)
        {
        for (int i=0; i<policies.length; i++)
            {
            // ColocParameterPassingPolicy type
            if (policies[i].policy_type() == 1230266218)
                {
                // narrow is reached only after the type check, so a policy of any other type is
                // never narrowed.
                ColocParameterPassingPolicy colocParameterPassingPolicy = ColocParameterPassingPolicyHelper.narrow (policies[i]);
                if (colocParameterPassingPolicy.value()==ColocParameterPassingPolicyValue.PASS_BY_REFERENCE)
                    return m_pass_by_reference_interceptor;
                if (colocParameterPassingPolicy.value()==ColocParameterPassingPolicyValue.PASS_BY_REFERENCE_NON_SERIALIZABLE)
                    return m_pass_by_reference_local_interceptor;
                }
            }
        
        return m_interceptor;
        }
    
    
    // members
    //
    final ColocClientInterceptor m_interceptor;
    /**
     * These two are declared with the base type but hold the subclasses built in the constructor,
     * which differ only in the out streams they create.
     */
    final ColocClientInterceptor m_pass_by_reference_interceptor;
    final ColocClientInterceptor m_pass_by_reference_local_interceptor;
    final POAPerORBState m_orb_data;
    
    // static data
    //
    public static final String NAME = "POA_Coloc";
    }
