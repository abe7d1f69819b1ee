package com.gallerel.isf.service;

import com.gallerel.isf.service.provider.ServiceManagerFactory;
import com.gallerel.isf.types.NotFound;

import java.util.Map;
import java.util.TreeMap;

/**
 * A ServiceManager is responsible for managing the life cycle of a set of
 * IONA defined services. It is responsible for loading and initializing
 * the service when it is created and for destroying the service when
 * the ServiceManager instance is destroyed.
 *
 * A ServiceManager instance may only be created using the static
 * initialize() method.
 *
 * For details about the format of the configuration see the ServiceManagerTags
 * class.
 */
public abstract class ServiceManager implements ServiceManagerTags
{
    /**
     * An empty property map.
     **/
    public static final Map EMPTY_PROPERTIES = new TreeMap();

    /**
     * Initializes a NEW ServiceManager instance using the
     * provided name to identify the instance and the
     * provided Map of properties to configure the instance.
     *
     * @param name A <code>String</code> value specifying the
     *              manager instance to resolve.
     * @param properties A <code>Map</code> containing properties
     *                    for the manager instance.
     * @return The initialized <code>ServiceManager</code> instance.
     * @exception InitFailure If an error is encountered while initializing
     *                the instance.
     * @exception BadParam if any of the parameters are invalid.
     **/
    public static ServiceManager initialize(String name, Map properties)
        throws InitFailure, BadParam
    {
        // The factory is fetched before the null checks because its error manager builds the
        // BadParam thrown below.
        ServiceManagerFactory factory = getFactory();

        // A null name is rejected here; the empty string is allowed and is the name used by the
        // no-argument overloads.
        if (name == null)
        {
            // The class is loaded once and cached in the static field; a race only repeats the
            // lookup, which returns the same class.
            throw factory.getErrorManager().createException(
                badParamClass == null ? (badParamClass = loadClass("com.gallerel.isf.service.BadParam")) : badParamClass,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]{"name", "initialize",
                             serviceManagerClass == null ? (serviceManagerClass = loadClass("com.gallerel.isf.service.ServiceManager")) : serviceManagerClass
                            });
        }

        // Properties must be non-null; callers with nothing to pass should use the single-argument
        // overload, which supplies EMPTY_PROPERTIES.
        if (properties == null)
        {
            throw factory.getErrorManager().createException(
                badParamClass == null ? (badParamClass = loadClass("com.gallerel.isf.service.BadParam")) : badParamClass,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]{"properties", "initialize",
                             serviceManagerClass == null ? (serviceManagerClass = loadClass("com.gallerel.isf.service.ServiceManager")) : serviceManagerClass
                            });
        }

        // Duplicate names and all other creation rules are left to the factory implementation.
        return factory.createServiceManager(name, properties);
    }

    /**
     * Initializes a NEW ServiceManager instance using the
     * provided name to identify the instance and an empty
     * map of properties.
     *
     * @param name A <code>String</code> value specifying the
     *              manager instance to resolve.
     * @return The initialized <code>ServiceManager</code> instance.
     * @exception InitFailure If an error is encountered while initializing
     *                the instance.
     * @exception BadParam if any of the parameters are invalid.
     **/
    public static ServiceManager initialize(String name)
        throws InitFailure, BadParam
    {
        // The shared EMPTY_PROPERTIES map is handed on, so anything that writes to it would affect
        // every later manager created this way.
        return initialize(name, EMPTY_PROPERTIES);
    }

    /**
     * Initializes a NEW ServiceManager instance using the
     * empty string as the instance identifier.
     *
     * @return The initialized <code>ServiceManager</code> instance.
     * @exception InitFailure If an error is encountered while initializing
     *                the instance.
     * @exception BadParam if any of the parameters are invalid.
     **/
    public static ServiceManager initialize()
        throws InitFailure, BadParam
    {
        // The empty string is the default name, matching what resolve() looks up.
        return initialize("");
    }

    /**
     * Uses the provided name to find an instance of the ServiceManager.
     *
     * @param name A <code>String</code> value specifying the
     *              manager instance to resolve.
     * @return The resolved <code>ServiceManager</code> instance.
     * @exception NotFound If an error is encountered while resolving
     *                the instance.
     **/
    public static ServiceManager resolve(String name)
        throws NotFound
    {
        // No null check is made on the name here; its handling depends on the factory.
        return getFactory().resolveServiceManager(name);
    }

    /**
     * Resolve a ServiceManager using the name "".
     *
     * @return The resolved <code>ServiceManager</code> instance.
     * @exception NotFound If an error is encountered while finding
     *                the instance.
     **/
    public static ServiceManager resolve()
        throws NotFound
    {
        return resolve("");
    }

    /**
     * Returns the name used to identify the ServiceManager factory.
     *
     * @return The name used to identify the ServiceManager factory.
     **/
    public abstract String getName();

    /**
     * Returns the initialization properties assocated with this
     * ServiceManager instance.
     *
     * @return The non-configuration properties associated with
     *   the ServiceManager's construction.
     **/
    public abstract Map getProperties();

    /**
     * Find a service which supports the requested service type.
     *
     * @param service_type A <code>String</code> instance
     *                      containing the service type of
     *                      the required service.
     * @return An instance of a <code>Service</code> which supports
     *          the requested service type.
     * @exception BadParam if service_type is null.
     * @exception NotFound if an instance of <code>Service</code> is not 
     *                     available or can not be created that supports the
     *                     requested service type.
     * @exception BadState if the <code>ServiceManager</code> is in an
     *                     invalid state for the method called.
     **/
    public abstract Service getService(String service_type)
        throws BadParam, NotFound, BadState;

    /**
     * This method will cause the owned services to perform
     * any orderly shutdown processing and then free their
     * underlying resources.
     **/
    public abstract void shutdown()
        throws ShutdownFailure;

    /**
     * This method returns true if shutdown has been called
     * on this <code>ServiceManager</code> instance.
     *
     * @return <code>true</code> if shutdown has been called
     *          on this <code>ServiceManager</code> instance.
     **/
    public abstract boolean isShutdown();

	/**
	 * The factory is created lazily under a lock, so concurrent first calls produce one instance.
	 */
	private static ServiceManagerFactory getFactory()
	{
		synchronized (m_factory_lock)
		{
			// If creation failed, m_factory stays null and the next call retries the class load.
			if (m_factory == null)
				m_factory = createFactory();
			return m_factory;
		}
	}

    private static ServiceManagerFactory createFactory()
    {
        try
        {
            // The implementation is loaded reflectively by a fixed class name, keeping this API
            // free of a compile-time dependency on it.
            return (ServiceManagerFactory)Class.forName(VAL_DEFAULT_FACTORY_NAME).newInstance();
        }
        catch (Exception e)
        {
            // Any failure yields null, which makes callers fail with NullPointerException when
            // they use the factory.
            return null;
        }
    }

    private static ServiceManagerFactory m_factory = null;
	private static final Object m_factory_lock = new Object();

    private static final String VAL_DEFAULT_FACTORY_NAME = "com.gallerel.isf.plugins.ServiceManagerFactory";
    // Cached class objects passed to the error manager
    static Class badParamClass;
    static Class serviceManagerClass;

	// Loads a class by name, turning a missing class into an error
	static Class loadClass(String className)
	{
		try
		{
            // A missing class is turned into an Error so callers need not declare a checked
            // exception for a class that must exist.
            return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

    /**
     * Protected constructor to enforce use of factory methods.
     **/
    protected ServiceManager()
    {
    }
}
