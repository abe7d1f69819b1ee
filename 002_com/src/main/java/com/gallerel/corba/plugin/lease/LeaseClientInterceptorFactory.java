package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Lease_Component.LeaseComponent;
import com.gallerel.corba.IT_Lease_Component.LeaseComponentHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper;

import java.util.Hashtable;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;
import org.omg.TimeBase.UtcT;

/**
 * Creates one lease interceptor per bound profile whose IOR carries a lease component.
 */
class LeaseClientInterceptorFactory extends LocalObject implements ClientInterceptorFactory
{
    /**
     * Constructor.
     */
    LeaseClientInterceptorFactory(LeasePerORBState per_orb_state)
    {
        super();

        m_orb_state = per_orb_state;
    }


    /**
     * This method was defined as part of the ClientInterceptorFactory
     * interface.
     * No policies are checked here; this always returns true.
     */
    public boolean validate_policies(Profile                 profile, 
                                     IOR                     ior, 
                                     EffectivePolicySet      policies,
                                     BooleanSeqHolder        published_wss,
                                     AnyHolder               pinned_objs)
    {
        return true;
    }


    /**
     * This method was defined as part of the ClientInterceptorFactory
     * interface.
     */
    public String name()
    {
        return IT_LEASE_CLIENT_FACTORY_NAME;
    }


    /**
     * This method was defined as part of the ClientInterceptorFactory
     * interface.
     */
    public ClientInterceptor get_interceptor(Profile                profile,
                                             IOR                    ior,
                                             int                    profile_index,
                                             boolean                is_colocated,
                                             EffectivePolicySet     policies,
                                             UtcT                   expiration,
                                             ClientInterceptor      next,
                                             IntHolder              consumed_bytes,
                                             AnyHolder              cached_data)
    throws LocationForward
    {         
        // If the '''next''' interceptor which is passed into this
        // function was a null value then that next interceptor is 
        // not one of the interceptors that we are interested in 
        // handling.
        if (next == null) 
        { 
          // Returning null means this factory adds no interceptor for the binding.
          return null; 
        } 
        
        StandardProfile standard_profile = StandardProfileHelper.narrow(profile);
        if (standard_profile == null) 
        { 
          return null; 
        } 
        
        // Look for LEASE_COMPONENT
        Component [] components = standard_profile.components();
        LeaseComponent component                       = null;
        if (null != components)
        {
            // The first component that narrows to a lease component wins; components that fail to
            // narrow are skipped.
            for (int i = 0; i<components.length; i++)
            {
                try
                {
                    component =
                        LeaseComponentHelper.narrow(components[i]);
                    if (component != null) break; // success
                }
                catch (Exception e)
                {
                }
            }
        }

        if (component == null) 
        {
            return null;
        }

        // If we've got this far then this is a LEASE_COMPONENT that 
        // we are interested in handling.

 
        int                     ping_time = 0;
        Object                  server_id_temp;
        Object                  naming_context_temp;

        server_id_temp       = component.server_id();
        naming_context_temp  = component.naming_context();
        ping_time            = component.ping_time();
        
        String lease_id    = null;
        // The casts assume the component returns strings; a non-string value would throw
        // ClassCastException here.
        String server_id   = (String)server_id_temp;
        String naming_context = (String)naming_context_temp;
        
        // now try and start to manage the lease to get the lease ID
        LeaseClientManager client_lease_manager = 
            m_orb_state.get_client_lease_mgr();
        lease_id =  null;
        
        try 
        {
            // A temporary id may be returned here instead of an exception; the interceptor then
            // retries the lookup on each request.
            lease_id = 
                client_lease_manager.start_managing_lease(server_id, 
                                                          ping_time,
                                                          naming_context);
        }
        
        catch (Exception e)
        {
            // Any failure to start managing the lease leaves the binding without a lease
            // interceptor rather than failing it.
            return null;
        }

        // Create a new interceptor and return it.
        
        ClientStreamRequestInterceptor temp_interceptor = null;
        try 
        {
            // The next interceptor must be a stream interceptor, since the lease interceptor
            // delegates the stream calls to it.
            temp_interceptor = ClientStreamRequestInterceptorHelper.narrow(next);
        }
        catch (SystemException e)
        {
            return null;
        }
        catch (Exception e)
        {
            return null;
        }
        
 
        return new LeaseClientInterceptor(temp_interceptor,
                                          m_orb_state,
                                          lease_id,
                                          server_id);

    }


    private LeasePerORBState  m_orb_state;

    private Hashtable m_client_request_interceptor_table;
    private Hashtable m_sister_in_interceptor_table;

    /**
     * Module static class member which holds the "name" of the lease
     * client interceptor factory.
     */
    private static final String IT_LEASE_CLIENT_FACTORY_NAME = "LEASE";
}
