/*
 * Per-ORB registry of HTTP session managers keyed by servlet context name. It takes the
 * ServletContextManager from the ORB's initial references at construction, so each registered
 * manager can be given its servlet context.
 */
package com.gallerel.servlet.session;

import com.gallerel.servlet.context.ServletContextManager;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class SessionManagerManager extends LocalObject {

    public static String INITIAL_REFERENCE_NAME = "SesssionManagerManager";
    protected final Map m_sessionManagers = new HashMap();
    protected com.gallerel.servlet.context.ServletContextManager m_servletContextManager;


    public SessionManagerManager(ORB orb) {
        try {
            m_servletContextManager = (com.gallerel.servlet.context.ServletContextManager)
                orb.resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);
        } catch (InvalidName ex) { 
            throw new INITIALIZE(ex.toString()); 
        }
    }

    public void registerSessionManager(String name, HttpSessionManager session_manager) {
        // The context is set and the manager started before it becomes visible through
        // getSessionManager.
        session_manager.setServletContext(m_servletContextManager.getServletContext(name));
        session_manager.start();
        m_sessionManagers.put(name, session_manager);
    }

    /**
     * Returns null for an unregistered name; both interceptor factories use that to decide whether
     * to create a manager.
     */
    public HttpSessionManager getSessionManager(String name) {
        return (HttpSessionManager)m_sessionManagers.get(name);
    }

    public void unregisterSessionManager(String name) {
        // The name must already be registered; otherwise stopit is called on null.
        HttpSessionManager session_manager = getSessionManager(name);
        session_manager.stopit();
        m_sessionManagers.remove(name);
    }
}
