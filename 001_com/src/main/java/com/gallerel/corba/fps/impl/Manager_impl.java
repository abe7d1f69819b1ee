/*
 * Serves the administrative Manager interface by delegation: registry info is built from the
 * registry's registration list, and a shutdown request is only passed on to the service as a
 * notification.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Admin.ManagerPOA;
import com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo;

import org.omg.PortableServer.POA;

class Manager_impl extends ManagerPOA
{
    private POA m_poa;

    private ProxyService m_service;

    private Registry_impl m_registry_impl;

    Manager_impl(POA a_poa, 
		 ProxyService service,
		 Registry_impl registry_impl)
    {
	m_poa = a_poa;
	m_service = service;
	m_registry_impl = registry_impl;
    }

    /**
     * Returning the POA given at construction makes implicit activation use it instead of the root
     * POA.
     */
    public POA _default_POA()
    {
        return m_poa;
    }

    public ProxyRegistryInfo proxy_registry_info()
    {
	return new ProxyRegistryInfo(m_registry_impl.list_registration_info());
    }

    public void shutdown()
    {
	m_service.shutdown_notify();
    }

    public String toString()
    {
	return "Manager_impl";
    }
}
