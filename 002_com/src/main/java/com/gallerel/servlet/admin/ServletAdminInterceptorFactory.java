/*
 * Decides, per endpoint, whether to install the shutdown interceptor. It reads the servlet context
 * root and URL pattern from the endpoint's effective policies and compares them with the admin
 * context and shutdown URI held in the shared ServletAdminPerORBState.
 */
package com.gallerel.servlet.admin;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.IT_ServletPolicy.UrlMappingPolicy;

import org.omg.CORBA.LocalObject;

public class ServletAdminInterceptorFactory
    extends LocalObject
    implements ServerRequestInterceptorFactory
{
    protected ServletAdminPerORBState _perOrbState;

    public ServletAdminInterceptorFactory(ServletAdminPerORBState perOrbState)
    {
        _perOrbState = perOrbState;
    }

    public String toString()
    {
        return "[ServletAdminRequestInterceptorFactory]";
    }

    public String name()
    {
        return ServletAdminPlugIn.PLUGIN_NAME;
    }

    public ServerRequestInterceptor get_interceptor(
        EffectivePolicySet     policies,
        ServerRequestInterceptor nextInterceptor)
    {
        // Stays null unless both checks pass, so this factory gives every other endpoint no
        // interceptor.
        ServerRequestInterceptor interceptor           = null;
        ServletContextPolicy   servletContextPolicy = null;
        UrlMappingPolicy       urlMappingPolicy     = null;
        String                 servletContextRoot   = null;
        String                 urlPattern           = null;

        // policy types: servlet context policy and url mapping policy
        servletContextPolicy = (ServletContextPolicy)policies.get_policy(
                1230266221);
        servletContextRoot = servletContextPolicy.servlet_context_root();
        urlMappingPolicy = (UrlMappingPolicy)policies.get_policy(
                1230266224);
        urlPattern = urlMappingPolicy.url_pattern();

        // With the defaults, an endpoint whose context root is "/admin" and whose pattern is
        // "/shutdown" matches; that is the adapter registerAdapter creates. Both comparisons are
        // exact and case-sensitive.
        if ( servletContextRoot.equals(_perOrbState.getAdminContext())
          && urlPattern.equals(_perOrbState.getShutDownURI()))
        {
          interceptor = new ServletAdminInterceptor(_perOrbState, nextInterceptor);
        }

        return interceptor;
    }

    public ServletAdminPerORBState per_orb_state()
    {
        return _perOrbState;
    }
}
