package com.gallerel.isf.plugins;

import com.gallerel.isf.service.BadState;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.Service;
import com.gallerel.isf.service.ServiceManager;
import com.gallerel.isf.service.ShutdownFailure;
import com.gallerel.isf.service.provider.ServiceFactory;
import com.gallerel.isf.types.NotFound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * The private implementation of the <code>ServiceManager</code>.
 *
 */
public class ServiceManagerImpl extends ServiceManager implements ConfigTags
{
	private final com.gallerel.isf.service.provider.ServiceManagerFactory m_owner;
	private final String m_name;
	private final Map m_properties;
	/**
	 * A TreeMap keyed by service type, so services start and stop in ascending order of type name,
	 * not in the order they are listed.
	 */
	private final Map m_service_map = new TreeMap();
	private boolean m_is_shutdown = false;
	/**
	 * Guards only the shutdown flag and the stop sequence; lookups lock the service map
	 * separately.
	 */
	private final Object m_state_lock = new Object();
	private final com.gallerel.isf.service.provider.ErrorManager m_error_mgr;

	/**
	 * Constructor
	 * @param owner The <code>ServiceManagerFactory</code> that instantiated
	 * this <code>ServiceManager</code>.
	 * @param name This <code>ServiceManager</code>'s name.
	 * @param properties A <code>Map</code> of this <code>ServiceManager</code>'s
	 * configuration properties. The keys are <code>String</code>s and the values
	 * are <code>String</code>s.
	 * @throws InitFailure If an error is encountered during startup.
	 */
	ServiceManagerImpl(final com.gallerel.isf.service.provider.ServiceManagerFactory owner,
		final String name, final Map properties) throws InitFailure
	{
		m_owner = owner;
		m_name = name;
		// The caller's map is wrapped, not copied, so changes the caller makes later still show
		// through getProperties.
		m_properties = Collections.unmodifiableMap(properties);
		m_error_mgr = m_owner.getErrorManager();
		// Every service is registered before any is started, so a factory error leaves nothing
		// running.
		loadServices(properties, "services");
		startServices();
	}

	/**
	 * Gets this <code>ServiceManager</code>'s name.
	 * @return This <code>ServiceManager</code>'s name.
	 */
	public final String getName()
	{
		return m_name;
	}

	/**
	 * Gets this <code>ServiceManager</code>'s properties.
	 * @return a <code>Map</code> of this <code>ServiceManager</code>'s
	 * configuration properties. The keys are <code>String</code>s and the values
	 * are <code>String</code>s.
	 */
	public final Map getProperties()
	{
		return m_properties;
	}

	/**
	 * Gets the service of the specified service type from this
	 * <code>ServiceManager</code>'s configuration.
	 * @param service_type The service type.
	 * @return The indicated service.
	 * @throws NotFound If the particular service type was not declared by name in
	 * this <code>ServiceManager</code>'s configuration.
	 * @throws BadState If this <code>ServiceManager</code>'s {@link #shutdown}
	 * method has already been called.
	 */
	public final Service getService(final String service_type) throws NotFound,
		BadState
	{
		if (service_type == null) throw m_error_mgr.createException(
			com.gallerel.isf.service.BadParam.class, ErrorCodes.ERR_NULL_PARAMETER,
			new Object[] {"service_type", "getService", ServiceManager.class});
		// The check runs before the map lock is taken, so a shutdown that completes between the
		// check and the lookup can still return a stopped service.
		if (isShutdown()) throw m_error_mgr.createException(BadState.class,
			ErrorCodes.ERR_SERVICE_MANAGER_SHUTDOWN, com.gallerel.isf.service.provider.ErrorManager.EMPTY_PARAMS);
		synchronized (m_service_map)
		{
			final Service service = (Service)m_service_map.get(service_type);
			if (service == null) throw m_error_mgr.createException(
				NotFound.class, ErrorCodes.ERR_NO_SUCH_SERVICE,
				new Object[] {service_type});
			return service;
		}
	}

	/**
	 * Shuts down this <code>ServiceManager</code>.
	 * @throws ShutdownFailure If an error is encountered during shutdown.
	 */
	public final void shutdown() throws ShutdownFailure
	{
		synchronized (m_state_lock)
		{
			// Services are stopped before the owner drops this manager, and the flag is set last
			// while the state lock is held, so isShutdown waits for the whole sequence.
			stopServices();
			m_owner.removeServiceManager(this);
			m_is_shutdown = true;
		}
	}

	/**
	 * Returns a value indicating whether or not this <code>ServiceManager</code>
	 * is shutdown.
	 * @return A value indicating whether or not this <code>ServiceManager</code>
	 * is shutdown.
	 */
	public final boolean isShutdown()
	{
		synchronized (m_state_lock)
		{
			return m_is_shutdown;
		}
	}

	/**
	* This method is used to load services declared in <code>props</code> that are
	* listed in the whitespace delimited list indicated by the
	* <code>services_tag</code> parameter.
	* @param props service properties.
	* @param services_tag the key of a delimited list of services.
	* @throws InitFailure if any type of initialization error occurs.
	**/
	private void loadServices(final Map props, final String services_tag)
	{
		// get the list of services...
		String service_names = (String) props.get(services_tag);
		// A missing list tag means no services at all, which is not an error.
		if (service_names == null) return;
	
		// for each service in the list, instantiate and register it...
		StringTokenizer st = new StringTokenizer(service_names);
		while (st.hasMoreTokens())
		{
			// get this service's name and factory class name...
			String service_name = st.nextToken();
			// Each name N in the list must have a "service.N.factory" entry. For example, "a b"
			// needs "service.a.factory" and "service.b.factory".
			String factory_name = (String) props.get("service."
				+ service_name + ".factory");
			if (factory_name == null) throw m_error_mgr.createException(
				InitFailure.class, ErrorCodes.ERR_CONFIG_MISSING_SERVICE_FACTORY,
				new Object[] {service_name});
				
			final Map service_args;
			
			try
			{
				// load service arguments...
				service_args = Util.filter(props,
					"service." + service_name + '.');
			}
			catch (Exception e)
			{
				// propagate as InitFailure
				throw m_error_mgr.createException(InitFailure.class,
					ErrorCodes.ERR_CONFIG_MAP_NO_CONSTRUCTOR, new Object[] {props.getClass()});
			}

			final com.gallerel.isf.service.provider.Service service =
				this.loadService(factory_name, service_args);
			
			// check for duplicate service types...
			final Service other = (Service)m_service_map.get(service.getServiceType());
			// Only one service is allowed per service type. A second one aborts loading, and
			// services already registered stay in the map without being started.
			if (other != null) throw m_error_mgr.createException(InitFailure.class,
				ErrorCodes.ERR_DUPLICATE_SERVICE_TYPE, 
				new Object[] {service_name, other.getServiceType()});
			// register service for lookup
			m_service_map.put(service.getServiceType(), service);
		}
	}

	/**
	* Helper function that creates a service through its factory.
	* @param factory_name The class name of the <code>ServiceFactory</code>
	* implementation that can create the <code>Service</code> defined by the
	* <code>args</code> parameter
	* @param args The service's arguments.
	*/
	private com.gallerel.isf.service.provider.Service loadService(
		final String factory_name, final Map args)
	{
		// parameters passed to the factory
		Map factory_params = new TreeMap();
		// The factory receives a wrapper map, not the service arguments directly; the service's
		// own settings sit under the "args" key.
		factory_params.put("args", args);
		factory_params.put("service_manager", this);
		factory_params.put(ServiceTags.TAG_ERROR_MANAGER, m_error_mgr);

		try
		{
			// load the factory class
			Class factory_class = Class.forName(factory_name);

			// instantiate the factory instance...
			ServiceFactory factory = (ServiceFactory)factory_class.newInstance();
				
			//create the new Service instance
			com.gallerel.isf.service.provider.Service service =
				factory.createService(factory_params);
			if (service == null)
			{
				// A null result from the factory is treated as an initialisation failure, not as
				// an optional service.
				throw m_error_mgr.createException(InitFailure.class,
					ErrorCodes.ERR_NO_SERVICE_CREATED, new Object[] {factory});
			}
			return service;
		}
		catch (com.gallerel.isf.types.Exception e)
		{
			// Framework exceptions, including the InitFailure raised just above, are rethrown
			// unchanged so their codes survive; only foreign exceptions are wrapped.
			throw e;
		}
		catch (Exception e)
		{
			throw m_error_mgr.createException(InitFailure.class,
				ErrorCodes.ERR_SERVICE_LOAD_FAILURE,
				new Object[] {factory_name, e});
		}
	}

	/**
	 * Starts all services.
	 */
	private void startServices()
	{
		final List started_services = new ArrayList();
		final Iterator it = m_service_map.entrySet().iterator();
		while (it.hasNext())
		{
			final Map.Entry entry = (Map.Entry)it.next();
			final com.gallerel.isf.service.provider.Service service = 
				(com.gallerel.isf.service.provider.Service)entry.getValue();
			// Services start in the map's sorted order. On the first failure only the services
			// already started are stopped, and then the error propagates out of the constructor.
			try
			{
				service.start();
				// remember the started services
				// in case of error
				started_services.add(service);
			}
			catch (InitFailure e)
			{
				stopServices(started_services.iterator());
				throw e;
			}
			catch (Exception e)
			{
				stopServices(started_services.iterator());
				throw m_error_mgr.createException(InitFailure.class,
					ErrorCodes.ERR_START_SERVICE_FAILURE,
					new Object[] {service, e});
			}
		}
	}

	/**
	 * Stops all services.
	 */
	private void stopServices()
	{
		stopServices(m_service_map.values().iterator());
	}

	/**
	 * Stops those services in a <code>Iterator</code> of <code>Service</code>s.
	 * @param it An <code>Iterator</code> of <code>Service</code>s.
	 */
	private void stopServices(final Iterator it)
	{
		// Every service gets a stop call even if an earlier one throws; stop errors are swallowed.
		while (it.hasNext())
		{
			try
			{
				((com.gallerel.isf.service.provider.Service)it.next()).stop();
			}
			catch (Exception e)
			{
				// best-effort...
			}
		}
	}
}
