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

/**
 * HTTPPerORBState
 *
 */
public class HTTPPerORBState extends PerORBState
{

    /*
     * Instance vars
     */

    /** The ORB this state refers to */
    private ORB m_orb;

    /** Do we want to send a hostname or dotted-decimal address for the HTTP target URL. */
    private boolean m_use_hostname;

    /** The server factory manager. */
    private ServerFactoryManager m_server_factory_manager;

    /** Used to filter chatty messages. */
    private volatile short m_subsystem_filter;

    /** configuration */

    /** Indicates whether anything other than Content-Length header should be sent. */
    private boolean m_encoding_enabled;
    /** Number of buffer bytes given over to hold the chunk header data in the case of chunked transfer-encoding. */
    private int m_reserved_chunksize_bytes;
    /** Indicates whether we support keep-alive. */
    private boolean m_keep_alive_enabled;

    /*
     * Constants
     */

    /** Default buffer size. */
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    /** Default Reserved chunk size. */
    private static final int RESERVED_BUFFER_BYTES = 8;
    /** No event params. */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];
 
    /**
     * Highest TCP port number, since ports are unsigned 16-bit values.
     */
    private static final int MAX_PORT_VALUE = 65535;    

    /*
     * Public methods
     */

    /**
     * Constructor
     */
    public HTTPPerORBState(
        ORB orbRef
        )
    {
        // Uses the "http" scheme and the "IT_HTTP" plug-in name; subclasses pass their own through
        // the other constructor.
        super(orbRef, "http", "IT_HTTP");
        m_orb = orbRef;

        // Runs only after m_orb is set, because init() resolves references and logs through the
        // ORB.
        init();
    }

    public HTTPPerORBState(
        ORB orb,
        String scheme,
        String plugin_name
        )
    {
        // Lets a subclass supply its own scheme and plug-in name while sharing the HTTP
        // initialisation.
        super(orb, scheme, plugin_name);
        m_orb = orb ;

        init();
    }
    

    /** Coarse initialization */
    private void init()
    {
        // Configuration is read before the service is registered, so the service object sees the
        // loaded encoding and keep-alive settings.
        load_http_configuration();

        /*
         * Using dotted-decimal IP address.
         */
        m_use_hostname = false;

        // Subsystem bit 2 is checked first so the loading message is only built when that
        // subsystem passes the filter.
        if (is_reported((short) 2))
        {
            log_message(
                200,
                (short) 2,
                HTTPEventMessages.HTTP_PLUGIN_LOADING_MSG,
                OrbixWeb.ORB(m_orb).it_orb_id()
                );
        }

        /* Create and register the service object */

        try
        {
            // The cast assumes the reference registered under this name is a ServiceManagerImpl;
            // any other type raises ClassCastException.
            ServiceManagerImpl serviceManager =
                (ServiceManagerImpl)m_orb.resolve_initial_references(
                    "ServletAdapterServiceManager");

                // createServiceImplementation() is overridable, so a subclass registers its own
                // service type from here.
                serviceManager.register_service(createServiceImplementation());
        }
        catch (InvalidName ex)
        {
            // An unresolvable service manager becomes a CORBA INTERNAL error, so the constructor
            // fails.
            throw new INTERNAL(ex.toString());
        }
    }


    /** Friendly representation */
    public String toString()
    {
        return "HTTPPerORBState for ORB - " + m_orb.toString();
    }

    /** Create the service implementation object */
    protected Service createServiceImplementation()
    {
        return new HTTPServiceImpl(this);
    }


    /** Return the server factory manager */
    public ServerFactoryManager server_factory_manager()
        {
            // Resolved lazily on first call and cached afterwards.
            if (m_server_factory_manager == null)
            {
                org.omg.CORBA.Object o =
                    OrbServicesUtility.resolve_initial_references(
                        m_orb, "IT_HTTPServerFactoryManager");
                
                // Stays null when the reference is missing or has the wrong type, so the lookup is
                // retried on the next call.
                m_server_factory_manager = null;
                if (o != null)
                    if (o instanceof ServerFactoryManager)
                        m_server_factory_manager = (ServerFactoryManager)o;
        }
        return m_server_factory_manager;
    }

    /** Indicates whether we want to send a hostname or dotted-decimal address for the HTTP target URL. */
    public boolean use_hostname()
    {
        return m_use_hostname;
    }

    /**
     * Fixed at 4096, the same value as DEFAULT_BUFFER_SIZE, and final so subclasses cannot change
     * it.
     */
    public final int default_buffer_size_default()
    {
        return 4096;
    }

    public int default_header_buffer_size()
    {
        // The header buffer is a quarter of the general buffer, so a 4096-byte buffer gives 1024
        // header bytes.
        return(default_buffer_size() / 4);
    }


    public UtcT default_timeout()
    {
        // No timeout by default: requests wait indefinitely.
        return UTCUtility.INFINITE_TIME;
    }

    /**
     * Treats the argument as a bit mask; true if any of its bits are set in the current filter. A
     * filter of 0 suppresses everything.
     */
    public boolean is_reported(short subsystem)
    {
        boolean chk = ((m_subsystem_filter & subsystem) != 0);

        return chk;
    }

    public void filter_change(short subsystem)
    {
        // Replaces the whole filter mask rather than adding bits; the volatile field makes the new
        // mask visible to other threads at once.
        m_subsystem_filter = subsystem;
    }

    /** Do we support keep-alive */
    public boolean keep_alive_enabled()
    {
        return m_keep_alive_enabled;
    }

    /** Indicates whether anything other than Content-Length header should be sent. */
    public boolean encoding_enabled()
    {
        return m_encoding_enabled;
    }

    /**
     * Number of buffer bytes given over to hold the
     * chunk header data in the case of chunked transfer-encoding.
     */
    public int encoding_chunked_reserved()
    {
        return m_reserved_chunksize_bytes;
    }

    /**
     * When a key is absent a default applies: chunking on, keep-alive off, 8 reserved bytes. On
     * TypeMismatch or SystemException the field keeps its Java default (false or 0).
     */
    private void load_http_configuration()
    {
        IntHolder         chunksize     = new IntHolder();
        BooleanHolder     keep_alive    = new BooleanHolder();
        BooleanHolder     chunked       = new BooleanHolder();
        Configuration     initial_conf  = configuration() ;

        try 
        {   
            // get_boolean returns false when the key is absent, and chunked transfer-encoding is
            // then allowed.
            if (initial_conf.get_boolean("policies:http:transfer-encoding:chunked:enabled",
                                        chunked))
            {
                m_encoding_enabled = chunked.value;
            }
            else
            {
                m_encoding_enabled = true;
            }
        }
        catch (TypeMismatch ex)
        {
        }
        catch (SystemException ex)
        {
        }

        try
        {
            // Keep-alive is used only when it is explicitly configured to true.
            if (initial_conf.get_boolean("policies:http:keep-alive:enabled",
                                        keep_alive))
            {
                    m_keep_alive_enabled = keep_alive.value;
            }
            else
            {
                m_keep_alive_enabled = false;
            }
        }
        catch (TypeMismatch ex)
        {
        }
        catch (SystemException ex)
        {
        }

        try
        {
            // Values below 8, and a missing key, fall back to 8. Larger values are rounded down to
            // a multiple of 8, so 21 becomes 16.
            if (initial_conf.get_long("policies:http:transfer-encoding:chunked:reserved_buffer_size",
                                    chunksize)
                && chunksize.value >= RESERVED_BUFFER_BYTES)
            {
                // Round down to a multiple of 8
                chunksize.value &= ~(RESERVED_BUFFER_BYTES - 1);
                m_reserved_chunksize_bytes = chunksize.value;
            }
            else
            {
                m_reserved_chunksize_bytes = RESERVED_BUFFER_BYTES;
            }
        }
        catch (TypeMismatch ex)
        {
        }
        catch (SystemException ex)
        {
        }
    }
    public String get_scheme()
    {
        return "http";
    }
}
