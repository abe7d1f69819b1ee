/*
 * Builds a Proxy for a registering server. It reads the endpoint from the server's IOR and
 * installs a request interceptor and a server binding under the server's endpoint id. It then
 * produces a ProxyInfo whose object template comes from a new endpoint with that same id. Each
 * factory is tied to one ORB, one binding manager, one endpoint manager and one policy set.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;

/** Create proxies
 **/
public class ProxyFactory
{
    ProxyFactory(ORB orb,
                 BindingManager binding_manager,
                 EndpointManager endpoint_manager,
                 EffectivePolicySet policy_set)
    {
        m_orb = orb;
        // The cast requires the ORB to be an ORBImpl, or construction fails with
        // ClassCastException. The name is cached here and stamped on every ProxyInfo this factory
        // makes.
        m_orb_name = ((ORBImpl)m_orb).it_orb_name();
        m_binding_manager = binding_manager;
        m_endpoint_manager = endpoint_manager;
        m_policy_set = policy_set;
    }

    public String toString()
    {
        return "ProxyFactory";
    }

    /** Create a proxy
     **/
    Proxy create_proxy(ServerInfo si)
    {
        // Find the server IOR endpoint
        //
        IOR ior = m_binding_manager.get_ior(si.object_template);
        IOREndpointHolder endpoint = new IOREndpointHolder();
        OctetSeqHolder key = new OctetSeqHolder();
        // A server object whose IOR has no endpoint is rejected with BAD_PARAM before any
        // interceptor or binding is created.
        if (!ior.find_endpoint(endpoint, key)) {
            throw new BAD_PARAM();
        }

        // Create instance of proxy server request interceptor
        //
        ServerRequestInterceptor_impl sri_impl = new ServerRequestInterceptor_impl(m_orb, m_binding_manager, si.endpoint_id, endpoint.value);
        // Create server binding
        //
        ServerBinding binding = m_binding_manager.create_server_binding(si.endpoint_id, m_policy_set, sri_impl, null);

        // Create proxy info
        //
        ProxyInfo pi = new ProxyInfo();
        pi.orb_name = m_orb_name;
        // Proxy and server share one endpoint id. ProxyGroup also uses that id as the key when it
        // removes or looks up proxies in its database.
        pi.endpoint_id = si.endpoint_id;
        // A new endpoint with the same id and policy set supplies the IOR that the binding manager
        // turns into the proxy's object template.
        ior = m_endpoint_manager.create_endpoint(pi.endpoint_id,
                                                 m_policy_set).get_ior(new byte[0], "");
        pi.object_template = m_binding_manager.get_proxy(ior);

        // Instantiate proxy
        //
        Proxy proxy = new Proxy(m_binding_manager, binding, sri_impl, si, pi);
        return proxy;
    }

    private ORB m_orb;
    private String m_orb_name;
    private EndpointManager m_endpoint_manager;
    private BindingManager m_binding_manager;
    private EffectivePolicySet m_policy_set;
}
