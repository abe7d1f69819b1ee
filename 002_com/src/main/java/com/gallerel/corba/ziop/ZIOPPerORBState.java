/*
 * Sets up ZIOP message compression for one ORB and holds the state that the plug-in's other
 * classes read. The constructor resolves the ORB's event log, binding, server factory,
 * configuration, buffer and IOR services. It registers the client and server interceptor
 * factories, the two policy factories, the IOR component factory and the compression service with
 * them, then reads configuration and registers four compressor factories under
 * "IT_CompressionManager". The interceptor factories call create_out_interceptor, which builds one
 * IN/OUT interceptor pair per transport interceptor and caches it in a map that
 * unregister_interceptor also changes under the same lock. Log calls are filtered by a severity
 * mask that a filter observer keeps current.
 */
package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Buffer.BufferManager;
import com.gallerel.corba.IT_Buffer.BufferManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManagerHelper;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_ZIOP.CompressionManager;
import com.gallerel.corba.IT_ZIOP.Compressor;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;
import com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered;
import com.gallerel.corba.IT_ZIOP.UnknownCompressorId;
import com.gallerel.corba.OrbixWeb;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Passed to the interceptor, policy and IOR factories it creates, which call back into it for
 * settings, the compression manager and logging.
 */
public class ZIOPPerORBState
    extends LocalObject
    implements PerORBState
{
    //
    // Default configuration values
    //
    private static final boolean DEFAULT_COMPRESSION_ENABLED = true;
    /**
     * Used when policies:ziop:compressor_id is missing, negative or of the wrong type; id 1 is the
     * ZlibCompressorFactory built with use_gzip true in the constructor.
     */
    private static final int DEFAULT_COMPRESSOR_ID = 1;     // zlib
    /**
     * Used when no threshold is configured; a configured negative threshold is stored as -1 and
     * logged as "<infinite>".
     */
    private static final int DEFAULT_COMPRESSION_THRESHOLD = 0;
    /**
     * Returned and cached by get_compression_level when no level is configured for an id or the
     * configured level is negative; ZlibCompressor maps it to Deflater.BEST_COMPRESSION.
     */
    private static final int DEFAULT_COMPRESSION_LEVEL = -1;

    //
    // Configuration scopes
    //
    private static final String COMPRESSION_ENABLING_SCOPE =
	"policies:ziop:compression_enabled";
    /**
     * Read as a long; only values >= 0 replace the default.
     */
    private static final String COMPRESSOR_ID_SCOPE =
	"policies:ziop:compressor_id";
    /**
     * Read as a long; any negative value is stored as -1.
     */
    private static final String COMPRESSION_THRESHOLD_SCOPE =
	"policies:ziop:compression_threshold";

    //
    // PerORBState interface
    //
    public void init_complete ()
    {
    }

    /**
     * Always reports that no invocation context is active.
     */
    public boolean in_invocation_context ()
    {
	return false;
    }

    /**
     * Removes the server interceptor factory so the GIOP server side no longer builds ZIOP
     * interceptors for new bindings.
     */
    public void shutdown_server ()
    {
        m_giop_server_factory_manager.unregister_factory(m_server_factory);
        m_giop_server_factory_manager = null;
    }

    /**
     * Must run before shutdown_complete, which sets m_binding_manager and m_client_factory to
     * null.
     */
    public void shutdown_client ()
    {
	m_client_factory.shutdown(false);
	m_binding_manager.unregister_client_interceptor_factory(
	    m_client_factory);
    }

    /**
     * Finishes the client factory shutdown that shutdown_client started with false, then stops
     * filter mask updates from the event log.
     */
    public void shutdown_complete ()
    {
        m_client_factory.shutdown(true);
        m_client_factory = null;
        m_binding_manager = null;

	m_filter_observer_registration.unregister();
    }

    public String toString()
    {
        return "ZIOPPerORBState for ORB: " + m_orb.toString();
    }    

    /**
     * The event log is resolved first so that log_message works in every later step; any exception
     * from the resolving and registering steps is logged and rethrown as INITIALIZE with
     * COMPLETED_NO, so no half-built state is returned.
     */
    public ZIOPPerORBState (ORB orb)
    {
        m_orb = orb;

	//
	// Initialize event logging
	//
	try {
	    m_event_log = EventLogHelper.narrow(
		m_orb.resolve_initial_references("IT_EventLog"));

	    // Sets the initial severity mask that each log_message overload tests before building
	    // parameters.
	    m_subsystem_filter = m_event_log.get_filter("IT_ZIOP");

	    // Keeps m_subsystem_filter current when the IT_ZIOP filter changes; the registration is
	    // undone in shutdown_complete.
	    m_filter_observer_registration =
		m_event_log.register_filter_observer(
			"IT_ZIOP", new FilterObserverImpl(this));

	    // ZIOP.201.2 Plugin loading
	    log_message(
		201,
		(short) 2,
		ZIOPEventMessages.ZIOP_PLUGIN_LOADING_MSG,
		OrbixWeb.ORB(m_orb).it_orb_id());
	    
	    //
	    // Initialize and register IT_BindingManager callbacks
	    //
	    m_binding_manager = BindingManagerHelper.narrow(
		m_orb.resolve_initial_references("IT_BindingManager"));

	    // Kept in a field so shutdown_client and shutdown_complete can shut it down and unregister
	    // the same instance.
	    m_client_factory = new ZIOPClientInterceptorFactory(this);
	    m_binding_manager.register_client_interceptor_factory(
		m_client_factory);

	    // Compression enabling policy
	    CompressionEnablingPolicyFactory ziop_interceptor_factory =
		new CompressionEnablingPolicyFactory(this);
	    // The policy type numbers used here are the ones ZIOPServerInterceptorFactory passes to
	    // get_policy, so the policy factories and the lookups have to stay in step.
	    m_binding_manager.register_policy_factory(
		1230266247,
		ziop_interceptor_factory);

	    // Compressor id policy
	    CompressorIdPolicyFactory ziop_compressor_id_factory =
		new CompressorIdPolicyFactory(this);
	    m_binding_manager.register_policy_factory(
		1230266248,
		ziop_compressor_id_factory);

	    //
	    // Initialize and register IT_GIOPServerFactoryManager callbacks
	    //
	    m_giop_server_factory_manager = ServerFactoryManagerHelper.narrow(
		m_orb.resolve_initial_references("IT_GIOPServerFactoryManager"));
	    // Kept in a field so shutdown_server can unregister this same instance.
	    m_server_factory = new ZIOPServerInterceptorFactory(this);
	    m_giop_server_factory_manager.register_factory(
		m_server_factory);

	    //
	    // Initialize IT_Configuration
	    //
	    m_configuration = ConfigurationHelper.narrow(
		m_orb.resolve_initial_references("IT_Configuration"));

	    //
	    // Initialize IT_BufferManager
	    //
	    m_buffer_manager = BufferManagerHelper.narrow(
				m_orb.resolve_initial_references(
				"IT_BufferManager"));

	    //
	    // Initialize IT_IORManager
	    //
	    m_ior_manager = IORManagerHelper.narrow(
				m_orb.resolve_initial_references(
				"IT_IORManager"));

	    // -----  IOR stuff  start ---------
	    //
	    // Register IOR ComponentFactory
	    //

	    CompressionComponentFactoryImpl comp_factory =
		new CompressionComponentFactoryImpl(this, m_orb);

            // Lets the IOR manager build the compression component through comp_factory for the
            // component tag given here.
            m_ior_manager.register_component_factory(1230266182, comp_factory);

	    //
	    // Register compression service with the IOR manager
	    //
	    CompressionService compress_service = new CompressionService(this);
            m_ior_manager.register_service(compress_service);

	    // ------  IOR stuff  end ----------

	} catch (Exception exc) {
	    // ZIOP.201.32 Plugin loading error
	    log_message(
		201,
		(short) 32,
		ZIOPEventMessages.PLUGIN_LOAD_ERROR_MSG,	
		exc.toString());

	    // Unable to register plugin
	    String minorText = ZIOPExceptionMessages.PLUGIN_LOAD_ERROR_MSG;
	    // The constructor stops here, so configuration loading and compressor registration never
	    // run after a failed setup.
	    throw new INITIALIZE(
		minorText,
	        1230245056, 
		CompletionStatus.COMPLETED_NO);
        }


	//
	// Get configuration settings
	//
	load_configuration();

	//
	// Create the standard compressor factories
	//
        CompressorFactory factories[] = {		                         
           
            new NullCompressorFactory(0),
            new ZlibCompressorFactory(1, true), 
            new ZlibCompressorFactory(2, false),  
	    new BzipCompressorFactory(3)
	    };
        
	// Built after load_configuration, which needs m_configuration from the try block; the four
	// factories use ids 0 to 3, so a default compressor id outside that range fails with
	// UnknownCompressorId only when an interceptor is created.
	m_compression_manager = new CompressionManagerImpl();

	// A factory whose id is already registered is logged with severity 16 and skipped, and the
	// loop goes on with the rest.
	for (int index = 0; index < factories.length; index++) {
	    try {
		m_compression_manager.register_factory(factories[index]);
	    } catch (FactoryAlreadyRegistered exc) {
		// ZIOP.201.16 Plugin loading error
		log_message(
		    201,
		    (short) 16,
		    ZIOPEventMessages.PLUGIN_LOAD_ERROR_MSG,	
		    "Registering CompressorFactory raised " + exc.toString());
	    }
	}

	//
	// Register Compression Manager as an initial reference
	//
	OrbixWeb.ORB(m_orb).it_register_initial_reference(
	    "IT_CompressionManager",
	    m_compression_manager,
	    false);
    }

    //
    // Public accessor methods
    //
    public final BufferManager buffer_manager ()
    {
        return m_buffer_manager;
    }

   public final IORManager ior_manager ()
    {
        return m_ior_manager;
    }

    public final CompressionManager compression_manager ()
    {
	return m_compression_manager;
    }

    final ORB orb () 
    {
        return m_orb;
    }

    /**
     * Synchronized so that two bindings over the same transport interceptor cannot both miss the
     * map lookup and build separate pairs.
     */
    final synchronized ZIOPOutInterceptor create_out_interceptor (
        OutMessageInterceptor next, int compressor_id,
        boolean downstream_active)
        throws UnknownCompressorId
    {
        // The compressor is resolved before the cache lookup, so an unknown id throws
        // UnknownCompressorId even when a pair for this transport already exists.
        int compression_level = get_compression_level(compressor_id);
	Compressor compressor = m_compression_manager.get_compressor(
	    compressor_id, compression_level);

	// The innermost transport interceptor of the chain is the cache key, so all OUT chains ending
	// at the same transport share one IN/OUT pair.
	TransportInterceptor last = next.last_interceptor();
        ZIOPInInterceptor in_interceptor = (ZIOPInInterceptor)
	    m_interceptor_map.get(last);

        // Only a new pair takes this call's compressor and the current threshold; a later call for
        // the same transport with another compressor id gets the existing OUT interceptor with its
        // first compressor.
        if (in_interceptor == null) {
            in_interceptor = new ZIOPInInterceptor(this, compressor);

	    int compression_threshold = get_compression_threshold();

            in_interceptor.sister_out_interceptor(
		new ZIOPOutInterceptor(
			next, in_interceptor, compressor, compression_threshold,
			downstream_active, this));

            // The entry stays until unregister_interceptor removes it by the same key.
            m_interceptor_map.put(last, in_interceptor);
        }

        return in_interceptor.sister_out_interceptor();
    }

    /**
     * Synchronized on this like create_out_interceptor, so removing an entry cannot interleave
     * with a lookup and insert for the same key.
     */
    final synchronized void unregister_interceptor (ZIOPInInterceptor interceptor)
    {
        //
        // Drops the interceptor pair keyed by the transport interceptor
        // of its sister OUT interceptor.
        //
        TransportInterceptor last = interceptor.sister_out_interceptor().last_interceptor();
        // Removing a key that has no entry leaves the map unchanged.
        ZIOPInInterceptor removed = (ZIOPInInterceptor) m_interceptor_map.remove(last);
    }

    //
    // ZIOPPlugin configuration settings
    //
    boolean get_compression_enabled ()
    {
        return m_compression_enabled;
    }

    int get_compressor_id ()
    {
	return m_compressor_id;
    }

    int get_compression_threshold ()
    {
        return m_compression_threshold;
    }

    //
    // Internal methods
    //
    int get_compression_level (int compressor_id)
    {
	// Levels are cached per compressor id, so configuration is read and the level logged only on
	// the first lookup for each id.
	Integer key = new Integer(compressor_id);
	Integer compression_level = (Integer) m_compression_level_map.get(key);

	// Builds the scope from the id, for example id 3 gives "policies:ziop:compressor:3:level".
	if (compression_level == null) {
	    int level = DEFAULT_COMPRESSION_LEVEL;
	    IntHolder level_holder = new IntHolder(DEFAULT_COMPRESSION_LEVEL);
	    String scope = 
		new StringBuffer()
			.append("policies:ziop:compressor:")
			.append(compressor_id)
			.append(":level").toString();

	    try {
		// A missing value, a negative value, a type mismatch or a system exception all leave level
		// at -1.
		if (m_configuration.get_long(scope, level_holder) &&
		    level_holder.value >= 0) {

		    level = level_holder.value;
		}

	    } catch (TypeMismatch ex) {
		// Ignore
	    } catch (SystemException ex) {
		// Ignore
	    }

	    // The default is cached too, so a missing setting is not looked up again for that id.
	    compression_level = new Integer(level);
	    m_compression_level_map.put(key, compression_level);

	    // ZIOP.204.2 Configuration settings
	    log_message(
		204,
		(short) 2,
		ZIOPEventMessages.COMPRESSION_LEVEL_MSG,
		compressor_id,
		compression_level.intValue());
	}

	return compression_level.intValue();
    }

    /**
     * Each setting starts at its default and is replaced only when the configuration returns a
     * usable value, so a failed read logs the default.
     */
    private void load_configuration ()
    {
	//
	// Set defaults
	//
	m_compression_enabled = DEFAULT_COMPRESSION_ENABLED;
	m_compressor_id = DEFAULT_COMPRESSOR_ID;
	m_compression_threshold = DEFAULT_COMPRESSION_THRESHOLD;

	BooleanHolder bool_holder = new BooleanHolder();
	IntHolder long_holder = new IntHolder();

	//
	// ZIOP compression enabling
	//
	try {
	    // get_boolean returning false means the setting is absent, and the default true stays in
	    // place.
	    if (m_configuration.get_boolean(COMPRESSION_ENABLING_SCOPE,
						    bool_holder)) {
		m_compression_enabled = bool_holder.value;
	    }
	} catch (TypeMismatch exc) {
	} catch (SystemException exc) {
	}

	// ZIOP.202.2 Configuration settings
	log_message(
	    202,
	    (short) 2,
	    ZIOPEventMessages.DEFAULT_COMPRESSION_ENABLED_MSG,
	    m_compression_enabled ? "enabled" : "disabled");

	//
	// Default compressor id
	//
	try {
	    // long_holder is shared with the threshold read below, which is safe because each read
	    // sets it before it is used.
	    if (m_configuration.get_long(COMPRESSOR_ID_SCOPE, long_holder) &&
		long_holder.value >= 0) {

		m_compressor_id = long_holder.value;
	    }
	} catch (TypeMismatch exc) {
	} catch (SystemException exc) {
	}

	// ZIOP.203.2 Configuration settings
	log_message(
	    203,
	    (short) 2,
	    ZIOPEventMessages.DEFAULT_COMPRESSOR_ID_MSG,
	    m_compressor_id);

	//
	// Compression threshold
	//
	try {
	    // Unlike the compressor id, a negative threshold is kept and stored as -1, for example -7
	    // becomes -1, which the log shows as "<infinite>".
	    if (m_configuration.get_long(COMPRESSION_THRESHOLD_SCOPE, long_holder)) {
		if (long_holder.value < 0) {
		    long_holder.value = -1;
		}

		m_compression_threshold = long_holder.value;
	    }
	} catch (TypeMismatch exc) {
	} catch (SystemException exc) {
	}

	// ZIOP.205.2 Configuration settings
	log_message(
	    205,
	    (short) 2,
	    ZIOPEventMessages.COMPRESSION_THRESHOLD_MSG,
	    m_compression_threshold < 0 ?
		"<infinite>" : Integer.toString(m_compression_threshold));
    }

    //
    // Event logging
    //
    protected final void log_message(
	int code, short severity, String message)
    {
	// The severity is a bit tested against the mask, for example severity 2 is reported only while
	// bit 2 is set in m_subsystem_filter.
	if ((m_subsystem_filter & severity) != 0) {
	    report_message(code, severity, message, NO_EVENT_PARAMS);
	}
    }

    protected final void log_message(
	int code, short severity, String message, String param)
    {
	if ((m_subsystem_filter & severity) != 0) {
	    // Parameters are built only after the filter check passes, so filtered messages cost no
	    // Any allocations.
	    Any[] params = new Any[1];
	    params[0] = m_orb.create_any();
	    params[0].insert_string(param);
	    report_message(code, severity, message, params);
	}
    }

    protected final void log_message(
	int code, short severity, String message, int param)
    {
	if ((m_subsystem_filter & severity) != 0) {
	    Any[] params = new Any[1];
	    params[0] = m_orb.create_any();
	    params[0].insert_long(param);
	    report_message(code, severity, message, params);
	}
    }

    protected final void log_message(
	int code, short severity, String message, String param1, String param2)
    {
	if ((m_subsystem_filter & severity) != 0) {
	    Any[] params = new Any[2];
	    params[0] = m_orb.create_any();
	    params[0].insert_string(param1);
	    params[1] = m_orb.create_any();
	    params[1].insert_string(param2);
	    report_message(code, severity, message, params);
	}
    }

    protected final void log_message(
	int code, short severity, String message, String param1, int param2)
    {
	if ((m_subsystem_filter & severity) != 0) {
	    Any[] params = new Any[2];
	    params[0] = m_orb.create_any();
	    params[0].insert_string(param1);
	    params[1] = m_orb.create_any();
	    params[1].insert_long(param2);
	    report_message(code, severity, message, params);
	}
    }

    protected final void log_message(
	int code, short severity, String message, int param1, int param2)    
    {
	if ((m_subsystem_filter & severity) != 0) {
	    Any[] params = new Any[2];
	    params[0] = m_orb.create_any();
	    params[0].insert_long(param1);
	    params[1] = m_orb.create_any();
	    params[1].insert_long(param2);
	    report_message(code, severity, message, params);
	}
    }

    /**
     * Every message is reported under the "IT_ZIOP" subsystem, the same name whose filter is read
     * and observed in the constructor.
     */
    private void report_message(int code, short severity, String message, Any[] params)
    {
	m_event_log.report_message("IT_ZIOP", code, severity, message, params);
    }

    private ORB m_orb;
    private BindingManager m_binding_manager;
    private Configuration m_configuration;
    private BufferManager m_buffer_manager;
    private IORManager m_ior_manager;
    private ServerFactoryManager m_giop_server_factory_manager;
    private ZIOPServerInterceptorFactory m_server_factory;
    private ZIOPClientInterceptorFactory m_client_factory;
    private CompressionManager m_compression_manager;
    /**
     * Maps each transport interceptor to its ZIOPInInterceptor; it is read and changed only in the
     * two synchronized methods.
     */
    private Map m_interceptor_map = new HashMap();

    //
    // Event logging
    //
    private EventLog m_event_log;
    /**
     * Severity bitmask set from the event log in the constructor and replaced by
     * FilterObserverImpl.notify_change.
     */
    private short m_subsystem_filter;
    private FilterObserverRegistration m_filter_observer_registration;

    //
    // ZIOPPlugin configuration settings
    //
    private boolean m_compression_enabled;
    private int m_compressor_id;
    private int m_compression_threshold;

    //
    // Per compressor id compression levels
    //
    private Map m_compression_level_map = new HashMap();

    /**
     * Static nested class holding an explicit reference to the state whose mask it updates.
     */
    private static class FilterObserverImpl
	extends LocalObject
	implements FilterObserver
    {
	private FilterObserverImpl(ZIOPPerORBState state)
	{
	    this.state = state;
	}

	/**
	 * Stores the new mask without checking subsystem, because the observer is registered only for
	 * "IT_ZIOP".
	 */
	public void notify_change(String subsystem, short mask)
	{
	    state.m_subsystem_filter = mask;
	}

	private final ZIOPPerORBState state;
    }

    /**
     * Shared empty parameter array for messages without parameters, so no array is allocated per
     * call.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];

}
