/*
 * Holds per-ORB HTTP settings and services. On construction it reads the chunked-encoding,
 * keep-alive and reserved-buffer settings from the ORB configuration, then registers an
 * HTTPServiceImpl with the ServletAdapterServiceManager initial reference. HTTPOutputStream reads
 * buffer sizes, the infinite timeout and the encoding settings from it. Logging is filtered by a
 * bitmask that filter_change replaces and is_reported tests.
 */
package com.gallerel.protocol.http;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.util.OrbServicesUtility;
import com.gallerel.protocol.interceptors.ServerFactoryManager;
import com.gallerel.protocol.servicemanager.ServiceManagerImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.TimeBase.UtcT;

/***

 * Class
 * 	com.gallerel.protocol.http.HTTPPerORBState
 *
 * Description
 * 	The per ORB state for HTTP
 *
 * Constructor(s)
 *
 * Methods
 *
 *	toString
 * 	createServiceImplementation
 *	server_factory_manager
 *	use_hostname
 *	default_buffer_size_default
 *	default_header_buffer_size
 *	default_timeout
 *	is_reported
 *	filter_change
 *	keep_alive_enabled
 *	encoding_enabled
 *	encoding_chunked_reserved
 *	get_scheme
 ***/
public class HTTPPerORBState
	extends PerORBState {

    private static final int DEFAULT_BUFFER_SIZE = 4096;
    /**
     * Minimum and default reserved chunk size; configured values are also rounded down to a
     * multiple of 8.
     */
    private static final int RESERVED_BUFFER_BYTES = 8;
    private static final Any[]	NO_EVENT_PARAMS = new Any[0];
    private static final int MAX_PORT_VALUE = 65535;

    protected ORB m_orb;


    private boolean                   m_use_hostname;
    private boolean		      m_encoding_enabled;
    private	ServerFactoryManager	      m_server_factory_manager;

    /**
     * Volatile so a mask set by filter_change is seen by is_reported on other threads; it starts
     * at 0, which reports nothing.
     */
    private volatile short 	      m_subsystem_filter;
    private int			      m_reserved_chunksize_bytes;
    private boolean		      m_keep_alive_enabled;

    public HTTPPerORBState(ORB orb)
    {
	// Uses the protocol name "http" and the policy prefix "IT_HTTP".
	this(orb, "http", "IT_HTTP");
    }

    public HTTPPerORBState(ORB orb, String protocol_name, String policy_prefix) {

	super(orb, protocol_name, policy_prefix);
	m_orb = orb;

	// init reads configuration() and registers the service, so it runs only after the superclass
	// constructor.
	init();
    }

    private void init() {

	// Load the configuration once the plugin is initialised
	load_http_configuration();

	m_use_hostname   = false;

	// Bit 2 of the filter gates the loading message.
	if(is_reported((short) 2)) {

                log_message(
                        200,
                        (short) 2,
                        HTTPEventMessages.HTTP_PLUGIN_LOADING_MSG,
                        OrbixWeb.ORB(m_orb).it_orb_id()
                 );

        }

	// Register the orb listener service

	try {

	    // The reference is cast without a check, and InvalidName becomes an INTERNAL system
	    // exception that fails construction.
	    ServiceManagerImpl serviceManager = (ServiceManagerImpl)
	     m_orb.resolve_initial_references("ServletAdapterServiceManager");

	    serviceManager.register_service(createServiceImplementation());

	} catch (InvalidName name) {

	    throw new INTERNAL(name.toString());
	}

    }

    public String
    toString() {

	return "HTTPPerORBState for ORB - " + m_orb.toString();
    }

    protected Service
    createServiceImplementation() {

        return  new HTTPServiceImpl(this);
    }

	public ServerFactoryManager server_factory_manager()
	{
		// Resolved lazily and cached only when an object implementing ServerFactoryManager is
		// found; a null or other result leaves the field null, so the next call resolves again.
		if (m_server_factory_manager == null) {

                	org.omg.CORBA.Object fact_man_obj = OrbServicesUtility.resolve_initial_references(m_orb,"IT_HTTPServerFactoryManager");
			m_server_factory_manager = null;

			if( (fact_man_obj != null) 
                            && (fact_man_obj instanceof ServerFactoryManager) ) {

				m_server_factory_manager = 
                            (ServerFactoryManager)fact_man_obj;
                	}
		}
		return m_server_factory_manager;
	} 

    public boolean use_hostname() {

		return m_use_hostname;
    }

    public final int default_buffer_size_default() {

		return DEFAULT_BUFFER_SIZE;
    }


    /**
     * A quarter of the body buffer size, e.g. 1024 bytes when default_buffer_size is 4096.
     */
    public int default_header_buffer_size() {

		return (default_buffer_size()/4);
    }

    public UtcT default_timeout() {

	return UTCUtility.INFINITE_TIME;
    }

    public boolean
    is_reported(short mask) {

        // True when any bit of mask is in the filter, e.g. filter 6 with mask 2 gives true and
        // with mask 1 gives false.
        return (m_subsystem_filter & mask) != 0;
    }

    public void
    filter_change(short mask) {

        m_subsystem_filter = mask;
    }

    public boolean
    keep_alive_enabled() {

	return m_keep_alive_enabled;
    }

    public boolean
    encoding_enabled() {

	return m_encoding_enabled;
    }

    public int
    encoding_chunked_reserved() {

	return m_reserved_chunksize_bytes;
    }

    private void
    load_http_configuration() {

	IntHolder           intHolder = new IntHolder();
	BooleanHolder	 boolHolder = new BooleanHolder();
	BooleanHolder	 boolHolder2= new BooleanHolder();
	Configuration		config = configuration();

	// Each setting is read in its own try block, so a failed lookup leaves only that field at its
	// Java default (false, or 0 for the reserved size) and the others still load.
	try {

	    // A missing key leaves chunking enabled.
	    if(config.get_boolean(
		"policies:http:transfer-encoding:chunked:enabled",
	     	boolHolder)
	    ) {
		// if configured, update 
		
		m_encoding_enabled = boolHolder.value;

	    } else {
		
		// default to true
		
		m_encoding_enabled = true;
	    }

	} catch(TypeMismatch tme){ }
	catch(SystemException se){ }

	try {

	    // A missing key leaves keep-alive off.
	    if(config.get_boolean(
		"policies:http:keep-alive:enabled",
		boolHolder2)
	    ) {

		m_keep_alive_enabled = boolHolder2.value;

	    } else {

		m_keep_alive_enabled = false;
	    }

	} catch(TypeMismatch tme){ }
	catch(SystemException se){ }


	try {

	    // Values of at least 8 are rounded down to a multiple of 8 by clearing the low three bits,
	    // e.g. 20 becomes 16; smaller or missing values give 8. A size of 0 comes only from a
	    // failed lookup, and it stops request-constructor streams from chunking on their own.
	    if(config.get_long(
		"policies:http:transfer-encoding:chunked:reserved_buffer_size",
	        intHolder)
		&& intHolder.value >= RESERVED_BUFFER_BYTES ) {
		    
		// if configured, update 
		
		// Enforce 8 byte multiples

		intHolder.value &= ~7;

		m_reserved_chunksize_bytes = intHolder.value;

	    } else {
		
		// default to 8 bytes
		
		m_reserved_chunksize_bytes = RESERVED_BUFFER_BYTES;
	    }

	} catch(TypeMismatch tme){ }
	catch(SystemException se){ }
    }

	public String get_scheme()
	{
		return "http";
	}
}
