/*
 * Holds per-ORB settings for the AJP plugin and registers an AJP service with the servlet adapter
 * service manager while the object is being built. Construction stores the ORB and the plugin
 * scope, reads the chunked transfer-encoding policy from the inherited configuration, then wraps
 * this object in a ServiceImpl and registers it. Connection handlers read the buffer size, timeout
 * and encoding settings from this object. The HTTP server factory manager is looked up only when
 * it is first asked for.
 */
package com.gallerel.protocol.ajp;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.util.OrbServicesUtility;
import com.gallerel.protocol.IT_ServiceManager.ServiceManagerHelper;
import com.gallerel.protocol.interceptors.ServerFactoryManager;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.TimeBase.UtcT;

public class AJPPerORBState extends PerORBState
{
    static public final int DEFAULT_BUFFER_SIZE = 4096;
    private static final int MAX_PORT_VALUE = 65535;

    private org.omg.CORBA.ORB             m_orb;
    private ServerFactoryManager          m_server_factory_manager;

    private Service                       m_service;
    private int                           m_port_number;
    private boolean                       m_use_hostname;
    private boolean                       m_encoding_enabled;
    private String                        m_plugin_scope;

    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    /*
     * Constructor for the AJPPerORBState class.  Obtains the ServiceManager
     * reference from the ORB and registers the AJP service.
     */
    public AJPPerORBState(ORB orb, String pluginScope, String orbName)
    {
        super(orb, pluginScope, orbName);
        // The scope must be stored before load_ajp_configuration runs, because the configuration
        // key is built from getPluginScope; in the other order the key would read
        // policies:null:...
        m_plugin_scope = pluginScope;
        m_orb = orb;

        load_ajp_configuration();

        // This is fixed by definition
        m_use_hostname = false;

        m_service = new ServiceImpl(this);
        try {
            org.omg.CORBA.Object obj = resolveServiceManager();
            ServiceManagerHelper.narrow( obj ).register_service(m_service);
        } catch (InvalidName ex) {
            ex.printStackTrace();
            throw new INTERNAL(ex.toString());
        }
    }

    
    protected org.omg.CORBA.Object resolveServiceManager()
        throws InvalidName
    {
        return m_orb.resolve_initial_references("ServletAdapterServiceManager");
    }


    public String toString()
    {
        return "AJPPerORBState for ORB - " + m_orb.toString();
    }

    protected org.omg.CORBA.Object resolveFactoryManager()
    {
	return OrbServicesUtility.resolve_initial_references(m_orb, "IT_HTTPServerFactoryManager");
    }

	public ServerFactoryManager server_factory_manager()
    {
		// The reference is resolved on first use and cached. If the lookup yields null or an
		// object that is not a ServerFactoryManager, the field stays null, null is returned, and
		// the next call repeats the lookup.
		if ( m_server_factory_manager == null ) {
			org.omg.CORBA.Object omgObj = resolveFactoryManager();
			m_server_factory_manager = null;
			if ( omgObj != null && omgObj instanceof ServerFactoryManager ) {
				m_server_factory_manager = (ServerFactoryManager)omgObj;
			}
		}
		return m_server_factory_manager;
	}

    public boolean use_hostname() { return m_use_hostname; }

    /**
     * Always 4096, whatever the configuration holds.
     */
    public int default_buffer_size_default() { return DEFAULT_BUFFER_SIZE; }
    
    /**
     * The default timeout is the infinite UTC time, so waits that use it have no limit.
     */
    public UtcT default_timeout() { return UTCUtility.INFINITE_TIME; }

    public boolean encoding_enabled() { return m_encoding_enabled; }
    
    private void load_ajp_configuration()
    {
        IntHolder value = new IntHolder();
        Configuration config = configuration();

        try
        {
            BooleanHolder holder = new BooleanHolder();

            // For a plugin scope of ajp the key reads
            // policies:ajp:transfer-encoding:chunked:enabled.
            String cfgVariableName = "policies:" + getPluginScope() + 
                ":transfer-encoding:chunked:enabled";
            // The return value tells whether the key exists, and holder receives the setting. A
            // TypeMismatch or SystemException skips both assignments, which leaves
            // m_encoding_enabled at false, whereas a missing key yields true.
            boolean foundConfig = config.get_boolean(cfgVariableName, holder);

            if (foundConfig)
            {
                m_encoding_enabled = holder.value;
            }
            else
            {
                // Chunked encoding is enabled when nothing is configured.
                m_encoding_enabled = true;
            }
        }
        catch (TypeMismatch _ex1)
        {
            // do nothing
        }
        catch (SystemException _ex1)
        {
            // do nothing
        }
    }

    /**
     * 
     * @return Returns the plugin scope found during construction.
     */
    public String getPluginScope()
    {
        return m_plugin_scope;
    }
}
