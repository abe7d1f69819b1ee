/*
 * Implements the per-ORB core that an ORB facade delegates to. The constructor publishes built-in
 * services as initial references. set_parameters then builds a layered configuration from
 * arguments, properties and domain repositories, loads plug-ins, creates the event log, buffer
 * manager, work queues and URL resolvers, and finally marks the ORB ACTIVE. Most public operations
 * first pass through check_valid_state, which reads m_state. Shutdown walks the plug-in list
 * through server, client and completion phases, and run() waits on this object's monitor until a
 * terminal state is reached. When management is enabled, the delegate registers itself as a JMX
 * MBean reporting work-queue and invocation statistics.
 */
package com.gallerel.corba.art.artimpl;

import com.gallerel.common.concurrency.SynchronizedInt;
import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ConfigPDK.ConfigPlugIn;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_ORBPlugIn.ORBPlugInHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugIn;
import com.gallerel.corba.IT_PlugIn.PlugInManager;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.CircularDependency;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.NotRegistered;
import com.gallerel.corba.IT_URL.Registry;
import com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_URL.Resolver;
import com.gallerel.corba.IT_URL.ResolverHelper;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory;
import com.gallerel.corba.IT_WorkQueue.ManualWorkQueue;
import com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory;
import com.gallerel.corba.art.CoreEventMessages;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.binding.BindingManagerImpl;
import com.gallerel.corba.art.buffer.BufferManagerImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.art.configuration.art_config_args.DummyArgConfig;
import com.gallerel.corba.art.configuration.art_config_file.DummyBootConfig;
import com.gallerel.corba.art.configuration.config.ConfigurationImpl;
import com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl;
import com.gallerel.corba.art.dii.ContextImpl;
import com.gallerel.corba.art.dii.ContextListImpl;
import com.gallerel.corba.art.dii.EnvironmentImpl;
import com.gallerel.corba.art.dii.ExceptionListImpl;
import com.gallerel.corba.art.dii.NVListImpl;
import com.gallerel.corba.art.dii.NamedValueImpl;
import com.gallerel.corba.art.dynany.DynAnyFactoryImpl;
import com.gallerel.corba.art.eventlog.BootstrapEventLogImpl;
import com.gallerel.corba.art.eventlog.EventLogImpl;
import com.gallerel.corba.art.ior.IORManagerImpl;
import com.gallerel.corba.art.plugin.PlugInInfo;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.corba.art.streamables.GenericOutputStream;
import com.gallerel.corba.art.streamables.GenericStreamable;
import com.gallerel.corba.art.url.CORBALocResolverImpl;
import com.gallerel.corba.art.url.IORResolverImpl;
import com.gallerel.corba.art.url.ResolverRegistryImpl;
import com.gallerel.corba.art.workqueue.AutomaticWorkQueueFactoryImpl;
import com.gallerel.corba.art.workqueue.DirectDispatchAutomaticWorkQueueImpl;
import com.gallerel.corba.art.workqueue.ManualWorkQueueFactoryImpl;
import com.gallerel.corba.art.workqueue.ManualWorkQueueImpl;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;

import java.applet.Applet;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Current;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServiceInformation;
import org.omg.CORBA.ServiceInformationHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.IOP.Encoding;
import org.omg.PortableServer.Servant;
import org.omg.Reflection.XMLFormatter;

/**
 * Implementation of the ORB object.
 **/
public class ORBDelegate extends ORBSingleton
    implements ORBDelegateMBean, MBeanWrappable
{
    ////////////////////////////////////
    // fields
    ////////////////////////////////////
    
    private static final SynchronizedInt sm_orb_id_num =
        new SynchronizedInt(0);
    
    /**
     * Configuration variable read once the bootstrap repositories are in place; a value other than
     * "_it_boot_domain" is parsed as the URL of a second, real domain whose repository is layered
     * in.
     */
    private static final String DOMAIN_VARIABLE_NAME = "domain";
    /**
     * Fills in the domain name when neither arguments nor properties supply ORBdomain_name, and so
     * also names the bootstrap file, e.g. "default-domain.cfg".
     */
    private static final String DEFAULT_DOMAIN_NAME = "default-domain";

    /**
     * Key of the list of plug-ins that set_parameters loads after the core services exist; a
     * missing list makes initialisation fail, and getPlugIns reads the same list for JMX.
     */
    private static final String ORB_PLUGINS_NAME = "orb_plugins";
    /**
     * First segment of keys such as "initial_references:NameService:reference", which
     * resolve_initial_references reads and set_parameters writes into the argument URL.
     */
    private static final String INITIAL_REF_NAME = "initial_references";
    private static final String PLUGIN_NAME = "plugins";
    /**
     * Joins segments of configuration keys and, in string_to_object, marks where a URL scheme
     * ends.
     */
    private static final String SEPARATOR = ":";
    
    private static final String ARG_PLUG_IN_NAME = "arg";

    private static final String FILE_PLUG_IN_NAME = "file";
    private static final String CFR_PLUG_IN_NAME = "itconfig";
    private static final String DOMAINS_PATH_EXTENSION =
        File.separator + "domains" + File.separator;
    private static final String CONFIG_FILE_EXTENSION = ".cfg";

    // ORB configurable variables.
    private static final String[] ORB_PROPERTY_NAMES =
    {
        "ORBid",
        "ORBname",
        "ORBdomain_name",
        "ORBconfig_domains_dir",
        "ORBconfig_dir",
        "ORBDefaultInitRef",
        "ORBlicense_file",
        // expected class loader environment name
        "ORBcheck_ce"
    };
    
    // all values correspond to indices in ORB_PROPERTY_NAMES
    private static final int ORB_ID = 0;
    /**
     * ORB_NAME also appears in the MBean object name, and set_parameters fills it from ORB_ID when
     * it is missing or empty.
     */
    private static final int ORB_NAME = 1;
    private static final int ORB_DOMAIN_NAME = 2;
    private static final int ORB_CONFIG_DOMAINS_DIR = 3;
    private static final int ORB_CONFIG_DIR = 4;
    /**
     * A value under this index becomes the "initial_references:default_reference" entry, which
     * resolve_initial_references uses for names with no specific entry.
     */
    private static final int ORB_DEF_INIT_REF = 5;
    /**
     * A value under this index is copied into the argument URL as "configuration:license:file".
     */
    private static final int ORB_LICENSE_FILE = 6;
    /**
     * When set, the class loader must report this exact environment name or set_parameters raises
     * INITIALIZE.
     */
    private static final int ORB_CHECK_CE = 7;

    private static final char ARGS_DURL_SEPARATOR = '\uFEFF';

    /**
     * Indexed by the ORB_* constants. The constructor fills only ORB_ID; set_parameters replaces
     * the array with values taken from the arguments and properties, passing the old array in.
     */
    private String[] m_orb_properties;
    /**
     * The "first" fields describe the bootstrap domain found from the ORB properties; the "real"
     * fields describe the domain named by the "domain" variable, or refer to the same objects as
     * the first ones when there is none.
     */
    private String m_first_domain_drl_string;
    private DomainURL m_first_domain_drl;
    private RootConfigScope m_first_domain_repository;
    /**
     * String form of the real domain URL; it stays null when the ORB runs on the bootstrap domain
     * alone.
     */
    private String m_real_domain_drl_string;
    private DomainURL m_real_domain_drl;
    private RootConfigScope m_real_domain_repository;
    
    /**
     * Private copy of the constructor arguments; null when set_parameters received none, which
     * also skips -ORBInitRef handling.
     */
    private String [] m_arguments;
    /**
     * Clone of the caller's properties, so later edits by the caller do not change what
     * it_orb_properties returns.
     */
    private Properties m_properties;
    private CodecFactoryImpl m_codec_factory;
    private IORManager m_ior_manager;
    private BindingManager m_binding_manager;
    private XMLFormatter m_xml_reflection_formatter;
    /**
     * Hash code of the constructing thread; perform_work and run compare it with the caller's hash
     * code to decide whether to drive the manual work queue.
     */
    private int m_main_thread_hash;
    /**
     * Manual queue that perform_work and run dispatch from; it is null until set_parameters
     * creates it and again after do_shutdown clears it.
     */
    private ManualWorkQueue m_work_queue;
    private AutomaticWorkQueue m_auto_queue;
    private AutomaticWorkQueue m_direct_dispatch_queue;
    private AutomaticWorkQueueFactory m_auto_queue_factory;
    private ManualWorkQueueFactory m_manual_queue_factory;
    /**
     * Maps an initial-reference id to its ReferenceInfo; ids are unique because
     * it_register_initial_reference rejects duplicates.
     */
    private Hashtable m_reference_table;
    private Hashtable m_value_factories;
    /**
     * Number of visible registrations, used to size the array that list_initial_services returns.
     */
    private SynchronizedInt m_visible_references;
    /**
     * The table gives lookup by plug-in name; the list keeps the order in which records were
     * created, which init_complete follows and the shutdown phases walk backwards.
     */
    private Hashtable m_plugin_table;
    private Vector m_plugin_list;
    /**
     * Holds one of the state constants declared near the end of the class; the checks compare it
     * for equality with particular states.
     */
    private int m_state;
    /**
     * Plug-in manager singleton, fetched lazily wherever a plug-in is first needed, and cleared at
     * the end of shutdown.
     */
    private PlugInManager m_plugin_manager;

    ////////////////////////////////////
    // classes
    ////////////////////////////////////
    
    private static class ReferenceInfo
    {
        /**
         * Registration id, the key this record is stored under in m_reference_table.
         */
        public String m_id;
        public org.omg.CORBA.Object m_object;
        /**
         * Only records with this flag set are returned by list_initial_services and counted in
         * m_visible_references.
         */
        public boolean m_visible;

        public ReferenceInfo(String id,
                             org.omg.CORBA.Object object,
                             boolean visible)
        {
            m_id = id;
            m_object = object;
            m_visible = visible;
        }

        /**
         * Leaves every field at its default: null id and object, not visible.
         */
        public ReferenceInfo()
        {
        }

        /**
         * Returns fixed text and shows none of the record's fields.
         */
        public String toString()
        {
            return "ReferenceInfo";
        }
    }

    ////////////////////////////////////
    // constructors
    ////////////////////////////////////
    
    public ORBDelegate(ORBImpl orb_facade, String orb_id)
    {
        // used to get references back to the orb for initialisation
        m_orb_facade = orb_facade;

        // initialise the orb's properties - just use the size of
        // ORB_PROPERTY_NAMES and the constant fields defined for array
        // indices. ensure ORB_ID is used to put the given value in place.
        m_orb_properties = new String[ORB_PROPERTY_NAMES.length];
        // Every other property stays null until set_parameters fills them, so it_orb_name returns
        // null before then.
        m_orb_properties[ORB_ID] = orb_id;
        
        m_visible_references = new SynchronizedInt(0);
            
        m_plugin_list = new Vector();
        m_plugin_table = new Hashtable(15);
        // INITIALIZING passes check_valid_state, which the it_register_initial_reference calls
        // below need; the table and counter must also exist before the first registration.
        m_state = INITIALIZING;
        // Taken in the constructor, so the thread that creates the ORB is the one treated as its
        // main thread.
        m_main_thread_hash = Thread.currentThread().hashCode();
        m_reference_table = new Hashtable(15);

        m_value_factories = new Hashtable(15);

        // Registered hidden, so the factory can be resolved by name but is left out of
        // list_initial_services.
        it_register_initial_reference("DynAnyFactory",
                                      new DynAnyFactoryImpl(m_orb_facade),
                                      false);

        m_codec_factory = new CodecFactoryImpl();

        // The factory receives its one codec before it is published, so a client resolving
        // CodecFactory can obtain that codec at once.
        m_codec_factory.register_codec(
            new Encoding((short) 0, (byte) 1, (byte) 2),
            new CodecImpl(m_orb_facade));

        // Visible, so it counts towards list_initial_services.
        it_register_initial_reference("CodecFactory", m_codec_factory,
                                      true);

        // Needed by set_delegate, which asks this registry to attach a servant.
        m_delegator_registry = new DelegatorRegistryImpl();

        it_register_initial_reference("IT_JavaDelegatorRegistry",
                                      m_delegator_registry, false);
        
        // Both managers are used together later: it_demarshal_object reads the IOR with the IOR
        // manager and gets a proxy from the binding manager.
        m_ior_manager = new IORManagerImpl(m_orb_facade);

        it_register_initial_reference("IT_IORManager", m_ior_manager,
                                      false);

        m_binding_manager = new BindingManagerImpl(m_orb_facade);

        it_register_initial_reference("IT_BindingManager", m_binding_manager,
                                      false);
        
        m_xml_reflection_formatter = new XMLReflectionFormatterImpl(m_orb_facade);

        it_register_initial_reference("XMLReflectionFormatter",
                                      m_xml_reflection_formatter, true);

        // use the bootstrap event log until set_parameters creates the
        // real one.
        m_event_log = new BootstrapEventLogImpl();
    }

    ////////////////////////////////////
    // public methods
    ////////////////////////////////////
    
    public synchronized String toString()
    {
        // Before set_parameters the name part is null, because only the id is known at
        // construction.
        return "ORBDelegate[id=" + it_orb_id() + ", name=" +
            it_orb_name() + "]";
    }

    /**
     * Builds a generic output stream bound to the facade; unlike the other factory methods it does
     * not check the ORB state, so it still works after shutdown.
     */
    public OutputStream create_output_stream()
    {
        GenericStreamable streamable =
            new GenericStreamable(m_orb_facade);

        return new GenericOutputStream(streamable);
    }

    public Context get_default_context()
    {
        // Returns a fresh context with an empty name and no parent on each call.
        check_valid_state();
        
        return new ContextImpl(m_orb_facade, "", null);
    }

    public Environment create_environment()
    {
        check_valid_state();

        return new EnvironmentImpl();
    }

    public ContextList create_context_list()
    {
        check_valid_state();

        return new ContextListImpl();
    }

    public ExceptionList create_exception_list()
    {
        check_valid_state();

        return new ExceptionListImpl();
    }

    /**
     * The facade is passed on so the named value can refer back to this ORB.
     */
    public NamedValue create_named_value(String name, Any value, int flags)
    {
        check_valid_state();

        return new NamedValueImpl(name, value, flags, m_orb_facade);
    }

    /**
     * Each call builds a new list from the given count, without sharing.
     */
    public NVList create_list(int count)
    {
        check_valid_state();

        return new NVListImpl(count);
    }

    public boolean get_service_information(short service_type,
                                           ServiceInformationHolder service_info)
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * Copies the queue reference under the monitor and queries it outside, so a blocking check
     * never holds the ORB lock. A destroyed ORB is reported as BAD_INV_ORDER instead of
     * OBJECT_NOT_EXIST, while a shut-down ORB raises BAD_INV_ORDER straight from check_shutdown.
     */
    public boolean work_pending()
    {
        org.omg.CORBA.portable.OutputStream o = null;
        ManualWorkQueue work_queue = null;
        
        try
        {
            synchronized(this)
            {
                work_queue = m_work_queue;

                check_valid_state();
            }
        }
        catch (OBJECT_NOT_EXIST ex)
        {
            throw new BAD_INV_ORDER(CoreExceptionMessages.ORB_DESTROYED_MSG,
                                    1330446340,
                                    CompletionStatus.COMPLETED_NO);
        }

        // When the queue looks empty the thread yields once and looks again, so work queued by
        // another thread during that gap is still reported.
        if (work_queue.is_empty())
        {
            Thread.yield();
        
            // check again in case another thread got in while it yielded.
            return ! work_queue.is_empty();
        }

        return true;
    }

    /**
     * Only a thread whose hash code matches the constructing thread's dispatches from the manual
     * queue; calls from any other thread return without doing anything. The state check and read
     * of the queue happen under the lock, the dispatch outside it.
     */
    public void perform_work()
    {
        if (Thread.currentThread().hashCode() == m_main_thread_hash)
        {
            org.omg.CORBA.portable.OutputStream o = null;
            ManualWorkQueue work_queue = null;
            
            synchronized(this)
            {
                try
                {
                    check_valid_state();
                }
                catch (OBJECT_NOT_EXIST ex)
                {
                    throw new BAD_INV_ORDER(CoreExceptionMessages.ORB_DESTROYED_MSG,
                                            1330446340,
                                            CompletionStatus.COMPLETED_NO);
                }
            
                work_queue = m_work_queue;
            }

            work_queue.do_work(1, 0);
        }
    }

    /**
     * On the main thread, reports that the ORB is running and dispatches from the manual queue
     * until do_work returns; then, like any other thread, waits on the monitor until the state
     * reaches SHUTDOWN_COMPLETE, DESTROYING or DESTROYED. do_shutdown and destroy wake it with
     * notifyAll.
     */
    public void run()
    {
        if (Thread.currentThread().hashCode() == m_main_thread_hash)
        {
            org.omg.CORBA.portable.OutputStream o = null;
            ManualWorkQueue work_queue = null;
            
            synchronized(this)
            {
                check_valid_state();
            
                work_queue = m_work_queue;
            }

            report_message(102,
                           (short) 1,
                           CoreEventMessages.ORB_RUNNING_MSG,
                           it_orb_id());
                
            work_queue.do_work(-1, -1);
        }

        synchronized(this)
        {
            // block until shutdown or destroy completes.
            while (m_state != SHUTDOWN_COMPLETE &&
                   m_state != DESTROYED &&
                   m_state != DESTROYING)
            {
                try
                {
                    // An interrupt is swallowed and the loop waits again; only a state change
                    // followed by notifyAll lets run return.
                    wait();
                }
                catch (InterruptedException ex)
                {
                    // do nothing
                }
            }
        }
    }

    /**
     * Only the first call that finds the ORB ACTIVE or still INITIALIZING starts a shutdown; later
     * calls do nothing.
     */
    public void shutdown(boolean wait_complete)
    {
        boolean shutdown_invoked = false;
        int i = 0;
        
        synchronized(this)
        {
            // A destroyed ORB raises OBJECT_NOT_EXIST here; one that is already shut down but not
            // destroyed passes and the call ends without effect.
            check_destroyed();
            
            // Changing the state inside the lock means that of two concurrent callers only one
            // sees ACTIVE or INITIALIZING and goes on to shut down.
            if (m_state == ACTIVE || m_state == INITIALIZING)
            {
                shutdown_invoked = true;
                m_state = SHUTDOWN_INITIATED;
            }
        }

        if (shutdown_invoked)
        {
            // A waiting shutdown runs on the caller's thread after check_wait_allowed refuses
            // callers inside a request context; a non-waiting one is handed to a ShutdownThread
            // given this delegate, and shutdown returns at once.
            if (wait_complete)
            {
                check_wait_allowed();
                
                do_shutdown(wait_complete);
            }
            else
            {
                ShutdownThread st = new ShutdownThread(this);
                st.start();
            }
        }
    }

    /**
     * Raises BAD_INV_ORDER if any plug-in's per-ORB state reports that the current thread is
     * inside an invocation, since a waiting shutdown from there is refused. A null list, as left
     * after do_shutdown, means there is nothing to check.
     */
    private void check_wait_allowed()
    {
        Vector plugin_list = m_plugin_list;
        
        if(plugin_list == null)
        {
            return;
        }
        
        int i = 0;

        int plugin_count = plugin_list.size();
        
        PlugInInfo plugin_info;
        PerORBState per_orb_state;

        // Check in reverse order, as do_shutdown does.
        for (i = plugin_count - 1; i >= 0; i--)
        {
            plugin_info = (PlugInInfo)plugin_list.elementAt(i);
            per_orb_state = plugin_info.per_orb_state();

            if (per_orb_state != null)
            {
                if (per_orb_state.in_invocation_context())
                {
                    throw new BAD_INV_ORDER(
                        CoreExceptionMessages.CANT_SHUTDOWN_ORB_IN_CURRENT_REQ_CONTEXT_MSG,
                        1330446339,
                        CompletionStatus.COMPLETED_NO);
                }
            }
        }
    }
    
    // do_shutdown does not update the ORB state to destroyed
    // - destroy() does, which allows run() to return.
    void do_shutdown(boolean wait_complete)
    {
        int i = 0;

        // Runs three phases over the binding manager, the event log and the plug-ins in turn:
        // server side, then client side, then completion, advancing m_state between phases.
        // Exceptions in the first two phases are swallowed so one failing component does not stop
        // the rest; the completion calls are not wrapped.
        report_message(101,
                       (short) 1,
                       CoreEventMessages.ORB_SHUTDOWN_MSG,
                       it_orb_id());

        if (m_binding_manager != null)
        {
            try
            {
                m_binding_manager.shutdown_server();
            }
            catch (Exception ex)
            {
            }
        }

        if (m_event_log != null)
        {
            try
            {
                m_event_log.shutdown_server();
            }
            catch (Exception ex)
            {
            }
        }

        // A local reference is used for all three plug-in loops because m_plugin_list itself is
        // set to null at the end of this method.
        Vector plugin_list = m_plugin_list;
        
        PlugInInfo plugin_info = null;
        PerORBState per_orb_state = null;

        // Shut down plug-ins in reverse order of initialisation.

        for (i = plugin_list.size() - 1; i >= 0; i--)
        {
            plugin_info = (PlugInInfo)plugin_list.elementAt(i);
            per_orb_state = plugin_info.per_orb_state();
        
            if (per_orb_state != null)
            {
                try
                {
                    per_orb_state.shutdown_server();
                }
                catch (Exception ex)
                {
                }
            }
        }

        synchronized(this)
        {
            // SERVER_SHUTDOWN still passes check_valid_state; public operations are rejected only
            // once CLIENT_SHUTDOWN is set below.
            m_state = SERVER_SHUTDOWN;
        }

        if (m_binding_manager != null)
        {
            try
            {
                m_binding_manager.shutdown_client();
            }
            catch (Exception ex)
            {
            }
        }
        
        if (m_event_log != null)
        {
            try
            {
                m_event_log.shutdown_client();
            }
            catch (Exception ex)
            {
            }
        }

        for (i = plugin_list.size() - 1; i >= 0; i--)
        {
            plugin_info = (PlugInInfo)plugin_list.elementAt(i);
            per_orb_state = plugin_info.per_orb_state();

            if (per_orb_state != null)
            {
                try
                {
                    per_orb_state.shutdown_client();
                }
                catch (Exception ex)
                {
                }
            }
        }

        synchronized(this)
        {
            // From this point check_shutdown fails, so most public operations raise BAD_INV_ORDER.
            m_state = CLIENT_SHUTDOWN;
        }

        org.omg.CORBA.portable.OutputStream o = null;
        ManualWorkQueue work_queue = null;
        AutomaticWorkQueue automatic_work_queue = null;
        AutomaticWorkQueue direct_dispatch_queue = null;

        // The queue references are read under the lock, and the queues are shut down outside it so
        // a waiting queue shutdown does not hold the ORB monitor.
        synchronized(this)
        {
            work_queue = m_work_queue;
            automatic_work_queue = m_auto_queue;
            direct_dispatch_queue = m_direct_dispatch_queue;
        }
    
        // wait_complete is passed to every queue, so destroy, which calls shutdown(true), waits on
        // each queue in turn.
        if (work_queue != null)
        {
            work_queue.shutdown(wait_complete);
        }

        if (automatic_work_queue != null)
        {
            automatic_work_queue.shutdown(wait_complete);
        }

        if (direct_dispatch_queue != null)
        {
            m_direct_dispatch_queue.shutdown(wait_complete);
        }

        // shutdown IORManager before Binding Manager.
        if (m_ior_manager != null)
        {
            m_ior_manager.shutdown();
        }
        
        if (m_binding_manager != null)
        {
            m_binding_manager.shutdown_complete();
        }
        
        if (m_event_log != null)
        {
            m_event_log.shutdown_complete();
        }
        
        // Completion walks the plug-ins forwards, unlike the reverse order of the server and
        // client phases above.
        for (i = 0; i < plugin_list.size(); i++)
        {
            plugin_info = (PlugInInfo)plugin_list.elementAt(i);
            per_orb_state = plugin_info.per_orb_state();

            if (per_orb_state != null)
            {
                per_orb_state.shutdown_complete();
            }
        }

        synchronized(this)
        {
            // notifyAll releases threads blocked in run(), which return now that the state is
            // SHUTDOWN_COMPLETE.
            m_state = SHUTDOWN_COMPLETE;
            notifyAll();
        }
        
        // The ORB manager is locked around unregister_orb, so its registrations change under its
        // own monitor.
        ORBManager orb_manager = ORBManager.instance();
            
        synchronized(orb_manager)
        {
            orb_manager.unregister_orb(this);
        }

        // Clear data ready for garbage collection
        
        m_first_domain_drl_string = null;
        // m_orb_properties is kept, so it_orb_id and it_orb_name still work for the MBean name
        // built below and for toString.
        m_first_domain_drl = null;
        m_first_domain_repository = null;
        m_real_domain_drl_string = null;
        m_real_domain_drl = null;
        m_real_domain_repository = null;
        m_arguments = null;
        m_properties = null;
        m_codec_factory = null;
        m_ior_manager = null;
        m_binding_manager = null;
        m_config = null;
        m_work_queue = null;
        m_auto_queue = null;
        m_direct_dispatch_queue = null;
        m_auto_queue_factory = null;
        m_manual_queue_factory = null;
        m_reference_table = null;
        m_value_factories = null;
        m_visible_references = null;
        m_plugin_table = null;
        m_plugin_list = null;
        m_plugin_manager = null;
        // Builds the same object name that enable_management registered,
        // "DefaultDomain:type=ORB,orb=<id>,name=<name>", and removes it if it is still registered.
        // Any failure here is ignored because the ORB is already shut down.
        if(m_management_enabled)
        {
            try
            {
                IT_IIOPAdaptorServer server =
                    (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();

                if(server != null)
                {
                    MBeanServer mBeanServer = server.getMBeanServer();
                    m_orbMBeanName = new ObjectName(
                        "DefaultDomain:type=ORB,orb=" +
                        it_orb_id() + ",name=" + it_orb_name());
                    if(mBeanServer.isRegistered(m_orbMBeanName))
                    {
                        try
                        {
                            mBeanServer.unregisterMBean(m_orbMBeanName);
                        }
                        catch (Exception e)
                        {
                            // ignore
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // nothing we can do now
            }
        }
    }
    
    /**
     * Always moves to DESTROYED, even if shutdown was skipped because the ORB was already shut
     * down; run() then returns.
     */
    public void destroy()
    {
        // A second destroy raises OBJECT_NOT_EXIST through check_destroyed before the state is
        // touched; shutdown(true) can also raise BAD_INV_ORDER when called inside a request
        // context.
        shutdown(true);
        
        synchronized(this)
        {
            m_state = DESTROYED;
            notifyAll();
        }
    }

    /**
     * Splits the URL into a scheme and the rest, looks up the scheme's resolver in the registry
     * filled by set_parameters and it_register_urlresolver, and hands over the text after the
     * separator. For "corbaloc:iiop:h:2809/NS" the colon is at index 8, so the scheme is
     * "corbaloc" and the resolver gets "iiop:h:2809/NS".
     */
    public org.omg.CORBA.Object string_to_object(String url)
    {
        check_valid_state();
        
        if (url == null)
            throw new BAD_PARAM(
                1230242048,
                CompletionStatus.COMPLETED_NO);

        try
        {
            org.omg.CORBA.portable.OutputStream o = null;
            String scheme = null;
            int skip = 0;

            // the iioploc scheme name is not looked up by its colon.
            if (url.startsWith("iioploc"))
            {
                scheme = "iioploc";
                skip = 6;
            }
            else 
            {
                // Otherwise a colon is compulsory.
                skip = url.indexOf(SEPARATOR);

                // A URL with no colon at all cannot name a scheme and is refused with BAD_PARAM.
                if (skip == -1)
                {
                    throw new BAD_PARAM(
                        CoreExceptionMessages.URL_BAD_SCHEME_NAME_MSG,
                        1330446343,
                        CompletionStatus.COMPLETED_NO);
                }
                
                scheme = url.substring(0, skip);
            }
            
            Resolver resolver = m_resolver_registry.find_resolver(scheme);

            if (resolver != null)
                return resolver.resolve(url.substring(skip + 1));
    
            // Reached when no resolver is registered for the scheme, e.g. "ftp:x" with only IOR
            // and corbaloc present.
            throw new BAD_PARAM(
                CoreExceptionMessages.URL_BAD_SCHEME_NAME_MSG,
                1330446343,
                CompletionStatus.COMPLETED_NO);
        }
        catch (BAD_PARAM ex)
        {
            // propogate
            throw ex;
        }
        catch (INV_OBJREF ex)
        {
            // propogate
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure, checked or unchecked, is turned into BAD_PARAM with the original
            // exception's text appended to the message.
            throw new BAD_PARAM(
                CoreExceptionMessages.URL_OTHER_MSG + ex,
                1330446346,
                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Marshals the reference, or a nil reference through the IOR manager, into a fresh stream and
     * returns "IOR:" followed by the hex form of the stream's first length() bytes.
     */
    public String object_to_string(org.omg.CORBA.Object obj)
    {
        check_valid_state();

        OutStreamImpl out = new OutStreamImpl(m_orb_facade, true);

        if (obj == null)
            it_marshal_nil(out);
        else
            out.write_Object(obj);
            
        return "IOR:" + bytes2HexString(out.octets(), out.length());
    }

    /**
     * Requests are sent in array order; null elements are skipped, and an exception from one send
     * stops the rest.
     */
    public void send_multiple_requests_deferred(Request[] requests)
    {
        check_valid_state();

        if (requests == null)
            throw new BAD_PARAM(
                1230242048,
                CompletionStatus.COMPLETED_NO);
        
        for (int i = 0; i < requests.length; i++)
        {
            if (requests[i] != null)
            {
                requests[i].send_deferred();
            }
        }
    }

    public void send_multiple_requests_oneway(Request[] requests)
    {
        check_valid_state();
        
        if (requests == null)
            throw new BAD_PARAM(
                1230242048,
                CompletionStatus.COMPLETED_NO);

        for (int i = 0; i < requests.length; i++)
        {
            if (requests[i] != null)
            {
                requests[i].send_oneway();
            }
        }
    }

    public Request get_next_response()
    {
        throw new NO_IMPLEMENT();
    }

    public boolean poll_next_response()
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * Fills an array sized from the visible counter with the ids of visible records. The order
     * follows the Hashtable's enumeration, not the order of registration.
     */
    public String[] list_initial_services()
    {
        check_valid_state();

        // only visible references are listed.
        String[] names = new String[m_visible_references.get()];
                                    
        Enumeration references = m_reference_table.elements();
        
        ReferenceInfo reference = null;
        int name_index = 0;
        
        while(references.hasMoreElements())
        {
            reference = (ReferenceInfo)references.nextElement();

            if(reference.m_visible)
            {
                names[name_index] = reference.m_id;
                name_index++;
            }
        }
        
        return names;
    }
    
    /**
     * Returns a registered reference if there is one; otherwise tries three configuration sources
     * in turn. For "NameService" it reads "initial_references:NameService:reference", then
     * "initial_references:NameService:plugin", then "initial_references:default_reference" with
     * "/NameService" appended. A URL found this way is resolved and registered as visible, so
     * later calls hit the table directly.
     */
    public org.omg.CORBA.Object resolve_initial_references(
        String object_name)
        throws InvalidName
    {
        check_valid_state();
        
        if (object_name == null)
            throw new BAD_PARAM(
                1230242048,
                CompletionStatus.COMPLETED_NO);

        ReferenceInfo reference_info = 
            (ReferenceInfo)m_reference_table.get(object_name);

        if (reference_info == null)
        {
            org.omg.CORBA.portable.OutputStream o = null;
            
            // See if it's a plugin or an IOR. First check IOR, then check
            // plugin. If neither of those match, use the default_reference
            // from the configuration and append a "/" then the object name
            // to make an object key.
            
            StringHolder string_holder = new StringHolder(); 

            try
            {
                if (m_config.get_string(INITIAL_REF_NAME + SEPARATOR +
                                        object_name + SEPARATOR +
                                        "reference",
                                        string_holder))
                {
                    // string_to_object may raise BAD_PARAM or INV_OBJREF for a bad configured URL;
                    // these pass straight out to the caller.
                    it_register_initial_reference(
                        object_name,
                        string_to_object(string_holder.value),
                        true);

                    reference_info =
                        (ReferenceInfo)m_reference_table.get(object_name);
                }
                else if (m_config.get_string(INITIAL_REF_NAME + SEPARATOR +
                                             object_name + SEPARATOR +
                                             "plugin",
                                             string_holder))
                {
                    if (m_plugin_manager == null)
                    {
                        m_plugin_manager = PlugInManagerImpl.instance();
                    }
                    
                    // The name is looked up again after loading, so the plug-in must register the
                    // reference during its initialisation; if it does not, reference_info stays
                    // null and InvalidName is raised below.
                    if (init_plugin(string_holder.value, m_config))
                    {
                        reference_info =
                            (ReferenceInfo)m_reference_table.get(object_name);
                    }
                    else
                    {
                        report_message(
                            201,
                            (short) 16,
                            CoreEventMessages.INITIAL_REFERENCE_PLUGIN_NOT_LOADED_MSG,
                            object_name,
                            string_holder.value);
                    }
                }
                else if (m_config.get_string(
                    INITIAL_REF_NAME + SEPARATOR +
                    "default_reference", string_holder))
                {
                    it_register_initial_reference(
                        object_name,
                        string_to_object(string_holder.value + "/" +
                                         object_name),
                        true);

                    reference_info =
                        (ReferenceInfo)m_reference_table.get(object_name);
                }
                else
                {
                    report_message(
                        200,
                        (short) 1,
                        CoreEventMessages.INITIAL_REFERENCE_UNAVAILABLE_MSG,
                        object_name);
                }
            }
            catch (TypeMismatch ex)
            {
                // A value of the wrong type under any of the three keys is reported and turned
                // into INITIALIZE, not InvalidName.
                report_message(
                    200,
                    (short) 16,
                    CoreEventMessages.INITIAL_REFERENCE_UNAVAILABLE_MSG,
                    object_name + ", ex=" + ex + "");

                throw new INITIALIZE(
                    CoreExceptionMessages.COULDNT_FIND_IOR_OR_PLUGIN_FOR_INIT_REF_MSG +
                    object_name + ".");
            }                
        }

        // Reached with null when every configuration source failed or the plug-in registered
        // nothing under this name.
        if (reference_info != null)
            return reference_info.m_object;
        else
            throw new InvalidName(object_name);
    }

    /**
     * Loads a plug-in once per ORB: a new name is recorded as LOADING in both the table and the
     * list, its dependencies (the list stored under its own name in config) are loaded first, and
     * ORB plug-ins then get per-ORB state. Because the record is appended before its dependencies,
     * a plug-in comes before the dependencies it pulled into m_plugin_list. A name already
     * recorded makes the caller wait until that record reaches READY, then returns true.
     */
    public synchronized boolean init_plugin(String plugin_name,
                                            Configuration config)
    {
        PlugInInfo plugin_info = (PlugInInfo)m_plugin_table.get(plugin_name);
        PerORBState per_orb_state = null;

        if (plugin_info == null)
        {
            // Not already loaded - create a new record for this plug-in,
            // marked as loading.

            plugin_info = new PlugInInfo(plugin_name, PlugInInfo.LOADING);            
            m_plugin_table.put(plugin_info.name(), plugin_info);
            m_plugin_list.addElement(plugin_info);

            // the record is removed again on the exits that leave this set
            boolean remove_entry = true;
            PlugIn pi = null;
            
            try
            {
                pi = null;

                if (m_plugin_manager == null)
                {
                    m_plugin_manager = PlugInManagerImpl.instance();
                }
                
                pi = m_plugin_manager.get_plugin(plugin_name, config);

                // Initialise any plug-ins this one depends on first.
            
                ConfigListHolder holder = new ConfigListHolder();

                // For example, if the key "iiop" holds the list ["giop"], giop is loaded with the
                // same configuration before iiop gets its per-ORB state.
                if (config.get_list(plugin_name, holder))
                {
                    for (int i = 0; i < holder.value.length; i++)
                    {
                        // propagate init error up.
                        if (!init_plugin(holder.value[i], config))
                        {
                            // remove_entry is still true, so the entry is removed when a
                            // dependency fails and later calls for this name can try again.
                            return false;
                        }
                    }
                }
                
                // ORB plug-ins get per-ORB state.
                if (pi.type() == 0)
                {
                    per_orb_state = ORBPlugInHelper.narrow(pi).ORB_init(m_orb_facade);

                    // If the ORB is already active the plug-in will not get
                    // the ORB-wide init_complete(), so complete it here.
                    boolean active = false;
                    
                    // The method already holds this monitor; the inner block re-enters it.
                    synchronized(this)
                    {
                        active = (m_state == ACTIVE);
                    }
                    // During set_parameters the state is not yet ACTIVE, so plug-ins loaded then
                    // are completed by the loop at the end of set_parameters instead of here.
                    if (per_orb_state != null && active)
                        per_orb_state.init_complete();
                }

                // store the per_orb_state if there is one.
                plugin_info.set_per_orb_state(per_orb_state);

                // set the plugin to the ready state and notify anyone that 
                // was waiting.
                plugin_info.set_plugin_state(PlugInInfo.READY);
                // Cleared only after the record reaches READY, so exceptions raised anywhere above
                // leave remove_entry true unless a catch clears it.
                remove_entry = false;

            }
            catch (TypeMismatch ex)
            {
                // TypeMismatch and AlreadyRegistered leave the record in the table, so that name
                // is not loaded again by later calls.
                remove_entry = false;
                return false;
            }
            catch (LoadFailed ex)
            {
                // the finally clause removes the entry.
                return false;
            }
            catch (CircularDependency ex)
            {
                report_message(
                    4,
                    (short) 32,
                    CoreEventMessages.PLUGIN_CIRCULAR_DEPENDENCY_MSG,
                    plugin_name);
                
                return false;
            }
            catch (AlreadyRegistered ex)
            {
                report_message(
                    6,
                    (short) 32,
                    CoreEventMessages.PLUGIN_ALREADY_REGISTERED_MSG,
                    plugin_name);
                
                remove_entry = false;
                return false;
            }
            catch (NotRegistered ex)
            {
                report_message(
                    5,
                    (short) 32,
                    CoreEventMessages.PLUGIN_NOT_REGISTERED_MSG,
                    plugin_name);
                
                return false;
            }
            finally
            {
                // Entries are removed for a failed dependency, LoadFailed, CircularDependency and
                // NotRegistered, so those names can be tried again.
                if (remove_entry)
                    remove_plugin(plugin_name);
            }            
        }
        else
        {
            // plugin is already registered - wait until its load
            // completes.

            plugin_info.await_state(PlugInInfo.READY);
        }
            
        return true;
    }
    
    /**
     * Drops the record from both the table and the list, returning false for an unknown name; it
     * does not shut down the plug-in's per-ORB state.
     */
    public synchronized boolean remove_plugin(String plugin_name)
    {
        PlugInInfo plugin_info = null;
        boolean removed = false;
        int i = 0;

        plugin_info =
            (PlugInInfo)(m_plugin_table.get(plugin_name));

        if (plugin_info == null)
            return false;

        m_plugin_table.remove(plugin_info.name());
        m_plugin_list.removeElement(plugin_info);
        removed = true;

        return removed;
    }

    /**
     * Builds one named value per parameter with an Any of the parameter's type. The flag is the
     * parameter mode plus one, which gives the standard argument flags: PARAM_IN 0 → ARG_IN 1,
     * PARAM_OUT 1 → ARG_OUT 2, PARAM_INOUT 2 → ARG_INOUT 3. A null definition gives null, not an
     * empty list.
     */
    public NVList create_operation_list(OperationDef def)
    {
        check_valid_state();
        
        if (def == null)
            return null;

        NVList list = null;
        ParameterDescription[] params = def.params();
        int param_count = params.length;
        list = create_list(param_count);
        
        for (int i = 0; i < param_count; i++)
        {
            Any any = create_any();
            any.type(params[i].type);

            int flags = params[i].mode.value() + 1;
            list.add_value(params[i].name, any, flags);
        }

        return list;        
    }

    public Policy create_policy(int type, Any val)
        throws PolicyError
    {
        check_valid_state();
        
        // Policy creation is left to the binding manager; PolicyError from it reaches the caller
        // unchanged.
        return m_binding_manager.get_policy(type, val);
    }

    public String it_orb_id()
    {
        return m_orb_properties[ORB_ID];
    }
    
    public String it_orb_name()
    {
        return m_orb_properties[ORB_NAME];
    }

    /**
     * Private setter used by set_parameters to default the name to the id.
     */
    private void it_orb_name(String orb_name)
    {
        m_orb_properties[ORB_NAME] = orb_name;
    }

    /**
     * Reads an IOR with the IOR manager and turns it into a proxy through the binding manager;
     * when demarshal_ior returns null, null is returned without calling the binding manager.
     */
    public org.omg.CORBA.Object it_demarshal_object(
        InStream in_stream)
    {
        check_valid_state();

        IOR ior = m_ior_manager.demarshal_ior(in_stream);
        
        org.omg.CORBA.Object object = null;
        
        if (ior != null)
        {
            object = m_binding_manager.get_proxy(ior);
        }

        return object;
    }

    public void it_marshal_nil(
        OutStream out_stream)
    {
        check_valid_state();
        
        m_ior_manager.marshal_nil(out_stream);
    }

    public void it_unregister_initial_reference(String id)
    {
        check_valid_state();
        
        // Removing an id that is not present does nothing, since Hashtable.remove then returns
        // null.
        m_reference_table.remove(id);
    }

    /**
     * Adds a record and bumps the visible counter when visible is set; an id already present
     * raises BAD_INV_ORDER and leaves the old record in place. A null object is stored as given,
     * so resolving that id later returns null.
     */
    public void it_register_initial_reference(
        String id,
        org.omg.CORBA.Object obj,
        boolean visible)
    {
        check_valid_state();
        
        if (id == null)
        {
            throw new BAD_PARAM(
                1230242048,
                CompletionStatus.COMPLETED_NO);
        }

        if (m_reference_table.get(id) == null)
        {
            ReferenceInfo ref = new ReferenceInfo(id, obj, visible);
            m_reference_table.put(id, ref);

            if(visible)
            {
                m_visible_references.increment();
            }
        }
        else
        {
            throw new BAD_INV_ORDER(
                1230242051,
                CompletionStatus.COMPLETED_NO);
        }
    }

    public void it_register_urlresolver(
        String scheme,
        org.omg.CORBA.Object resolver_obj)
    {
        check_valid_state();
        
        if (scheme == null)
            throw new BAD_PARAM(
                1230242048,
                CompletionStatus.COMPLETED_NO);

        // A resolver for a scheme already in the registry is silently dropped, so the first
        // registration for each scheme stays in use.
        Resolver resolver = ResolverHelper.narrow(resolver_obj);

        try
        {
            m_resolver_registry.add_resolver(scheme, resolver);
        }
        catch (EntryAlreadyExists ex)
        {
            // already registered; ignore
        }
    }

    /**
     * Both service-information methods accept their input and do nothing with it.
     */
    public void it_add_service_information(short service_type,
                                           ServiceInformation sinfo)
    {
    }

    public void it_remove_service_information(short service_type,
                                              ServiceInformation sinfo)
    {
    }

    public Current get_current()
    {
        throw new NO_IMPLEMENT();
    }

    public void connect(org.omg.CORBA.Object delegator)
    {
        throw new NO_IMPLEMENT();
    }

    public void disconnect(org.omg.CORBA.Object delegator)
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * Stores the factory under repid, replacing any earlier one, and returns that earlier factory
     * or null. lookup_value_factory reports absence with MARSHAL, which is caught here to mean
     * there was none.
     */
    public ValueFactory register_value_factory(String repid,
                                               ValueFactory factory)
    {
        check_valid_state();
        
        if (factory == null)
            throw new BAD_PARAM(1330446337, CompletionStatus.COMPLETED_NO);

        ValueFactory ret_factory = null;
        
        try
        {
            ret_factory = lookup_value_factory(repid);
        }
        catch (MARSHAL ex)
        {
            // no existing value factory
        }

        m_value_factories.put(repid, factory);
        
        return ret_factory;
    }
    
    public void unregister_value_factory(String repid)
    {
        check_valid_state();
        
        m_value_factories.remove(repid);
    }
    
    /**
     * MARSHAL, not null, signals that no factory is registered for repid.
     */
    public ValueFactory lookup_value_factory(String repid)
    {
        check_valid_state();
        
        ValueFactory val_factory =
            (ValueFactory)m_value_factories.get(repid);

        if (val_factory == null)
            throw new MARSHAL(1330446337, CompletionStatus.COMPLETED_NO);

        return val_factory;
    }

    // The ORB's old DynAny creation operations are superseded by the
    // "DynAnyFactory" initial reference and are not supported.

    public org.omg.CORBA.DynAny create_dyn_any(org.omg.CORBA.Any value)
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DynAny create_basic_dyn_any(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DynStruct create_dyn_struct(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DynSequence create_dyn_sequence(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DynArray create_dyn_array(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DynUnion create_dyn_union(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.DynEnum create_dyn_enum(org.omg.CORBA.TypeCode type)
        throws org.omg.CORBA.ORBPackage.InconsistentTypeCode
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * Only Servant wrappers are accepted. The RootPOA lookup's result is discarded; the call
     * matters for its effects and for failing early with INITIALIZE when no RootPOA can be found,
     * before the delegator registry is asked to attach the wrapper.
     */
    public void set_delegate(java.lang.Object wrapper)
    {
        check_valid_state();
        
        if (!(wrapper instanceof Servant))
            throw new BAD_PARAM();

        try
        {
            resolve_initial_references("RootPOA");
        }
        catch (InvalidName ex)
        {
            throw new INITIALIZE(CoreExceptionMessages.COULDNT_GET_ROOT_POA_MSG);
        }
        
        if (!m_delegator_registry.set_delegate(wrapper))
        {
            throw new INITIALIZE(CoreExceptionMessages.COULDNT_SET_DELEGATE_MSG);
        }
    }

    //
    // The following methods are not part of the CORBA spec.
    //
    
    protected void set_parameters(String[] args, Properties props)
    {
        if (args != null)
        {
            // hang on to the arguments
            m_arguments = new String[args.length];
            System.arraycopy(args, 0, m_arguments, 0, args.length);
        }

        if (props != null)
        {
            // hang on to the properties
            m_properties = (Properties)props.clone();
        }

        int i;

        // String builder which tracks all the configuration information.
        StringBuffer argsURLBuf = new StringBuffer("arglist://");

        // Get names and values and make room
        String[] orb_props = ORBManager.get_orb_property_names(
            ORB_PROPERTY_NAMES, args, props);
        // The loop further down pairs orb_props[i] with m_orb_properties[i], so both arrays are
        // read in the same order.
        m_orb_properties = ORBManager.get_orb_properties(
            orb_props, args, props, m_orb_properties);
        
        // orb name
        if (it_orb_name() == null || "".equals(it_orb_name()))
        {
            it_orb_name(it_orb_id());
        }

        // For later use
        String orb_name = it_orb_name();

        // A missing or empty domain name is replaced with "default-domain" before the URL and file
        // name are built from it.
        if (it_domain_name() == null || "".equals(it_domain_name()))
        {
		    it_domain_name(
                DEFAULT_DOMAIN_NAME);
        }

        for (i = 0; i < orb_props.length; i++)
		{   
		}
    	
        // add each set ORB property to the argument list
	    for (i = 0; i < orb_props.length; i++)
	    {
            // The first three characters of each property name are dropped: if orb_props[i] is
            // "ORBname" with value "x", the buffer gains "name", separator, "x", separator.
            if (m_orb_properties[i] != null)
            {
                argsURLBuf.append(
                    orb_props[i].substring(3, orb_props[i].length()) +
                    ARGS_DURL_SEPARATOR +
                    m_orb_properties[i] +
                    ARGS_DURL_SEPARATOR);
            }
	    }

        // Check Classloader environment if set.
        String w_expected_ce = m_orb_properties[ORB_CHECK_CE];
        // The class loader's getEnvironmentName method is called by reflection. Any failure,
        // including a missing method, raises INITIALIZE; the mismatch INITIALIZE thrown inside the
        // try is itself caught by the catch and rethrown with the "Exception checking" text.
        if (w_expected_ce != null)
        {
            ClassLoader cl = getClass().getClassLoader();

            try {
                Method m_ce = cl.getClass().getMethod("getEnvironmentName");
                
                String w_ce = (String)m_ce.invoke(cl);
                if (!(w_expected_ce.equals(w_ce)))
                {
                    throw new INITIALIZE("Incorrect Classloader Environment. Expected: "+w_expected_ce+" found: "+w_ce);
                }
            } catch(Throwable t) {
                throw new INITIALIZE("Exception checking Classloader Environment. "+ t.toString());
            }
        }


        // initial object references: -ORBInitRef Name=value arguments
        // become initial_references entries, followed by the ORBInitRef
        // property.
        
        if (m_arguments != null)
            {
                String[] args_list = it_orb_arguments();
            
                for (i = 0; i < args_list.length; i++)
                {
                    // Each "-ORBInitRef Name=value" pair becomes an initial_references entry with
                    // a quoted value: "-ORBInitRef NS=corbaloc::h/NS" adds
                    // "initial_references:NS:reference" with value "corbaloc::h/NS". The next
                    // argument must exist and contain "=", or an index exception escapes, before
                    // the try below.
                    if ("-ORBInitRef".equals(args_list[i]))
                    {
                        String str = args_list[i+1];
                        int equal_index = str.indexOf("=");
                        String bind_name = str.substring(0, equal_index);
                        String bind_ref =
                            str.substring(equal_index + 1, str.length());

                        argsURLBuf.append(
                            INITIAL_REF_NAME + SEPARATOR +
                            bind_name + SEPARATOR +
                            "reference" +
                            ARGS_DURL_SEPARATOR + '\"' + bind_ref + '\"' +
                            ARGS_DURL_SEPARATOR);
                    }
                }
            }

        // now output the properties.
        if (m_properties != null)
        {
            String ref = null;
            // Only one ORBInitRef property is read, in the same "Name=value" form as the argument.
            ref = it_orb_properties().getProperty("ORBInitRef");

            if (ref != null)
            {
                int equal_index = ref.indexOf("=");
                String bind_name = ref.substring(0, equal_index);
                String bind_ref =
                    ref.substring(equal_index + 1, ref.length());
                
                argsURLBuf.append(
                    INITIAL_REF_NAME + SEPARATOR +
                    bind_name + SEPARATOR +
                    "reference" +
                    ARGS_DURL_SEPARATOR + '\"' + bind_ref + '\"' +
                    ARGS_DURL_SEPARATOR);
            }            
        }
	
        // output any other variables which were put into the orb
        // properties.

        String str = m_orb_properties[ORB_LICENSE_FILE]; // "ORBlicense_file"
        if (str != null)
        {
            argsURLBuf.append(
                "configuration:license:file" + ARGS_DURL_SEPARATOR + str +
                ARGS_DURL_SEPARATOR);
        }

        // Unlike the ORBInitRef entries, the default reference is appended without quotes.
        str = m_orb_properties[ORB_DEF_INIT_REF]; // "ORBDefaultInitRef"
 	    if (str != null)
        {
            argsURLBuf.append(
                INITIAL_REF_NAME + SEPARATOR + "default_reference" +
                ARGS_DURL_SEPARATOR + str + ARGS_DURL_SEPARATOR);
        }

        // Names the plug-in being handled so the catch blocks below can report it; it stays empty
        // until the plug-in loops run.
        String current_plugin_param = "";
        
        try
        {
            // initialize the bootstrap configuration (ie, default-domain.cfg)
            // by instantiating members of the bootstrap configuration and
	        // manually creating repositories to pass into the
            // configuration object.
            m_config = new ConfigurationImpl(orb_name);

            if (m_plugin_manager == null)
            {
                m_plugin_manager = PlugInManagerImpl.instance();
            }

            DummyArgConfig dummy_arg_config = new DummyArgConfig();
            DummyBootConfig dummy_boot_config = new DummyBootConfig();
            // The argument and file plug-ins are loaded with dummy configurations because the real
            // configuration has no repositories yet.
            init_plugin(ARG_PLUG_IN_NAME, dummy_arg_config);

            ConfigRepositoryPlugIn plugin = (ConfigRepositoryPlugIn)
                m_plugin_manager.get_plugin(ARG_PLUG_IN_NAME,
                    dummy_arg_config);

            // Carries every setting collected above, so argument values sit in a repository of
            // their own.
            DomainURLImpl args_url = new DomainURLImpl(argsURLBuf.toString());

            RootConfigScope arg_repository =
                plugin.get_repository(args_url, null, orb_name);

            // Now from the arg list, we can either figure out the domains
            // dir, or use the command specified one.

            String pdir = it_config_domains_dir();
            String cdir = it_config_dir();
            String domain = it_domain_name();
            
            // check whether the domain name is already a domain URL.
            boolean got_drl = false;
            // A domain that already parses to a URL with a non-empty type is used as given; a
            // plain name gets a file URL built for it below.
            if (domain != null)
            {
                m_first_domain_drl = new DomainURLImpl(domain);
                if (m_first_domain_drl.type() != null &&
                    m_first_domain_drl.type().length() > 0)
                {
                    got_drl = true;
                }
            }

            if (!got_drl)
            {
                // build a file URL for the domain's configuration file.
                m_first_domain_drl_string =
                    "file://" + 
                    (pdir != null ? pdir + File.separator :
                     (cdir != null ? cdir + DOMAINS_PATH_EXTENSION :
                      File.separator)) + (domain != null ? domain +
                              CONFIG_FILE_EXTENSION : DEFAULT_DOMAIN_NAME +
                              CONFIG_FILE_EXTENSION);

                m_first_domain_drl =
                    new DomainURLImpl(m_first_domain_drl_string);
            }

            init_plugin(FILE_PLUG_IN_NAME, dummy_boot_config);
            PlugIn file_plugin =
                m_plugin_manager.get_plugin(FILE_PLUG_IN_NAME,
                                            dummy_boot_config);
            m_first_domain_repository =
                ((ConfigRepositoryPlugIn)file_plugin).
                get_repository(m_first_domain_drl, null, orb_name);
            
            // Add the argument repository first
            m_config.add_repository(arg_repository);
            
            // then the bootstrap domain repository
            m_config.add_repository(m_first_domain_repository);
            
            // orb_is_ready is called only after the repository has been added to m_config, and the
            // real domain repository below gets the same call.
            m_first_domain_repository.orb_is_ready(this);
            
            // Hidden registration; the ORB itself keeps using m_config directly.
            it_register_initial_reference("IT_Configuration", m_config, false);
	    
            StringHolder dom = new StringHolder();
            m_real_domain_drl = null;

            if ((m_config.get_string(DOMAIN_VARIABLE_NAME, dom)) &&
                (!("_it_boot_domain".equals(dom.value))))
            {
                // we've found a domain name and it's not the boot
                // domain: add its repository to the configuration.

                m_real_domain_drl_string = dom.value;
                m_real_domain_drl =
                    new DomainURLImpl(m_real_domain_drl_string);

                ConfigListHolder holder = null;
                
                holder = new ConfigListHolder();

                // init plugin for <domain type>, and recursively
                // init any of the plugins it depends on.
                
                if (m_config.get_list(m_real_domain_drl.type(), holder))
                {
                    for (i = 0; i < holder.value.length; i++)
                    {
                        current_plugin_param = holder.value[i];
                        
                        if (!init_plugin(holder.value[i], m_config))
                            plugin_load_error(
                                "plugin initialization returned fail status",
                                holder.value[i], 10, true);
                    }
                }


                // The plug-in named by the domain type supplies the real repository, either as a
                // repository plug-in or as a config plug-in giving a root scope; both receive the
                // first domain URL as well.
                PlugIn repos_plugin =
                    m_plugin_manager.get_plugin(
                        m_real_domain_drl.type(),
                        m_config);

                if (repos_plugin instanceof ConfigRepositoryPlugIn)
                {
                    // The bootstrap URL receives the caller's original arguments array, not the
                    // copy held in m_arguments.
                    if (m_first_domain_drl instanceof DomainURLImpl)
                    {
                        ((DomainURLImpl) m_first_domain_drl).set_orb_args(args);
                    }

                    m_real_domain_repository =
                        ((ConfigRepositoryPlugIn)repos_plugin).
                        get_repository(m_real_domain_drl, m_first_domain_drl,
                                       orb_name);

                    m_real_domain_repository.orb_is_ready(this);                
                }
                else
                {
                    m_real_domain_repository =
                        ((ConfigPlugIn)repos_plugin).
                        get_root_scope(m_real_domain_drl, m_first_domain_drl);

                    m_real_domain_repository.orb_is_ready(this);                
                }
                
                // The configuration is rebuilt so the real domain repository sits between the
                // argument repository and the bootstrap one.
                m_config.remove_all_repositories();
                m_config.add_repository(arg_repository);
                m_config.add_repository(m_real_domain_repository);
                m_config.add_repository(m_first_domain_repository);
            }
            else
            {
                // no separate domain: use the bootstrap domain.
	        
                m_real_domain_drl = m_first_domain_drl;
                m_real_domain_repository = m_first_domain_repository;
            }

            // Create the EventLog and register it under "IT_EventLog".
            m_event_log = new EventLogImpl(m_orb_facade);
            it_register_initial_reference("IT_EventLog", m_event_log,
                                          false);
            
            try
            {
                BooleanHolder bholder = new BooleanHolder ();

                // Management needs "plugins:orb:is_managed" to be true and IT_Instrumentation to
                // resolve to a non-null object; any failure leaves the flag false, which is also
                // its starting value, and initialisation goes on.
                if( m_config.get_boolean("plugins:orb:is_managed", bholder ) )
                {
                    m_management_enabled = bholder.value;
                    
                    if(m_management_enabled)
                    {
                        org.omg.CORBA.Object inst = null;
                        
                        try
                        {
                            inst = resolve_initial_references("IT_Instrumentation");
                        }
                        catch(InvalidName e)
                        {
                            m_management_enabled = false;
                        }
                        catch(Exception e)
                        {
                            m_management_enabled = false;
                        }
                                                                 
                        if(inst == null)
                        {   
                            m_management_enabled = false;
                        }
                        else
                        {
                            enable_management();
                        }
                    }
                }
                else
                {
                    m_management_enabled = false;
                }
            }
            catch (Exception ex)
            {
                // A management setup failure is ignored, and initialisation goes on.
            }

            // The event log gets management only when the ORB's own setup succeeded.
            if(m_management_enabled)
            {
                ((EventLogImpl)m_event_log).enable_management();
            }
            
	    
            // Default heap size when the configuration has no "buffer:heap_storage_size" entry.
            int heap_storage_size = 16384;
            
            try
            {
                IntHolder lholder = new IntHolder();

                if (m_config.get_long("buffer:heap_storage_size", lholder))
                {
                    heap_storage_size = lholder.value;
                }
            }
            catch (Exception ex)
            {
                // This INITIALIZE is thrown inside the outer try, so the RuntimeException handler
                // below reports it, shuts the ORB down and rethrows it.
                throw new INITIALIZE(
                    ex.toString(),
                    1230242048,
                    CompletionStatus.COMPLETED_NO);
            }

            // Create the Buffer Manager and register it under "IT_BufferManager".
            it_register_initial_reference("IT_BufferManager",
                                          new BufferManagerImpl(heap_storage_size),
                                          false);

            // Create the work queue factories and register them under
            // "IT_ManualWorkQueueFactory" and "IT_AutomaticWorkQueueFactory"
            // respectively
            
            m_manual_queue_factory =
                new ManualWorkQueueFactoryImpl();
            it_register_initial_reference(
                "IT_ManualWorkQueueFactory",
                m_manual_queue_factory,
                false);

            // Create the work queue and register it under
            // "IT_SingleThreadWorkQueue"

            m_work_queue =
                new ManualWorkQueueImpl(128);
            it_register_initial_reference(
                "IT_SingleThreadWorkQueue",
                m_work_queue,
                false);
	       
            // The factory is told whether management is on, so the queues it creates can match the
            // ORB's setting.
            m_auto_queue_factory =
                new AutomaticWorkQueueFactoryImpl(this, m_management_enabled);

            it_register_initial_reference(
                "IT_AutomaticWorkQueueFactory",
                m_auto_queue_factory,
                false);

            // Values left at -1 are passed on as they are when the configuration omits them.
            // initial_threads falls back to low_water_mark, then to 5: with low_water_mark 3 and
            // no initial_threads, 3 initial threads are requested.
            int queue_max_size = -1;
            int queue_min_size = -1;

            // 5 is the default for this property
            int queue_initial_size = 5;
            int queue_max_queue_size = -1;

            String queue_size_parameter =
                "thread_pool:high_water_mark";

            try
            {
                IntHolder lholder = new IntHolder();

                if (m_config.get_long(queue_size_parameter, lholder))
                    queue_max_size = lholder.value;

                // queue_size_parameter always names the key being read, so a type mismatch reports
                // exactly that key in the INITIALIZE message.
                queue_size_parameter =
                    "thread_pool:low_water_mark";
            
                if(m_config.get_long(queue_size_parameter, lholder))
                    queue_min_size = lholder.value;

                queue_size_parameter =
                    "thread_pool:initial_threads";

                if (m_config.get_long(queue_size_parameter, lholder))
                    queue_initial_size = lholder.value;
                else if (queue_min_size >= 0)
                    queue_initial_size = queue_min_size;

                queue_size_parameter =
                    "thread_pool:max_queue_size";

                if (m_config.get_long(queue_size_parameter, lholder))
                    queue_max_queue_size = lholder.value;
            }
            catch (TypeMismatch ex)
            {
                throw new INITIALIZE(
                    CoreExceptionMessages.TYPE_MISMATCH_FOR_CONFIG_VAR_MSG +
                    queue_size_parameter);
            }
        
            // Arguments go in the order maximum queue size, initial threads, high water mark, low
            // water mark.
            m_auto_queue =
                m_auto_queue_factory.create_work_queue(
                    queue_max_queue_size,
                    queue_initial_size,
                    queue_max_size,
                    queue_min_size);
            
            it_register_initial_reference(
                "IT_MultipleThreadWorkQueue",
                m_auto_queue,
                false);

            m_direct_dispatch_queue =
                new DirectDispatchAutomaticWorkQueueImpl();

            it_register_initial_reference(
                "IT_DirectDispatchWorkQueue",
                m_direct_dispatch_queue,
                false);

            // Create and register the URL registry.

            m_resolver_registry =
                new ResolverRegistryImpl(m_orb_facade);
            
            it_register_initial_reference("IT_URLRegistry",
                                          m_resolver_registry,
                                          false);

            // Create the URL::Resolvers and register them with the
            // URL::Registry.

            Resolver resolver =
                new IORResolverImpl(m_orb_facade);
            // Two schemes are registered here, "IOR" and "corbaloc"; a duplicate raises
            // EntryAlreadyExists, which the catch below turns into plugin_load_error.
            m_resolver_registry.add_resolver("IOR", resolver);

            resolver =
                new CORBALocResolverImpl(m_orb_facade,
                                         m_binding_manager,
                                         m_ior_manager,
                                         m_resolver_registry);
            m_resolver_registry.add_resolver("corbaloc", resolver);

            ConfigListHolder holder = new ConfigListHolder();
        
            // "orb_plugins" is a mandatory configuration variable
        
            if (!m_config.get_list(ORB_PLUGINS_NAME, holder))
                plugin_load_error(
                    CoreEventMessages.PLUGIN_SETTING_NOT_IN_CONF_MSG,
                    CoreEventMessages.FROM_ORB_PLUGINS_LIST_MSG,
                    1, true);
        
            for (i = 0; i < holder.value.length; i++)
            {
                if (m_plugin_manager == null)
                {
                    m_plugin_manager = PlugInManagerImpl.instance();
                }

                // propogate error.
                current_plugin_param = holder.value[i];
                if (!init_plugin(holder.value[i], m_config))
                        plugin_load_error(
                            CoreEventMessages.INIT_RETURNED_FAILED_STATUS_MSG,
                            current_plugin_param,
                            1,
                            true);
            }
        }
        catch (LoadFailed ex)
        {
            // Each catch maps a checked exception to plugin_load_error, which ends by raising
            // INITIALIZE; an event is reported only when the minor code passed is not zero.
            plugin_load_error(
                CoreEventMessages.LOAD_FAILED_FOR_PLUGIN_MSG,
                current_plugin_param,
                1,
                true);
        }
        catch (CircularDependency ex)
        {
            plugin_load_error(
                CoreEventMessages.CIRC_DEPEND_DETECTED_MSG,
                current_plugin_param,
                4,
                true);
        }
        catch (AlreadyRegistered ex)
        {
            plugin_load_error(
                CoreEventMessages.REPEAT_PLUGIN_REGISTRATION_MSG,
                current_plugin_param,
                6,
                true);
        }
        catch (NotRegistered ex)
        {
            plugin_load_error(
                CoreEventMessages.CIRC_DEPEND_DETECTED_MSG,
                current_plugin_param,
                5,
                true);
        }
        catch (CreateFailed ex)
        {
            plugin_load_error(
                CoreEventMessages.CIRC_DEPEND_DETECTED_MSG,
                current_plugin_param,
                0,
                true);
        }
        catch (com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_GET_ROOT_SCOPE_MSG,
                current_plugin_param,
                0,
                true);
        }
        catch (TypeMismatch ex)
        {
            plugin_load_error(
                CoreEventMessages.TYPE_MISMATCH_IN_CONFIG_MSG,
                current_plugin_param,
                0,
                true);
        }
        catch (EntryAlreadyExists ex)
        {
            plugin_load_error(
                CoreEventMessages.ENTRY_ALREADY_REGISTERED_MSG,
                current_plugin_param,
                0,
                true);
        }
        catch (RuntimeException ex)
        {
            // log and shutdown, this will allow any shutdown handlers
            // to do the right thing.
            report_message(
                7,
                (short) 32,
                CoreEventMessages.ORB_INIT_EXCEPTION_MSG + ex,
                it_orb_id());

            shutdown(true);
            throw ex;
        }

        // Create and register IT_ConfigRepositoryFinder.
        it_register_initial_reference(
            "IT_ConfigRepositoryFinder", 
            new RepositoryFinderImpl(m_orb_facade), false);
    
        it_register_initial_reference("IT_RootConfigScope",
                                      m_real_domain_repository, false);

        try
        {
            ((BindingManagerImpl)m_binding_manager).complete_initialisation();

            ((EventLogImpl)m_event_log).startup();
        
            // False unless "orb_management:retrieve_existing_orb" is set; a wrongly typed value
            // raises INITIALIZE and the ORB is shut down.
            m_retrieve_existing_orb = false;
        
            BooleanHolder boolean_holder = new BooleanHolder();
            
            try
            {
                if (m_config.get_boolean("orb_management:retrieve_existing_orb",
                                         boolean_holder))
                    m_retrieve_existing_orb = boolean_holder.value;
            }
            catch (TypeMismatch ex)
            {
                throw new INITIALIZE(
                    ex.toString(),
                    1230242048,
                    CompletionStatus.COMPLETED_NO);
            }

            // After this, init_plugin completes late-loaded ORB plug-ins itself. The loop walks a
            // clone, so plug-ins loaded during some init_complete are not seen here and are not
            // completed twice.
            m_state = ACTIVE;
        
            Enumeration plugins =
                ((Vector)(m_plugin_list.clone())).elements();
        
            PlugInInfo plugin_info = null;
        
            while (plugins.hasMoreElements())
            {
                plugin_info = (PlugInInfo)plugins.nextElement();
                
                if (plugin_info.per_orb_state() != null)
                    plugin_info.per_orb_state().init_complete();
            }
        }
        catch (RuntimeException ex)
        {
            // A failure during completion shuts the ORB down before the exception reaches the
            // caller.
            shutdown(true);
            throw ex;
        }
	    
        // Sent through the real event log once the ORB is ACTIVE.
        report_message(
            100,
            (short) 1,
            CoreEventMessages.ORB_READY_MSG,
            orb_name);
    }

    /**
     * An empty or null name means the real domain URL; any other name is parsed as a domain URL.
     * The plug-ins listed under its type are loaded, the repository plug-in fills the two holders
     * and returns the repository for orb name "*". Errors go to plugin_load_error without
     * shutdown, which raises INITIALIZE, so the last lines run only on success. A destroyed ORB is
     * not refused here.
     */
    public RootConfigScope it_get_repository(
        String name,
        BooleanHolder isreadwrite,
        StringHolder domain_type)
    {
        check_shutdown();

        RootConfigScope repository = null;
        ConfigRepositoryPlugIn repos_plugin = null;
        Object pi_status = null;
        DomainURL url = null;
        
        if((name == null) || (name.length() == 0))
        {
            url = m_real_domain_drl;
        }
        else
        {
            url = (DomainURL) new DomainURLImpl(name);
        }

        String plugin_name = "";
        
        try
        {
            // init plugin for <domain type>, and recursively
            // init any of the plugins it depends on.
            ConfigListHolder holder = new ConfigListHolder();
            
            if (m_config.get_list(url.type(), holder))
            {
                for (int i = 0; i < holder.value.length; i++)
                {
                    plugin_name = holder.value[i];
                    
                    if (!init_plugin(plugin_name, m_config))
                    {
                        plugin_load_error(
                            CoreEventMessages.PLUGIN_FOR_DOMAIN_NOT_FOUND_MSG,
                            plugin_name,
                            10, false);
                    }
                }
            }

            repos_plugin =
                (ConfigRepositoryPlugIn)m_plugin_manager.get_plugin(
                    url.type(),
                    m_config);

            // Both holders must be non-null, since their values are set directly.
            isreadwrite.value = repos_plugin.is_writeable();            
            domain_type.value = repos_plugin.domain_type();
            
            repository =
                repos_plugin.get_repository(
                    url,
                    m_first_domain_drl,
                    "*");
        }
        catch (LoadFailed ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_LOAD_PLUGIN_MSG,
                plugin_name,
                1, false);
        }
        catch (CircularDependency ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_LOAD_PLUGIN_MSG,
                plugin_name,
                4, false);
        }
        catch (AlreadyRegistered ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_LOAD_PLUGIN_MSG,
                plugin_name,
                4, false);
        }
        catch (NotRegistered ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_LOAD_PLUGIN_MSG,
                plugin_name,
                5, false);
        }
        catch (TypeMismatch ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_LOAD_PLUGIN_MSG,
                plugin_name,
                0, false);
        }
        catch (CreateFailed ex)
        {
            plugin_load_error(
                CoreEventMessages.FAILED_TO_LOAD_PLUGIN_MSG,
                plugin_name,
                1, false);
        }
        
        repository.orb_is_ready(this);

        return repository;
    }

    /**
     * Returns the stored array itself, so changes by a caller are seen by set_parameters' later
     * reads; null when no arguments were given.
     */
    public String[] it_orb_arguments()
    {
        return m_arguments;
    }

    public Properties it_orb_properties()
    {
        return m_properties;
    }

    /**
     * The applet form of set_parameters does nothing, so an ORB set up this way keeps its
     * bootstrap state.
     */
    protected void set_parameters(Applet app,
                                  Properties props)
    {
        // Not meaningful.
    }

    protected boolean retrieve_existing_orb()
    {
        return m_retrieve_existing_orb;
    }

    private String it_domain_name()
    {
        return m_orb_properties[ORB_DOMAIN_NAME];
    }

    private void it_domain_name(String domain_name)
    {
        m_orb_properties[ORB_DOMAIN_NAME] = domain_name;
    }

    private String it_config_dir()
    {
        return m_orb_properties[ORB_CONFIG_DIR];
    }

    private String it_config_domains_dir()
    {
        return m_orb_properties[ORB_CONFIG_DOMAINS_DIR];
    }

    /**
     * Shared empty parameter array for messages that take no parameters.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    protected final void report_message(int major, short severity, String msg)
    {
        report_message(major, severity, msg, NO_EVENT_PARAMS);
    }
    
    /**
     * Each string parameter is wrapped in a new Any before being passed to the common overload.
     */
    protected final void report_message(int major, short severity, String msg, String param1)
    {
        Any[] params = new Any[1];
        
        params[0] = create_any();
        params[0].insert_string(param1);
        
        report_message(major, severity, msg, params);
    }

    protected final void report_message(int major, short severity, String msg, String param1, String param2)
    {
        Any[] params = new Any[2];
        
        params[0] = create_any();
        params[0].insert_string(param1);
        
        params[1] = create_any();
        params[1].insert_string(param2);
        
        report_message(major, severity, msg, params);
    }
    
    /**
     * Every message is sent under the "IT_CORE" source; with no event log the message is dropped
     * without error.
     */
    private void report_message(int major, short severity, String msg, Any[] params)
    {
        if (m_event_log != null)
        {
            m_event_log.report_message(
                "IT_CORE",
                major,
                severity,
                msg,
                params);
        }
    }
    
    /**
     * Reports the failure under ct_minor unless it is zero, optionally shuts the ORB down, then
     * raises INITIALIZE, unless shutdown itself throws first. The message reads
     * FAILED_PLUGIN_INIT_MSG, the plug-in name, " : ", the reason and a full stop.
     */
    private void plugin_load_error(String rest_of_the_msg,
                                   String plug_in_name,
                                   int ct_minor,
                                   boolean auto_shutdown)
    {
        if (ct_minor != 0)
        {
            report_message(
                ct_minor,
                (short) 32,
                CoreEventMessages.FAILED_TO_LOAD_THIS_PLUGIN_MSG +
                plug_in_name + CoreEventMessages.FOR_ORB_MSG,
                it_orb_name());
        }
	
        if (auto_shutdown)
            shutdown(true);
        
        throw new INITIALIZE(
            CoreExceptionMessages.FAILED_PLUGIN_INIT_MSG +
            plug_in_name + " : " + rest_of_the_msg + ".",
            1230242052,
            CompletionStatus.COMPLETED_NO);
    }

    /**
     * Shutdown is checked first: CLIENT_SHUTDOWN or SHUTDOWN_COMPLETE raise BAD_INV_ORDER,
     * DESTROYING or DESTROYED raise OBJECT_NOT_EXIST, and INITIALIZING through SERVER_SHUTDOWN
     * pass.
     */
    private synchronized void check_valid_state()
    {
        check_shutdown();
        check_destroyed();
    }
    
    private synchronized void check_shutdown()
    {
        if (m_state == SHUTDOWN_COMPLETE || m_state == CLIENT_SHUTDOWN)
        {
            throw new BAD_INV_ORDER(CoreExceptionMessages.ORB_IS_SHUTDOWN_MSG,
                    1330446340,
                    CompletionStatus.COMPLETED_NO);
        }
    }

    private synchronized void check_destroyed()
    {
        if (m_state == DESTROYED || m_state == DESTROYING)
        {
            throw new OBJECT_NOT_EXIST(
                CoreExceptionMessages.THIS_ORB_IS_DESTROYED_MSG,
                0,
                CompletionStatus.COMPLETED_NO);
        }
    }

    private static byte[] hexString2Bytes(String hex)
    {
        return StringAndHexUtility.hexString2Bytes(hex);
    }

    private static byte hex2Nybble(char c)
    {
        return (byte) StringAndHexUtility.hex2Nybble(c);
    }

    /**
     * Used by object_to_string; only the first length bytes of the buffer are converted.
     */
    private static String bytes2HexString(byte[] bytes, int length)
    {
        return StringAndHexUtility.bytes2HexString(bytes, length);
    }

    /**
     *
     * Internal states for orbs.
     *
     **/
     
    private static final int INITIALIZING =       0;
    /**
     * Values rise in the order the ORB passes through them, but every check compares for equality
     * with particular states, never a range.
     */
    private static final int ACTIVE =             1;
    private static final int SHUTDOWN_INITIATED = 2;
    private static final int SERVER_SHUTDOWN =    3;
    private static final int CLIENT_SHUTDOWN =    4;
    private static final int SHUTDOWN_COMPLETE =  5;
    private static final int DESTROYING =         6;
    private static final int DESTROYED =          7;
    
    ///////////////////////////////////////
    // CORE added methods/fields
    ///////////////////////////////////////
    
    private EventLog m_event_log;
    /**
     * Created in set_parameters; string_to_object and it_register_urlresolver use it.
     */
    private Registry m_resolver_registry;
    private DelegatorRegistryImpl m_delegator_registry;
    private boolean m_retrieve_existing_orb;
    /**
     * Passed to most components this class creates, so they can call back into the ORB.
     */
    private ORBImpl m_orb_facade;

    /////////////////////////////////////////////
    // Instrumentation data members
    /////////////////////////////////////////////
    
    private static final String ORB_IS_MANAGED_KEY = "plugins:orb:is_managed";
    private static final int DEFAULT_STORAGE_SIZE  = 16384;
    
    /**
     * Decided in set_parameters from the configuration and the IT_Instrumentation lookup;
     * do_shutdown also reads it to unregister the MBean.
     */
    boolean m_management_enabled = false;
    /**
     * Filled lazily by the statistics getters from the IIOP adaptor server.
     */
    MBeanServer m_mBeanServer;
    /**
     * Set by enable_management and used by the getters to list the child MBeans of this ORB.
     */
    ObjectName m_orbMBeanName;
    /**
     * Both calendars are created by enable_management; update slides the window forward.
     */
    Calendar  m_samplePeriodBegan = null;
    Calendar  m_samplePeriodEnded = null;
    /**
     * Server invocation total seen at the last update, subtracted from the current total to get
     * the requests in the window.
     */
    int m_totalServerInvocationsAtLastUpdate = 0;
    /**
     * Incoming requests per second over the last window, as computed by update.
     */
    float m_throughput = 0.0f;
	
    /**
     * Counts child MBeans of the ORB whose name contains "type=AutoWorkqueue". On any exception it
     * reports event 700 and returns the count reached so far, which may be 0.
     */
    public int getTotalNumberofAutomaticWorkQueues()
    {
        int count=0;
        
        try
        {
            IT_IIOPAdaptorServer server =
                (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            
            if(m_mBeanServer==null)
            	m_mBeanServer = server.getMBeanServer();
            
            ObjectName[] tempObject = server.getChildren(m_orbMBeanName);
  
            for(int i=0;i<tempObject.length;i++)
            {
            	if(tempObject[i].toString().indexOf("type=AutoWorkqueue")!= -1)
      				count++;
            }
            
        }
        catch(Exception e)
        {
	        if (m_event_log != null) 
	        {
	            report_message(
                    700,
                    (short) 16,
                    "getTotalNumberofAutomaticWorkQueues failed for orb id "+
                    it_orb_id());
            }                    
        }
		
        return count;
    }
	
    /**
     * Sums the ThreadPoolSize attribute over the automatic work-queue MBeans; like the other
     * totals, it returns a partial sum when a read fails midway.
     */
    public int getTotalThreadPoolSize()
    {
        int count=0;
        
        try
        {
            IT_IIOPAdaptorServer server =
                (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            
            if(m_mBeanServer==null)
            	m_mBeanServer = server.getMBeanServer();
            
            ObjectName[] tempObject = server.getChildren(m_orbMBeanName);
  
            for(int i=0;i<tempObject.length;i++)
            {
            	if(tempObject[i].toString().indexOf("type=AutoWorkqueue")!= -1)
            	{
      				count+= ((Integer) m_mBeanServer.getAttribute(
                        tempObject[i], 
                        "ThreadPoolSize")).intValue();
            	}
            }
            
        }
        catch(Exception e)
        {
	        if (m_event_log != null) 
	        {
	            report_message(
                    700,
                    (short) 16,
                    "getTotalThreadPoolSize failed for orb id " + it_orb_id());
            }                    
        }
        
        return count;
    }
	
    /**
     * Same walk as getTotalThreadPoolSize, summing the ThreadsInUse attribute.
     */
    public int getTotalThreadsInUse()
    {
        int count=0;
        
        try
        {
            IT_IIOPAdaptorServer server =
                (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            
            if(m_mBeanServer==null)
                m_mBeanServer = server.getMBeanServer();
            
            ObjectName[] tempObject = server.getChildren(m_orbMBeanName);
            
            for(int i=0;i<tempObject.length;i++)
            {
                if(tempObject[i].toString().indexOf("type=AutoWorkqueue")!=-1)
                {
                    count+= ((Integer) m_mBeanServer.getAttribute(
                        tempObject[i], 
                        "ThreadsInUse")).intValue();
                }
            }
        }
        catch(Exception e)
        {
            if (m_event_log != null)
            { 
                report_message(
                    700,
                    (short) 16,
                    "getThreadsInUse failed for orb id " + it_orb_id());
            }                    
        }
        
        return count;
    }

    /**
     * Same walk, summing the QueueLength attribute of each automatic work queue.
     */
    public int getTotalQueueLength()
    {
        int count=0;
        
        try
        {
            IT_IIOPAdaptorServer server =
                (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            
            if(m_mBeanServer==null)
                m_mBeanServer = server.getMBeanServer();
            
            ObjectName[] tempObject = server.getChildren(m_orbMBeanName);
            
            for(int i=0;i<tempObject.length;i++)
            {
                if(tempObject[i].toString().indexOf("type=AutoWorkqueue")!=-1)
                {
                    count+= ((Integer) m_mBeanServer.getAttribute(
                        tempObject[i], 
                        "QueueLength")).intValue();
                }
            }
        }
        catch(Exception e)
        {
            if (m_event_log != null)
            {
	            report_message(
                    700,
                    (short) 16,
                    "getTotalNumberofThreadsInUse failed for orb id "+
                    it_orb_id());
            }
        }
        
        return count;
    }

    public String getORBId()
    {
        return it_orb_id();
    }

    public String getORBName()
    {
        return it_orb_name();
    }

    /**
     * Each name is followed by ", ", so ["iiop", "giop"] gives "iiop, giop, ". Any exception, such
     * as a null m_config after shutdown, yields the empty string.
     */
    public String getPlugIns()
    {
        String s = new String("");

        ConfigListHolder        holder  = new ConfigListHolder();
        
        try
        {
            if (m_config.get_list(ORB_PLUGINS_NAME, holder) == true)
            {  //Got list of configured plugins
                for (int i = 0; i < holder.value.length; i++)
                {
                    s = s.concat(holder.value[i] + ", ");
                }
            }        
        }
        catch (Exception e)
        {
            // no throw here
        }
        
        return s;
    }

    /**
     * Both request counts are running totals kept by the binding manager.
     */
    public int getOutgoingRequests()
    {
        return m_binding_manager.total_client_invocations();
    }

    public int getIncomingRequests()
    {
        return m_binding_manager.total_server_invocations();
    }

    /**
     * Float.intValue truncates towards zero, so 12.9 requests per second reads as 12.
     */
    public int getIncomingRequestThroughput()
    {
        return ((Float)m_throughput).intValue();
    }
    
    public Date getSamplePeriodEnded()
    {
        return m_samplePeriodEnded.getTime();
    }
	
    public Date getSamplePeriodBegan()
    {
        return m_samplePeriodBegan.getTime();
    }
    /**
     * Width of the current sampling window in milliseconds.
     */
    public long
    getSamplingInterval()
    {
        return (m_samplePeriodEnded.getTime().getTime() -
            m_samplePeriodBegan.getTime().getTime());
    }
    /**
     * The new window starts at the old end and ends now; throughput is the request delta over the
     * window in requests per second. For example, 50 requests over 2000 ms give 50 / 2000 * 1000 =
     * 25.0. A zero-length window divides by zero in float arithmetic, giving Infinity, or NaN when
     * the delta is also 0.
     */
    public void update()
    {
        m_samplePeriodBegan = (Calendar) m_samplePeriodEnded.clone();
	m_samplePeriodEnded.setTime(java.util.Calendar.getInstance().getTime());
	int current = getIncomingRequests();
	int delta = current - m_totalServerInvocationsAtLastUpdate;
	m_totalServerInvocationsAtLastUpdate = current;
	m_throughput = ((float)delta / (float)getSamplingInterval()) * 1000.0F;
    }
    /**
     * Does nothing unless management is on. It starts both calendars at the current time, builds
     * the name "DefaultDomain:type=ORB,orb=<id>,name=<name>", removes any earlier registration
     * under it, wraps this object in an MBeanWrapper and makes it a child of the process MBean.
     * Failures are reported as event 700, but m_management_enabled stays true.
     */
    public void enable_management()
    {
        
        if(m_management_enabled)
        {
            try
            {
                //
                //  Lets create our MBean.
                //
                m_samplePeriodEnded = java.util.Calendar.getInstance();
                m_samplePeriodBegan = java.util.Calendar.getInstance();
                    
                IT_IIOPAdaptorServer server =
                    (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
                if(server != null)
                {
                    MBeanServer mBeanServer = server.getMBeanServer();
                    m_orbMBeanName = new ObjectName(
                        "DefaultDomain:type=ORB,orb=" +
                        it_orb_id() + ",name=" + it_orb_name());
                    if(mBeanServer.isRegistered(m_orbMBeanName))
                    {
                        // ObjectName was already registered!
                        try
                        {
                            mBeanServer.unregisterMBean(m_orbMBeanName);
                        }
                        catch (Exception e)
                        {
                            // ignore
                        }
                    }

                    MBeanWrapper mBeanWrapper =
                        new MBeanWrapper(mBeanServer, this, m_orbMBeanName);
                    // At this point we have an MBeanServer and this
                    // ORBDelegate implements MBeanWrappable so we use
                    // it to construct a new MBeanWrapper using the
                    // JMX object name of "DefaultDomain:type=ORB,orb=NAME,name=NAME"
                        
                    // We now create a parent/child relationship between ProcessDomain
                    // and this ORBDelegate.
                    server.createParentChildRelation(
                        IT_DynamicLoading.getProcessObjectName(),
                        new ObjectName[]{m_orbMBeanName});
                }
            }
            catch (Exception e)
            {
                if (m_event_log != null)
                { 
                    report_message(
                        700,
                        (short) 16,
                        "Couldn't register the ORB MBean, management will " +
                        "not be enabled");
                }
            }
        }
    }
    
    /**
     * Passes the management flag to the info helper that configures the wrapper.
     */
    public void initializeMBean (MBeanWrapper mBeanWrapper)
    {
        MBeanWrapperInfoHelper.configure(mBeanWrapper, m_management_enabled);
    }

    /**
     * Left empty: each getter computes its statistic when it is read, so there is nothing to
     * refresh here.
     */
    public void refreshMBean (MBeanWrapper mBeanWrapper)
    {
    }
    
}
