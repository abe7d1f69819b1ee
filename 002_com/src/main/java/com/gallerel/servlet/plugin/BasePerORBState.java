/*
 * Provides the per-ORB state base for servlet adapter plug-ins. The ORB-taking constructor
 * resolves the event log and configuration from the ORB's initial references. It then lets a
 * subclass supply an interceptor factory, registers that factory with the lazily resolved binding
 * manager, and reads the event filter for the IT_SERVLET_ADAPTER subsystem. The report_message
 * overloads use that filter to decide what reaches the event log, and shutdown_server unregisters
 * the factory registered at construction.
 */
package com.gallerel.servlet.plugin;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.adapter.ServletAdapterMessages;
import com.gallerel.servlet.binding.ServletBindingManager;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public abstract class BasePerORBState extends LocalObject implements PerORBState
{
    //=================================================================
    // instance data members
    //
    private ServletBindingManager m_binding_manager;
    /**
     * Bit mask read once at construction; is_reported ANDs a subsystem value against it.
     */
    private short m_subsystem_filter;
    private ORB m_orb;
    private ServerRequestInterceptorFactory m_factory;
    private final Configuration m_configuration;

    /**
     * Shared empty parameter array passed with every event reported by the three-argument
     * report_message.
     */
    private final Any[] NO_EVENT_PARAMS = new Any[0];
    private final EventLog m_event_log;

    public BasePerORBState ()
    {
        // The no-argument form leaves the ORB, event log and configuration null, so is_reported
        // returns false and nothing is logged.
        m_event_log=null;
        m_configuration=null;
    }

    public BasePerORBState (ORB orb)
    {
        // Assigned first because getORB and getBindingManager, called below, read this field.
        m_orb = orb;
        try
        {
            m_event_log = EventLogHelper.narrow(getORB().resolve_initial_references("IT_EventLog"));
            m_configuration = ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
            // Hook called from the constructor, so an override runs before the subclass's own
            // field initializers; returning null skips registration here and unregistration at
            // shutdown.
            m_factory = createInterceptorFactory();
            if (m_factory != null)
            {
                getBindingManager().register_servlet_request_interceptor_factory(m_factory);
            }
        }
        catch (InvalidName e)
        {
            // A missing event log or configuration reference makes construction fail with
            // INITIALIZE.
            throw new INITIALIZE(ServletAdapterMessages.INVALID_CONFIGURATION.getLocalMessage());
        }

        m_subsystem_filter=eventLog().get_filter("IT_SERVLET_ADAPTER");
    }
    
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        return null;
    }
    
    //=================================================================
    // PerORBState interface
    //
    public boolean in_invocation_context()
    {
        return false;
    }
    
    public void init_complete()
    {
    }

    public void shutdown_server()
    {
        try
        {
            if (m_factory != null)
            {
                // Errors here are printed and swallowed so shutdown carries on.
                getBindingManager().unregister_servlet_request_interceptor_factory(m_factory);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
    }

    public void shutdown_client()
    {
    }

    public void shutdown_complete()
    {
    }

    //=================================================================
    // Other public methods
    //

    public ServletBindingManager getBindingManager ()
    {
        // Resolved on first use and cached; a failed lookup leaves the field null, so the next
        // call tries again.
        if (m_binding_manager == null)
        {
            try
            {
                m_binding_manager = (ServletBindingManager)m_orb.resolve_initial_references ("IT_ServletBindingManager");
            }
            catch (Exception ex)
            {
                ex.printStackTrace ();
                throw new INTERNAL (ServletAdapterMessages.NO_BINDING_MANAGER_AVAILABLE.getLocalMessage());
            }
        }

        return m_binding_manager;
    }

    public ORB getORB ()
    {
        return m_orb;
    }

    public com.gallerel.corba.art.artimpl.ORBImpl getORBImpl ()
    {
        return (com.gallerel.corba.art.artimpl.ORBImpl ) getORB ();
    }

    protected void registerInitialReference (String objid, org.omg.CORBA.Object objref)
    {
        try
        {
            // Any failure, including the ORB not being an ORBImpl, becomes INITIALIZE with no
            // message.
            getORBImpl().it_register_initial_reference (objid, objref, true);
        }
        catch (Exception ex)
        {
            throw new INITIALIZE();
        }
    }

    public final EventLog eventLog()
    {
        return m_event_log;
    }

    public Configuration getConfiguration()
    {
        return m_configuration;
    }
    
    /**
     * True if there is an event log and the subsystem passes the
     * servlet adapter filter.
     */
    public final boolean is_reported (short subsystem)
    {
        // Example: a filter of 0x0005 reports subsystem 0x0004 (0x0005 & 0x0004 = 4) but not
        // 0x0002 (result 0).
        return (eventLog() != null && (m_subsystem_filter & subsystem) != 0);
    }

    public final void report_message(int messageId, short subsystem, String text)
    {
        if (is_reported(subsystem))
        {
            eventLog().report_message("IT_SERVLET_ADAPTER", messageId, subsystem, text, NO_EVENT_PARAMS);
        }
    }

    /**
     * Reports the text followed by the stack trace of the throwable.
     */
    public final void report_message(int messageId, short subsystem, String text, Throwable t)
    {
        if (is_reported(subsystem))
        {
            // Builds the text, a line separator and the stack trace into one string; checking the
            // filter first avoids formatting a trace that would be discarded.
            StringWriter sw = new StringWriter ();
            sw.write (text);
            sw.write (System.getProperty("line.separator"));
            PrintWriter pw = new PrintWriter(sw, true);
            t.printStackTrace(pw);
            pw.close();

            // The delegated overload checks the filter again before logging.
            report_message(messageId, subsystem, sw.toString());
        }
    }
}
