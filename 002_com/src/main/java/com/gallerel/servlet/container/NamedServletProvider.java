package com.gallerel.servlet.container;

import com.gallerel.servlet.binding.URLBindingRequestCurrent;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

/**
 *  NamedServletProvider manages providers of named servlets.
 *  It provides a concrete implementation of ServletProvider,
 *  by dispatching the methods to embedded ServletProviders.
 *  NamedServletProvider is created by NamedServletLocator and
 *  get_servlet, init_servlets, destroy_servlets and release_servlet
 *  methods are delegated (called from NamedServletLocator).
 *  NamedServletProvider is storing named servlets in Map.
 *  Instance of NamedServletLocator is using NamedServletProvider
 *  to find correct servlet instance.
 **/
public class NamedServletProvider implements ServletProvider {

    // 'm_orb' is the ORB used by the servlet container.
    final ORB m_orb;
    
    // 'm_servlet_providers' is an immutable java.util.Map that associates
    // the string representation for the name of each servlet with the
    // servlet provider that creates all servlet instances for that servlet.
    final Map m_servlet_providers;


    NamedServletProvider(
        ORB orb,
        Map servlets_info,
        Callback servlet_provider_callback)
        throws Exception
    {
        this.m_orb = orb;

        // One embedded provider is created for each declared servlet when this is built, so a
        // failure for any servlet makes the constructor throw.
        // Kept in the order of servlets_info, so init_servlets follows the start-up order.
        Map servlet_providers = new LinkedHashMap();

        Iterator iter = servlets_info.entrySet().iterator();
        Map.Entry map_entry;

        ServletInfo servlet_info;
        
        while (iter.hasNext()) {
            map_entry = (Map.Entry)iter.next();
            servlet_info = (ServletInfo)map_entry.getValue();
            servlet_providers.put(
                map_entry.getKey(),
                servlet_provider_callback.
                    create_embedded_servlet_provider(servlet_info));
        }

        this.m_servlet_providers =
            Collections.unmodifiableMap(servlet_providers);
    }

    public Servlet get_servlet(String servlet_name) throws Exception {
        // Look up the provider registered under the servlet name as
        // supplied by the client.
        ServletProvider servlet_provider =
            (ServletProvider)this.m_servlet_providers.get(servlet_name);
        // An unknown name is reported with the context path rather than returned as null.
        if (servlet_provider != null) {
            // There actually is a servlet provider associated with the
            // given servlet name, so return a servlet from that provider...
            return servlet_provider.get_servlet(servlet_name);
        } else {
            // No such servlet, so raise OBJECT_NOT_EXIST exception.
            URLBindingRequestCurrent binding_current =
                URLBindingRequestCurrent.currentContext(this.m_orb);
            HttpServletRequest servlet_request =
                (HttpServletRequest)binding_current.getURLBindingRequest().getServletRequest();
            String context_path = servlet_request.getContextPath();

            // TODO: throw a proper exception.
            throw new OBJECT_NOT_EXIST(
                ServletMessages.
                    NAMED_SERVLET_LOCATOR_UNKNOWN_NAMED_SERVLET.
                    getLocalMessage(
                        new Object [] { context_path, servlet_name }));
        }
    }

    public synchronized ServletStatus init_servlets() {
        // Initialize servlets in all servlet providers.
        ServletStatus aggregate_status = ServletProvider.AVAILABLE;

        Iterator iter = this.m_servlet_providers.values().iterator();
        ServletProvider servlet_provider;
        ServletStatus servlet_provider_status;

        while (iter.hasNext()) {
            servlet_provider = (ServletProvider)iter.next();
            servlet_provider_status = servlet_provider.init_servlets();

            // The aggregate status keeps the first status that is not
            // Available.
            if (aggregate_status instanceof Available) {
                aggregate_status = servlet_provider_status;
            }
        }

        return aggregate_status;
    }

    public synchronized void destroy_servlets() {
        Iterator iter = this.m_servlet_providers.values().iterator();

        while (iter.hasNext()) {
            ((ServletProvider)iter.next()).destroy_servlets();
        }
    }

    public void release_servlet(String servlet_name, Servlet servlet) {
        ServletProvider servlet_provider =
            (ServletProvider)this.m_servlet_providers.get(servlet_name);
        // Releasing under an unknown name is silently ignored.
        if (servlet_provider != null) {
            servlet_provider.release_servlet(servlet_name, servlet);
        }
    }


    /**
     * The returned map is read-only.
     */
    public Map getServletProviders(){
        return this.m_servlet_providers;
    }


    interface Callback {
        ServletProvider create_embedded_servlet_provider(
            ServletInfo servlet_info)
            throws Exception;
    }


}
