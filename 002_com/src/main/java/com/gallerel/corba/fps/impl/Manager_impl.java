/*
 * Serves the admin Manager interface. proxy_registry_info wraps the registry's current
 * registration list in a ProxyRegistryInfo, and shutdown only forwards to the service's
 * shutdown_notify. The POA supplied at construction is reported as this servant's default POA.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Admin.ManagerPOA;
import com.gallerel.corba.IT_FPS_Admin.ProxyRegistryInfo;

import org.omg.PortableServer.POA;

class Manager_impl extends ManagerPOA
{

    Manager_impl(POA poa, ProxyService service, Registry_impl registry_impl)
    {
        m_poa = poa;
        m_service = service;
        m_registry_impl = registry_impl;
    }

    public String toString()
    {
        return "Manager_impl";
    }

    /** IDL to Java Mapping: proxy_registry_info
     **/
    public ProxyRegistryInfo proxy_registry_info()
    {
        ProxyRegistryInfo info =
            new ProxyRegistryInfo(m_registry_impl.list_registration_info());
        return info;
    }

    /** IDL to Java Mapping: shutdown
     **/
    public void shutdown()
    {
        m_service.shutdown_notify();
    }

    /**
     * Returning m_poa here makes implicit activation through _this() use this POA rather than the
     * root POA.
     */
    public POA _default_POA()
    {
        return m_poa;
    }

    private Registry_impl m_registry_impl;
    private ProxyService m_service;
    private POA m_poa;

}
