package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Admin.AdminInfo;
import com.gallerel.corba.IT_FPS_Admin.RegistrationInfo;
import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.RegistryPOA;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;

import java.util.Vector;

import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
* Class which provides implementations of the
* IT_FPS_Registration::Registry IDL interface.
*
*/
final class Registry_impl 
extends RegistryPOA 
{
    /**
    * A reference pointer to the ORB. Assigned in the constructor.
    */
    private ORB m_orb;

    /**
    * The POA that this Registry_impl is activated in. Assigned in
    * the constructor.
    */
    private POA m_poa;

    /**
    * The EventLog for FPS. Assigned in the constructor.
    */
    private EventLog m_log;

    /**
    * The registry data store, this is where all Proxy information is stored.
    * Assigned in constructor when init_db is set.
    */
    private RegistryDB m_registry_db;

    /**
    * Constructor for a Registry_impl. The ProxyService reference
    * is used to initialize the internal structure for the Registry.
    */
    Registry_impl(POA poa, ProxyService service, boolean init_db)
    {
        // When init_db is false no store is created, and the registry operations below dereference
        // m_registry_db.
        m_poa = poa;
        m_orb = service.orb();
        m_log = service.event_log();
        if(init_db)
            m_registry_db = new RegistryDB_impl(service.orb(), service);
    }

    /**
    * Implementation of the get_default_POA method of ServantBase. It returns
    * the POA passed to the constructor.
    */
    public POA _default_POA() 
    {
        return m_poa;
    }

    /**
    *
    * List registered Proxy RegistrationInfo in the server.
    *
    * @return Returns a RegistrationInfo sequence containing the registered
    * Proxy information.
    *
    * Implementation pseudo-code
    * <ul>
    * <li>Retrieve all Proxy ProxyGroups in the registry.</li>
    * <li>Create an empty Proxy RegistrationInfo sequence.</li>
    * <li>For each ProxyGroup.</li>
    * <li>* Retrieve each Proxy in the ProxyGroup.</li>
    * <li>* For each Proxy creates a RegistrationInfo structure
    *    that includes both the server and proxy
    *    registration information.</li>
    * <li>* Add the Proxy RegistrationInfo to the sequence.</li>
    * <li>Return the Proxy RegistrationInfo sequence.</li>
    * </ul>
    */    
    synchronized protected 
    RegistrationInfo[] list_registration_info()
    {
        // get all ProxyGroups...
        ProxyGroup[] proxy_groups =
            m_registry_db.list_all_groups();

        //vector to contain all the RegistrationInfo...
        Vector registration_info_vector = new Vector();

        // for all ProxyGroups...
        int i= 0;
        // The order follows list_all_groups, which follows map iteration order, so the result
        // order is not stable across groups.
        for (i = 0; i < proxy_groups.length; i++)
        {
            // get all Proxies in the ProxyGroup...
            Proxy[] proxies =
                proxy_groups[i].list_proxies();

            //for all Proxies within the ProxyGroup
            int j = 0;
            // Each proxy gives one entry pairing its server's ORB name and template with its own.
            for (j = 0; j < proxies.length; j++)
            {
                // ...create and populate a RegistrationInfo structure that 
                // includes both the server and proxy registration information...
                RegistrationInfo reg_info =
                    new RegistrationInfo
                    (new AdminInfo
                    (proxies[j].server_info().orb_name,
                    proxies[j].server_info().object_template),
                    new AdminInfo
                    (proxies[j].proxy_info().orb_name,
                    proxies[j].proxy_info().object_template));
                // ...add the Proxy RegistrationInfo to the sequence...
                registration_info_vector.addElement(reg_info);

            }
        }
        //create the our return array...
        RegistrationInfo[] ret_registration_info =
            new RegistrationInfo[0];
        //convert from collection to array...
        if (registration_info_vector.size() > 0)
            ret_registration_info = 
                (RegistrationInfo[])(registration_info_vector.toArray
                (new RegistrationInfo[0]));
        //return our RegistrationInfo...
        return ret_registration_info; 
    }


    // 
    //IDL operation register_proxy
    //

    /**
    * Implementation of register_proxy IDL operation.
    *
    * Registers a server ORB description with the Registry.
    *
    * @param       server_info                The server ORB's description.
    * @return      Returns a ProxyInfo structure containing all of the data 
    * needed to complete the registration.
    * <ul>
    * <li>Queries registry data store for a ProxyGroup to contain the Proxy.</li>
    * <li>If no ProxyGroup found, throws NO_RESOURCES.</li>
    * <li>Creates a Proxy within the ProxyGroup by calling create_proxy().</li>
    * <li>Returns the new ProxyInfo.</li>
    * </ul>
    */
    public synchronized ProxyInfo register_proxy
    (
    boolean ephemeral,
    ServerInfo server_info,
    ServerCallback server_callback
    )
    {
        //This value will contain the correct proxy group...
        ProxyGroup group = null;

        // find the proper ProxyGroup in the RegistryDB
        if (ephemeral)
            group = 
                m_registry_db.find_ephemeral_group(server_info);
        else 
            group =
                m_registry_db.find_non_ephemeral_group(server_info);

        // Null means the ephemeral group limit was reached or the group refused the server, and
        // the client gets NO_RESOURCES.
        if (group == null)
            throw new NO_RESOURCES();

        //...create the Proxy
        ProxyInfo proxy_info = group.create_proxy(server_info, server_callback); 

		//log some information about the registration
		m_log.report_info_high(
			EventMessages.REGISTER_PROXY, 
			new StringBuffer("\n")
				.append("    ").append("Server ORB: ").append(server_info.orb_name)
				.append(" (").append(m_orb.object_to_string(server_info.object_template)).append(")")
				.append("\n")
				.append("    ").append("Proxy ORB: ").append(proxy_info.orb_name)
				.append(" (").append(m_orb.object_to_string(proxy_info.object_template)).append(")")
				.toString());
        //return the information needed by the caller...
        return proxy_info;
    }


    /**
    * Returns the string description for the Registry object.
    */
    public String toString()
    {
        return "Registry_impl";
    }

    //
    //IDL operation unregister_proxy
    //

    /**
    *
    * Implementation of unregister_proxy IDL operation.
    *
    * Unregisters a Proxy registration with the registry.
    *
    * @param      proxy_info
    * @return     Returns true if the Proxy was successfully removed from its ProxyGroup.
    *
    * Implementation pseudo-code follows:
    * <ul>
    * <li>Finds the ProxyGroup by the orb name in the ProxyInfo.</li>
    * <li>If the ProxyGroup is found, deletes the Proxy from it by calling
    *     remove_proxy().
    * <li>Returns true if the Proxy was successfully removed from its ProxyGroup.
    * </ul>
    */
    public synchronized boolean unregister_proxy(ProxyInfo proxy_info)
    {
        //return value, proxy was removed or not...
        boolean ret = false; 

        // lookup the ProxyGroup using the orb name from the ProxyInfo
        ProxyGroup group = 
            m_registry_db.find_group_by_name(proxy_info.orb_name);

        // find_group_by_name returns the non ephemeral group whatever name is passed, so only that
        // group is asked to remove the proxy.
        if(group != null)
            ret = group.remove_proxy(proxy_info);

        // if we actually removed the proxy, log this information
        if (ret)
        {
            //log some information about the removal of the Proxy
			m_log.report_info_high(
				EventMessages.UNREGISTER_PROXY, 
				new StringBuffer("\n")
					.append("    ").append("Proxy ORB: ").append(proxy_info.orb_name)
					.append(" (").append(m_orb.object_to_string(proxy_info.object_template)).append(")")
					.toString());
        }
        
        // False when the group does not exist or did not hold the proxy; nothing is logged then.
        return ret;
        
    }
}
