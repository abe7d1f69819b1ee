package com.gallerel.servlet.plugin;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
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

/**
 * This class is shared by the various PlugIn implementations in order to hide implementation specific
 * differences. It also provide a simpler API to work with, without exposing a lot of the implementation
 * specific stuff like access to ITlog.
 */
public abstract class BasePerORBState extends LocalObject implements PerORBState {

    /**
     * With this constructor the ORB, filter and factory stay unset, so is_reported is always false
     * and getBindingManager fails on the null ORB.
     */
    public BasePerORBState() {

        m_event_log = null;
        m_configuration = null;
    }

    public BasePerORBState(ORB orb) {
        m_orb = orb;
        try {
            // Event log and configuration are resolved before the factory is created, so a
            // subclass overriding createInterceptorFactory can already use them.
            m_event_log = EventLogHelper.narrow(getORB().resolve_initial_references("IT_EventLog"));
            m_configuration = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
            m_factory = createInterceptorFactory();
            if (m_factory != null) {
                getBindingManager().register_servlet_request_interceptor_factory(m_factory);
            }
        } catch (InvalidName e) {
            // A missing initial reference becomes INITIALIZE, aborting the plug-in's setup.
            throw new INITIALIZE(ServletAdapterMessages.INVALID_CONFIGURATION.getLocalMessage());
        }

        // The filter is read after the try block, so this needs the event log resolved; a null log
        // here would throw.
        m_subsystem_filter = eventLog().get_filter("IT_SERVLET_ADAPTER");
    }

    /**
     * Returning null means no interceptor factory is registered at construction or unregistered at
     * shutdown.
     */
    protected ServerRequestInterceptorFactory createInterceptorFactory() {
        return null; // derived classes may override
    }

    public boolean in_invocation_context() {
        return false;
    }

    public void init_complete() {
    }

    /**
     * Failures while unregistering are printed and swallowed so shutdown continues.
     */
    public void shutdown_server() {
        try {
            if (m_factory != null) {
                getBindingManager().unregister_servlet_request_interceptor_factory(m_factory);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void shutdown_client() {
    }

    public void shutdown_complete() {
    }

    public ServletBindingManager getBindingManager() {
        // The binding manager is resolved lazily on first use and cached; there is no locking, so
        // concurrent first calls may each resolve it.
        if (m_binding_manager == null) {
            try {
                m_binding_manager = (ServletBindingManager) m_orb.resolve_initial_references("IT_ServletBindingManager");
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new INTERNAL(ServletAdapterMessages.NO_BINDING_MANAGER_AVAILABLE.getLocalMessage());
            }
        }
        return m_binding_manager;
    }

    public ORB getORB() {
        return m_orb;
    }

    public ORBImpl getORBImpl() {
        return (ORBImpl) getORB();
    }

    protected void registerInitialReference(String ident, org.omg.CORBA.Object reference) {
        try {
            getORBImpl().it_register_initial_reference(ident, reference, true);
        } catch (Exception ex) {
            throw new INITIALIZE();
        }
    }

    /**
     * This is a "tool" method for accessing the event log service from all components of the system.
     * 
     * @return (EventLog) the event log service.
     */
    public final EventLog eventLog() {
        return m_event_log;
    }

    public Configuration getConfiguration() {
        return m_configuration;
    }

    /**
     * Tells whether messages of the given severity are reported, i.e. an event log is available and the
     * subsystem filter includes the severity.
     * 
     * @return (boolean) true if the message would be reported.
     */
    public final boolean is_reported(short severity) {
        // Severity is tested as a bitmask against the subsystem filter; for example filter 0x0006
        // reports severity 0x0002 but not 0x0001.
        return eventLog() != null && (m_subsystem_filter & severity) != 0;
    }

    /**
     * Issue a log report without parameters.
     * 
     * @param msg_id
     *            (int) the message id.
     * @param severity
     *            (short) one of the three IT_Log::FAILURE, IT_Log::SUCCESS, and IT_Log::INFORMATIONAL constants.
     * @param msg
     *            (String) the formatted message.
     */
    public final void report_message(int msg_id, short severity, String msg) {
        if (is_reported(severity))
            eventLog().report_message("IT_SERVLET_ADAPTER", msg_id, severity, msg, NO_EVENT_PARAMS);
    }

    /**
     * Issue a log report with a throwable parameter.
     * 
     * @param msg_id
     *            (int) the message id.
     * @param severity
     *            (short) one of the three IT_Log::FAILURE, IT_Log::SUCCESS, and IT_Log::INFORMATIONAL constants.
     * @param msg
     *            (String) the message.
     * @param th
     *            (Throwable) the exception to report.
     */
    public final void report_message(int msg_id, short severity, String msg, Throwable th) {
        // Skipping early avoids formatting the stack trace for messages that would be dropped.
        if (!is_reported(severity)) // don't waste time get the stack trace if we're not rendering anything.
            return;

        // Get the stack trace in a string.
        StringWriter swriter = new StringWriter();
        // The message comes first, then a platform line separator, then the trace, forming one log
        // entry.
        swriter.write(msg);
        swriter.write(System.getProperty("line.separator"));
        PrintWriter pwriter = new PrintWriter(swriter, true);
        th.printStackTrace(pwriter);
        pwriter.close();

        // This delegates to the parameterless overload, which checks the filter again.
        report_message(msg_id, severity, swriter.toString());
    }

    // Members

    /**
     * Binding manager reference.
     */
    private ServletBindingManager m_binding_manager;

    /**
     * Bitmask representing what, if any, are log reporting channels, and how severe an event it represents.
     */
    private short m_subsystem_filter;

    /**
     * The ORB this state belongs to.
     */
    private ORB m_orb;

    private ServerRequestInterceptorFactory m_factory;

    /**
     * Configuration service
     */
    private final Configuration m_configuration;

    /**
     * This is an "empty" array -- a constant used on all report_message calls
     */
    private final Any[] NO_EVENT_PARAMS = new Any[0];

    /**
     * Logging service.
     */
    private final EventLog m_event_log;
}
