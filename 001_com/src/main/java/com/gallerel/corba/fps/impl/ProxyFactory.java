package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;

/**
 * This class implements a factory to create a '<i>forward</i>'
 * decorator for a given CORBA object.
 */
public class ProxyFactory
{
    private ORB m_orb;

    private String m_orb_name;

    private BindingManager m_binding_manager;

    private EndpointManager m_endpoint_manager;

    private EffectivePolicySet m_policy_set;

    /**
     * The constructor.
     *
     * @param orb The service ORB.
     * @param binding_manager Manager of all <i>bindings</i>.
     * @param endpoint_manager Manager of all <i>endpoints</i>.
     * @param policy_set Policies governing the <i>bindings</i> used
     *         by the factory.
     */
    ProxyFactory(ORB orb,
                 BindingManager binding_manager,
                 EndpointManager endpoint_manager,
                 EffectivePolicySet policy_set)
    {
        m_orb = orb;
        // The ORB must be an ORBImpl; any other ORB fails here with ClassCastException.
        m_orb_name = ((ORBImpl)m_orb).it_orb_name();
        m_binding_manager = binding_manager;
        m_endpoint_manager = endpoint_manager;
        m_policy_set = policy_set;
    }

    /**
     * This method creates a '<i>forward</i>' (or '<i>proxy</i>'
     * decorator of the given server), thereby <i>re-binding</i> it
     * in the process.
     *
     * @param server_info Information about the server.
     * @return Its newly created <i>forward</i>.
     */
    Proxy create_proxy(ServerInfo server_info)
    {
        // Step order: find the server's endpoint, bind a server endpoint with the same id that
        // forwards through the interceptor, then publish a proxy reference from a new endpoint.
        IOREndpointHolder ior_endpoint_holder = new IOREndpointHolder();
        IOR server_ior = m_binding_manager.get_ior(server_info.object_template);
        // Fails with BAD_PARAM before any binding is created, so a bad template leaves nothing to
        // unbind.
        if (!server_ior.find_endpoint(ior_endpoint_holder, new OctetSeqHolder()))
        {
            throw new BAD_PARAM();
        }

        ServerRequestInterceptor_impl interceptor =
            new ServerRequestInterceptor_impl(m_orb,
					      m_binding_manager,
					      server_info.endpoint_id,
					      ior_endpoint_holder.value);

        // The proxy listens under the server's own endpoint id; requests arriving there are passed
        // to the interceptor, which targets the real server endpoint.
        ServerBinding binding =
            m_binding_manager.create_server_binding(server_info.endpoint_id,
                                                    m_policy_set,
                                                    interceptor,
                                                    null);

        ProxyInfo proxy_info = new ProxyInfo();
        proxy_info.orb_name = m_orb_name;
        // Reusing the server's endpoint id keeps lookups by endpoint_id consistent between server
        // and proxy.
        proxy_info.endpoint_id = server_info.endpoint_id;

        IOREndpoint proxy_ior_endpoint =
            m_endpoint_manager.create_endpoint(proxy_info.endpoint_id,
                                               m_policy_set);

        // An empty object key and empty type id give a template reference rather than one for a
        // specific object.
        IOR proxy_ior = proxy_ior_endpoint.get_ior(new byte[0], "");
        proxy_info.object_template = m_binding_manager.get_proxy(proxy_ior);

        Proxy new_proxy =
	    new Proxy(m_binding_manager,
		      binding,
		      interceptor,
		      server_info,
		      proxy_info);

        return new_proxy;
    }

    /**
     * This method is defined for debugging purposes.
     *
     * @return 'String' representation of the given object.
     */
    public String toString()
    {
        return "ProxyFactory";
    }
}
