/*
 * Locator subclass that builds the enterprise services and restores their persisted state at
 * startup. init runs base initialisation, activates the root POA manager, then calls
 * loadDataFromPersistentStore. createLocatorHostedServices builds the FQPN support, server
 * validator and endpoint cache, then the six IMR registries, each given this locator; typed
 * accessors let those services reach one another, for example the endpoint cache uses fqpnSupport
 * and the validator uses the registries. Configuration decides whether persistence is on for the
 * process, ORB and POA registries and the endpoint cache.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.imradmin.ActiveORBRegistryImpl;
import com.gallerel.corba.imradmin.ActivePOARegistryImpl;
import com.gallerel.corba.imradmin.ActiveProcessRegistryImpl;
import com.gallerel.corba.imradmin.ORBRegistryImpl;
import com.gallerel.corba.imradmin.POARegistryImpl;
import com.gallerel.corba.imradmin.ProcessRegistryImpl;
import com.gallerel.corba.locator.LocatorImpl;
import com.gallerel.corba.locator.LocatorMessages;

import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManager;

public class EntLocatorImpl extends LocatorImpl
{
    public EntLocatorImpl(String[] args, Properties config)
    {
        super(args, config);
    };

	protected
	void
	init
	(
		String[]   args,
		Properties config
	)
	{
		// The root POA manager is activated after base initialisation; if that fails the error is
		// reported and startup aborts with INTERNAL. The persistent state is loaded once every
		// service exists and the root POA, where loading reaches the registries' entries (a
		// loaded ORB asks its process entry for its name), takes requests.
		super.init(args, config);

		try
		{
		    POA   poa = getRootPOA();
            POAManager mgr =	poa.the_POAManager();
	    	mgr.activate();
		}
		catch(Exception ex)
		{
			report_message_param1(
			   21,
			   (short) 64, 
			   LocatorMessages.COUND_NOT_ACTIVATE_POA_MANAGER, 
			   ex.toString());
 			throw new INTERNAL();
		}
		loadDataFromPersistentStore();
	}

    public static final String LOCATOR_ORB_NAME = "iona_services.locator";
    /**
     * Configuration key; persistence stays on unless its value is "false" in any case or is not a
     * string.
     */
    public static final String PERSISTANCE_ENABLED_NAME = "plugins:locator:persistence:enabled";
    /**
     * Configuration key for the database directory; the working directory (user.dir) is used when
     * it yields no value or is not a string.
     */
    public static final String PERSISTENT_DB_LOCATION = "plugins:locator:cloudscape:db_dir";

    protected
    void
    createLocatorHostedServices
    (
    )
    {
        // Progress is printed to standard error around service creation.
        System.err.print("Creating locator hosted services...");
        createStandardLocatorServices();
        createIMRServices();
        System.err.println("done!");
    }

    protected
    void
    createStandardLocatorServices
    (
    )
    {
        // The FQPN support is assigned before the endpoint cache is built, so fqpnSupport() is
        // already set once the cache exists.
        m_fqpnSupport = new FQPNSupport(getBindingManager(), domain_name());
        new EntServerValidatorImpl(this);
        m_endpoint_cache = new EntEndpointCacheImpl(this);
    }

    protected
    void
    createIMRServices
    (
    )
    {
        // Each registry is built with this locator so it can reach the others through the
        // accessors.
        m_process_registry = new ProcessRegistryImpl(this);
        m_orb_registry = new ORBRegistryImpl(this);
        m_poa_registry = new POARegistryImpl(this);
        m_active_poa_registry = new ActivePOARegistryImpl(this);
        m_active_orb_registry = new ActiveORBRegistryImpl(this);
        m_active_process_registry = new ActiveProcessRegistryImpl(this);
    }

    protected
    void
    loadDataFromPersistentStore
    ()
    {
        // Defaults to true, so a missing value or any value other than "false" keeps persistence
        // on.
        boolean checkPersistence = true;
        try
        {
            StringHolder holder = new StringHolder();
            getConfig().get_string(PERSISTANCE_ENABLED_NAME, holder);
            if ("false".equalsIgnoreCase(holder.value))
            {
                checkPersistence = false;
            }
        }
        catch(TypeMismatch ex)
        {
            // A non-string value disables persistence.
            checkPersistence = false;
        }

        String dbLocationPath;

        try
        {
            StringHolder holder = new StringHolder();
            getConfig().get_string(PERSISTENT_DB_LOCATION, holder);
            dbLocationPath = holder.value;
            if (dbLocationPath == null)
            {
                dbLocationPath = System.getProperty("user.dir");
            }
        }
        catch(TypeMismatch ex)
        {
            dbLocationPath = System.getProperty("user.dir");
        }

        if (checkPersistence)
        {
            getLog().report_message(
                "IT_LOCATOR", 
                29,
                (short) 1,
                LocatorMessages.PERSISTENCE_IS_ENABLED,
                new Any [0]);

            System.err.print("Loading locator persistent state...");
            // All four stores get their setting before any of them loads, and loading goes
            // process, ORB, POA, then endpoint cache, so process entries exist before the ORBs
            // that refer to them.
            m_process_registry.setPersistenceOn(true, dbLocationPath);
            m_orb_registry.setPersistenceOn(true, dbLocationPath);
            m_poa_registry.setPersistenceOn(true, dbLocationPath);
            m_endpoint_cache.setPersistenceOn(true, dbLocationPath);
            m_process_registry.loadPersistentState();
            m_orb_registry.loadPersistentState();
            m_poa_registry.loadPersistentState();
            m_endpoint_cache.loadPersistentState();
            System.err.println("done!");
        }
        else
        {
            getLog().report_message(
                "IT_LOCATOR", 
                29,
                (short) 1,
                LocatorMessages.PERSISTENCE_IS_DISABLED,
                new Any [0]);
            // The setting is still passed when disabled, since the endpoint cache defaults to
            // persisting; without it, its add and remove would write to the database.
            m_process_registry.setPersistenceOn(false, dbLocationPath);
            m_orb_registry.setPersistenceOn(false, dbLocationPath);
            m_poa_registry.setPersistenceOn(false, dbLocationPath);
            m_endpoint_cache.setPersistenceOn(false, dbLocationPath);
        }
    }

    /**
     * Typed accessors used by the enterprise services; each returns a field set in
     * createStandardLocatorServices or createIMRServices.
     */
    public
    EntEndpointCacheImpl
    endpoint_cache
    (
    )
    {
        return m_endpoint_cache;
    }

    public
    POARegistryImpl
    poa_registry
    (
    )
    {
        return m_poa_registry;
    }

    public
    ORBRegistryImpl
    orb_registry
    (
    )
    {
        return m_orb_registry;
    }

    public
    ProcessRegistryImpl
    process_registry
    (
    )
    {
        return m_process_registry;
    }

    public
    ActivePOARegistryImpl
    active_poa_registry
    (
    )
    {
        return m_active_poa_registry;
    }

    public
    ActiveProcessRegistryImpl
    active_process_registry
    (
    )
    {
        return m_active_process_registry;
    }

    public
    ActiveORBRegistryImpl
    active_orb_registry
    (
    )
    {
        return m_active_orb_registry;
    }

    public
    FQPNSupport
    fqpnSupport
    (
    )
    {
        return m_fqpnSupport;
    }

    /**
     * Built in createIMRServices and createStandardLocatorServices; the three persistent
     * registries and the cache also get their persistence settings in loadDataFromPersistentStore.
     */
    private  POARegistryImpl          m_poa_registry;
    private  ORBRegistryImpl          m_orb_registry;
    private  ProcessRegistryImpl      m_process_registry;
    private  ActivePOARegistryImpl    m_active_poa_registry;
    private  ActiveORBRegistryImpl    m_active_orb_registry;
    private  ActiveProcessRegistryImpl m_active_process_registry;
    private  EntEndpointCacheImpl      m_endpoint_cache;
    private  FQPNSupport               m_fqpnSupport;

}
