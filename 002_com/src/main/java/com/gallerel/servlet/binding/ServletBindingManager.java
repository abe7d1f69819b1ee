/*
 * Routes incoming servlet requests to ServletBinding objects for one ORB and keeps the registries
 * around them. The constructor resolves the ORB's binding manager. complete_initialisation must
 * then be called once: it resolves configuration and the event log, reads the log filter, builds
 * the ServletBindery from binding:servlet_binding_list and moves the state to RUNNING. Requests go
 * through start_servlet_invocation or get_servlet_binding, which look a URL up in the bindery and
 * fall back to its non-existent binding. Interceptor factories are kept in a name-keyed map,
 * policy calls are passed straight to the binding manager, and logging is filtered by a severity
 * bitmask before any parameters are built.
 */
package com.gallerel.servlet.binding;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

/**
 * Encapsulates the management of all ServletBinding objects within an ORB.
 *
 */
public class ServletBindingManager
    extends LocalObject {

    /**
     * The various ServletBindingManager states.
     */
    interface BindingManagerState {
        /**
         * Of these states, only INITIALIZING (set in the constructor) and RUNNING (set once the
         * bindery is built) are assigned in this class.
         */
        byte INITIALIZING = 0;
        byte RUNNING = 1;
        byte SHUTTING_DOWN_SERVER = 2;
        byte SHUTTING_DOWN_CLIENT = 3;
        byte SHUTDOWN_COMPLETE = 4;
    };

    //
    // private members and methods
    //

    /**
     * The BindingManager used for policy factory registration
     * and resolving effective policy sets.
     */
    private BindingManager m_binding_manager;

    /**
     * The EventLog object used for making logging requests.
     */
    private EventLog m_event_log;

    /**
     * The ORB we are bound to.
     */
    private ORB m_orb;

    /**
     * The ServletBinding object bindery.
     */
    private ServletBindery m_servlet_bindery;

    /**
     * Interceptor factories keyed by their name(); the register and unregister methods change it
     * while holding both m_registration_mutex and mutex(), and register refuses a name that is
     * already present.
     */
    private Map m_servlet_interceptor_factory_table
        = new HashMap(3);

    /**
     * The current ServletBindingManager state.
     */
    private byte m_state;

    /**
     * The current number of servlet invocations in
     * progress.
     */
    private int m_active_servlet_invocations = 0;

    /**
     * The total number of servlet invocations serviced
     * since the ServletBindingManager was instantiated.
     */
    private int m_total_servlet_invocations = 0;

    /**
     * Synchronisation object used to protect critical
     * configuration registration.
     */
    private Object m_registration_mutex;

    /**
     * Bitmask of "active" log events as dictated by the logger.
     */
    private volatile short m_subsystem_filter;

    //
    // protected members and methods
    //

    /**
     * The Configuration object.
     */
    protected Configuration m_config;

    //
    // private statics
    //

    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    /**
     * ServletBindingManager constructor.
     */
    public ServletBindingManager(ORB orb) {
        super();
        m_state = BindingManagerState.INITIALIZING;
        m_orb = orb;
        // Separate lock for registration; every path that holds it together with mutex() takes
        // mutex() first, because the registration methods are synchronized on this and mutex()
        // returns this.
        m_registration_mutex = new Object();

        // Both an unknown name (InvalidName) and any CORBA system error during lookup or narrowing
        // become INITIALIZE, so a failed lookup stops construction.
        try {
            org.omg.CORBA.Object obj =
                m_orb.resolve_initial_references("IT_BindingManager");
            m_binding_manager =
                BindingManagerHelper.narrow(obj);
        }
        catch (InvalidName e) {
            throw new INITIALIZE("BindingManager rir failed"); 
        }
        catch (SystemException ex) {
            throw new INITIALIZE("BindingManager rir failed"); 
        }
    }

    /**
     * Return a string representation of this
     * ServletBindingManager object.
     */
    public String toString() {
        return "ServletBindingManager";
    }

    /**
     * Complete the ServletBindingManager initialisation process
     * by resolving any external initial references and building
     * the ServletBinding objects from configuration.
     */
    public void complete_initialisation() {
        //
        // Resolve the Configuration object...
        //
        try {
            // Resolved here rather than in the constructor; failures map to INITIALIZE the same
            // way as the binding manager lookup.
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_Configuration");
            m_config = ConfigurationHelper.narrow(obj);
        }
        catch (InvalidName e) {
            throw new INITIALIZE("IT_Configuration rir failed"); 
        }
        catch (SystemException ex) {
            throw new INITIALIZE("IT_Configuration rir failed"); 
        }

        //
        // Resolve the EventLog object...
        //
        try {
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_EventLog");
            m_event_log = EventLogHelper.narrow(obj);
        }
        catch (InvalidName e) {
            throw new INITIALIZE("IT_EventLog rir failed"); 
        }
        catch (SystemException ex) {
            throw new INITIALIZE("IT_EventLog rir failed"); 
        }
        // A narrow of a null reference yields null, so this check turns an unset event log into
        // INITIALIZE instead of a NullPointerException at get_filter below.
        if (m_event_log == null) {
            throw new INITIALIZE("IT_EventLog rir failed"); 
        }
        // The filter is read once; until this line it is 0, so every log_message call made before
        // complete_initialisation returns without reporting.
        m_subsystem_filter = m_event_log.get_filter("IT_Servlet_Binding");

        //
        // Parse and initialise the ServletBinding objects from
        // configuration.
        //
        // Lock order is mutex() first, then m_registration_mutex, the same as in the registration
        // methods.
        synchronized (mutex()) {
        synchronized (m_registration_mutex) {
            process_servlet_binding_list();

            // RUNNING is set only after the bindery exists.
            m_state = BindingManagerState.RUNNING;
        }
        }
    }

    /**
     * Delegates to the bindery, which exists only after complete_initialisation; the synchronized
     * modifier holds mutex() for the whole call.
     */
    public synchronized ServerBinding
    create_servlet_binding(
        String binding_type_id,
        String binding_name_port_transport,
        EffectivePolicySet policy_defaults,
        ServerRequestInterceptor request_interceptor,
        ServerBindingCallback callback) {

        return m_servlet_bindery.create_servlet_binding(
            binding_type_id, binding_name_port_transport,
            policy_defaults, request_interceptor, callback);
    }

    /**
     * Same precondition and locking as create_servlet_binding.
     */
    public synchronized void
    remove_servlet_binding(
        String binding_name_port,
        String servlet_path) {

        m_servlet_bindery.remove_servlet_binding(binding_name_port, servlet_path);
    }

    public ServerBinding
    start_servlet_invocation(String request_url) {
        ServletBinding servlet_binding;

        // Only the lookup is guarded; the fallback binding is fetched outside the lock.
        synchronized (mutex()) {
            servlet_binding =
                m_servlet_bindery.lookup_servlet_binding(request_url);
        }

        if (servlet_binding == null) {
            servlet_binding = m_servlet_bindery.non_existent_servlet_binding();
        }

        // The active and total counters and the binding's new_invocation call are updated together
        // under one lock. The active count goes back down only through
        // servlet_invocation_complete, while the total only ever grows.
        synchronized (mutex()) {
            m_active_servlet_invocations++;
            m_total_servlet_invocations++;
            servlet_binding.new_invocation();
        }

        return servlet_binding;
    }

    /**
     * Same lookup and fallback as start_servlet_invocation but without touching any counters, so
     * no matching servlet_invocation_complete call follows.
     */
    public ServerBinding
    get_servlet_binding(String request_url) {
        ServletBinding servlet_binding;

        synchronized (mutex()) {
            servlet_binding =
                m_servlet_bindery.lookup_servlet_binding(request_url);
        }

        if (servlet_binding == null) {
            servlet_binding = m_servlet_bindery.non_existent_servlet_binding();
        }

        return servlet_binding;
    }

    /**
     * Parse the binding:servlet_binding_list as stored in the
     * Configuration.
     */
    private void
    process_servlet_binding_list()
    {
        //
        // Read the binding:servlet_binding_list variable
        //
        ConfigListHolder holder = new ConfigListHolder();
        try {
            // get_list returns false when the variable is absent, which ends initialisation with
            // INITIALIZE; a value of the wrong type arrives as TypeMismatch and does the same.
            boolean b = m_config.get_list(
                "binding:servlet_binding_list", holder);
            if (!b) {
                throw new INITIALIZE();
            }
            // complete_initialisation already holds mutex(), so this re-entry does not block.
            synchronized (mutex()) {
                m_servlet_bindery =
                    createServletBindery(this, holder.value);
            }
        }
        catch (TypeMismatch ex) {
            throw new INITIALIZE();
        }
        catch (SystemException ex) {
            // The system error is printed first because the INITIALIZE thrown next carries no
            // message of its own.
            ex.printStackTrace();
            throw new INITIALIZE();
        }
    }

    /**
     * Overridable hook that builds the bindery from the configured list;
     * process_servlet_binding_list calls it with this manager and holder.value.
     */
    protected
        ServletBindery createServletBindery(ServletBindingManager manager_imp,
                                            String[] binding_list)
    {
        return new ServletBindery(this, binding_list);
    }

    public void
    servlet_invocation_complete() {
        // Balances the increment in start_servlet_invocation; m_total_servlet_invocations is left
        // unchanged.
        m_active_servlet_invocations--;
    }

    //
    // ServerRequestInterceptorFactory methods...
    //

    public synchronized void
    register_servlet_request_interceptor_factory(ServerRequestInterceptorFactory interceptor_factory) {

        // A null factory is rejected with BAD_PARAM before the registration lock is taken.
        if (interceptor_factory == null) {
            throw new BAD_PARAM("null server request interceptor factory");
        }

        // Locks are taken as this (from the synchronized modifier), then m_registration_mutex,
        // then this again, which matches the mutex()-first order in complete_initialisation.
        synchronized (m_registration_mutex) {
            synchronized (mutex()) {
                ServerRequestInterceptorFactory registered_factory =
                    (ServerRequestInterceptorFactory) getInterceptorFactories().get(interceptor_factory.name());
                // A second factory with the same name() is refused instead of replacing the first.
                if (registered_factory != null) {
                    throw new RuntimeException("server request interceptor factory already registered");
                }
                getInterceptorFactories().put(interceptor_factory.name(), interceptor_factory);
            }
        }
    }

    public synchronized void
    unregister_servlet_request_interceptor_factory(String interceptor_factory_name) {

        // An unknown name yields null here, so the overload below throws "null server request
        // interceptor factory" rather than "not registered".
        ServerRequestInterceptorFactory interceptor_factory =
            (ServerRequestInterceptorFactory) getInterceptorFactories().get(interceptor_factory_name);

        unregister_servlet_request_interceptor_factory(interceptor_factory);
    }

    public synchronized void
    unregister_servlet_request_interceptor_factory(ServerRequestInterceptorFactory interceptor_factory) {

        if (interceptor_factory == null) {
            throw new RuntimeException("null server request interceptor factory");
        }

        synchronized (m_registration_mutex) {
            synchronized (mutex()) {
                // Removal is by name(), so any factory reporting a registered name removes that
                // entry; a name with no entry throws.
                if (getInterceptorFactories().remove(interceptor_factory.name()) == null) {
                    throw new RuntimeException("server request interceptor factory not registered");
                }
            }
        }
    }
    
    //
    // PolicyManager methods ...
    //

    public void register_policy_factory(int type, PolicyFactory factory) {

        // Policy calls pass straight through to the binding manager resolved in the constructor.
        m_binding_manager.register_policy_factory(type, factory);
    }

    public void unregister_policy_factory(int type) {

        m_binding_manager.unregister_policy_factory(type);
    }

    public Policy get_policy(int type, Any val) throws PolicyError {

        return m_binding_manager.get_policy(type, val);
    }

    /**
     * Unlike the other policy calls, this one runs while holding mutex().
     */
    public synchronized EffectivePolicySet
    resolve_server_policies(Policy[] policies) {

        return m_binding_manager.resolve_server_policies(policies);
    }

    //
    // scalability protection...
    //

    public final Object mutex() { return this; }

    //
    // Logging...
    //

    public final void log_message(int msg_id, short msg_severity,
                                  String msg_1) {

        // Severity is tested as bits against the filter mask; with filter 6 (binary 110), severity
        // 2 is reported and severity 1 is dropped, and a dropped message never allocates Any
        // parameters.
        if ((m_subsystem_filter & msg_severity) == 0) {
            return;
        }

        report_message(msg_id, msg_severity, msg_1, NO_EVENT_PARAMS);
    }

    public final void log_message(int msg_id, short msg_severity,
                                  String msg_1, String arg_1) {

        if ((m_subsystem_filter & msg_severity) == 0) {
            return;
        }

        // Each argument is wrapped in its own ORB-created Any, in argument order.
        Any[] params = new Any[1];
        params[0] = m_orb.create_any();
        params[0].insert_string(arg_1);
        report_message(msg_id, msg_severity, msg_1, params);
    }

    public final void log_message(int msg_id, short msg_severity,
                                  String msg_1, char arg_1,
                                  String arg_2) {

        if ((m_subsystem_filter & msg_severity) == 0) {
            return;
        }

        // The char goes first and the string second, matching the parameter order.
        Any[] params = new Any[2];
        params[0] = m_orb.create_any();
        params[0].insert_char(arg_1);
        params[1] = m_orb.create_any();
        params[1].insert_string(arg_2);
        report_message(msg_id, msg_severity, msg_1, params);
    }

    private void report_message(int msg_id, short msg_severity,
                                String msg_1, Any[] arguments) {

        // Every message is reported under the IT_Servlet_Binding subsystem, the same name whose
        // filter was read in complete_initialisation.
        m_event_log.report_message(
            "IT_Servlet_Binding", msg_id, msg_severity, msg_1, arguments);
    }

    /**
     * Returns the live table rather than a copy, so changes made through it act directly on the
     * registrations.
     */
    public Map getInterceptorFactories() {
        return m_servlet_interceptor_factory_table;
    }
}
