/*
 * Bundles one forwarded server's registration (ServerInfo) with the proxy-side record (ProxyInfo)
 * that stands in for it, together with the server binding and request interceptor built for it by
 * ProxyFactory.create_proxy. update replaces the server's object template and passes the endpoint
 * found in its IOR to the interceptor. unbind releases the binding.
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
    Proxy(BindingManager mgr,
          ServerBinding binding,
          ServerRequestInterceptor_impl sri_impl,
          ServerInfo si,
          ProxyInfo pi)
    {
        m_binding_manager = mgr;
        m_binding = binding;
        m_interceptor = sri_impl;
        m_server_info = si;
        m_proxy_info = pi;
        // Built once from the ProxyInfo's ORB name and endpoint id. update does not rebuild it, so
        // it stays fixed for the life of the proxy.
        m_proxy_key = new ProxyKey(m_proxy_info.orb_name,
                                   m_proxy_info.endpoint_id
                                   );
    }

    ServerInfo server_info()
    {
        return m_server_info;
    }

    ProxyInfo proxy_info()
    {
        return m_proxy_info;
    }

    ProxyKey proxy_key()
    {
        return m_proxy_key;
    }

    /** Update the server-specific object reference
     *
     **/
    void update(org.omg.CORBA.Object obj)
    {
        m_server_info.object_template = obj;
        // Update the server IOR endpoint in the proxy.  The endpoint is
        // used to match up server IORs with proxy IORs to determine
        // forwarding.
        //
        IOR ior = m_binding_manager.get_ior(obj);
        IOREndpointHolder endpoint = new IOREndpointHolder();
        OctetSeqHolder key = new OctetSeqHolder();
        // find_endpoint fills the holders and reports whether an endpoint was found. When none is
        // found, BAD_PARAM is thrown after m_server_info.object_template has already been
        // replaced, and the interceptor keeps its previous endpoint.
        if (ior.find_endpoint(endpoint, key)) {
            m_interceptor.set_ior_endpoint(endpoint.value);
        } else {
            throw new BAD_PARAM();
        }
    }

    /** Unbind
     **/
    void unbind()
    {
        m_binding.unbind();
    }


    private ServerInfo m_server_info;
    private ProxyInfo m_proxy_info;
    private ProxyKey m_proxy_key;
    private BindingManager m_binding_manager;
    private ServerBinding m_binding;
    private ServerRequestInterceptor_impl m_interceptor;
}
