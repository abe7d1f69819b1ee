/*
 * Replaces a server endpoint with one taken from a proxy registered in the IT_FPS_Registry of the
 * internal ORB. proxify_ior_endpoint turns the endpoint into an IOR and a proxy through the
 * binding manager, and registers that proxy together with the server callback. It then rebuilds an
 * IOR from the returned template through the IORManager and has it fill the caller's endpoint
 * holder. The other ServiceEndpointManager operations do nothing.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_FPS.InterdictionPolicy;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValue;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.Registry;
import com.gallerel.corba.IT_FPS_Registration.RegistryHelper;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicy;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.PortableServer.LifespanPolicy;
import org.omg.PortableServer.LifespanPolicyValue;

public class FPSAgentServiceEndpointManager extends LocalObject implements ServiceEndpointManager
{

    private FPSAgentPerORBState m_per_orb_state;

    public FPSAgentServiceEndpointManager(FPSAgentPerORBState state)
    {
        m_per_orb_state = state;
    }

    public String toString()
    {
        return "FPSAgentServiceEndpointManager";
    }

    //  Methods for ServiceEndpointManager
    public void proxify_ior_endpoint(
            byte[] poa_id, 
            EffectivePolicySet policies,
            Component[] primary_components,
            Component[] secondary_components,
            IOREndpoint endpoint, 
            IOREndpointHolder new_endpoint
            )
    {
        // Get the fps policy. Do nothing if fps is disabled.
        InterdictionPolicy fps_policy = 
            (InterdictionPolicy) policies.get_policy(1230266217);
        // Only an explicit DISABLE skips proxying. With no interdiction policy in the set, the
        // endpoint is still replaced.
        if( fps_policy != null && fps_policy.value() == InterdictionPolicyValue.DISABLE)
            return;

        // Proxify the endpoint
        ORB orb = m_per_orb_state.internal_orb();
        IOR ior = endpoint.get_ior(new byte [0], "");

        // Get the proxy object for this IOR
        org.omg.CORBA.Object proxy = 
           m_per_orb_state.binding_manager().get_proxy(ior);

        // Obtain the persistence policy and lifespan policy.

        boolean use_indirect_persistence = false;
        // Looked up by its type number; when it is absent, indirect persistence stays false.
        PersistenceModePolicy persistence_mode_policy =
            (PersistenceModePolicy) policies.get_policy(1230266192);
        if(persistence_mode_policy != null)
            use_indirect_persistence = persistence_mode_policy.value() == PersistenceModePolicyValue.INDIRECT_PERSISTENCE;

        boolean transient_lifespan = false;
        // Uses the standard PortableServer lifespan policy id. When it is absent, the lifespan
        // counts as non-transient.
        LifespanPolicy lifespan_policy =
            (LifespanPolicy) policies.get_policy(org.omg.PortableServer.LIFESPAN_POLICY_ID.value);
        if(lifespan_policy != null)
            transient_lifespan = lifespan_policy.value() == LifespanPolicyValue.TRANSIENT;

        ServerInfo server_info = new ServerInfo();
        server_info.orb_name = m_per_orb_state.orb_name();
        // The proxy object is sent as the object template and the POA id as the endpoint id, under
        // the application ORB's name.
        server_info.object_template = proxy;
        server_info.endpoint_id = poa_id;

        // Register this proxy with the FPS.
        Registry registry = null;

        ProxyInfo proxy_info = null;
        try
        {
            org.omg.CORBA.Object fps_obj= orb.resolve_initial_references("IT_FPS_Registry");
            registry = RegistryHelper.narrow(fps_obj);

            // Activate a proxy.
            boolean persistent = use_indirect_persistence || transient_lifespan;
            // persistent is true when either indirect persistence or a transient lifespan applies,
            // so a TRANSIENT lifespan with no persistence-mode policy still gives true. The
            // callback reference from the per-ORB state is sent along.
            proxy_info = registry.register_proxy(persistent, server_info, m_per_orb_state.server_callback());
          }
        catch(InvalidName ex)
          {
            // A missing registry reference fails the call with INITIALIZE, minor code 1230245184
            // and COMPLETED_NO. Every failure in this method uses that same minor code.
            throw new INITIALIZE(1230245184, CompletionStatus.COMPLETED_NO);
          }
        // A null reply from the registry is reported as NO_RESOURCES.
        if(proxy_info == null)
          throw new NO_RESOURCES(1230245184, CompletionStatus.COMPLETED_NO);

        // Replace original endpoint with proxy endpoint to client
        IOR modified_ior = m_per_orb_state.binding_manager().get_ior(proxy_info.object_template);

        IORManager iorm = null;
        try
          {
            // Resolved again on every call; nothing is cached between endpoints.
            org.omg.CORBA.Object iorm_obj= orb.resolve_initial_references("IT_IORManager");

            iorm = IORManagerHelper.narrow(iorm_obj);
          }
        catch(InvalidName ex)
          {
                throw new INITIALIZE(1230245184, CompletionStatus.COMPLETED_NO);
          }

        // find_endpoint is given the caller's holder to fill. A false result, meaning the rebuilt
        // IOR gave no endpoint, raises BAD_PARAM.
        if(!iorm.get_ior(modified_ior.type_id(), modified_ior.profiles()).find_endpoint(
                    new_endpoint, new OctetSeqHolder()
                    )
                )
            throw new BAD_PARAM(1230245184, CompletionStatus.COMPLETED_NO);
    }


    public void add_profile_endpoints(
            byte[] poa_object_key,
            EffectivePolicySet policies, Component[] primary_components,
            Component[] secondary_components,
            ProfileEndpointSeqHolder endpoints
            )
    {
        // Do nothing as proxify_ior_endpoint handles the generation of endpoints.
    }


    public void pend_completion()
    {
    }


    public void add_components(
            byte[] reference, EffectivePolicySet policies, 
            ComponentSeqHolder primary, 
            ComponentSeqHolder secondary
            )
    {
        // No components are added.
    }


    /**
     * Empty, so endpoint state changes are not tracked.
     */
    public void change_state(EndpointState state)
    {
    }

    // Helpers

    private final boolean component_is_present(
            Component[] components,
            int tag)
    {       
        // Scans linearly and stops at the first matching tag. An empty array gives false, and a
        // null array throws NullPointerException.
        boolean result = false;
        
        for(int i = 0; i < components.length; i++) {
            if(components[i].tag() == tag) {
                result = true;
                break;
            }
        }

        return result;
    }
    
}
