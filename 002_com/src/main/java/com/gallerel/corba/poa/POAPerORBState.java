/*
 * Builds and holds the POA plug-in's state for one ORB. The constructor resolves the binding
 * manager, event log and configuration through initial references, registers one policy factory
 * for a set of policy types, creates and starts the root POA, and publishes it and the POA current
 * as initial references. It then registers a servant delegator and a collocation interceptor
 * factory. init_complete must run afterwards to bind the persistent endpoint key, and
 * shutdown_server tears things down in this order: that binding, the root POA, the IMR subsystem,
 * then each recorded POA manager.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_JavaDelegate.DelegatorRegistry;
import com.gallerel.corba.IT_JavaDelegate.DelegatorRegistryHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.artimpl.ORBImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;

/**
 *  POAPerORBState contains the POA Plug-in's per-ORB state (see org.omg.PortableServer).
 */

public class POAPerORBState extends LocalObject implements PerORBState
{
    private POACurrentImpl m_current;
    private POAImpl m_root_poa;
    private BindingManager m_binding_manager;
    private Configuration m_config;
    private ORBImpl m_orb;
    /**
     * One lock object per ORB, handed out by global_monitor(); it is final and created once in the
     * constructor.
     */
    private final Object m_global_monitor;
    private boolean m_is_root_named;
    private boolean m_is_internal_orb_named = false;
    private String m_internal_orb_name = null;
    private IMRSubsystem m_imr_subsystem;
    private EventLog m_event_log;

    /**
     * Read once from the ORB at construction and returned unchanged by orb_name().
     */
    String m_orb_name;

    private Random m_id_generator;

    private ColocInterceptorFactory m_interceptor_factory;
    private ServantDelegator m_delegator;
    /**
     * Returned as-is by active_POA_map(), so callers work directly on this map.
     */
    private Map m_active_poa_map;
    /**
     * Managers added through POA_managers() are deactivated by shutdown_server, which then clears
     * the list.
     */
    private List m_poa_managers;
    private ServerBinding m_persistent_poa_binding;

    /**
     * Root POA name used when the configuration names no root POA or yields a null value.
     */
    protected static final String ANONYMOUS_ROOT_NAME = "";
    private static final String ROOT_POA = "RootPOA";

    /**
     * Shared zero-length parameter array, so report_message calls without parameters allocate
     * nothing.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    public POAPerORBState(org.omg.CORBA.ORB orb)
    {
        // The cast requires the ORB to be an ORBImpl; any other ORB fails here with
        // ClassCastException.
        m_orb = (ORBImpl) orb;
        m_orb_name = m_orb.it_orb_name();
        m_imr_subsystem = new IMRSubsystem(this);
        m_poa_managers = new ArrayList();
                

        // A missing initial reference becomes INITIALIZE, while a reference that narrows to null
        // becomes INTERNAL.
        try
        {
            m_binding_manager = BindingManagerHelper.narrow(orb.resolve_initial_references("IT_BindingManager"));
        }
        catch (InvalidName in)
        {
            throw new INITIALIZE();
        }
        if (m_binding_manager == null)
        {
            throw new INTERNAL();
        }

        m_active_poa_map = new HashMap();
        m_global_monitor = new Object();
        m_id_generator = new Random();

        // Look up the event log.
        try
        {
            m_event_log = EventLogHelper.narrow(m_orb.resolve_initial_references("IT_EventLog"));
        }
        catch (InvalidName in)
        {
            throw new INITIALIZE();
        }
        
        try
        {
            m_config = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));
        }
        catch(InvalidName in)
        {
            throw new INITIALIZE();
        }

        if (m_config == null)
        {
            throw new INTERNAL();
        }

        // One factory instance is registered for every listed policy type, so all of them are
        // created by the same factory.
        POAPolicyFactoryImpl poa_policy_factory =  new POAPolicyFactoryImpl();
        m_binding_manager.register_policy_factory(1230266177, poa_policy_factory);
        m_binding_manager.register_policy_factory(1230266192, poa_policy_factory);
        m_binding_manager.register_policy_factory(16, poa_policy_factory);
        m_binding_manager.register_policy_factory(17, poa_policy_factory);
        m_binding_manager.register_policy_factory(18, poa_policy_factory);
        m_binding_manager.register_policy_factory(19, poa_policy_factory);
        m_binding_manager.register_policy_factory(20, poa_policy_factory);
        m_binding_manager.register_policy_factory(22, poa_policy_factory);
        m_binding_manager.register_policy_factory(21, poa_policy_factory);
        m_binding_manager.register_policy_factory(1230266218, poa_policy_factory);
        m_binding_manager.register_policy_factory(1230266219, poa_policy_factory);

        //
        // Get configured POA name if there is one otherwise
        // use the anonymous root name "".
        //

        StringHolder str_holder = new StringHolder();
        StringHolder internal_orb_name_holder = new StringHolder();
        String rootpoa_name;
        try
        {
           // get_string returns whether the key was found and fills the holder. If the first call
           // throws TypeMismatch, m_is_root_named stays false, and if the second throws,
           // m_internal_orb_name stays null.
           m_is_root_named = m_config.get_string("plugins:poa:root_name", str_holder);
           m_is_internal_orb_named = m_config.get_string("plugins:poa:internal_orb_name", internal_orb_name_holder);
           if(m_is_internal_orb_named == true)
           {
               m_internal_orb_name = internal_orb_name_holder.value;
           }
        }
        catch(TypeMismatch tm)
        {
        }

        rootpoa_name = str_holder.value;

        // Example: with no plugins:poa:root_name entry, get_string returns false, so the anonymous
        // name is used even if the holder holds a value.
        if ((!m_is_root_named) || (rootpoa_name == null))
        {
           rootpoa_name = ANONYMOUS_ROOT_NAME;
        }
        // Implicit activation is the only policy passed explicitly to the root POA.
        Policy [] policies = new Policy[1];
        policies[0] = POAPolicyFactoryImpl.get_implicit_activation_policy(ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION);

        try
        {
            // setup and run both finish before m_root_poa is assigned, so the field is set only
            // once the POA was created without an exception.
            POAImpl poa = new POAImpl(m_orb, null, rootpoa_name, null, policies, this);
            poa.setup();
            poa.run();
            m_root_poa = poa;
        }
        catch (AdapterAlreadyExists aae)
        {
            throw new INTERNAL();
        }
        catch (InvalidPolicy ip)
        {
            throw new INTERNAL();
        }
        // Published under "RootPOA", so resolving that initial reference on this ORB returns this
        // root POA.
        m_orb.it_register_initial_reference(ROOT_POA, m_root_poa, true);

        m_current = new POACurrentImpl(orb);
        m_orb.it_register_initial_reference("POACurrent", m_current, true);

        Object manager = null;

        try
        {
            // A BAD_PARAM raised while narrowing or registering is reported as INITIALIZE, just
            // like a missing registry.
            DelegatorRegistry registry = DelegatorRegistryHelper.narrow(m_orb.resolve_initial_references("IT_JavaDelegatorRegistry"));
            m_delegator = new ServantDelegator(this);
            registry.register_delegator(m_delegator);
        }
        catch (InvalidName in)
        {
            throw new INITIALIZE();
        }
        catch (org.omg.CORBA.BAD_PARAM bp)
        {
            throw new INITIALIZE();
        }

        //create and register a POA collocation interceptor factory. 
        m_interceptor_factory = new ColocInterceptorFactory(this); 
        // Registered last, after the root POA and the delegator exist.
        m_binding_manager.register_client_interceptor_factory(m_interceptor_factory);

    }

    /**
     * creates the server binding that serves the persistent endpoint
     * object key (persistent POAs).
     */
    public void init_complete() {

        // Builds the persistent endpoint object key by starting a key and appending the persistent
        // format ID segment. It then creates a binding with no policy set, dispatching through a
        // new PersistentPOAInterceptor.
        OctetSeqHolder key_holder = new OctetSeqHolder(); 

        m_binding_manager.begin_object_key(key_holder);
        m_binding_manager.append_object_key_segment
          (key_holder, POAImpl.PERSISTENT_ENDPOINT_FORMAT_ID);

        m_persistent_poa_binding = 
          m_binding_manager.create_server_binding
            (key_holder.value, null, new PersistentPOAInterceptor(), null);
    }

    /**
     *  in_invocation_context reports whether the caller is in the context of a request
     *  being dispatched.
     */
    public boolean in_invocation_context()
    {
        // A non-null request context for this ORB means the calling thread is dispatching a
        // request.
        return (RequestContext.current_context(m_orb) != null);
    }


    public void shutdown_server()
    {
        // unbind the persistent POA binding
        if (m_persistent_poa_binding != null) {
            // The null check lets shutdown proceed when init_complete never ran.
            m_persistent_poa_binding.unbind();
        }

        // destroy the root POA
        m_root_poa.perform_destruction(true); //root_poa will take all managed POA's with it
        // After destruction, root_poa() returns null.
        m_root_poa = null;

        m_imr_subsystem.shutdown();

        try
        {
            Iterator manager_itor = m_poa_managers.iterator();
            while (manager_itor.hasNext())
            {
                POAManagerImpl poa_manager = (POAManagerImpl)manager_itor.next();
                try
                {
                    // Each manager's failure is swallowed, so the remaining managers are still
                    // deactivated.
                    poa_manager.deactivate(false, true);
                }
                catch (Exception e)
                {
                    // ignore
                }
            }
        }
        catch (NoSuchElementException nsee)
        {
            // ignore
        }
        // Leaves the manager list empty once shutdown completes.
        m_poa_managers.clear();
    }

    public void shutdown_client()
    {
    }

    /**
     * called at the end of shutdown.
     */
    public void shutdown_complete() {
        
    }

    protected final POACurrentImpl poa_current()
    {
        return m_current;
    }

    protected final List POA_managers()
    {
        return m_poa_managers;
    }

    public final BindingManager binding_manager()
    {
        return m_binding_manager;
    }

    public ServerBinding register_poa_binding(POA poa, EffectivePolicySet eps, byte[] poa_binding_key, ServerRequestInterceptor ep)
    {
        // Like init_complete, passes null as the last argument; the poa parameter is not used
        // here.
        return binding_manager().create_server_binding(poa_binding_key, eps, ep, null);
    }

    protected final String location_domain()
    {
        return m_imr_subsystem.location_domain();
    }

    protected final IMRSubsystem imr_subsystem()
    {
        return m_imr_subsystem;
    }

    public final String orb_name()
    {
        return m_orb_name;
    }

    public final String get_internal_orb_name()
    {
        return m_internal_orb_name;
    }

    public final ORBImpl orb()
    {
        return m_orb;
    }

    protected final EventLog event_log()
    {
        return m_event_log;
    }

    protected final void report_message(int id, short severity, String desc)
    {
        report_message(id, severity, desc, NO_EVENT_PARAMS);
    }

    /**
     * Each string is wrapped in a fresh Any from this ORB, keeping argument order. Every overload
     * ends in the private method below.
     */
    protected final void report_message(int id, short severity, String desc, String param1)
    {
        Any[] params = new Any[1];
        params[0] = m_orb.create_any();
        params[0].insert_string(param1);
        report_message(id, severity, desc, params);
    }

    protected final void report_message(int id, short severity, String desc, String param1, String param2)
    {
        Any[] params = new Any[2];
        params[0] = m_orb.create_any();
        params[0].insert_string(param1);
        params[1] = m_orb.create_any();
        params[1].insert_string(param2);
        report_message(id, severity, desc, params);
    }

    protected final void report_message(int id, short severity, String desc, String param1, String param2, String param3)
    {
        Any[] params = new Any[3];
        params[0] = m_orb.create_any();
        params[0].insert_string(param1);
        params[1] = m_orb.create_any();
        params[1].insert_string(param2);
        params[2] = m_orb.create_any();
        params[2].insert_string(param3);
        report_message(id, severity, desc, params);
    }

    private void report_message(int id, short severity, String desc, Any[] params)
    {
        // Every message is logged under the "IT_POA" subsystem name.
        m_event_log.report_message("IT_POA", id, severity, desc, params);
    }

    public final POAImpl root_poa()
    {
        return m_root_poa;
    }

    final Object global_monitor()
    {
        return m_global_monitor;
    }

    public String toString()
    {
        return "POAPerORBState[orb="+m_orb+"]";
    }


    // Table of active POAs.
    protected Map active_POA_map() 
    {
        return m_active_poa_map;
    }

    // Fills the given array with random bytes.

    protected void generate_random_id(byte[] id) 
    {
        // Overwrites every byte of the caller's array, so the caller's array length fixes the ID
        // length; a zero-length array is left as is.
        m_id_generator.nextBytes(id);
    }

    protected int next_random_int() 
    {
        // Draws from the same generator as generate_random_id and can return any int, negatives
        // included.
        return m_id_generator.nextInt();
    }

    protected Configuration config() 
    {
        return m_config;
    }

}
