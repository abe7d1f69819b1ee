/*
 * Sets up one proxy group per subscope: its own service ORB, a POA named after the subscope, a
 * binding manager and policy set resolved from that ORB, and a ProxyFactory over them. All of
 * these are handed to a ProxyGroupDB_impl that holds the group's proxies, and the POA manager is
 * activated last. The other methods delegate to that database by endpoint id. create_proxy returns
 * the new proxy's ProxyInfo or null, remove_proxy also unbinds, and is_candidate and has_duplicate
 * compare ORB names with an existing entry.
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
    /** Create a proxy group for the given subscope
     **/
    ProxyGroup(
                      final String subscope_id,
                      ProxyService service,
                      boolean replication_state
                      )
    {
        // Initialize service ORB
        //
        ORB orb = service.init_service_orb(subscope_id);

        // Initialize POA
        //
        Policy[] policies = service.init_poa_policies(orb, "wka");
        // For example, subscope "s1" gives the POA name "fps_proxy_poa.s1". The policies are the
        // service's "wka" set, and the same array is later resolved into the server policy set.
        POA poa = service.init_poa(orb,
                                   "fps_proxy_poa." + subscope_id,
                                   policies
                                   );
        POAManager poa_manager = poa.the_POAManager();

        // Set all the relevant information we need to use our created ORB
        //
        BindingManager binding_manager = null;
        EffectivePolicySet policy_set = null;
        // If IT_BindingManager cannot be resolved, InvalidName is caught, and binding_manager and
        // policy_set are passed on as null.
        try {
            org.omg.CORBA.Object obj =
                orb.resolve_initial_references("IT_BindingManager");
            binding_manager = BindingManagerHelper.narrow(obj);
            policy_set = binding_manager.resolve_server_policies(policies);
        } catch (InvalidName ex) {}
        // The cast requires the POA manager to be a POAManagerImpl, which exposes the endpoint
        // manager that the factory uses to create proxy endpoints.
        EndpointManager endpoint_manager =
            ((POAManagerImpl)poa_manager).endpoint_manager();

        // Create proxy factory
        //
        ProxyFactory factory =
            new ProxyFactory(orb,
                             binding_manager,
                             endpoint_manager,
                             policy_set
                             );

        // Create proxy group database responsible for managing the proxies
        //
        m_group_db = new ProxyGroupDB_impl(orb, factory, service, replication_state);

        // Activation comes after the database has been built, so the POA holds requests until the
        // group can serve them. An AdapterInactive here is ignored.
        try {
            // Activate POA manager before returning from the constructor
            //
            poa_manager.activate();
        } catch (AdapterInactive ex) {}
    }

    public String toString()
    {
        return "ProxyGroup";
    }

    ProxyInfo create_proxy(ServerInfo si,
                           ServerCallback callback)
    {
        ProxyInfo rc = null;
        Proxy proxy = m_group_db.create_proxy(si, callback);
        // If the database returns null, no proxy was created, and null is passed back to the
        // caller.
        if (proxy != null) {
            rc = proxy.proxy_info();
        }
        return rc;
    }

    boolean remove_proxy(ProxyInfo pi)
    {
        boolean rc = false;
        Proxy proxy = m_group_db.remove_proxy(pi.endpoint_id);
        if (proxy != null) {
            // Only an entry that the database actually removed gets unbound. An unknown endpoint
            // id returns false and unbinds nothing.
            proxy.unbind();
            proxy = null;
            rc = true;
        }
        return rc;
    }

    boolean is_candidate(ServerInfo si)
    {
        // Starts as true, so a server whose endpoint id has no proxy is always a candidate. If a
        // proxy exists, the server qualifies only when its ORB name equals the stored server's ORB
        // name.
        boolean rc = true;
        Proxy proxy = m_group_db.lookup_proxy(si.endpoint_id);
        if (proxy != null) {
            ServerInfo my_si = proxy.server_info();
            rc = si.orb_name.equals(my_si.orb_name);
        }
        return rc;
    }

    boolean has_duplicate(ServerInfo si)
    {
        // Same comparison as is_candidate, but it starts as false, so an unknown endpoint id is
        // never a duplicate. A matching endpoint id with equal ORB names gives true in both
        // methods.
        boolean rc = false;
        Proxy proxy = m_group_db.lookup_proxy(si.endpoint_id);
        if (proxy != null) {
            ServerInfo my_si = proxy.server_info();
            rc = si.orb_name.equals(my_si.orb_name);
        }
        return rc;
    }

    Proxy[] list_proxies()
    {
        return m_group_db.list_proxies();
    }

    private ProxyGroupDB m_group_db;
}
