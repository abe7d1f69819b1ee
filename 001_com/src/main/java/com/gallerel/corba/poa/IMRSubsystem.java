/*
 * Lazily connects one ORB's POA layer to a node daemon and location domain, then forwards
 * activator and adapter registration changes to the domain's dynamic state registry. Each
 * operation except shutdown first calls on_demand_connect. That call creates one internal ORB per
 * JVM hosting a shared ProcessRegistrationImpl. It then either reuses registration info cached
 * under the ORB name in that shared object or registers the process with the node daemon resolved
 * from this ORB. The registry reference, location domain and process name obtained this way sit in
 * instance fields that later calls rely on. Registry failures are reported through the per-ORB
 * state and mostly rethrown as OBJ_ADAPTER with COMPLETED_NO.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistry;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessRegistration;
import com.gallerel.corba.IT_PersistentServer.WrongType;

import java.util.ArrayList;
import java.util.HashMap;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.AdapterActivator;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerOperations;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;

/**
 * This class encapsulates the support for the locator (node daemon and
 * location domain). One instance of this class is created per ORB; the
 * connection to the location domain is made on demand.
 */
final class IMRSubsystem
{

    ////////////////////////////////////////////////////////////////////////////
    // Construction and initialization
    ////////////////////////////////////////////////////////////////////////////

    protected IMRSubsystem(POAPerORBState orb_data)
    {
        // Only stores the per-ORB state; nothing contacts the node daemon or domain until the
        // first call that needs a connection.
        m_orb_data = orb_data;
    }


    ////////////////////////////////////////////////////////////////////////////
    // Information request (from other components within the POA implementation)
    ////////////////////////////////////////////////////////////////////////////

    synchronized protected String location_domain() {
        // After connecting, the domain name comes either from the per-ORB-name cache or from the
        // location_domain out-parameter filled by the node daemon's register_process.
        synchronized(m_has_location_domain) {
            on_demand_connect();
        }
        return m_location_domain;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Notification (from other components within the POA implementation)
    ////////////////////////////////////////////////////////////////////////////

    synchronized protected void register_activator(AdapterActivator activator)
    {
        synchronized(m_has_location_domain) {
            on_demand_connect();
        }
        // The count is per instance, and only the transition from 0 to 1 tells the registry that
        // this ORB can activate. Example: registering two activators sends true on the first call
        // only (count 1) and just counts on the second (count 2). Unregistering both sends nothing
        // at 2 to 1 and sends false at 1 to 0.
        m_registered_activator_count++;
        if(m_registered_activator_count == 1) {
            try {
                m_dynamic_state_registry.orb_can_activate(m_orb_data.orb_name(), true);
            }
            catch(OrbNameNotExist e) {
                // The increment is undone so that a later retry again sees the 0 to 1 transition
                // and repeats the remote call.
                m_registered_activator_count--;
                m_orb_data.report_message(
                    23,
                    (short) 32,
                    POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                    e.toString()
                );
                throw new OBJ_ADAPTER(
                    POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                    1230243083,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(SystemException e) {
                // The count is rolled back as for OrbNameNotExist, but the system exception
                // propagates unchanged instead of being mapped.
                m_registered_activator_count--;
                throw e;
            }
            // This runs only after the remote registry accepted the change, so the local process
            // dynamic state records the same flag for this ORB.
            sm_process_registration.process_dynamic_state_impl().orb_can_activate(m_orb_data, true);
        }
    }

    synchronized protected void unregister_activator(AdapterActivator activator)
    {
        synchronized(m_has_location_domain) {
            on_demand_connect();
        }
        // Mirrors register_activator: only the transition from 1 to 0 sends false to the registry,
        // and both failure paths restore the count.
        m_registered_activator_count--;
        if(m_registered_activator_count == 0) {
            try {
                m_dynamic_state_registry.orb_can_activate(m_orb_data.orb_name(), false);
            }
            catch(OrbNameNotExist e) {
                // Restoring the count keeps the 1 to 0 transition available for a retry.
                m_registered_activator_count++;
                m_orb_data.report_message(
                    23,
                    (short) 32,
                    POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                    e.toString()
                );
                throw new OBJ_ADAPTER(
                    POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                    1230243083,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(SystemException e) {
                m_registered_activator_count++;
                throw e;
            }
            sm_process_registration.process_dynamic_state_impl().orb_can_activate(m_orb_data, false);
        }
    }

    /**
     * Registers one POA endpoint with the registry as a replica keyed by ORB name plus endpoint
     * id, with an IOR template taken from the endpoint. Two out-parameters are filled for the
     * caller: the registry fills poa_demultiplexing_algorithm_id, and locator_endpoint is copied
     * from the locator reference the registry returns.
     */
    synchronized protected void register_adapter(
        POAImpl       adapter,
        IOREndpoint   ior_endpoint,
        IOREndpointHolder locator_endpoint,
        IntHolder     poa_demultiplexing_algorithm_id
    )
    {
        synchronized(m_has_location_domain) {
            on_demand_connect();
        }
        try {
            EndpointReplica rep = new EndpointReplica();
            IOR ior = ior_endpoint.get_ior(new byte[0], "");
            // The binding manager turns the template IOR into an object reference, because the
            // replica record carries a reference rather than a raw IOR.
            rep.ior_template = m_orb_data.binding_manager().get_proxy(ior);
            rep.id = new EndpointReplicaId();
            rep.id.orb_name = m_orb_data.orb_name();
            rep.id.endpoint_id = ior_endpoint.endpoint_id();
            ObjectHolder oh = new ObjectHolder();
            // The registry returns the locator's object reference in oh and sets the
            // demultiplexing algorithm id directly in the caller's holder.
            m_dynamic_state_registry.register_endpoint_replica(rep, oh, poa_demultiplexing_algorithm_id);
            // The returned reference is converted back to an IOR and searched for an endpoint
            // matching locator_endpoint. If there is no match, the caller cannot obtain a locator
            // endpoint, so registration fails with INTERNAL. The octet sequence found alongside it
            // is discarded.
            if(!m_orb_data.binding_manager().get_ior(oh.value).find_endpoint(locator_endpoint, new OctetSeqHolder())) {
                m_orb_data.report_message(
                    7,
                    (short) 32,
                    POAEventMessages.INVALID_LOCATOR_ENDPOINT_MSG
                );
                throw new INTERNAL(
                    POAExceptionMessages.INVALID_LOCATOR_ENDPOINT_MSG,
                    1230243079,
                    CompletionStatus.COMPLETED_NO
                );
            }

            // The success message is reported only after the locator endpoint has been found.
            m_orb_data.report_message(
                206,
                (short) 1,
                POAEventMessages.POA_REGISTERED_WITH_DOMAIN_MSG,
                adapter.the_name()
            );
        }
        catch(DynamicRegistrationNotAllowed e) {
            e.printStackTrace();
            // Each registry exception is reported with the adapter, process or ORB name and then
            // mapped to a CORBA system exception with COMPLETED_NO. Only NO_PERMISSION propagates
            // as it was thrown.
            m_orb_data.report_message(
                3,
                (short) 32,
                POAEventMessages.DYNAMIC_REGISTRATION_NOT_ALLOWED_MSG,
                adapter.the_name()
            );
            throw new NO_PERMISSION(
                POAExceptionMessages.DYNAMIC_POA_REGISTRATION_DENIED_MSG,
                1230243074,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(InvalidOrbName e) {
            m_orb_data.report_message(
                18,
                (short) 32,
                POAEventMessages.POA_REGISTERED_IN_DIFFERENT_ORB_MSG,
                adapter.the_name()
            );
            throw new OBJ_ADAPTER(
                POAEventMessages.POA_REGISTERED_IN_DIFFERENT_ORB_MSG,
                1230243081,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(WrongType e) {
            m_orb_data.report_message(
                20,
                (short) 32,
                POAEventMessages.POA_NOT_CONFIGURED_AS_PERSISTENT_MSG,
                adapter.the_name()
            );
            throw new OBJ_ADAPTER(
                POAEventMessages.POA_NOT_CONFIGURED_AS_PERSISTENT_MSG,
                1230243082,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(ProcessNotExist e) {
            // The process name reported here is the one stored by on_demand_connect, because this
            // error concerns the process rather than the adapter.
            m_orb_data.report_message(
                24,
                (short) 32,
                POAEventMessages.PROCESS_NOT_EXIST_MSG,
                m_process_name
            );
            throw new OBJ_ADAPTER(
                POAEventMessages.PROCESS_NOT_EXIST_MSG,
                1230243085,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(ProcessInWrongNodeDaemon e) {
            m_orb_data.report_message(
                25,
                (short) 32,
                POAEventMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG,
                m_process_name
            );
            throw new OBJ_ADAPTER(
                POAEventMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG,
                1230243086,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(OrbNameNotExist e) {
            m_orb_data.report_message(
                19,
                (short) 32,
                POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                adapter.the_name()
            );
            throw new OBJ_ADAPTER(
                POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                1230243083,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(OrbInWrongProcess e) {
            // The ORB name is reported here instead of the adapter name, since the registry
            // rejected the ORB-to-process binding.
            m_orb_data.report_message(
                26,
                (short) 32,
                POAEventMessages.ORB_REGISTERED_IN_WRONG_PROCESS_MSG,
                m_orb_data.orb_name()
            );
            throw new OBJ_ADAPTER(
                POAEventMessages.ORB_REGISTERED_IN_WRONG_PROCESS_MSG,
                1230243087,
                CompletionStatus.COMPLETED_NO
            );
        }
        catch(NO_PERMISSION e) {
            // This clause must stay above the SystemException clause, which would otherwise catch
            // NO_PERMISSION and wrap it in OBJ_ADAPTER.
            m_orb_data.report_message(
                4,
                (short) 32,
                POAEventMessages.NO_PERMISSION_TO_REGISTER_POA_MSG,
                adapter.the_name()
            );
            throw e;
        }
        catch(SystemException e) {
            e.printStackTrace();
            m_orb_data.report_message(
                5,
                (short) 32,
                POAEventMessages.POA_REGISTRATION_SYSTEM_ERROR_MSG,
                adapter.the_name(),
                e.toString()
            );
            // The original exception text reaches only the reported message; the thrown
            // OBJ_ADAPTER carries a fixed message.
            throw new OBJ_ADAPTER(
                POAEventMessages.POA_REGISTRATION_SYSTEM_ERROR_MSG,
                1230243072,
                CompletionStatus.COMPLETED_NO
            );
        }
    }

    /**
     * Removes the replica that register_adapter created, using an id built the same way so that
     * the two match. Registry failures are only reported, never rethrown, although
     * on_demand_connect can still throw.
     */
    synchronized protected void unregister_adapter(
        POAImpl       adapter,
        IOREndpoint   ior_endpoint
    )
    {
        synchronized(m_has_location_domain) {
            on_demand_connect();
        }

        try {
            EndpointReplicaId id = new EndpointReplicaId();
            id.orb_name = m_orb_data.orb_name();
            id.endpoint_id = ior_endpoint.endpoint_id();
            m_dynamic_state_registry.unregister_endpoint_replica(id);
        }
        catch(EndpointReplicaNotRegistered  e) {
            // A replica that was never registered is reported with the same lower severity as a
            // system error, so unregistering twice does not fail.
            m_orb_data.report_message(
                10,
                (short) 16,
                POAEventMessages.POA_NOT_REGISTERED_MSG,
                adapter.the_name()
            );
        }
        catch(SystemException e) {
            m_orb_data.report_message(
                9,
                (short) 16,
                POAEventMessages.POA_DEREGISTRATION_SYSTEM_ERROR_MSG,
                adapter.the_name(),
                e.toString()
            );
        }
    }

    /**
     * Unregisters the whole ORB from the registry. Only on_demand_connect sets m_location_domain,
     * so an ORB that never connected skips the remote call entirely.
     */
    synchronized protected void shutdown()
    {
        if(m_location_domain == null) {
            return;
        }

        try {
            // Both failure kinds are reported and swallowed so that shutdown always completes.
            m_dynamic_state_registry.unregister_orb(m_orb_data.orb_name());
        }
        catch(OrbNameNotExist  e) {
            m_orb_data.report_message(
                19,
                (short) 32,
                POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                m_orb_data.orb_name()
            );
        }
        catch(SystemException e) {
            m_orb_data.report_message(
                101,
                (short) 16,
                POAEventMessages.ORB_DEREGISTRATION_SYSTEM_ERROR_MSG,
                m_orb_data.orb_name(),
                e.toString()
            );
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Implementation
    ////////////////////////////////////////////////////////////////////////////

    /** Name of the Initial Reference to the process registration
     *	interface published by the IMR subsystem
     */
    private static final String processRegistrationReferenceName =
        "IT_NodeDaemonProcessRegistration";

    /**
     * JVM-wide flag that limits creation of the internal ORB and ProcessRegistrationImpl to one.
     * It is also the lock object that on_demand_connect synchronizes on.
     */
    private static Boolean					sm_internal_orb_is_created = Boolean.FALSE;

    /**
     * Shared by every instance in the JVM. It is created together with the internal ORB and holds
     * the per-ORB-name registration cache.
     */
    private static ProcessRegistrationImpl  sm_process_registration;

    private POAPerORBState                         m_orb_data;

    /**
     * Number of adapter activators registered through this instance; the registry is only told on
     * transitions to and from zero.
     */
    private long m_registered_activator_count = 0L;

    /**
     * Used only as a lock object around on_demand_connect calls; the shown code never assigns it
     * after initialization.
     */
    private Boolean m_has_location_domain    = Boolean.FALSE;
    /**
     * Set by on_demand_connect on both the cached path and the fresh registration path; shutdown
     * treats null as never connected.
     */
    private String  m_location_domain;
    /**
     * Comes from the cache or from the process_name holder as updated by register_process; used in
     * error reports.
     */
    private String  m_process_name;
    /**
     * Assigned only on the cached path. A fresh registration stores child_process_cmd in this slot
     * of the cache instead.
     */
    private String  m_node_daemon_name;
    /**
     * Registry reference used by every activator, adapter and shutdown call; it is valid only
     * after on_demand_connect succeeds.
     */
    private DynamicStateRegistry	m_dynamic_state_registry;
    /**
     * Reference to this process's dynamic state object, passed to the node daemon in
     * register_process.
     */
    private ProcessDynamicState		m_proc_dyn_state;

    /**
     * Builds the internal ORB and registration object on the first call in the JVM. On every call
     * it then publishes the registration object as an initial reference on this instance's ORB and
     * caches the process dynamic state reference.
     */
    private void on_demand_create_internal_orb()
    {
        if(!sm_internal_orb_is_created) {
            String internal_orb_name = m_orb_data.get_internal_orb_name();
            if(internal_orb_name == null ||  internal_orb_name.length() == 0) {
                // When no internal ORB name is configured, the name is derived from the
                // application ORB name. For example, ORB name "orb1" gives
                // "IT_POAInternalORB.orb1".
                internal_orb_name = "IT_POAInternalORB." + m_orb_data.orb_name();
            }

            // These are ORB options for the internal ORB, including fixed thread pool water marks
            // of 100 high and 2 low.
            ArrayList args = new ArrayList();
            args.add(new String("-ORBid"                        ));
            args.add(new String("IT_POAInternalORB"             ));
            args.add(new String("-ORBname"                      ));
            args.add(internal_orb_name);
            args.add(new String("-ORBthread_pool:high_water_mark"));
            args.add(new String("100"                            ));
            args.add(new String("-ORBthread_pool:low_water_mark" ));
            args.add(new String("2"                              ));

            // Copy config-dependent properties
            //
            StringHolder value = new StringHolder();

            // The same holder is reused for each lookup and is cleared before each directory
            // lookup, so a missing key or wrong type leaves value.value null.
            try {
                m_orb_data.config().get_string("domain_name", value);
            }
            catch (TypeMismatch ex) {}  // tolerate absence
            // The domain name option is always appended, whereas the two directory options below
            // are appended only when non-empty.
            String domain_name = value.value;
            args.add(new String("-ORBdomain_name"               ));
            args.add(domain_name);

            value.value = null;
            try {
                m_orb_data.config().get_string("config_domains_dir", value);
            }
            catch (TypeMismatch ex) {}  // tolerate absence
            String config_domains_dir = value.value;

            // The option and its value are added as a pair, so a missing or empty directory
            // produces neither.
            if(config_domains_dir != null && config_domains_dir.length() > 0) {
                args.add(new String("-ORBconfig_domains_dir"        ));
                args.add(config_domains_dir);
            }

            value.value = null;
            try {
                m_orb_data.config().get_string("config_dir", value);
            }
            catch (TypeMismatch ex) {}  // tolerate absence
            String config_dir = value.value;

            if(config_dir != null && config_dir.length() > 0) {
                args.add(new String("-ORBconfig_dir"                ));
                args.add(config_dir);
            }

            String[] argv = new String[args.size()];
            args.toArray(argv);

            // No extra properties are passed; all settings travel in argv.
            ORB internal_orb = ORB.init(argv, null);
            // The constructor activates the internal root POA manager and installs the shutdown
            // hook, so both happen only once per JVM.
            sm_process_registration = new ProcessRegistrationImpl(internal_orb);

            sm_internal_orb_is_created = Boolean.TRUE;
        }

        try {
            // This runs for each instance because each application ORB needs its own initial
            // reference. BAD_INV_ORDER signals that the name is already registered on this ORB, so
            // repeated calls are harmless.
            m_orb_data.orb().it_register_initial_reference(
                processRegistrationReferenceName,
                sm_process_registration,
                false
            );
        }
        catch (BAD_INV_ORDER e) {
            // ignore; already registered
        }

        // The reference is obtained through the internal ORB, which hosts the servant.
        m_proc_dyn_state = sm_process_registration.process_dynamic_state();
    }

    /**
     * Called before every operation except shutdown. The cheap path is a cache lookup by ORB name,
     * so only the first connection per ORB name contacts the node daemon. Every failure is
     * reported and converted to OBJ_ADAPTER, except a missing configuration reference, which
     * raises INITIALIZE.
     */
    private void on_demand_connect()
    {

        synchronized(sm_internal_orb_is_created) {
            on_demand_create_internal_orb();

            StringHolder location_domain = new StringHolder();
            StringHolder process_name = new StringHolder();
            StringHolder node_daemon_name = new StringHolder();
            DynamicStateRegistryHolder dynamic_state = new DynamicStateRegistryHolder();
            // A hit means an earlier connection for the same ORB name already registered, so the
            // fields are copied and the method returns without registering or reporting anything.
            if(sm_process_registration.get_registration_info(m_orb_data.orb_name(),
                    location_domain,
                    process_name,
                    node_daemon_name,
                    dynamic_state)) {
                m_location_domain = location_domain.value;
                m_process_name    = process_name.value;
                m_node_daemon_name = node_daemon_name.value;
                m_dynamic_state_registry = dynamic_state.value;
                return;
            }
            // We need to connect to the Domain

            // ----- Get reference to local Node Daemon.
            NodeDaemonOperations nd_op = null;
            {
                org.omg.CORBA.Object nd = null;
                try {
                    // The node daemon is resolved from the application ORB's initial references,
                    // not from the internal ORB.
                    nd = m_orb_data.orb().resolve_initial_references("IT_NodeDaemon");
                }
                catch(InvalidName e) {
                    m_orb_data.report_message(
                        28,
                        (short) 32,
                        POAEventMessages.INVALID_NODE_DAEMON_IOR_MSG,
                        e.toString()
                    );
                    throw new OBJ_ADAPTER(
                        POAEventMessages.INVALID_NODE_DAEMON_IOR_MSG,
                        1230243090,
                        CompletionStatus.COMPLETED_NO
                    );
                }
                catch(SystemException e) {
                    m_orb_data.report_message(
                        12,
                        (short) 32,
                        POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG,
                        e.toString()
                    );
                    throw new OBJ_ADAPTER(
                        POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG,
                        1230243072,
                        CompletionStatus.COMPLETED_NO
                    );
                }

                try {
                    // narrow returns null for a nil reference, which is checked explicitly and
                    // reported as a bad node daemon reference.
                    nd_op = NodeDaemonHelper.narrow(nd);
                    if(nd_op == null) {
                        m_orb_data.report_message(
                            28,
                            (short) 32,
                            POAExceptionMessages.BAD_NODE_DAEMON_REF_MSG
                        );
                        throw new OBJ_ADAPTER(
                            POAExceptionMessages.BAD_NODE_DAEMON_REF_MSG,
                            1230243074,
                            CompletionStatus.COMPLETED_NO
                        );
                    }
                }
                catch(SystemException e) {
                    m_orb_data.report_message(
                        12,
                        (short) 32,
                        POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG,
                        e.toString()
                    );
                    throw new OBJ_ADAPTER(
                        POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG,
                        1230243072,
                        CompletionStatus.COMPLETED_NO
                    );
                }
            }

            Configuration conf = null;
            try {
                conf = ConfigurationHelper.narrow(
                    m_orb_data.orb().resolve_initial_references("IT_Configuration")
                );

            } catch (InvalidName ex) {
                // A missing configuration reference raises INITIALIZE without a message or report.
                throw new INITIALIZE();
            }


            StringHolder process_name_cfg = new StringHolder();
            try {
                // An absent key leaves the name empty. The holder is also an in/out argument of
                // register_process, which may replace it with the name to use.
                if(!conf.get_string("process_name", process_name_cfg)) {
                    process_name_cfg.value = "";
                }
            }
            catch (TypeMismatch ex) { }

            // Monitoring defaults to on; an absent key, type mismatch or system exception during
            // the lookup all leave it on.
            boolean monitor_process = true;
            try {
                BooleanHolder bh = new BooleanHolder();
                if (conf.get_boolean("plugins:poa:monitor_process", bh)) {
                    monitor_process = bh.value;
                }
            }
            catch (TypeMismatch ex) { }
            catch (SystemException e) { }

            try {
                // With monitoring off, the name becomes "<Java process>:NOT_MONITORED" and an
                // informational message records this.
                String default_process_name = "<Java process>";
                if(!monitor_process) {
                    default_process_name += ":NOT_MONITORED";
                    m_orb_data.report_message(
                        30,
                        (short) 1,
                        POAEventMessages.NO_PROCESS_MONITORING_MSG,
                        default_process_name
                    );
                }
                StringHolder child_process_cmd = new StringHolder();
                ShortHolder accepting_port = new ShortHolder();
                // Sends the ORB name, default process name, dynamic state reference and the
                // internal accepting port. The process name, location domain, child process
                // command, registry and accepting port come back through the holders.
                nd_op.register_process(
                    m_orb_data.orb_name(),
                    default_process_name,
                    m_proc_dyn_state,
                    sm_process_registration.accepting_port(),
                    process_name_cfg,
                    location_domain,
                    child_process_cmd,
                    dynamic_state,
                    accepting_port
                );
                // The fields are set before the wait, but the cache entry is written only after
                // it. A failed wait therefore leaves no cache entry, and the next call goes
                // through register_process again.
                m_process_name = process_name_cfg.value;
                m_location_domain = location_domain.value;
                m_dynamic_state_registry = dynamic_state.value;
                // Wait for the node daemon to connect back to this process
                if(monitor_process) {
                    // With monitoring on, the node daemon must connect back to the port it
                    // returned. A false result ends the connection attempt with OBJ_ADAPTER.
                    if(!sm_process_registration.wait_for_connection(
                                m_location_domain,
                                child_process_cmd.value,
                                accepting_port.value))
                    {
                        m_orb_data.report_message(
                            29,
                            (short) 32,
                            POAEventMessages.NO_CONNECTION_FROM_NODE_DAEMON_MSG,
                            m_location_domain,
                            child_process_cmd.value,
                            String.valueOf(accepting_port.value)
                        );
                        throw new OBJ_ADAPTER(
                            POAExceptionMessages.BAD_NODE_DAEMON_REF_MSG,
                            1230243072,
                            CompletionStatus.COMPLETED_NO
                        );
                    }
                }

                // The child process command is stored in the node daemon name slot of the cache.
                // Later calls for this ORB name take the cached path at the top of this method.
                sm_process_registration.set_registration_info(
                    m_orb_data.orb_name(),
                    m_location_domain,
                    m_process_name,
                    child_process_cmd.value,
                    m_dynamic_state_registry
                );
            }
            catch(OrbNameExist e) {
                // As in register_adapter, each node daemon exception is reported and mapped to
                // OBJ_ADAPTER with COMPLETED_NO.
                m_orb_data.report_message(
                    2,
                    (short) 32,
                    POAEventMessages.ORB_ALREADY_REGISTERED_MSG,
                    m_orb_data.orb_name()
                );
                throw new OBJ_ADAPTER (
                    POAEventMessages.ORB_ALREADY_REGISTERED_MSG,
                    1230243088,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(OrbNameNotExist e) {
                m_orb_data.report_message(
                    19,
                    (short) 32,
                    POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                    m_orb_data.orb_name()
                );
                throw new OBJ_ADAPTER(
                    POAEventMessages.ORB_NOT_CONFIGURED_IN_DOMAIN_MSG,
                    1230243083,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(ProcessNotExist e) {
                // m_process_name may still be null here, because it is assigned only after
                // register_process returns normally.
                m_orb_data.report_message(
                    24,
                    (short) 32,
                    POAEventMessages.PROCESS_NOT_EXIST_MSG,
                    m_process_name
                );
                throw new OBJ_ADAPTER(
                    POAEventMessages.PROCESS_NOT_EXIST_MSG,
                    1230243085,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(ProcessExist e) {
                m_orb_data.report_message(
                    27,
                    (short) 32,
                    POAEventMessages.PROCESS_ALREADY_REGISTERED_MSG,
                    m_process_name
                );
                throw new OBJ_ADAPTER(
                    POAEventMessages.PROCESS_ALREADY_REGISTERED_MSG,
                    1230243089,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(ProcessInWrongNodeDaemon e) {
                m_orb_data.report_message(
                    25,
                    (short) 32,
                    POAEventMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG,
                    m_process_name
                );
                throw new OBJ_ADAPTER(
                    POAEventMessages.PROCESS_IN_WRONG_NODE_DAEMON_MSG,
                    1230243086,
                    CompletionStatus.COMPLETED_NO
                );
            }
            catch(SystemException e) {
                // Unlike the other handlers here, the thrown OBJ_ADAPTER carries the original
                // exception's text as its message.
                e.printStackTrace();
                m_orb_data.report_message(
                    12,
                    (short) 32,
                    POAEventMessages.CONNECTION_SYSTEM_ERROR_MSG,
                    e.toString()
                );
                throw new OBJ_ADAPTER(
                    e.toString(),
                    1230243072,
                    CompletionStatus.COMPLETED_NO
                );
            }
            // This is reached only after a fresh registration; the cached path returns earlier
            // without this message.
            m_orb_data.report_message(
                200,
                (short) 1,
                POAEventMessages.CONNECTED_TO_DOMAIN_MSG
            );
        }
    }

    /* Implementation of the ProcessRegistration interface:
     *   - Storage for previously registered ORB names
     *   - "Wait for connection" functionality
     *   - Constructor that activates the internal ORB's root POA manager
     *   - Implementation of "get_registration_info()"
     *   - Implementation of "set_registration_info()"
     */
    private static final class ProcessRegistrationImpl
        extends LocalObject
        implements ProcessRegistration
    {
        /**
         * Plain record holding the four values that get_registration_info copies back into
         * holders.
         */
        private static final class RegInfo {
            RegInfo(
                String location_domain,
                String process_name,
                String node_daemon_name,
                DynamicStateRegistry dynamic_state
            )
            {
                this.location_domain = location_domain;
                this.process_name    = process_name;
                this.node_daemon_name = node_daemon_name;
                this.dynamic_state = dynamic_state;
            }
            protected String location_domain;
            protected String process_name;
            protected String node_daemon_name;
            protected DynamicStateRegistry dynamic_state;
        }

        /**
         * Maps an ORB name string to its RegInfo. It is read and written only from
         * on_demand_connect, inside its synchronized block.
         */
        private HashMap    m_map = new HashMap();

        private ORB					m_orb;
        private ProcessDynamicStateImpl	m_proc_dyn_state_impl;

        ProcessRegistrationImpl(ORB orb)
        {
            m_orb = orb;
            // The dynamic state servant is created first because the shutdown hook and
            // process_dynamic_state both use it.
            m_proc_dyn_state_impl = new ProcessDynamicStateImpl(m_orb);

            org.omg.CORBA.Object poa = null;
            try {
                poa = m_orb.resolve_initial_references("RootPOA");
            } catch (InvalidName ex) { }

            POAManagerOperations poa_mgr = POAHelper.narrow(poa).the_POAManager();
            try {
                // Activating the internal root POA manager lets the internal ORB dispatch requests
                // to servants activated on it, such as the process dynamic state.
                poa_mgr.activate();
            } catch (AdapterInactive ex) { }


            try {
                // The hook runs at JVM exit and tears down the internal ORB, because nothing else
                // in this class shuts it down.
                Runtime.getRuntime().addShutdownHook(
                    new ShutdownHook(m_proc_dyn_state_impl, m_orb)
                );
            } catch (java.lang.IllegalArgumentException ex) { }
        }
        protected ProcessDynamicState process_dynamic_state()
        {
            // Activates the servant implicitly on the internal ORB's root POA if it is not already
            // active, and returns its reference narrowed to the IDL type.
            return ProcessDynamicStateHelper.narrow(m_proc_dyn_state_impl._this_object(m_orb));
        }
        protected short accepting_port()
        {
            return m_proc_dyn_state_impl.accepting_port();
        }
        protected boolean wait_for_connection(
            String baseline,
            String child_process_cmd,
            short accepting_port
        )
        {
            // The result, which is false if the node daemon did not connect back, is passed
            // straight to on_demand_connect.
            return m_proc_dyn_state_impl.wait_for_connection(baseline, child_process_cmd, accepting_port);
        }
        protected ProcessDynamicStateImpl process_dynamic_state_impl()
        {
            return m_proc_dyn_state_impl;
        }
        protected boolean get_registration_info(
            String orb_name,
            StringHolder location_domain,
            StringHolder process_name,
            StringHolder node_daemon_name,
            DynamicStateRegistryHolder dynamic_state
        )
        {
            // On a hit, all four holders are filled and true is returned; on a miss, the holders
            // are left untouched and false is returned.
            RegInfo info = (RegInfo) (m_map.get(orb_name));
            if(info != null) {
                location_domain.value  = info.location_domain;
                process_name.value     = info.process_name;
                node_daemon_name.value = info.node_daemon_name;
                dynamic_state.value    = info.dynamic_state;
                return true;
            }
            return false;
        }
        protected void set_registration_info(
            String orb_name,
            String location_domain,
            String process_name,
            String node_daemon_name,
            DynamicStateRegistry dynamic_state
        )
        {
            // put replaces any earlier entry for the same ORB name.
            m_map.put(orb_name, new RegInfo(location_domain, process_name, node_daemon_name, dynamic_state));
        }

        public void run() {
            // orb.run blocks, so it runs in a new thread and this call returns immediately.
            new Thread(
                new Runnable() {
                    public void run() {
                        m_orb.run();
                    }
                }
            ).start();
        }

        /**
         * Thread handed to Runtime.addShutdownHook, holding the dynamic state servant and the
         * internal ORB it must close.
         */
        private static class ShutdownHook extends Thread {
            private ProcessDynamicStateImpl m_psd;
            private ORB m_orb;

            ShutdownHook(ProcessDynamicStateImpl psd, ORB orb) {
                m_psd = psd;
                m_orb = orb;
            }

            public void run() {
                // Connections are closed first, then the ORB shuts down waiting for pending
                // requests to complete, and only then is it destroyed.
                m_psd.connection_shutdown();
                m_orb.shutdown(true);
                m_orb.destroy();
            }
        }
    }
}
