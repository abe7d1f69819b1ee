/*
 * Central binding registry for one ORB: it keeps the policy factories, the client and server
 * interceptor factory tables, and the client and server binderies built from configured binding
 * lists. It also computes the policies that apply to an invocation and tracks invocation counts.
 * The constructor registers the built-in policy factories while the state is INITIALIZING.
 * complete_initialisation must run next, because it resolves the event log and configuration
 * references, builds both binderies and the default policies, and only then switches to RUNNING.
 * Once RUNNING, registering or removing a factory rebuilds the defaults or the client bindery.
 * Monitors are taken as m_registration_mutex first, then mutex() or m_client_binding_mutex.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ClientInvocation;
import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.CoreEventMessages;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.Policy;

public class BindingManagerImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_Binding.BindingManager
{
    // Internal state

    private org.omg.CORBA.ORB                              m_orb;
    /**
     * Holds one of the BindingManagerState values and is written only while holding mutex().
     * RUNNING is what makes later registrations reprocess defaults or binding lists, and
     * SHUTDOWN_COMPLETE makes resolve_server_policies refuse work.
     */
    protected byte                                         m_state;

    // Global state

    private Map                                            m_client_interceptor_factory_table;
    /**
     * Maps an Integer policy type to its PolicyFactory. A TreeMap is used so
     * process_default_policies visits factories in ascending type order. The register and
     * unregister methods keep at most one factory per type.
     */
    private Map                                            m_policy_factories;
    /**
     * Holds the default policy set written by process_default_policies and read back by
     * resolve_server_policies. It is also the place where get_client_policies combines thread and
     * object policy scopes.
     */
    private ClientPoliciesCache                            m_client_policies_cache;
    /**
     * Replaced as a whole by process_client_binding_list while holding m_client_binding_mutex, and
     * set to null by shutdown_client.
     */
    private ClientBindery                                  m_client_bindery;
    /**
     * Installed by process_server_binding_list while holding mutex(), and then used for every
     * server binding creation and lookup.
     */
    private ServerBindery                                  m_server_bindery;
    /**
     * The client counters are read while holding m_client_binding_mutex. The server counters are
     * changed and read while holding this object's own monitor, which is the same object that
     * mutex() returns.
     */
    private int                                            m_active_client_invocations;
    /**
     * Only ever incremented, so it counts every client invocation started. The active count above
     * goes down again through end_client_invocation.
     */
    private int                                            m_total_client_invocations;
    /**
     * Incremented by start_server_invocation and decremented by invocation_complete.
     */
    private int                                            m_active_server_invocations;
    /**
     * Grows with each start_server_invocation and is never decremented.
     */
    private int                                            m_total_server_invocations;

    /**
     * Serialises initialisation with all factory registration and unregistration, so that a
     * rebuild of defaults or bindery cannot interleave with another rebuild. The shown methods
     * always take it before mutex().
     */
    private Object                                         m_registration_mutex;
    /**
     * Guards the client bindery reference and the per-proxy binding lists walked by
     * get_client_binding. Readers of the client counters also take it.
     */
    private Object                                         m_client_binding_mutex;

    // Logging

    private com.gallerel.corba.IT_Logging.EventLog             m_event_log;
    /**
     * Bitmask obtained from the event log for the IT_CORE subsystem. log_message drops a message
     * when no bit of its filter argument is set here. Before complete_initialisation reads it the
     * mask is 0, so every message is dropped.
     */
    private volatile short                                 m_subsystem_filter;

    // Policy support

    private PolicyManagerImpl                              m_policy_manager;
    /**
     * Interns combined FlyweightPolicySet values. A lookup fills the reusable probe key below and
     * asks this table for the shared instance, which is why the shared objects can be compared by
     * reference.
     */
    private FlyweightMap                                   m_flyweight_policy_set_table;
    /**
     * Single probe key reused on every combine_policies lookup. It must only be set and looked up
     * while holding mutex(), or two threads would overwrite each other's probe.
     */
    private FlyweightPolicySet                             m_flyweight_policy_set_key;
    /**
     * Interns EffectivePolicySet values for get_effective_policies and resolve_server_policies, in
     * the same probe-key style as the table above.
     */
    private FlyweightMap                                   m_effective_policy_set_table;
    /**
     * Reusable probe key for the effective policy table, likewise only touched while holding the
     * object's monitor.
     */
    private FlyweightPolicySet                             m_effective_policy_set_key;

    // is_a result caching

    private boolean m_cache_is_a;
    /**
     * Static, so it is shared by every BindingManagerImpl in the process. complete_initialisation
     * assigns it only when the cache_is_a configuration value is true.
     */
    private static IsACache                             m_is_a_cache;

    // Configuration
    protected com.gallerel.corba.IT_Config.Configuration       m_config;

    /**
     * Server request interceptor factories keyed by factory name. This map object is handed to the
     * ServerBindery when process_server_binding_list constructs it.
     */
    protected Map                                          m_server_interceptor_factory_table;


    // -----------------------------------------------------------------------
    // constants
    // -----------------------------------------------------------------------

    private static final byte[]    ART_OBJECT_KEY_PREFIX   = {':', '>' };

    // static immutables

    private final static boolean DEFAULT_CACHE_IS_A = false;

    // sorted, as required by binary_search()
    private static final int[] UNSUPPORTED_SECURITY_POLICY_TYPES = {
        1, 2, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15
    };

    // sorted, as required by binary_search()
    private static final int[] UNSUPPORTED_MESSAGING_POLICY_TYPES = {
        25, 26, 27, 29, 33, 34, 35
    };

    /**
     * Leaves the manager in INITIALIZING, so the factory registrations below only fill
     * m_policy_factories. They do not call process_default_policies, which could not run yet
     * because m_config is still unresolved. A duplicate type among them would make the constructor
     * throw BAD_INV_ORDER.
     */
    public BindingManagerImpl(org.omg.CORBA.ORB                              orb)
    {
        m_orb = orb;
        // Must be set before the registrations below, since register_policy_factory reads m_state
        // to decide whether to reprocess defaults.
        m_state = BindingManagerState.INITIALIZING;
        m_registration_mutex = new Object();
        m_client_binding_mutex = new Object();
        m_client_interceptor_factory_table = new HashMap();
        m_server_interceptor_factory_table = new HashMap();
        // Sorted by the Integer key, so iteration order does not depend on the order of the
        // registration calls below.
        m_policy_factories = new TreeMap();
        m_flyweight_policy_set_table = new FlyweightMap(FlyweightPolicySet.flyweight_factory());
        m_flyweight_policy_set_key = new FlyweightPolicySet();
        m_effective_policy_set_table = new FlyweightMap(EffectivePolicySetImpl.flyweight_factory());
        m_effective_policy_set_key = new FlyweightPolicySet();
        // The cache is given this manager and is later reused by the policy manager created in
        // complete_initialisation.
        m_client_policies_cache = new ClientPoliciesCache(this);

        // Register handlers for supported ART/CORBA standard policies

        /* ORB core policies */
        register_policy_factory(23,
                                new RebindPolicyFactoryImpl());
        // Each registration below goes through the same duplicate check as external callers. A
        // type already present would abort construction with BAD_INV_ORDER.
        register_policy_factory(24,
                                new SyncScopePolicyFactoryImpl());

        // Both small and large type values share the same sorted map, so the order in which they
        // are registered here does not matter.
        register_policy_factory (1230266195,
                                 new WorkQueuePolicyFactoryImpl());

        register_policy_factory (1230266178,
                                 new WellKnownAddressingPolicyFactoryImpl());
        register_policy_factory (1230266205,
                                 new AlternateAddressingPolicyFactoryImpl());

        /* client-side policies */

        register_policy_factory
            (31,
             new RelativeRequestTimeoutPolicyFactoryImpl());
        register_policy_factory
            (32,
             new RelativeRoundtripTimeoutPolicyFactoryImpl());
        register_policy_factory
            (28,
             new RequestEndTimePolicyFactoryImpl());
        register_policy_factory
            (30,
             new ReplyEndTimePolicyFactoryImpl());
        register_policy_factory
            (1230266208,
             new RelativeBindingExclusiveRequestTimeoutPolicyFactoryImpl());
        register_policy_factory
            (1230266207,
             new RelativeBindingExclusiveRoundtripTimeoutPolicyFactoryImpl());
        register_policy_factory
            (1230266206,
             new BindingEstablishmentPolicyFactoryImpl());
        register_policy_factory
            (1230266209,
             new InvocationRetryPolicyFactoryImpl());
        register_policy_factory
            (1230266210,
             new RelativeConnectionCreationTimeoutPolicyFactoryImpl());
        register_policy_factory
            (1230266214,
             new FollowForwardsPolicyFactoryImpl());
        register_policy_factory
            (1230266262,
             new PerRequestLBPolicyFactoryImpl());

        /* ORBIX ART proprietary client policies */
        register_policy_factory
            (1230266235,
             new ClientLoadBalancingPolicyFactoryImpl());

        // Final built-in registration. Any factory added after complete_initialisation instead
        // triggers process_default_policies, because the state is then RUNNING.
        register_policy_factory
            (1230266245,
             new OneShotTransportPolicyFactoryImpl());

    }

    public String toString()
    {
        // Identifies the manager by its ORB, which is the only state included.
        return "BindingManagerImpl[orb=" + m_orb + "]";
    }

    /**
     * Returns this object, so synchronized(mutex()), synchronized(this) and the synchronized
     * methods of this class all use one monitor.
     */
    public final Object mutex()
    {
        return this;
    }

    // Gets the client_binding_mutex, so that other binding code can
    // synchronise on it
    public final Object client_binding_mutex()
    {
        // Gives other binding code access to the same lock that guards the client bindery and the
        // proxy binding lists.
        return m_client_binding_mutex;
    }

    final org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    final ClientBindery client_bindery()
    {
        // May be null before complete_initialisation has run and again after shutdown_client.
        return m_client_bindery;
    }

    static final byte[] art_object_key_prefix()
    {
        // Returns the shared static array itself rather than a new array.
        return ART_OBJECT_KEY_PREFIX;
    }

    final boolean cache_is_a()
    {
        // Stays false until complete_initialisation has read the configuration.
        return m_cache_is_a;
    }

    public static final void is_a_cache_add(String derived, String base)
    {
        // Records that derived is_a base in the process-wide IsACache.
        m_is_a_cache.add(derived, base);
    }

    public static final boolean is_a_cache_lookup(String derived, String base)
    {
        // Answers from the process-wide IsACache, which only returns true for pairs previously
        // recorded with is_a_cache_add.
        return m_is_a_cache.lookup(derived, base);
    }

    // Complete initialisation

    public void complete_initialisation()
    {
        // Created here instead of in the constructor. It shares m_client_policies_cache, so
        // ORB-level policies and defaults live in one cache.
        m_policy_manager = new PolicyManagerImpl
            (this,
             m_client_policies_cache
                );

        // Register initial references
        {
            // Publishes the policy manager and a PolicyCurrentImpl under their initial reference
            // names before the logging and configuration lookups below.
            OrbixWeb.ORB(m_orb).it_register_initial_reference
                ("ORBPolicyManager",
                 m_policy_manager, true);
            PolicyCurrentImpl policy_current_impl = new PolicyCurrentImpl(this,m_orb);
            OrbixWeb.ORB(m_orb).it_register_initial_reference
                ("PolicyCurrent",
                 policy_current_impl, true);
        }

        // Resolve the logging reference
        try {
            // The event log is resolved before any binding list is processed, because their
            // failure paths call log_message, which uses m_event_log.
            m_event_log = com.gallerel.corba.IT_Logging.EventLogHelper.narrow
                (m_orb.resolve_initial_references("IT_EventLog"));
        } catch (org.omg.CORBA.ORBPackage.InvalidName exc) {
            // InvalidName and any SystemException are both turned into the same INITIALIZE
            // exception with COMPLETED_NO, so callers see a single failure form.
            throw new org.omg.CORBA.INITIALIZE
                (CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG,
                 1230242072,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        } catch (org.omg.CORBA.SystemException exc) {
            // resolve_initial_references may throw a system exception when
            // the reference is not registered with the ORB.
            throw new org.omg.CORBA.INITIALIZE
                (CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG,
                 1230242072,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // narrow can yield null when the resolved reference is null. That case is also reported as
        // an initialisation failure.
        if (m_event_log == null)
            throw new org.omg.CORBA.INITIALIZE(CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG,
                                               1230242072,org.omg.CORBA.CompletionStatus.COMPLETED_NO);


        // Read once here, so later filter changes in the event log are not seen by this manager.
        m_subsystem_filter = m_event_log.get_filter("IT_CORE");

        // Resolve the configuration reference
        try {
            // Configuration must be available before the binding lists and default policies are
            // processed below, since each of them reads m_config.
            m_config = com.gallerel.corba.IT_Config.ConfigurationHelper.narrow
            (m_orb.resolve_initial_references("IT_Configuration"));
        } catch (org.omg.CORBA.ORBPackage.InvalidName exc) {
            throw new org.omg.CORBA.INITIALIZE
                (CoreExceptionMessages.FAILED_TO_RESOLVE_IT_CONF_REF_MSG,
                 1230242072,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        } catch (org.omg.CORBA.SystemException exc) {
            // resolve_initial_references may throw a system exception when
            // the reference is not registered with the ORB.
            throw new org.omg.CORBA.INITIALIZE
                (CoreExceptionMessages.FAILED_TO_RESOLVE_IT_CONF_REF_MSG,
                 1230242072,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // A null narrow result is treated like a failed resolution.
        if (m_config == null)
            throw new org.omg.CORBA.INITIALIZE
                (CoreExceptionMessages.FAILED_TO_RESOLVE_IT_CONF_REF_MSG,
                 1230242072,org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        // mark ourselves as initialised
        synchronized (m_registration_mutex)
        {
            /* process the client binding list */

            process_client_binding_list();

            // process any default policies specified by PolicyFactories

            process_default_policies();

            // Runs after the client list and default policies, inside the same registration lock,
            // so no factory registration can interleave with the whole sequence.
            process_server_binding_list();

            // The state becomes RUNNING only after all three processing steps succeed. If any of
            // them throws INITIALIZE, the manager stays INITIALIZING. Registrations blocked on
            // m_registration_mutex then see RUNNING and reprocess.
            synchronized (mutex())
            {
                // From here on, the register and unregister methods rebuild the defaults or the
                // client bindery themselves.
                m_state = BindingManagerState.RUNNING;
            }
        }

        // cache_is_a setting
        m_cache_is_a = DEFAULT_CACHE_IS_A ;
        {
            // The holder only receives a value when get_boolean reports the variable as found.
            org.omg.CORBA.BooleanHolder bool_holder = new org.omg.CORBA.BooleanHolder();
            // A missing variable, a TypeMismatch or a SystemException all leave this false, so the
            // default stays in force.
            boolean did_find_config_var = false;
            try {
                did_find_config_var =
                m_config.get_boolean("policies:giop:interop_policy:cache_is_a",bool_holder);
            } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch exc)
                {/* empty body */}
                catch(org.omg.CORBA.SystemException ex)
                {/* empty body */}

            // For example, a configured value of true sets m_cache_is_a to true, while an absent
            // variable keeps the default of false.
            if (did_find_config_var == true)
                m_cache_is_a = bool_holder.value;

        }

        // Each IsACache construction installs a new static table, so entries recorded earlier
        // through any manager are discarded.
        if (true == m_cache_is_a)
            m_is_a_cache = new IsACache();

    }

    // -----------------------------------------------------------------------
    // configuration
    // -----------------------------------------------------------------------

    private void process_client_binding_list()
    {
        // Holding the client binding lock keeps get_client_binding and shutdown_client from seeing
        // the bindery while it is being swapped. The new bindery is built from the current client
        // interceptor factory table, so a factory registered or removed later takes effect only
        // through another call here.
        synchronized (m_client_binding_mutex)
        {
            // this method effectively re-initialises the client bindery;
            // the existing bindery entries are invalidated
            //
            boolean did_find_config_var = false;
            com.gallerel.corba.IT_Config.ConfigListHolder list_holder = new com.gallerel.corba.IT_Config.ConfigListHolder();
            try
            {
                // A TypeMismatch or SystemException leaves the flag false, so a variable of the
                // wrong type is handled like an absent one.
                did_find_config_var =
                    m_config.get_list("binding:client_binding_list",list_holder);
            } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch exc)
            {
                /* empty body */
            }catch(org.omg.CORBA.SystemException ex)
                {/* empty body */}
            // The failure is logged with id 300 and filter 32 before initialisation is aborted
            // with INITIALIZE.
            if (did_find_config_var == false)
            {
                String message = CoreEventMessages.CLIENT_BIND_LIST_CFG_VAR_NOT_FOUND_MSG;
                log_message(300, (short) 32, message);
                throw new org.omg.CORBA.INITIALIZE(CoreExceptionMessages.CLIENT_BINDING_LIST_CONFIG_VAR_NOTFOUND_MSG,1230242053,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }

            // The new bindery is fully initialised before the old one is touched. If initialise
            // throws, the previous bindery stays current and valid.
            ClientBindery new_bindery = new ClientBindery(this);
            new_bindery.initialise(list_holder.value,m_client_interceptor_factory_table);

            // release the previous bindery, and set current client bindery
            //
            if (m_client_bindery != null)
                m_client_bindery.invalidate();
            // Only after the swap can lookups reach the new bindery. The old one was invalidated
            // just before.
            m_client_bindery = new_bindery;
        }
    }

    /**
     * Reads the server binding list and an optional chain checker name from configuration. It
     * replaces m_server_bindery, taking mutex() only for the swap itself.
     */
    private void process_server_binding_list()
    {
        // This method initialises the server bindery.

        boolean did_find_config_var = false;
        com.gallerel.corba.IT_Config.ConfigListHolder list_holder = new com.gallerel.corba.IT_Config.ConfigListHolder();
        try
        {
            did_find_config_var =
                m_config.get_list
                ("binding:server_binding_list",
                 list_holder
                 );
        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch exc)
        {
            /* empty body */
        } catch (org.omg.CORBA.SystemException exc)
           {/* empty body */}
        // Handled the same way as the client list, but logged with id 400 before throwing
        // INITIALIZE.
        if (did_find_config_var == false)
        {
            String message = CoreEventMessages.SERVER_BIND_LIST_CFG_VAR_NOT_FOUND_MSG;
            log_message(400, (short) 32, message);
            throw new org.omg.CORBA.INITIALIZE
                (CoreExceptionMessages.SERVER_BINDING_LIST_CONFIG_VAR_NOTFOUND_MSG,1230242055,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // set up security chain variable

		String ssl_server_chain_checker = "SecureMessageInterceptorChainChecker";
		{
			// The default checker name is kept unless a string value is found for the prefix
			// variable. A TypeMismatch or SystemException also keeps the default.
			boolean found = false;
			org.omg.CORBA.StringHolder str_holder = new org.omg.CORBA.StringHolder();

			try {
				found =
					m_config.get_string ("binding:server_binding_list_prefix", str_holder);
			} catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch exc) { }
			catch(org.omg.CORBA.SystemException ex)
			 {/* empty body */}
			if (found)
				ssl_server_chain_checker = str_holder.value;
		}

        // instantiate the new server bindery

        ServerBindery new_bindery;
        // The bindery receives the server interceptor factory table itself, together with the list
        // and checker name read above.
        new_bindery = new ServerBindery(
                                        this,
                                        ssl_server_chain_checker,
                                        list_holder.value,
                                        m_server_interceptor_factory_table
                                        );

        // The swap happens while holding mutex(), the same monitor that create_server_binding and
        // the native lookups hold.
        synchronized (mutex())
        {
            // any previous bindery is simply replaced

            if (m_server_bindery != null)
            {
            }

            // From here on, server binding creation and lookup use the new bindery.
            m_server_bindery = new_bindery;
        }
    }

    /**
     * Asks every registered factory for a default policy and installs the non-null ones as the
     * cache's default set. The callers hold m_registration_mutex but not mutex().
     */
    void process_default_policies()
    {
        // interrogate registered factories, and see whether any of them
        // specify default policies.
        //
        Policy[] policies = new Policy[m_policy_factories.size()];
        // Number of non-null defaults found. The array is sized to the factory count, since each
        // factory yields at most one default.
        int count = 0;

        for (Iterator factories = m_policy_factories.entrySet().iterator();
             factories.hasNext(); )
        {
            Map.Entry factory_entry = (Map.Entry)factories.next();
            // Factories are visited in ascending type order, so the array is ordered by type. For
            // example, with three factories of which only the second returns a policy, policies[0]
            // holds it and count is 1.
            Policy policy = ((PolicyFactory)factory_entry.getValue()).default_policy
                (                 (Integer)factory_entry.getKey(),
                                  m_config,
                                  m_orb
                                  );

            if (policy != null)
                policies[count++] = policy;
        }

        // Only the first count entries are meaningful. SET_OVERRIDE replaces the previous default
        // set as a whole instead of adding to it, so removed factories' defaults disappear.
        m_client_policies_cache.set_default_policies
            (policies,
             count,
             org.omg.CORBA.SetOverrideType.SET_OVERRIDE
             );
    }

    // -------------------------------------------------------
    // Implementation of com.gallerel.corba.IT_Binding.BindingManager
    // -------------------------------------------------------

    public void close_transport(com.gallerel.corba.IT_Binding.ClientInterceptor interceptor)
    {
        // Stays null when the chain contains no transport interceptor, in which case nothing is
        // closed.
        com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor transport = null;

        if (interceptor != null)
        {
            // Walks from the given interceptor along next_interceptor and stops at the first
            // TransportInterceptor found, so only that one transport is closed.
            do
            {
                if (interceptor instanceof com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor)
                {
                    transport = (com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor)interceptor;

                    break;
                }
            }
            while ((interceptor = interceptor.next_interceptor()) != null);

            // Closes with GRACEFUL_CLOSE. A null interceptor argument skips the whole search.
            if (transport != null)
                transport.close(com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction.GRACEFUL_CLOSE);
        }
    }

    /**
     * Returns the first interceptor of a valid existing binding on the object's proxy that matches
     * the current incompatible policies. It returns null when no binding matches or the match is
     * invalid. The object must be an ObjectImpl whose delegate is an IORProxy, otherwise the cast
     * throws.
     */
    public com.gallerel.corba.IT_Binding.ClientRequestInterceptor get_client_binding(org.omg.CORBA.Object object)
    {
        // we find that we always need the IORProxy, regardless
        IORProxy proxy = (IORProxy)
            ( (org.omg.CORBA.portable.ObjectImpl) object)._get_delegate();

        // Locate a binding in the IOR proxy's binding list whose incompatible
        // policies match those in effect for this reference; null if none
        // is present or the matching binding is no longer valid

        ClientRequestInterceptor reentrant__return_value=null;

        // Computed before taking the lock. Passing a null thread context makes get_client_policies
        // read thread policies through the ORB.
        EffectivePolicySet effective_policies = get_client_policies(proxy,null).incompatible_policies();

        synchronized (m_client_binding_mutex)
        {
            ProxyBinding entry;

            // search the binding list to see whether we find a binding which
            // matches the nominated policies

            for (entry = proxy.first_binding();
                 entry != null;
                 entry = entry.next_binding())
            {
                // Reference comparison is enough here, because effective policy sets are interned,
                // so equal sets are the same object.
                if (entry.incompatible_policies() == effective_policies)
                    break;
            }

            // A matching but invalid binding still yields null, so the caller has to create a
            // fresh binding.
            if (entry != null)
            {
                // from this we can obtain the client binding for the reference
                if (entry.client_binding().valid())
                    reentrant__return_value=entry.first_interceptor();
            }
        }

        return reentrant__return_value;
    }

    /**
     * Adds a factory for a policy type, throwing BAD_INV_ORDER if the type already has one, in
     * which case the map is left unchanged. When RUNNING, the default policies are recomputed
     * while m_registration_mutex is still held, so concurrent registrations rebuild one at a time.
     */
    public void register_policy_factory(int type, PolicyFactory factory)
    {
        synchronized (m_registration_mutex)
        {
            // add a mapping of type->factory

            boolean do_process_default_policies = false;

            synchronized (mutex())
            {
                // The Integer key is compared by value, so a new box for the same int finds the
                // existing entry.
                if (m_policy_factories.get(new Integer(type)) != null)
                    throw new org.omg.CORBA.BAD_INV_ORDER(1230242050,org.omg.CORBA.CompletionStatus.COMPLETED_NO);

                m_policy_factories.put(new Integer(type),factory);

                // During construction and initialisation this stays false, because
                // complete_initialisation computes the defaults itself.
                if (m_state == BindingManagerState.RUNNING)    // i.e. we're not still initialising
                    do_process_default_policies = true;
            }

            // process_default_policies() is called outside of the mutex

            if (do_process_default_policies)
                process_default_policies();
        }
    }

    /**
     * Removes the factory for a type, throwing BAD_INV_ORDER if none is registered. When RUNNING,
     * the defaults are recomputed, so the removed factory's default policy stops applying.
     */
    public void unregister_policy_factory(int type)
    {
        synchronized (m_registration_mutex)
        {
            boolean do_process_default_policies = false;

            synchronized (mutex())
            {
                // remove a mapping of type->factory

                if (m_policy_factories.remove(new Integer(type)) == null)
                    throw new org.omg.CORBA.BAD_INV_ORDER(1230242053,
                                                          org.omg.CORBA.CompletionStatus.COMPLETED_NO
                        );

                // Same rule as registration: recomputation only happens after initialisation has
                // completed.
                if (m_state == BindingManagerState.RUNNING)    // i.e. we're not still initialising
                    do_process_default_policies = true;
            }

            // process_default_policies() is called outside of the mutex

            if (do_process_default_policies)
                process_default_policies();
        }
    }

    // Binary search of a sorted array of policy types
    //
    private final boolean binary_search(int[] types, int type)
    {
        // low and high are inclusive bounds, so the array must be sorted ascending. For example, a
        // search for 30 in the messaging table tries 29, then 34, then 33 and stops with low above
        // high, returning false.
        int low = 0;
        int high = types.length - 1;
        boolean found = false;

        while (low <= high)
        {
            // Halving the sum is fine for these small arrays. Searching for 29 in the messaging
            // table hits index 3 on the first pass.
            int mid = (low + high) / 2;

            if (type == types[mid])
            {
                found = true;
                break;
            }
            else if (type < types[mid])
                high = mid - 1;
            else
                low = mid + 1;
        }

        // An empty array never enters the loop and gives false.
        return found;
    }

    /**
     * Looks up the factory while holding mutex() and calls it outside the lock. Types without a
     * factory fail with PolicyError: reason 1 for types listed in the two unsupported tables and
     * reason 0 for any other type. Registering a factory for a listed type makes it supported,
     * because the tables are consulted only when no factory exists.
     */
    public org.omg.CORBA.Policy get_policy(int type, org.omg.CORBA.Any value)
        throws org.omg.CORBA.PolicyError
    {
        PolicyFactory factory;

        synchronized (mutex())
        {
            factory = (PolicyFactory)m_policy_factories.get(new Integer(type));

            if (factory == null)
            {
                // Both tables are searched with binary_search, which depends on their ascending
                // order.
                if (binary_search(UNSUPPORTED_SECURITY_POLICY_TYPES, type) == true)
                    throw new org.omg.CORBA.PolicyError((short) 1);
                else if (binary_search(UNSUPPORTED_MESSAGING_POLICY_TYPES, type) == true)
                    throw new org.omg.CORBA.PolicyError((short) 1);
                else
                    throw new org.omg.CORBA.PolicyError((short) 0);
            }
        }

        // The factory itself validates value and may raise its own PolicyError.
        return factory.get_policy(type,value);
    }

    void start_client_invocation()
    {
        // Active goes up and down around each invocation, while total only grows.
        m_active_client_invocations++;
        m_total_client_invocations++;
    }

    void end_client_invocation()
    {
        // Pairs with start_client_invocation above.
        m_active_client_invocations--;
    }

    public int active_client_invocations()
    {
        // Read under the client binding lock, so it returns the value last written under that
        // lock.
        synchronized (m_client_binding_mutex)
        {
            return m_active_client_invocations;
        }
    }

    public int total_client_invocations()
    {
        synchronized (m_client_binding_mutex)
        {
            return m_total_client_invocations;
        }
    }



    /**
     * Adds a client interceptor factory keyed by its name. A null factory gives BAD_PARAM and a
     * duplicate name gives BAD_INV_ORDER. When RUNNING, the whole client bindery is rebuilt so the
     * new factory is used, and the bindings of the old bindery are invalidated.
     */
    public void register_client_interceptor_factory(com.gallerel.corba.IT_Binding.ClientInterceptorFactory factory)
    {
        if (factory == null)
            throw new org.omg.CORBA.BAD_PARAM(1230242048,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );

        synchronized (m_registration_mutex)
        {
            boolean do_process_binding_list = false;

            synchronized (mutex())
            {
                // check for duplication

                if (m_client_interceptor_factory_table.get(factory.name()) != null)
                    throw new org.omg.CORBA.BAD_INV_ORDER(1230242069,
                                                          org.omg.CORBA.CompletionStatus.COMPLETED_NO
                        );


                // The name is read twice, so factory.name() is expected to return the same value
                // each time.
                m_client_interceptor_factory_table.put(factory.name(),factory);

                if (m_state == BindingManagerState.RUNNING)
                    do_process_binding_list = true;
            }


            // Runs outside mutex() but still under m_registration_mutex, and takes
            // m_client_binding_mutex itself.
            if (do_process_binding_list)
                process_client_binding_list();
        }
    }

    /**
     * Removes a client interceptor factory by name. A null factory gives BAD_PARAM and an unknown
     * name gives BAD_INV_ORDER. When RUNNING, the client bindery is rebuilt without it.
     */
    public void unregister_client_interceptor_factory(com.gallerel.corba.IT_Binding.ClientInterceptorFactory factory)
    {
        if (factory == null)
            throw new org.omg.CORBA.BAD_PARAM(1230242048,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );

        synchronized (m_registration_mutex)
        {

            boolean do_process_binding_list = false;

            synchronized (mutex())
            {

                // find and delete the directory entry

                if (m_client_interceptor_factory_table.remove(factory.name()) == null)
                    throw new org.omg.CORBA.BAD_INV_ORDER
                        (1230242049,
                         org.omg.CORBA.CompletionStatus.COMPLETED_NO
                         );
                // Before RUNNING, the removal only edits the table, and complete_initialisation
                // builds the bindery from whatever remains.
                if (m_state == BindingManagerState.RUNNING)
                    do_process_binding_list = true;
            }

            if (do_process_binding_list)
                process_client_binding_list();
        }
    }

    /**
     * Builds a ClientInvocationImpl for one call through proxy. It takes the calling thread's
     * context, the cached client policies for that context and proxy, and the given override and
     * flag arguments, which are passed to boot unchanged.
     */
    public ClientInvocation start_client_invocation
        (
         IORProxy proxy,
         org.omg.CORBA.PolicyListHolder override_holder,
         boolean null_ior_policies,
         boolean is_original_call
         )
        throws com.gallerel.corba.IT_Binding.LocationForward
    {
        // Taken once and reused both for the policy lookup and for boot, so both see the same
        // thread context.
        ThreadContext thread_context = ThreadContextImpl.top(m_orb);

        // see whether we have a cached policy set for this request
        ClientPolicies policies = get_client_policies
            (
             proxy,
             thread_context
             );


        ClientInvocationImpl client_invocation = new ClientInvocationImpl();

        client_invocation.boot(thread_context,policies,proxy,
                               override_holder,
                               null_ior_policies,
                               is_original_call);

        return client_invocation;
    }

    // Combine the policies in a CORBA-prescribed manner
    //
    final FlyweightPolicySet combine_policies
        (FlyweightPolicySet      policies,
         org.omg.CORBA.Policy[]  override_policies,
         int                     policies_length,
         org.omg.CORBA.SetOverrideType    override_type
         )
    {
        // Receives the combined policy array, and count gives how many of its entries are used.
        org.omg.CORBA.PolicyListHolder holder = new org.omg.CORBA.PolicyListHolder();
        int            count;

        // A null base set is combined as if it were an empty FlyweightPolicySet.
        if (policies != null)
            count = policies.combine_policies( override_policies, policies_length,
                                               override_type, holder);
        else
            count = (new FlyweightPolicySet()).combine_policies
                (
                 override_policies,
                 policies_length,
                 override_type,
                 holder
                 );

        // The shared probe key is filled and looked up in one locked step, so the returned set is
        // the interned instance for those policies.
        synchronized (mutex())
        {
            m_flyweight_policy_set_key.set(holder.value,count);
            return (FlyweightPolicySet) m_flyweight_policy_set_table.get(m_flyweight_policy_set_key);
        }
    }

    // Given a known set of policies, return back the shared EffectivePolicySet
    //
    final EffectivePolicySet get_effective_policies
        (
         org.omg.CORBA.Policy[]  policies,
         int               policies_length
         )
    {
        // Uses the same monitor as mutex(), since mutex() returns this.
        synchronized (this)
        {
            // Only the first policies_length entries form the key.
            m_effective_policy_set_key.set( policies,policies_length);
            return (EffectivePolicySet) m_effective_policy_set_table.get(m_effective_policy_set_key);
        }
    }

    /**
     * Combines the thread policy scope with the proxy's object policies through the client
     * policies cache. A null context falls back to the thread policies obtained from the ORB.
     */
    ClientPolicies get_client_policies
        (
         IORProxy       proxy,
         ThreadContext  current_context
         )
    {
        FlyweightPolicySet    thread_policies;

        // combine the thread policy scope (the Current object)
        // with the object reference scope

        if (current_context != null)
           thread_policies = PolicyCurrentImpl.current_thread_policies(current_context);
        else
            thread_policies = PolicyCurrentImpl.current_thread_policies(m_orb);

        // Object-scope policies attached to the reference through its proxy.
        FlyweightPolicySet    object_policies = proxy.object_policies();

        return m_client_policies_cache.get_client_policies(thread_policies,object_policies);
    }

    // ------------------------------------------------------------------
    // server invocation statistics
    // ------------------------------------------------------------------
    public synchronized int active_server_invocations()
    {
        // Synchronized, so it sees counter updates made by start_server_invocation and
        // invocation_complete.
        return m_active_server_invocations;
    }

    public synchronized int total_server_invocations()
    {
        return m_total_server_invocations;
    }

    // ----------------------------------------------------------------------
    // implementation of com.gallerel.corba.IT_Binding.BindingManagerOperations
    // ----------------------------------------------------------------------

    public void register_server_request_interceptor_factory
        (
         ServerRequestInterceptorFactory factory
         )
    {
        // Unlike the client side, a registration here never triggers a rebuild and does not depend
        // on the state.
        if (factory == null)
            throw new org.omg.CORBA.BAD_PARAM(1230242048,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );

        synchronized (m_registration_mutex)
        {
            synchronized (mutex())
            {
                // check for duplication

                if (m_server_interceptor_factory_table.get(factory.name()) != null)
                    throw new org.omg.CORBA.BAD_INV_ORDER
                        (1230242069,
                         org.omg.CORBA.CompletionStatus.COMPLETED_NO
                         );

                // Keyed by the factory name, so a second factory with the same name is rejected
                // above instead of replacing the first.
                m_server_interceptor_factory_table.put
                    (
                     factory.name(),
                     factory
                     );
            }
        }
    }

    public void unregister_server_request_interceptor_factory
        (
         ServerRequestInterceptorFactory factory
         )
    {
        if (factory == null)
            throw new org.omg.CORBA.BAD_PARAM(1230242048,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO
                );

        synchronized (m_registration_mutex)
        {
            synchronized (mutex())
            {

                // An unknown name is reported as BAD_INV_ORDER and leaves the table unchanged.
                if (m_server_interceptor_factory_table.remove(factory.name()) == null)
                    throw new org.omg.CORBA.BAD_INV_ORDER
                        (1230242049,
                         org.omg.CORBA.CompletionStatus.COMPLETED_NO
                         );
            }
        }
    }

    /**
     * Builds the effective server policies from three scopes: the requested policies, the ORB
     * policies and the bus-wide defaults. A narrower scope wins for the same type. Requested
     * policies are sorted by type with duplicates removed, then merged with the other two lists,
     * which the merge expects to be sorted by type. The result is interned in the effective policy
     * table.
     */
    public EffectivePolicySet resolve_server_policies(org.omg.CORBA.Policy[] req_server_policies)
    {
        // Order the policies by type and remove duplicates.

        int           duplicate_min = 0;
        // These three variables form the cursor into unique_policies: index, current policy and
        // its type.
        Policy        duplicate_min_value = null;
        int           duplicate_min_type = 0;
        Policy[]      unique_policies = null;
        int           unique_policies_length = 0;

        if (req_server_policies != null && req_server_policies.length > 0)
        {
            // Insertion sort into unique_policies. For an input with type 5 as A, type 2 as B, a
            // null, then type 5 as C, the result is B then A. Nulls are skipped, and for a
            // repeated type the first one wins, so C is dropped.
            unique_policies = new Policy[req_server_policies.length];
            for(int i = 0;i < req_server_policies.length;i++)
            {
                if (req_server_policies[i] == null)
                    continue;

                // k scans the sorted prefix. Reaching the end appends the policy, an equal type
                // discards it, and a larger type shifts the tail one place right and inserts.
                for(int k = 0;;k++)
                {
                    if (k == unique_policies_length)
                    {
                        // Largest type so far, append it
                        unique_policies[unique_policies_length++] = req_server_policies[i];
                        break;
                    }

                    // Seeing if the policy is already set

                    if (unique_policies[k].policy_type() == req_server_policies[i].policy_type())
                        break;
                    else if (unique_policies[k].policy_type() > req_server_policies[i].policy_type())
                    {
                        // Making room for the new policy so we don't do ordered committing later
                        for(int j = unique_policies_length;j > k;j--)
                            unique_policies[j] = unique_policies[j - 1];
                        // The shift loop never overflows, because unique_policies has room for
                        // every non-null input.
                        unique_policies[k] = req_server_policies[i];
                        unique_policies_length++;
                        break;
                    }
                }
            }

            // With no usable request policies these stay at index 0 and null, so only the ORB and
            // bus scopes are merged.
            duplicate_min = 0;
            // If every requested policy was null, unique_policies_length is 0 and the object
            // cursor starts exhausted.
            duplicate_min_value = unique_policies_length > 0 ? unique_policies[0] : null;
            duplicate_min_type = duplicate_min_value != null ? duplicate_min_value.policy_type() : 0;
        }

        // Gather useful bits of ORB scope policies

        int                    orb_policies_length = 0;
        int                    orb_policies_min = 0;
        Policy                 orb_policies_min_value = null;
        int                    orb_policies_min_type = 0;

        // A null ORB policy set contributes nothing to the merge.
        if (m_policy_manager.orb_policies() != null)
        {
            // The ORB scope cursor starts at its first policy, which must hold the smallest type.
            orb_policies_length = m_policy_manager.orb_policies().policies_length();
            orb_policies_min_value =
                orb_policies_length > 0 ? m_policy_manager.orb_policies().
                policies()[orb_policies_min] : null;
            orb_policies_min_type = orb_policies_min_value != null ? orb_policies_min_value.policy_type() : 0;
        }

        // Gather useful bits of BUS scope policies

        int policies_length = 0;
        int policies_min    = 0;
        Policy policies_min_value = null;
        int policies_min_type = 0;

        // The defaults come from process_default_policies, which fills them in ascending factory
        // type order.
        if (m_client_policies_cache.default_policies() != null)
        {
            // Bus scope cursor, with the same layout as the ORB cursor above.
            policies_length = m_client_policies_cache.default_policies().policies_length();
            policies_min_value = policies_length > 0 ?
                m_client_policies_cache.default_policies().policies()[policies_min] : null;
            policies_min_type = policies_min_value != null ? policies_min_value.policy_type() : 0;
        }

        // Merge the three sorted policy lists, the narrower scope winning

        Policy[] real_policies = new Policy[unique_policies_length + orb_policies_length + policies_length];
        // The capacity is the sum of all three lengths, so the merge can never write past the end
        // even with no overlap.
        int real_policies_length = 0;
        // Each pass either skips a wider-scope policy whose type is also pending in a narrower
        // scope, or emits the smallest pending type. For object 2 and 5, ORB 2 and 7, and bus 5, 7
        // and 9, the passes skip ORB 2, emit object 2, skip bus 5, skip bus 7, then emit object 5,
        // ORB 7 and bus 9.
        for(;duplicate_min_value != null || orb_policies_min_value != null || policies_min_value != null;)
        {
            // The bus default is dropped when the ORB or object cursor holds the same type, so a
            // bus-scope policy never overrides either of them.
            if (policies_min_value != null && (
                                               (orb_policies_min_value != null && orb_policies_min_type == policies_min_type) ||
                                               (duplicate_min_value != null && duplicate_min_type == policies_min_type)
                                               ))
            {
                // Same policy in BUS and ORB scope or same policy in BUS scope and object scope so we skip
                // one.
                if (++policies_min < policies_length)
                    policies_min_value = m_client_policies_cache.default_policies().policies()[policies_min];
                else
                    policies_min_value = null;
                // A type of 0 is stored for an exhausted cursor, but the null value is what the
                // other branches test.
                policies_min_type = policies_min_value != null ? policies_min_value.policy_type() : 0;
            }
            else if (orb_policies_min_value != null && duplicate_min_value != null && duplicate_min_type == orb_policies_min_type)
            {
                // Same policy in ORB scope and the combined policy set so we skip
                // one.
                if (++orb_policies_min < orb_policies_length)
                    orb_policies_min_value = m_policy_manager.orb_policies().policies()[orb_policies_min];
                else
                    orb_policies_min_value = null;
                // The ORB entry gives way to the object-scope entry for the same type.
                orb_policies_min_type = orb_policies_min_value != null ? orb_policies_min_value.policy_type() : 0;
            }
            else if (duplicate_min_value != null && (orb_policies_min_value == null || orb_policies_min_type > duplicate_min_type)
                     && (policies_min_value == null || policies_min_type > duplicate_min_type)
                     )
            {
                // the minimum type is in the object scope
                real_policies[real_policies_length++] = duplicate_min_value;
                if (++duplicate_min < unique_policies_length)
                    duplicate_min_value = unique_policies[duplicate_min];
                else
                    duplicate_min_value = null;
                // Advances the object cursor after emitting, because this branch fired only when
                // its type was strictly the smallest pending.
                duplicate_min_type = duplicate_min_value != null ? duplicate_min_value.policy_type() : 0;
            }
            else if (orb_policies_min_value != null &&
                     (duplicate_min_value == null || duplicate_min_type > orb_policies_min_type) &&
                     (policies_min_value == null || policies_min_type > orb_policies_min_type)
                     )
            {
                // orb scope
                real_policies[real_policies_length++] = orb_policies_min_value;
                if (++orb_policies_min < orb_policies_length)
                    orb_policies_min_value = m_policy_manager.orb_policies().policies()[orb_policies_min];
                else
                    orb_policies_min_value = null;
                // An ORB policy is emitted only when its type is smaller than any pending object
                // or bus type.
                orb_policies_min_type = orb_policies_min_value != null ? orb_policies_min_value.policy_type() : 0;
            }
            else if (policies_min_value != null &&
                     (duplicate_min_value == null || duplicate_min_type > policies_min_type) &&
                     (orb_policies_min_value == null || orb_policies_min_type > policies_min_type)
                     )
            {
                // bus scope
                real_policies[real_policies_length++] = policies_min_value;
                if (++policies_min < policies_length)
                    policies_min_value = m_client_policies_cache.default_policies().policies()[policies_min];
                else
                    policies_min_value = null;
                // The bus policy is emitted only when it is the strict minimum, since equal types
                // were already skipped in the first branch.
                policies_min_type = policies_min_value != null ? policies_min_value.policy_type() : 0;
            }
        }

        synchronized (mutex())
        {
            // Checked only here, after the merge, so after shutdown_complete callers get
            // BAD_INV_ORDER instead of an interned set.
            if (m_state == BindingManagerState.SHUTDOWN_COMPLETE)
                throw new org.omg.CORBA.BAD_INV_ORDER(1330446340,
                                                      org.omg.CORBA.CompletionStatus.COMPLETED_NO
                    );
            // Only the first real_policies_length entries form the key. For example, an empty
            // request with no ORB or bus policies yields a key of length 0.
            m_effective_policy_set_key.set(real_policies, real_policies_length);
            return (EffectivePolicySet) m_effective_policy_set_table.get(m_effective_policy_set_key);
        }

    }

    public com.gallerel.corba.IT_Binding.ServerBinding create_server_binding
        (
         byte[] object_key,
         EffectivePolicySet native_policies,
         com.gallerel.corba.IT_Binding.ServerRequestInterceptor request_interceptor,
         com.gallerel.corba.IT_Binding.ServerBindingCallback request_callback
         )
    {
        synchronized (mutex())
        {
            // Runs while holding mutex(), the monitor under which process_server_binding_list
            // swaps m_server_bindery.
            return m_server_bindery.create_native_server_binding(
                                                                 object_key,
                                                                 native_policies,
                                                                 request_interceptor,
                                                                 request_callback
                                                                 );
        }
    }

    public com.gallerel.corba.IT_Binding.ServerBinding create_foreign_server_binding
        (
         com.gallerel.corba.IT_Binding.ObjectKeySet key_set,
         EffectivePolicySet foreign_policies,
         com.gallerel.corba.IT_Binding.ServerRequestInterceptor request_interceptor,
         com.gallerel.corba.IT_Binding.ServerBindingCallback request_callback
         )
    {
        // Delegates directly to the current server bindery without taking mutex().
        return m_server_bindery.create_foreign_server_binding
            (
             key_set,
             foreign_policies,
             request_interceptor,
             request_callback
             );
    }

    /**
     * Tries a native binding first, under mutex(), and then a foreign binding. It returns null
     * when neither matches the key.
     */
    public com.gallerel.corba.IT_Binding.ServerBinding get_server_binding(byte[] object_key)
    {
        ServerBindingImpl binding;

        synchronized (mutex())
        {
            binding = m_server_bindery.lookup_native_server_binding(object_key);
        }

        if (binding == null)
            binding = m_server_bindery.lookup_foreign_server_binding(object_key);

        return binding;
    }

    /**
     * Resolves the binding for an incoming request in the order native, foreign, then the
     * bindery's non-existent binding. The counters and binding.new_invocation() are updated in one
     * locked step. The method is synchronized on this and mutex() is also this, so the nested
     * blocks re-enter the monitor already held.
     */
    public synchronized com.gallerel.corba.IT_Binding.ServerBinding start_server_invocation(byte[] object_key)
    {
        ServerBindingImpl binding;

        synchronized (mutex())
        {
            binding = m_server_bindery.lookup_native_server_binding(object_key);
        }


        // see if the binding is associated with a native or foreign binding
        //
        if (binding == null)
            binding = m_server_bindery.lookup_foreign_server_binding(object_key);

        // see if it's a non-existent reference
        //
        if (binding == null)
            binding = m_server_bindery.non_existent_server_binding();

        synchronized (mutex())
        {
            m_active_server_invocations++;
            m_total_server_invocations++;
            // Pairs with invocation_complete, which decrements the active count afterwards.
            binding.new_invocation();
        }

        return binding;
    }

    public IOR get_ior(org.omg.CORBA.Object object)
    {
        // A null object leaves this null, and null is returned without error.
        IOR ior = null;

        try
        {
            if (object != null)
            {
                // Any failure here, such as an object whose delegate is not an IORProxy, is turned
                // into INV_OBJREF with COMPLETED_NO.
                ior = ((IORProxy)((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate()).get_ior();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw new org.omg.CORBA.INV_OBJREF(1230242057,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        return ior;
    }

    public org.omg.CORBA.Object get_proxy(IOR ior)
    {
        // Each call creates a new proxy for the IOR bound to this manager, so two calls with the
        // same IOR give distinct objects.
        return new ObjectImpl(new IORProxy(ior,this,null));
    }

    public IORProxy get_ior_proxy(org.omg.CORBA.Object object)
    {
        // As with get_ior, a null object gives null and a delegate of the wrong kind gives
        // INV_OBJREF.
        IORProxy proxy = null;

        if (object != null)
        {
            try
            {
                proxy = (IORProxy)((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate();
            }
            catch(Exception ex)
            {
                throw new org.omg.CORBA.INV_OBJREF(1230242057,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
        }

        return proxy;
    }

    // -----------------------------------------------------------------------
    // object key support
    // -----------------------------------------------------------------------

    public void append_object_key_segment(org.omg.CORBA.OctetSeqHolder object_key_buffer,
        byte[] value)
    {
        // Appending the segment and formatting it are both left to ObjectKeySupport.
        ObjectKeySupport.append_segment(object_key_buffer,value);
    }

    /**
     * Here index is a byte offset into value. At offset 0 an ART key first has its two-byte prefix
     * skipped. The start that parse_segment reports, relative to index, is then turned into an
     * absolute offset, so with the prefix and a relative start of 1 the caller gets 3.
     */
    public void parse_object_key_segment(            byte[]                  value,
                                                     int                     index,
                                                     org.omg.CORBA.IntHolder segment_start,
                                                     org.omg.CORBA.IntHolder segment_length)
    {
        if (index == 0)
        {
            // check to see if it's an ART object key - if yes, then skip
            // over the begin/end marker

            if (is_art_object_key(value))
                index = ART_OBJECT_KEY_PREFIX.length;
        }

        // Parses from the adjusted index, so the prefix itself is never returned as a segment.
        ObjectKeySupport.parse_segment
            (
            value, index, segment_start, segment_length
            );

        segment_start.value += index;    // convert to be net offset from start of object_key
    }

    /**
     * Here index counts segments, not bytes. The method walks segments from the start, skipping
     * the ART prefix when present, and returns the absolute start and length of segment number
     * index. It throws INV_OBJREF when the key ends first.
     */
    public void find_object_key_segment(            byte[]                  value,
                                                    int                     index,
                                                    org.omg.CORBA.IntHolder segment_start,
                                                    org.omg.CORBA.IntHolder segment_length)
    {
        int current_offset = 0;

        // Firstly, check to see if there's a beginning of object key prefix

        if (is_art_object_key(value))
            current_offset = ART_OBJECT_KEY_PREFIX.length;

        // work our way through the octet seq

        for (;;)
        {
            // Each call reports the segment's start and length relative to current_offset.
            ObjectKeySupport.parse_segment
                (
                value,current_offset,segment_start, segment_length
                );

            // Converting to an absolute offset on success: with a prefix of 2 and a relative start
            // of 1, segment_start becomes 3.
            if (index == 0)
            {
                segment_start.value += current_offset;
                return;    // success
            }

            // move on to the next segment

            index--;
            // Moves past the segment just parsed. With offset 2, start 1 and length 3, the next
            // segment is parsed from offset 6.
            current_offset += segment_start.value + segment_length.value;

            // Reaching or passing the end before index counts down to 0 leads to the INV_OBJREF
            // below.
            if (current_offset >= value.length)
                break;
        }

        // the object key ended before the requested segment was reached
        //
        throw new org.omg.CORBA.INV_OBJREF(1230242056,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }


    public void begin_object_key(org.omg.CORBA.OctetSeqHolder holder)
    {
        // A buffer of two or more bytes is reused. Only its first two bytes are overwritten and
        // any later bytes are kept.
        if (holder.value == null || holder.value.length < 2)
        {
            holder.value = new byte[2];
        }
        // Writes the two prefix bytes that is_art_object_key later checks for.
        holder.value[0] = ART_OBJECT_KEY_PREFIX[0];
        holder.value[1] = ART_OBJECT_KEY_PREFIX[1];
    }

    // -----------------------------------------------------------------------
    // shutdown
    // -----------------------------------------------------------------------

    public void shutdown_server()
    {
        // shutdown the server
        synchronized (mutex())
        {
            // Only the state changes. The server bindery and its bindings are left in place.
            m_state = BindingManagerState.SHUTTING_DOWN_SERVER;
        }
    }

    /**
     * Marks the client side as shutting down, then invalidates and drops the client bindery under
     * the client binding lock. Afterwards client_bindery() returns null.
     */
    public void shutdown_client()
    {
        // shutdown the client side
        synchronized (mutex())
        {
            m_state = BindingManagerState.SHUTTING_DOWN_CLIENT;
        }

        synchronized (m_client_binding_mutex)
        {
            if (m_client_bindery != null)
            {
                // Invalidated before the reference is cleared, so bindings already handed out see
                // the bindery as invalid.
                m_client_bindery.invalidate();
                m_client_bindery = null;
            }
        }
    }

    /**
     * Final state. resolve_server_policies rejects further calls from here, and the client
     * interceptor factory table is released.
     */
    public void shutdown_complete()
    {
        synchronized (mutex())
        {
            m_state = BindingManagerState.SHUTDOWN_COMPLETE;

            m_client_interceptor_factory_table = null;
        }
    }

    protected synchronized void invocation_complete()
    {
        // Counterpart of the increment in start_server_invocation, under the same monitor.
        m_active_server_invocations--;
    }

    // -----------------------------------------------------------------------
    // non-public operations
    // -----------------------------------------------------------------------

    protected static final boolean is_art_object_key(byte[] object_key)
    {
        // True only when the key has at least two bytes and starts with the ART prefix. A null or
        // one-byte key returns false.
        return !(object_key == null || object_key.length < 2 || object_key[0] != ART_OBJECT_KEY_PREFIX[0] || object_key[1] != ART_OBJECT_KEY_PREFIX[1]);
    }

    public final void log_message(int id, short filter, String format)
    {
        // Returns before any Any is built when the subsystem mask has no bit of filter. For
        // example, filter 32 with a mask of 48 passes, while a mask of 16 drops the message.
        if ((m_subsystem_filter & filter) == 0)
                return;

        // The empty array keeps report_message's parameter list uniform for messages without
        // arguments.
        Any[] parameter = new Any[0];
        report_message(id,filter,format,parameter);
    }

    public final void log_message(int id, short filter, String format, String params)
    {
        if ((m_subsystem_filter & filter) == 0)
                return;

        Any[] parameters = new Any[1];

        // Each parameter is wrapped in a fresh Any from the ORB, here holding a string.
        parameters[0] = m_orb.create_any();
        parameters[0].insert_string(params);
        report_message(id,filter,format,parameters);
    }

    public final void log_message(int id, short filter, String format, char param, String detail)
    {
        if ((m_subsystem_filter & filter) == 0)
                return;

        Any[] parameters = new Any[2];

        // The first Any holds the character parameter and the second holds the detail string, in
        // that order.
        parameters[0] = m_orb.create_any();
        parameters[0].insert_char(param);

        parameters[1] = m_orb.create_any();
        parameters[1].insert_string(detail);

        report_message(id,filter,format,parameters);
    }

    private void report_message(int id, short filter, String format, Any[] params)
    {
        // All messages are reported under the IT_CORE subsystem, the same one whose filter was
        // read during initialisation.
        m_event_log.report_message
            (
             "IT_CORE",
             id, filter, format, params
             );
    }

    // -----------------------------------------------------------------------
    // inner classes
    // -----------------------------------------------------------------------

    protected interface BindingManagerState
    {
        /**
         * The shown code only compares these values for equality. The constructor sets
         * INITIALIZING, complete_initialisation moves to RUNNING, and the shutdown methods set the
         * remaining three.
         */
        byte INITIALIZING = 0;
        byte RUNNING = 1;
        byte SHUTTING_DOWN_SERVER = 2;
        byte SHUTTING_DOWN_CLIENT = 3;
        byte SHUTDOWN_COMPLETE = 4;
    }

    // Key combining the default, ORB, thread and object policy sets
    private static class ClientPolicyCacheKey
    {
        /**
         * Key of four FlyweightPolicySet references: default, ORB, thread and object scope. Both
         * hashing and equality rely on those sets being interned.
         */
        ClientPolicyCacheKey(){}

        /**
         * Copying the references is enough, so a key stored in a map keeps its values when a
         * reused probe key is later set again.
         */
        ClientPolicyCacheKey(ClientPolicyCacheKey that)
        {
            // we can get away with a shallow copy here, due to the
            // semantics of FlyweightPolicySet

            m_default_policies = that.m_default_policies;
            m_orb_policies = that.m_orb_policies;
            m_thread_policies = that.m_thread_policies;
            m_object_policies = that.m_object_policies;
        }

        /**
         * Overwrites all four scopes at once, which suits a probe key reused across lookups.
         */
        void set(
                 FlyweightPolicySet default_policies,
                 FlyweightPolicySet orb_policies,
                 FlyweightPolicySet thread_policies,
                 FlyweightPolicySet object_policies
                 )
        {
            m_default_policies = default_policies;
            m_orb_policies = orb_policies;
            m_thread_policies = thread_policies;
            m_object_policies = object_policies;
        }

        public int hashCode()
        {
            // Sums the four hash codes, with a null scope adding 0. The order of the scopes
            // therefore does not affect the hash, but equals still tells them apart.
            int hash_code = 0;

            hash_code += (m_default_policies != null) ? m_default_policies.hashCode() : 0;
            hash_code += (m_orb_policies != null) ? m_orb_policies.hashCode() : 0;
            hash_code += (m_thread_policies != null) ? m_thread_policies.hashCode() : 0;
            hash_code += (m_object_policies != null) ? m_object_policies.hashCode() : 0;

            return hash_code;
        }

        public boolean equals(Object obj)
        {
            if (obj == null || (!(obj instanceof ClientPolicyCacheKey)))
                return false;
            else if (this == obj)
                return true;
            else
            {
                // Reference comparison per scope, consistent with interned sets. Two nulls in the
                // same scope count as equal.
                ClientPolicyCacheKey that = (ClientPolicyCacheKey)obj;

                // due to the semantics of FlyweightPolicySet, it's safe to just
                // use comparisons here

                return ( (m_default_policies == that.m_default_policies)
                      && (m_orb_policies == that.m_orb_policies)
                      && (m_thread_policies == that.m_thread_policies)
                      && (m_object_policies == that.m_object_policies)
                      );
            }
        }

        private FlyweightPolicySet               m_default_policies;
        private FlyweightPolicySet               m_orb_policies;
        private FlyweightPolicySet               m_thread_policies;
        private FlyweightPolicySet               m_object_policies;
    }

    /**
     * Records which derived type ids are known to satisfy is_a for a base id. It maps each base to
     * a list of derived ids and is only added to, never pruned.
     */
    public static class IsACache
    {
        /**
         * Static, so every IsACache shares it, and each constructor call replaces it.
         */
        private static Hashtable _table = null;

        IsACache()
        {
            // A new table means earlier entries recorded through any instance are no longer
            // visible.
            _table = new Hashtable();
        }

        public void add(String derived, String base)
        {
            synchronized (_table)
            {
                // Locked on the table, so concurrent adds for the same base cannot lose a list or
                // add a duplicate.
                if (_table.containsKey(base))
                {
                    // retrieve the list
                    List l = (List)(_table.get(base));
                    // Adding the same pair twice leaves a single entry in the list.
                    if (!l.contains(derived))
                        l.add(derived);
                }
                else
                {
                    // put in list & put base
                    List l = new java.util.LinkedList();
                    // The first derived id recorded for a base creates its list.
                    l.add(derived);
                    _table.put(base, l);
                }
            }
        }

        public boolean lookup(String derived, String base)
        {
            synchronized(_table)
            {
                // An unknown base returns false without creating a list.
                if (!_table.containsKey(base))
                    return false;
                else
                {
                    List l = (List)(_table.get(base));
                    // True only for a pair recorded earlier through add.
                    return l.contains(derived);
                }
            }
        }
    }


}
