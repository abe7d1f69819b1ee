/*
 * Holds one forward created for a registered server: its binding, its request interceptor, the
 * server's info and the proxy's info. update changes the server's object template and the
 * interceptor's target endpoint together, and unbind releases the binding.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.OctetSeqHolder;

final class Proxy
{
    private BindingManager m_binding_manager;

    private ServerBinding m_binding;

    private ServerRequestInterceptor_impl m_interceptor;

    private ServerInfo m_server_info;

    private ProxyInfo m_proxy_info;

    private ProxyKey m_proxy_key;

    Proxy(BindingManager binding_manager,
          ServerBinding binding,
          ServerRequestInterceptor_impl interceptor,
          ServerInfo server_info,
          ProxyInfo proxy_info)
    {
        m_binding_manager = binding_manager;
        m_binding = binding;
        m_interceptor = interceptor;
        m_server_info = server_info;
        m_proxy_info = proxy_info;
        // The key is computed once here from the proxy info's ORB name and endpoint id and is
        // never rebuilt.
        m_proxy_key = new ProxyKey(m_proxy_info.orb_name, m_proxy_info.endpoint_id);
    }

    ProxyInfo proxy_info()
    {
        return m_proxy_info;
    }

    ProxyKey proxy_key()
    {
        return m_proxy_key;
    }

    ServerInfo server_info()
    {
        return m_server_info;
    }

    void unbind()
    {
        m_binding.unbind();
    }

    void update(org.omg.CORBA.Object object_template)
    {
        // The template is stored before the endpoint check. A BAD_PARAM thrown below therefore
        // leaves the new template in the server info while the interceptor still targets the old
        // endpoint.
        m_server_info.object_template = object_template;

        IOREndpointHolder ior_endpoint_holder = new IOREndpointHolder();
        IOR ior = m_binding_manager.get_ior(object_template);
        if (!ior.find_endpoint(ior_endpoint_holder, new OctetSeqHolder()))
        {
            throw new BAD_PARAM();
        }

        m_interceptor.set_ior_endpoint(ior_endpoint_holder.value);
    }
}
