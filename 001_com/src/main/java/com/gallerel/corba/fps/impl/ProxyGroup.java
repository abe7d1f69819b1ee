/*
 * Sets up one group of forwards on its own ORB and POA, then answers questions about it through a
 * database keyed by endpoint id. The constructor gets the ORB and the "wka" POA policies from the
 * service and creates the POA. It then resolves the binding manager and server policy set, and
 * builds a ProxyFactory with the POA manager's endpoint manager. It hands that factory to a new
 * ProxyGroupDB_impl and only then activates the POA manager.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.poa.POAManagerImpl;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;

public class ProxyGroup
{
    private ProxyGroupDB m_group_db;

    /**
     * The constructor.
     *
     * @param orb_name The name of the service ORB.
     * @param service The FPS service.
     */
    ProxyGroup(String orb_name,
               ProxyService service)
    {
        //
        // Initialize ORB
        //
        ORB orb = service.init_service_orb(orb_name);

        //
        // Create proxy POA
        //
        Policy [] policy_list = service.init_poa_policies(orb, "wka");

        // For an ORB named, for example, fps1, the POA is fps_proxy_poa.fps1, so each group's POA
        // name differs by ORB name.
        POA poa =
            service.init_poa(orb, "fps_proxy_poa." + orb_name, policy_list);

        POAManager poa_manager = poa.the_POAManager();

        //
        // Get binding manager
        //
        BindingManager binding_manager = null;
        EffectivePolicySet policy_set = null;
        // If the initial reference name is unknown, InvalidName is swallowed, and binding_manager
        // and policy_set both stay null but are still passed to the factory.
        try
        {
            binding_manager =
                BindingManagerHelper.narrow(orb.resolve_initial_references(
                                                "IT_BindingManager"));
            policy_set = binding_manager.resolve_server_policies( policy_list );
        }
        catch (InvalidName ex)
        {
        }

        //
        // Get endpoint manager
        //
        EndpointManager endpoint_manager =
            ((POAManagerImpl)poa_manager).endpoint_manager();

        //
        // Create 'ProxyFactory'
        //
        ProxyFactory factory =
            new ProxyFactory(orb, binding_manager, endpoint_manager, policy_set);

        //
        // Create proxy group database
        //
        m_group_db = new ProxyGroupDB_impl(orb, factory, service);

        //
        // Activate POA
        //
        try
        {
            // Activation comes after the factory and database exist. AdapterInactive, raised when
            // the manager has been deactivated, is ignored.
            poa_manager.activate();
        }
        catch (AdapterInactive ex)
        {
        }
    }

    ProxyInfo create_proxy(ServerInfo server_info,
                           ServerCallback server_callback)
    {
        ProxyInfo proxy_info = null;

        Proxy proxy = m_group_db.create_proxy(server_info, server_callback);
        if (proxy != null)
        {
            proxy_info = proxy.proxy_info();
        }

        return proxy_info;
    }

    boolean has_duplicate(ServerInfo server_info)
    {
        boolean ret = false;

        // has_duplicate is true only when a forward exists for this endpoint id with the same ORB
        // name; when no forward exists it returns false.
        Proxy proxy = m_group_db.lookup_proxy(server_info.endpoint_id);
        if (proxy != null)
        {
            ServerInfo ret_server_info = proxy.server_info();
            ret = server_info.orb_name.equals(ret_server_info.orb_name);
        }

        return ret;
    }

    boolean is_candidate(ServerInfo server_info)
    {
        boolean ret = true;

        // Unlike has_duplicate, this returns true when no forward exists, so an unused endpoint id
        // or one held by the same ORB qualifies, and a different ORB name disqualifies it.
        Proxy proxy = m_group_db.lookup_proxy(server_info.endpoint_id);
        if (proxy != null)
        {
            ServerInfo ret_server_info = proxy.server_info();
            ret = server_info.orb_name.equals(ret_server_info.orb_name);
        }

        return ret;
    }

    Proxy[] list_proxies()
    {
        return m_group_db.list_proxies();
    }

    /**
     * This method removes the forward associated with the given
     * proxy information.
     *
     * @param proxy_info Proxy information previously returned
     *        by a 'create_proxy()' invocation.
     */
    boolean remove_proxy(ProxyInfo proxy_info)
    {
        boolean ret = false;

        // Only the endpoint id is used. The forward is removed from the database before it is
        // unbound, and false means nothing was registered for that id.
        Proxy proxy = m_group_db.remove_proxy(proxy_info.endpoint_id);
        if (proxy != null)
        {
            proxy.unbind();
            proxy = null;
            ret = true;
        }

        return ret;
    }

    /**
     * This method is defined for debugging purposes.
     *
     * @return 'String' representation of the given object.
     */
    public String toString()
    {
        return "ProxyGroup";
    }
}
