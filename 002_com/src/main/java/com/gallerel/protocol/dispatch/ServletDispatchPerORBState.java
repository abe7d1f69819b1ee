/*
 * Holds the per-ORB state of the servlet dispatch plug-in and drives its lifecycle. The
 * constructor resolves the servlet binding manager and creates the server factory manager.
 * init_complete then creates the interceptor factory, registers it and parses the binding list, in
 * that order because parsing looks factories up by name. Shutdown unregisters the factory, stops
 * the client factory, then drops the manager.
 */
package com.gallerel.protocol.dispatch;

import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.binding.ServletBindingManager;

import org.omg.CORBA.Any;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class ServletDispatchPerORBState extends LocalObject implements PerORBState
{
    private ORB m_orb;

    private Configuration m_config;

    private String []   m_message_server_binding_list;

    private ServletDispatchServerFactoryManagerImpl m_server_factory_manager;

    private ServletDispatchClientInterceptorFactoryImpl m_interceptor_factory;

    private ServletBindingManager m_binding_manager;

    public ServletDispatchPerORBState(ORB orb)
    {
        m_orb = orb;

        /**
         *   Acquire Servlet Binding Manager
         */
        try {
            // A failed lookup is printed and turned into INTERNAL, so the state cannot be built
            // without the binding manager.
            m_binding_manager = (ServletBindingManager)m_orb.resolve_initial_references("IT_ServletBindingManager");
        } catch (InvalidName e) {
            e.printStackTrace();
            throw new INTERNAL( e.toString() );
        }

        // Created here because its constructor registers it as an ORB initial reference through
        // getORB(), which needs m_orb to be set first.
        m_server_factory_manager = new ServletDispatchServerFactoryManagerImpl(this);
        
        return;
    }

    /**
     *  Registers the interceptor factory, builds the server bindings
     *  and acquires the EventLog.
     */
    public void init_complete()
    {
        m_interceptor_factory = new ServletDispatchClientInterceptorFactoryImpl(this);
        m_server_factory_manager.register_factory(m_interceptor_factory);
        m_server_factory_manager.process_server_binding_list();

        try
        {
            // A missing event log makes init fail with INITIALIZE after the factory has already
            // been registered and the bindings parsed.
            m_event_log = EventLogHelper.narrow(getORB().resolve_initial_references("IT_EventLog"));
        }
        catch (InvalidName e)
        {
            throw new INITIALIZE();
        }
        return;
    }

    protected ServletBindingManager servlet_binding_manager()
    {
        return m_binding_manager;
    }
    
    /**
     * in the absence of a configuration list we use our own
     * hard coded one
     */
    protected String [] message_server_binding_list()
    {
        // A new one-element array on each call; the entry must equal the interceptor factory's
        // name(), or parsing throws INITIALIZE.
        String [] sb = new String[1];
        sb[0] = "SERVLET-DISPATCH";
        return sb;
    }
    
    public final ClientInterceptorFactory interceptor_factory()
    {
        return m_interceptor_factory;
    }
    
    /**
     *  Never in an invocation context.
     */
    public boolean in_invocation_context()
    {
        return false;
    }
    
    public void shutdown_server()
    {
        // init_complete must have run, since the factory is created there; unregistering a name
        // that is not in the table throws BAD_PARAM.
        m_server_factory_manager.unregister_factory(m_interceptor_factory);
        return;
    }

    public void shutdown_client()
    {
        m_interceptor_factory.shutdown();
        return;
    }

    public void shutdown_complete()
    {
        /*
         * Drop the reference to the server factory manager.
         */
        m_server_factory_manager = null;
        return;
    }

    protected   ORB getORB()
    {
        return m_orb;
    }

    private final EventLog getEventLog()
    {
        return m_event_log;
    }

    private EventLog m_event_log;

    private final Any [] NO_EVENT_PARAMS = new Any[0];    
}
