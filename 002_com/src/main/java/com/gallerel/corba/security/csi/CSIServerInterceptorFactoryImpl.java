package com.gallerel.corba.security.csi;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorHelper;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicy;
import com.gallerel.corba.IT_CSI.AttributeServiceProtocolServerPolicyHelper;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/***********************************************************************************************
 * Factory for CSI server interceptors. Interceptors are shared through a flyweight map keyed
 * on the next interceptor in the chain and the CSI policies of the effective policy set.
 **********************************************************************************************/
public class CSIServerInterceptorFactoryImpl 
    extends LocalObject 
	implements FlyweightFactory,
               ServerRequestInterceptorFactory
{
    /**
     * Returned by name(); the factory and the interceptors it creates share the same name.
     */
    private final static String CSI_INTERCEPTOR_NAME = "CSI";

    private CSIPerORBState m_per_orb_state;
    private FlyweightMap m_interceptor_map; 

    public CSIServerInterceptorFactoryImpl(CSIPerORBState per_orb_state)
	{
	    m_per_orb_state = per_orb_state;
	    // The map calls back create() on this factory when a key has no interceptor yet.
	    m_interceptor_map = new FlyweightMap(this);
	}    
    
    /*******************************************************************************************
     * The name of the factory: "CSI"
     *******************************************************************************************/
    
    public String name()
    {
        return CSI_INTERCEPTOR_NAME;
    }
    
    /*******************************************************************************************
     * It might be instantiating a new interceptor or returning an existing one.
     * See CSIServerInterceptorImpl class for details.  
     *******************************************************************************************/
    
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet effective_policies,
                                                    ServerRequestInterceptor next)
    {
        if (next == null) {
            // A CSI interceptor always delegates, so it cannot be built without a next
            // interceptor.
            throw new BAD_PARAM(1, CompletionStatus.COMPLETED_NO);
        }                           

        // With no policies, CSI adds nothing to the chain and the next interceptor is used
        // directly.
        if ((effective_policies != null) && effective_policies.all_policies().length != 0) {
            CSIServerInterceptorKey key = get_csi_server_interceptor_key(effective_policies, next);
            ServerRequestInterceptor interceptor = null;

            // Synchronize on the map to safeguard its internals
            synchronized (m_interceptor_map) {
                interceptor = (ServerRequestInterceptor)m_interceptor_map.get(key);
            }

            return interceptor;
        }

        // No effective policies: return the next interceptor unchanged
        return next;
    }
        
    /**
     * The key is cast to CSIServerInterceptorKey; any other object fails with ClassCastException.
     */
    public Object create(Object server_server_interceptor_key)
    {
        ServerRequestInterceptor interceptor = null;
        CSIServerInterceptorKey key = (CSIServerInterceptorKey)server_server_interceptor_key;

        // Called by the flyweight map when no interceptor exists yet for the key
        interceptor = (ServerRequestInterceptor) new CSIServerInterceptorImpl(m_per_orb_state, 
                                                                              (CSIServerInterceptorKey)server_server_interceptor_key);
        
        return interceptor;
    }
    
    /*******************************************************************************************
     * The key is based on the next element in the interceptor chain and the CSI policies
     * found in the effective policy set
     *******************************************************************************************/

    private CSIServerInterceptorKey get_csi_server_interceptor_key(EffectivePolicySet effective_policies,
                                                                   ServerRequestInterceptor next)
    {
        // A failed narrow means next is not a usable ServerRequestInterceptor.
        ServerRequestInterceptor talist_ref = ServerRequestInterceptorHelper.narrow(next);
        
        if (null == talist_ref) 
        {
            throw new BAD_PARAM(1230245249, CompletionStatus.COMPLETED_YES);
        }  
        
        AttributeServiceProtocolServerPolicy asps =
                get_attribute_service_protocol_server_policy(effective_policies);
        
        // When the attribute service protocol server policy is present it alone forms the key, and
        // the separate authentication and attribute service policies are ignored.
        if (asps != null)             
        {
            ServerRequestInterceptor transport_interceptor = next; 
            
            // find the last interceptor in the list
            while (transport_interceptor.next_interceptor() != null)
                transport_interceptor = transport_interceptor.next_interceptor();
            
            // Log a warning when client authentication over transport is
            // configured on a plain IIOP transport
            if ("IIOP".equals(transport_interceptor.name()) &&
                (asps.attribute_service_protocol_server().auth_over_trans_supports == 64))
                m_per_orb_state.get_logger().log_message(100, (short) 16,
                                                         CSIEventMessages.USING_IIOP_AND_CLIENT_AUTH);                                            
            return new CSIServerInterceptorKey(talist_ref, asps);
        }
        
        // These casts assume both policies are in the set. A missing authentication policy makes
        // as.support() below throw NullPointerException.
        AuthenticationServicePolicy as = 
            (AuthenticationServicePolicy) effective_policies.get_policy(1230266188);   
      
        AttributeServicePolicy sas = 
            (AttributeServicePolicy) effective_policies.get_policy(1230266190);
            
        ServerRequestInterceptor transport_interceptor = next; 
        
        // find the last interceptor in the list
        while (transport_interceptor.next_interceptor() != null)
            transport_interceptor = transport_interceptor.next_interceptor();
                                    
        if (("IIOP".equals(transport_interceptor.name())) &&
            (as.support() == 64))
                m_per_orb_state.get_logger().log_message(100, (short) 16,
                                                         CSIEventMessages.USING_IIOP_AND_CLIENT_AUTH);     

        // Both policies become part of the key, so they take part in hashing and equality.
        return new CSIServerInterceptorKey (talist_ref, as, sas);
    }
    
    /*******************************************************************************************
     * This helper method retrieves the attribute service protocol server policy from the
     * effective policy set.
     *******************************************************************************************/
        
    private AttributeServiceProtocolServerPolicy get_attribute_service_protocol_server_policy(EffectivePolicySet effective_policies)
    {                                        
        return (AttributeServiceProtocolServerPolicyHelper.narrow(
                    effective_policies.get_policy(1230266264)));
    }
}
