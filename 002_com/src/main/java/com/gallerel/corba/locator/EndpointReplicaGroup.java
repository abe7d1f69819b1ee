package com.gallerel.corba.locator;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_IOR.EndpointProfile;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.imradmin.POAImpl;
import com.gallerel.corba.locator.enterprise.BuiltInLoadBalancingPlugIn;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;
import com.gallerel.corba.locator.enterprise.LoadBalancer;
import com.gallerel.corba.locator.enterprise.LoadBalancingPlugIn;

import java.util.Iterator;
import java.util.LinkedList;

import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;

/**
 * Holds every registered replica of one POA, identified by m_id, and owns the server binding that
 * forwards clients to them.
 */
public class EndpointReplicaGroup
{
    private byte[] m_id;
    
    /**
     * m_endpoints and m_profiles are kept in step: every profile in m_profiles belongs to a
     * replica that is still in m_endpoints.
     */
    private LinkedList m_endpoints = new LinkedList();
    private LinkedList m_profiles  = new LinkedList();

    private IORManager m_iorManager;
    
    private ServerBinding m_binding;

    private BindingManager m_bindingManager;

    private LocatorImpl m_locator;

    private LoadBalancer m_load_balancer;
    
    private POAImpl m_imrPOA;
    private String m_poaName;

    /**
     * The balancer stays "round_robin" unless an enterprise locator finds this POA in its registry
     * and the POA is persistent.
     */
    public EndpointReplicaGroup(byte[] id, LocatorImpl locator, String orb_name)
    {
        m_id = id;
        m_locator = locator;

        m_iorManager = m_locator.getIORManager();

        m_bindingManager = m_locator.getBindingManager();

        /*
         * Set up the default balancer name.
         */
        String balancerName = "round_robin";
        
        /*
         * check if we have an EntLocator because that will have access to
         * the IMR POA registry which we need to obtain configuration info.
         * 
         * We get the POARegistry to check if this POA is persistent, if so
         * we will see if there is a load balancer. But  if there is no
         * registry in the cache we assume that either POA was deleted as
         * we got the endpoint registration or as we inititalise we don't
         * have POA deployment fully converged 
         */
        
        m_poaName = null;

        if (m_locator instanceof EntLocatorImpl)
        {
            EntLocatorImpl entLocator = (EntLocatorImpl)m_locator;
            
            String[] imrMgrID = entLocator.fqpnSupport().id2FQPN(m_id);
            m_poaName = entLocator.fqpnSupport().FQPN2name(imrMgrID);

            // A null result is expected while POA deployment is still converging; it is logged and
            // is not an error.
            m_imrPOA = entLocator.poa_registry().getPOAFromCache(imrMgrID);
            
            if (m_imrPOA == null)
            {
                /*
                 * If there is no IMR data for the POA then we may be converging so
                 * we just report it and keep the default load balancer.
                 */
                m_locator.report_message_param1(29,
                    (short) 32,
                    LocatorMessages.MISSING_IMR_DATA_FOR_POA,
                    m_poaName);
            }
            else if (m_imrPOA.persistent())
            {
                /*
                 * if this is a persistent POA then we use its
                 * configured load balancer
                 */
                balancerName = m_imrPOA.load_balancer();
            }
        }
        
        // get load balancer for this replica group
        m_load_balancer = get_load_balancer(balancerName);
    }

    /**
     * Replaces any replica with the same ORB name, records its profiles, and binds the id on first
     * use. The return value is always true.
     */
    public synchronized boolean add(EndpointReplica endpoint, String node_daemon)
    {
        //we only dump this when we have a POA and is for system logs
        if (m_poaName != null)
        {
            m_locator.report_message_param2(29,
                (short) 1,
                LocatorMessages.ADDING_POA_REPLICA,
                m_poaName,
                endpoint.id.orb_name);
        }

        // Removing first keeps one entry per ORB name, so a re-registered ORB does not leave stale
        // profiles behind.
        remove(endpoint.id.orb_name);

        m_endpoints.add(new EndpointByNodeDaemon(endpoint,node_daemon));
        addProfiles(endpoint);

        // One binding serves the whole group; it is created only when the first replica arrives
        // after the group was empty.
        if (m_binding == null)
        {
            m_binding = m_bindingManager.create_server_binding( 
                m_id, 
                m_bindingManager.resolve_server_policies( new Policy[] {} ),
                new EndpointInterceptor(this),
                null );
        }
        return true;
    }

    /**
     * Removes every replica with this ORB name and unbinds once none remain. The return value is
     * always false.
     */
    public synchronized boolean remove(String orb_name)
    {
        Iterator i = m_endpoints.listIterator();

        while (i.hasNext())
        {
            EndpointByNodeDaemon eb = (EndpointByNodeDaemon) i.next();
            EndpointReplica e = eb.endpoint;
            
            // The loop does not stop at the first match, so duplicate ORB names are all removed.
            if (e.id.orb_name.equals(orb_name))
            {
                i.remove();

                removeProfiles(e);

                // if we've got no more endpoints in this group,
                // remove the binding.
                if (isEmpty())
                {
                    // Releasing the binding here makes the next add create a new one.
                    m_binding.unbind();
                    m_binding = null;
                }
                
                //only do this if we really have a POA
                if (m_poaName != null)
                {
                    m_locator.report_message_param2(29,
                        (short) 1,
                        LocatorMessages.REMOVING_POA_REPLICA,
                        m_poaName,
                        orb_name);
                }

            }
        }
        return false;
    }
    
    /**
     * Same cleanup as remove, keyed on the node daemon that registered each replica. The return
     * value is always false.
     */
    public synchronized boolean removeByNodeDaemon(String nodeDaemon)
    {
        Iterator iter = m_endpoints.listIterator();

        while (iter.hasNext())
        {
            EndpointByNodeDaemon eb = (EndpointByNodeDaemon)iter.next();
            
            if(eb.node_daemon.equals(nodeDaemon))
            {
                iter.remove();
                removeProfiles(eb.endpoint);

                if (isEmpty())
                {
                    m_binding.unbind();
                    m_binding = null;
                }
                
                /*
                 * Now print the log
                 */
                if (m_poaName != null)
                {
                    m_locator.report_message_param2(29,
                        (short) 1,
                        LocatorMessages.REMOVING_POA_REPLICA,
                        m_poaName,
                        eb.endpoint.id.orb_name);
                }
            }
        }
        
        return false;
    }

    public synchronized boolean isEmpty()
    {
        return m_endpoints.isEmpty();
    }

    /**
     * Add the profiles of the passed ORB to the master profile list.  
     * This list will be iterated over when creating a new IOR. The  
     * end result is that, when someone requests a new endpoint, what 
     * they will get  is an IOR containing all existing endpoint profiles 
     * for that POA. They could choose to use the first endpoint profile 
     * (which is the case in deployments not using any load  balancer) 
     * or might decide to use a load balancer. 
     */
    private final void addProfiles(EndpointReplica endpoint)
    {
        IOR endpointIOR;
        Profile[] profiles;
        
        endpointIOR = m_locator.getBindingManager().get_ior(endpoint.ior_template);
        profiles = endpointIOR.profiles();
        
        for (int i=0; i < profiles.length; i++)
        {
            // Scanning stops at the first profile that is not an EndpointProfile, so profiles
            // after it are not recorded.
            if (!(profiles[i] instanceof EndpointProfile))
                return;
            
            EndpointProfile profile = (EndpointProfile)profiles[i];
            
            EndpointReplicaProfile ep = new EndpointReplicaProfile(endpoint, profile.endpoint());
            m_profiles.add(ep);
        }
    }
    
    private final void removeProfiles(EndpointReplica endpoint)
    {
        Iterator i = m_profiles.iterator();
        
        while (i.hasNext())
        {
            EndpointReplicaProfile ep = (EndpointReplicaProfile)i.next();
            
            // Matching is by reference, which works because removal passes the same replica object
            // that addProfiles stored.
            if (ep.replica == endpoint)
                i.remove();
        }
    }
        
    /**
     * Create an IOR with the profiles selected from the group's endpoints.
     */ 
    public IOR createIOR(byte[] objectKey)
    {
        // the caller passed the full object key, including
        // the POA relevant part.  We need to strip that off and
        // pass only the remaining object key to ProfileEndpoint::get_profile
        byte[] key = new byte[objectKey.length - m_id.length];
        // Example: a 12-byte object key under an 8-byte group id gives a 4-byte key made of bytes
        // 8 to 11.
        System.arraycopy(objectKey, m_id.length, key, 0, key.length);
        
        byte[] path = new byte[0];
        // One generated profile per recorded endpoint profile, in registration order.
        Profile[] profiles;

        synchronized (this)
        {
            profiles = new Profile[m_profiles.size()];

            Iterator i = m_profiles.listIterator();
            int j = 0;
            
            // generate a profile for each endpoint 
            while (i.hasNext())
            {
                EndpointReplicaProfile eProfile = (EndpointReplicaProfile)i.next();
                
                profiles[j++] = eProfile.profileEndpoint.get_profile(path, key);
            }
        }

        IOR ior = null;
        Profile[] routedProfiles;
        
        if (m_load_balancer != null)
        {    
            // run through a load balancer to select the order the 
            // endpoints. Prune so that at least one profile is in
            // the resultant IOR.
            routedProfiles = m_load_balancer.route_client(profiles);
        }
        else
        {
            // Without a balancer only the first profile is used; an empty group would throw here.
            routedProfiles = new Profile[1];
            routedProfiles[0] = profiles[0];
        }
        ior = m_iorManager.get_ior("", routedProfiles);
        
        return ior;
    }

    /**
     * Resolves "load_balancers:<name>:plugin" and then "plugins:<plugin>:ClassName". Any failure
     * is logged and null is returned, and then createIOR uses the first profile only.
     */
    private LoadBalancer get_load_balancer(String load_balancer_name)
    {
        LoadBalancer load_balancer = null;
        LoadBalancingPlugIn plugin;
        String plugin_name_var;
        Configuration config;
        StringHolder plugin_name_holder = new StringHolder();
        String load_balancer_module = "";
        // Default plugin used when the configuration names none.
        String tmp_plugin_name = "built_in_lb";

        config = m_locator.getConfig();
        // Example: with the name "round_robin" this looks up "load_balancers:round_robin:plugin".
        plugin_name_var = "load_balancers:" + load_balancer_name + ":plugin";

        // without a load balancer name there is no plugin and
        // no load balancer
        if (load_balancer_name == null)
            tmp_plugin_name = null;
        else
        {
            //check if we can obtain the configured plugin name
            try
            {
                config.get_string(plugin_name_var, plugin_name_holder);

                //check if we have something
                if (plugin_name_holder.value != null)
                {
                    tmp_plugin_name = plugin_name_holder.value;
                }
            }
            catch (Exception e)
            {
                // warn, use built_in_lb, if you do not have the plugin name
                // defined
                m_locator.report_message_param2(103,
                    (short) 16,
                    LocatorMessages.COULD_NOT_FIND_LB_PLUGIN_NAME,
                    plugin_name_var,
                    e.toString());
            }
        }

        plugin = null;

        // if we have a plugin name to get then load it
        if (tmp_plugin_name != null)
        {
            //check if we have a built-in load balancer
            if ("built_in_lb".equalsIgnoreCase(tmp_plugin_name))
            {
                plugin = new BuiltInLoadBalancingPlugIn();
            }
            else
            {

                try
                {
                    // load dynamic plugin
                    plugin_name_var = "plugins:" + tmp_plugin_name
                        + ":ClassName";

                    StringHolder class_name_holder = new StringHolder();

                    // if we are not given the ClassName for the plugin then
                    // report it and use no load balancer
                    if (!config.get_string(plugin_name_var, class_name_holder))
                    {
                        // Tell the user that he does not have the plugin that
                        // he needs
                        m_locator.report_message_param2(103,
                            (short) 16,
                            LocatorMessages.COULD_NOT_FIND_LB_PLUGIN_CLASSNAME,
                            plugin_name_var,
                            tmp_plugin_name);
                    }
                    else
                    {
                        load_balancer_module = class_name_holder.value;
                        // The class is loaded by reflection and needs a public no-argument
                        // constructor; a load or cast failure is caught and logged below.
                        plugin = (LoadBalancingPlugIn) (Class
                            .forName(load_balancer_module).newInstance());
                    }
                }
                catch (Exception e)
                {
                    // Tell the user that he has missing plugins
                    m_locator.report_message_param2(103,
                        (short) 16,
                        LocatorMessages.PLUGIN_LOAD_FAILED,
                        load_balancer_name,
                        e.toString());
                }
            }
        }

        if (plugin != null)
        {
            // The plugin receives the locator's name, which is its domain name, as its only
            // argument.
            String[] args_strings =
            {
                m_locator.name()
            };

            // create an instance of the configured or default load balancer.
            load_balancer = plugin.create_load_balancer(
                load_balancer_name,
                args_strings);
        }
        return load_balancer;
    }

    //this is a helper class pairing an endpoint with its node daemon
    private static class EndpointByNodeDaemon
    {
        public EndpointByNodeDaemon(EndpointReplica endpoint, String node_daemon)
        {
            this.endpoint = endpoint;
            this.node_daemon = node_daemon;
        }
        
        /**
         * The replica object is the one also stored in EndpointReplicaProfile.replica;
         * removeProfiles compares them by reference.
         */
        public EndpointReplica endpoint;
        public final String node_daemon;
    }

    private static class EndpointReplicaProfile
    {
        public EndpointReplicaProfile(EndpointReplica replica, ProfileEndpoint pe)
        {
            this.replica = replica;
            this.profileEndpoint = pe;
        }
        
        public EndpointReplica replica;
        public ProfileEndpoint profileEndpoint;
    }
}
