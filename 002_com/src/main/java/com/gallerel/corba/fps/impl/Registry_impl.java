/*
 * Hands out and tracks proxies for registered servers. register_proxy asks the registry database
 * for an ephemeral or non-ephemeral ProxyGroup that matches the server info, has that group create
 * the proxy, and logs the server and proxy ORBs. unregister_proxy finds the group by the proxy's
 * ORB name and removes the proxy from it. list_registration_info flattens every group's proxies
 * into server/proxy pairs. These three methods are synchronized on this servant, so calls that
 * change or read m_registry_db never interleave.
 */
package com.gallerel.corba.fps.impl;

import java.util.Vector;

/**
   Proxy Factory Registry
*/
final class Registry_impl extends com.gallerel.corba.IT_FPS_Registration.RegistryPOA {

    //
    // instance variables
    //
    private org.omg.CORBA.ORB m_orb;
    /**
     * Returned by _default_POA, so the servant belongs to the POA passed to the constructor.
     */
    private org.omg.PortableServer.POA m_poa;
    private EventLog m_log;
    /**
     * Stays null unless the constructor is called with create_db true.
     */
    private RegistryDB m_registry_db;

    //
    // constructors
    //
    Registry_impl(org.omg.PortableServer.POA poa,
		  ProxyService service,
		  boolean create_db) {
	m_poa = poa;
	m_orb = service.orb();
	m_log = service.event_log();

	if (create_db) {
	    m_registry_db = new RegistryDB_impl(service.orb(),
						service);
	}
    }

    //
    // Object
    //
    public String toString() {
	return "Registry_impl";
    }

    //
    // IT_FPS_Registration::Registry
    //
    public synchronized com.gallerel.corba.IT_FPS_Registration.ProxyInfo register_proxy(boolean ephemeral,
                     com.gallerel.corba.IT_FPS_Registration.ServerInfo server_info,
                     com.gallerel.corba.IT_FPS_Agent.ServerCallback server_callback) {

        ProxyGroup proxy_group;

        // The flag only picks which lookup runs; both lookups take the same server info.
        if (ephemeral) {
            // will return an ephemeral ProxyGroup
            proxy_group = m_registry_db.find_ephemeral_group(server_info);
        } else {
            // will return a non_ephemeral ProxyGroup
            proxy_group = m_registry_db.find_non_ephemeral_group(server_info);
        }
        // With no matching group, no proxy is created and nothing is logged before NO_RESOURCES
        // reaches the caller.
        if (proxy_group == null) {
            throw new org.omg.CORBA.NO_RESOURCES();
        }

        com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info = proxy_group.create_proxy(server_info, server_callback);

        // The log entry shows each ORB name with its object template as a stringified reference.
        m_log.report_info_high (EventMessages.REGISTER_PROXY,
          "\n    Server ORB: "
          + server_info.orb_name
          + " ("
          + m_orb.object_to_string(server_info.object_template)
          + ")"
          + "\n    Proxy ORB: "
          + proxy_info.orb_name 
          + " ("
          + m_orb.object_to_string(proxy_info.object_template)
          + ")"
          );
        
        return proxy_info;
    }

    public synchronized boolean unregister_proxy(com.gallerel.corba.IT_FPS_Registration.ProxyInfo proxy_info) {
        
        ProxyGroup proxy_group;
        // Stays false when no group has this ORB name, so only a removal the group reports as
        // successful is logged.
        boolean successful = false;

        // Groups are looked up by the proxy's ORB name, not the server's.
        proxy_group = m_registry_db.find_group_by_name(proxy_info.orb_name);
        if (proxy_group != null) {
            successful = proxy_group.remove_proxy(proxy_info);
        }

        if (successful) {
            m_log.report_info_high(EventMessages.UNREGISTER_PROXY,
          "\n    Proxy ORB: "
          + proxy_info.orb_name
          + " ("
          + m_orb.object_to_string(proxy_info.object_template)
          + ")"
          );
        }

        return successful;
    }

    //
    // local API
    //
    protected synchronized com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] list_registration_info() {
        ProxyGroup[] all_groups;
        Vector tmp_vector;
        com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[] returned_info;

        // get all existing groups of Proxies
        all_groups = m_registry_db.list_all_groups();

        tmp_vector = new Vector();

        // iterate over all existing groups
        //
        for (int i = 0; i < all_groups.length; i++) {
            Proxy[] all_proxies;
            all_proxies = all_groups[i].list_proxies();

            // iterate over all proxies of the group
            // and take proxy registration info
            for (int j = 0; j < all_proxies.length; j++) {
              // Each proxy adds one entry pairing its server's name and template with its own. For
              // example, groups holding 2 and 1 proxies give 3 entries.
              tmp_vector.addElement(new com.gallerel.corba.IT_FPS_Admin.RegistrationInfo(
              new com.gallerel.corba.IT_FPS_Admin.AdminInfo( all_proxies[j].server_info().orb_name,  
              all_proxies[j].server_info().object_template),
              new com.gallerel.corba.IT_FPS_Admin.AdminInfo( all_proxies[j].proxy_info().orb_name,  
              all_proxies[j].proxy_info().object_template)));
            }
        }

        // return an empty sequence if no proxy exist
        // otherwise <tmp_vector> contains all registered proxies
        returned_info = new com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[0];

        // An empty vector keeps the length-0 array. Otherwise toArray with a typed zero-length
        // array returns a new RegistrationInfo[] of the right size.
        if (tmp_vector.size() > 0) {
            // return an array with all existing proxies
            returned_info = (com.gallerel.corba.IT_FPS_Admin.RegistrationInfo[]) 
                             tmp_vector.toArray(new com.gallerel.corba.IT_FPS_Admin.RegistrationInfo [0]);
        }
        
        return returned_info;
    }
    
    public org.omg.PortableServer.POA _default_POA() {
        return m_poa;
    }



}
