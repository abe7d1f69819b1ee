package com.gallerel.services;

import com.gallerel.adapter.AdapterException;
import com.gallerel.adapter.HaltableAdapter;
import com.gallerel.adapter.InboundAdapter;
import com.gallerel.common.util.Debug;
import com.gallerel.security.common.InvalidLicenseException;
import com.gallerel.services.adapter.AdapterMgmService;
import com.gallerel.services.adapter.OutboundAdapterIfService;
import com.gallerel.services.persistence.DataAccessManager;
import com.gallerel.services.persistence.DataAccessManagerFactory;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.workflow.WfServiceManager;
import com.gallerel.system.InAccurateTimer;
import com.gallerel.system.ServerContext;
import com.gallerel.system.ThreadLocalStorage;
import com.gallerel.system.ThreadPool;
import com.gallerel.system.Timer;
import com.gallerel.util.AppProperties;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.GarbageCollector;
import com.gallerel.util.StringHelper;
import com.gallerel.util.UnGuardedHashtable;

import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Session;

/**
 * This object represents the top level of the
 * {@link com.gallerel.services.Service service framework}. It requires that
 * provisioning (e.g. registration of services and their adapters) must be done
 * in the correct sequence using with the lifecycle methods init(), ready(),
 * stop().
 *
 * See: {@link com.gallerel.services.Service}
 * See: {@link com.gallerel.adapter.InboundAdapter}
 *
 */
public class ServiceManager implements WfServiceManager {
    // ---------------------------------------------------------------------
    // static constants
    // ---------------------------------------------------------------------

    // Properties for basic system configuration
    // Hub or PE mode
    public static final String PROP_HUB_MODE = "com.gallerel.system.hub";
    public static final String PROP_PE_MODE = "com.gallerel.system.pe";
    public static final String PROP_GC_TIMEOUT = "com.gallerel.garbagecollection.timeout";

    // Properties needed to configure the service manager
    public static final String PROP_THRPOOL_MIN = "com.gallerel.threadpool.min";
    public static final String PROP_THRPOOL_MAX = "com.gallerel.threadpool.max";
    public static final String PROP_THRPOOL_TIMEOUT = "com.gallerel.threadpool.timeout";
    public static final String PROP_THRPOOL_LEVELS = "com.gallerel.threadpool.levels";
    public static final String PROP_DBCONNPOOL_VERIFY_CONN_VALIDITY = "com.gallerel.database.verifyConnValidity";
    public static final String PROP_TIMER_INTERVAL = "com.gallerel.timer.interval";

    // Property to decide which services should be started when the process comes up
    public static final String PROP_SERVICES_LIST ="com.gallerel.services";

    public static final String SERVICE_TYPE_GENERIC = "GENERIC";
    public static final String SERVICE_TYPE_B2B = "B2B";

    private static final Vector listeners_ = new Vector();

    protected UnGuardedHashtable _services = new UnGuardedHashtable(); // service
                                                                        // name
                                                                        // ->
                                                                        // Service
                                                                        // object
    UnGuardedHashtable _servers = new UnGuardedHashtable();
    UnGuardedHashtable _inboundAdapters = new UnGuardedHashtable(); // service
                                                                    // name ->
                                                                    // InboundAdapter
                                                                    // object
    UnGuardedHashtable _serviceTypes = new UnGuardedHashtable(); // Vector of <Service>

    protected AppProperties _workflowProps = new AppProperties();

    ThreadPool _threads;

    GarbageCollector _collector;

    Timer _timer;

    Session _mail;

    int _threadMax;

    int _threadMin;

    int _threadTimeout;

    int _gcTimeout;

    boolean _hub;

    boolean _pe;

    protected boolean created_ = false;

    private static boolean _debug = Debug.getSysDebugValue("com.gallerel.service");

    protected static ServiceManager _instance;

    static Class serviceManagerClass;

    protected ServiceManager() {
    }

    /**
     * Reads the license file path, application id and PE major version from the saved properties.
     * A missing or non-numeric "pe.major.version" becomes an InvalidLicenseException, just like a
     * failed license lookup.
     */
    private void CheckLicenses() throws InvalidLicenseException {
        String licenseFile = _workflowProps.getProperty("com.gallerel.licensefile");
        short majorVersion;
        try {
            String majorVersionString = _workflowProps.getProperty("pe.major.version");
            majorVersion = Short.parseShort(majorVersionString);
        } catch (Exception e) {
            if (_debug)
                Debug.printStackTrace(e);
            throw new InvalidLicenseException("Invalid major version of the PE" + e);
        }
        String application = _workflowProps.getProperty("com.gallerel.application");
        WSIPLicenseManager.CheckForValidLicense(licenseFile, application, "PE", majorVersion);
    }

    /**
     * The steps run in a fixed order. The thread pool is added to the garbage collector, so the
     * collector must exist first. The timer is built on the thread pool. Inbound adapters are
     * looked up through a service, so services must be initialized before them.
     */
    protected void initialize(AppProperties props, boolean checkLicense) throws InvalidLicenseException {
        // Save off to be used for any properties we need
        _workflowProps = props;

        // The license check runs before anything is started, so a failure leaves no threads or
        // timers running.
        if (checkLicense)
            CheckLicenses();
        _hub = props.getBoolean(PROP_HUB_MODE);
        _pe = props.getBoolean(PROP_PE_MODE);

        // -----------------------------------------------------------------
        // Load garbage collector
        // HACK: This uses a common timeout for all objects in a VM
        // -----------------------------------------------------------------
        initializeGarbageCollector();

        // -----------------------------------------------------------------
        // Load thread pool
        // -----------------------------------------------------------------
        initializeThreadPool();

        // -----------------------------------------------------------------
        // Load mail service
        // -----------------------------------------------------------------
        initializeMailSession();

        // -----------------------------------------------------------------
        // Initialize DataAccessManager
        // -----------------------------------------------------------------
        initializeDataAccessManager();

        // -----------------------------------------------------------------
        // Load timer
        // -----------------------------------------------------------------
        initializeTimer();

        // -----------------------------------------------------------------
        // Initialize services
        // Services provided to all
        // -----------------------------------------------------------------
        initializeServices();

        initializeInboundAdapters();
    }

/**
 * Version of initialize that does not start inbound adapters
 * @param props
 */
    protected void initializeServicesOnly(AppProperties props) {
        // Save off to be used for any properties we need
        _workflowProps = props;

        _hub = _workflowProps.getBoolean(PROP_HUB_MODE);
        _pe = _workflowProps.getBoolean(PROP_PE_MODE);

        // -----------------------------------------------------------------
        // Load mail service
        // -----------------------------------------------------------------
        initializeMailSession();

        // -----------------------------------------------------------------
        // Initialize services
        // Services exposed to all
        // -----------------------------------------------------------------
        initializeServices();
    }

    /**
     * The timeout defaults to 300000, which is five minutes if the value is in milliseconds. A
     * failure here is only logged, so _collector may stay null and initializeThreadPool then fails
     * when it adds the pool.
     */
    protected void initializeGarbageCollector() {
        try {
            _gcTimeout = _workflowProps.getInt(PROP_GC_TIMEOUT,
                    300000);
            _collector = new GarbageCollector("Service", _gcTimeout);
            _collector.start();
        } catch (Exception e) {
            System.err.println("Unable to create GarbageCollector: "
                    + e.toString());
            Debug.printStackTrace(e);
        }
    }

    /**
     * Defaults are max 100, min 10, timeout 300000 and 1 level. Any exception, including a null
     * collector, is logged and leaves _threads possibly unset, which the timer then receives.
     */
    protected void initializeThreadPool() {
        try {
            _threadMax = _workflowProps.getInt(PROP_THRPOOL_MAX, 100);
            _threadMin = _workflowProps.getInt(PROP_THRPOOL_MIN, 10);
            _threadTimeout = _workflowProps.getInt(PROP_THRPOOL_TIMEOUT,
                    300000);
            int threadLevels = _workflowProps.getInt(PROP_THRPOOL_LEVELS, 1);

            _threads = new GenericThreadPool(this, _threadMax, _threadMin, _threadTimeout, threadLevels);
            _collector.add(_threads);
        } catch (Exception e) {
            System.err.println("Unable to create threads: " + e.toString());
            Debug.printStackTrace(e);
        }
    }

    /**
     * Session.getDefaultInstance returns the JVM-wide default session, so later calls may get one
     * created with other properties. That is why the host is also written straight into the
     * returned session's properties.
     */
    protected void initializeMailSession() {
        try {
            Properties mp = new Properties();
            String hostProp = _workflowProps.getString("com.gallerel.mail.smtp.host",
                    "smtp.example");
            mp.put("mail.smtp.host", hostProp);
            _mail = Session.getDefaultInstance(mp,

            null);
            _mail.setDebug(_debug);
            _mail.getProperties().put("mail.smtp.host", hostProp);
        } catch (Exception e) {
            System.err.println("Unable to start mail session: "
                    + e.toString());
            Debug.printStackTrace(e);
        }
    }

    protected void initializeDataAccessManager() {
        try {
            DataAccessManagerFactory.initialize(_workflowProps);
        } catch (Exception e) {
            System.err.println("Unable to initialize Data Access Manager: "
                    + e.toString());
            Debug.printStackTrace(e);
        }
    }

    /**
     * The default interval is 5 when the property is absent. The timer runs on _threads, which is
     * null if the pool failed to start.
     */
    protected void initializeTimer() {
        try {
            _timer = new InAccurateTimer(_threads, _workflowProps.getInt(
                    PROP_TIMER_INTERVAL,
                    5));
        } catch (Exception e) {
            System.err.println("Unable to create timer: " + e.toString());
            Debug.printStackTrace(e);
        }
    }


    /**
     * Services are named by the comma- or space-separated list property. Each one is built by
     * reflection from "com.gallerel.service.<name>.class", so that class needs a public no-arg
     * constructor. A service is expected to register itself from init, since nothing is added to
     * the service map here. One failing service is logged and the rest still load.
     */
    protected void initializeServices() {
        String value = _workflowProps.getProperty(PROP_SERVICES_LIST);
        String[] services = StringHelper.toStringArray(value, ", ");
        for (int i = 0; i < services.length; i++) {
            // get the class
            String name = services[i];
            String className = _workflowProps
                    .getProperty("com.gallerel.service." + name + ".class");
            try {
                Class cls = Class.forName(className);
                Service service = (Service) cls.newInstance();

                // init
                service.init(this, _workflowProps);
            } catch (ClassNotFoundException cnfe) {
                System.err.println("Unable to load service [" + name + "]: "
                        + "Class <" + className + "> not found.");
            } catch (Exception e) {
                System.err.println("Unable to load service [" + name + "]: "
                        + e.toString());
                Debug.printStackTrace(e);
            }
        }
    }

    /**
     * Does nothing if the "XDI.ADAPTERMGM" service was not registered. Each adapter marked for
     * startup is created and initialized, and a failure in one, even an Error, is logged and does
     * not stop the others.
     */
    protected void initializeInboundAdapters() {
        // -----------------------------------------------------------------
        // Initialize inbound adapters
        // -----------------------------------------------------------------
        try {
            AdapterMgmService catSvc = (AdapterMgmService) _services.get(
                    "XDI.ADAPTERMGM");
            if (catSvc == null)
                return;

            Enumeration inboundAdapters = catSvc.getAdapterInstances(null, null,
                    null, null);
            while (inboundAdapters.hasMoreElements()) {
                String name = (String) inboundAdapters.nextElement();
                try {
                    if (catSvc.isAdapterInstLoadedAtStartUp(name)) {
                        // The returned adapter is not registered here. It joins _inboundAdapters
                        // only if its own init registers it, and only registered adapters get
                        // readied later.
                        initInboundAdapter(name);
                    }
                } catch (Throwable e) {
                    System.err.println("Unable to load adapter [" + name
                            + "]: " + e.toString());
                    Debug.printStackTrace(e);
                }
            }
        } catch (Exception ex) {
            System.err.println("Unable to init all the adapter instances.");
            Debug.printStackTrace(ex);
        }

    }

    public AppProperties workflowProperties() {
        return _workflowProps;
    }

    public String getWorkflowPropertyValue(String propertyName) {
        return getWorkflowPropertyValue(propertyName, null);
    }

    public String getWorkflowPropertyValue(String propertyName,
            String defaultValue) {
        return _workflowProps.getProperty(propertyName, defaultValue);
    }

    /**
     * Register a listener that will be notified when the ServiceManager is
     * ready.
     */
    public static void registerListener(ServiceManagerListener sml) {
        // If the manager is already fully created, the new listener is told at once. Otherwise it
        // waits for notifyAllListeners. Holding the class monitor keeps a listener from being
        // missed or told twice while creation finishes.
        synchronized (serviceManagerClass == null ? (serviceManagerClass = lookupClass("com.gallerel.services.ServiceManager"))
                : serviceManagerClass) {
            listeners_.addElement(sml);
            // If ServiceManager already created, notify the listener
            if (_instance != null && _instance.created_)
                sml.notifyReady(_instance);
        }
    }

    /**
     * Create a new service manager.
     *
     * @param props
     *               Service manager properties
     *
     * @return ServiceManager
     *
     * @throws InstantiationException
     */
    public static ServiceManager create(AppProperties props)
            throws InstantiationException {
        return createServiceManager(props, true);
    }

    /**
     * Create a new service manager. To be used for startup for testing only.
     *
     * @param props
     *               Service manager properties
     *
     * @return ServiceManager
     *
     * @throws InstantiationException
     */
    static ServiceManager createForTest(AppProperties props)
            throws InstantiationException {
        return createServiceManager(props, false);
    }

    public static ServiceManager createOriginalServiceManager(AppProperties props)
            throws InstantiationException {
        return createServiceManager(props, false);
    }

    protected static ServiceManager createServiceManager(AppProperties props, boolean checkLicense)
            throws InstantiationException {
        // The class object is the monitor shared by every factory, clearInstance, instance() and
        // registerListener, so only one of them can create, clear or look up the singleton at a
        // time. It is looked up lazily on first use.
        synchronized (serviceManagerClass == null ? (serviceManagerClass = lookupClass("com.gallerel.services.ServiceManager"))
                : serviceManagerClass) {
            if (_instance == null) {
                _instance = new ServiceManager();

                // Do service initialization in a synchronized manner, so that
                // the
                // resultant ServiceManager does not become available to service
                // requests
                // before it is ready for use.
                try {
                    // The order matters: initialize registers services and inbound adapters,
                    // readyAllAdapters then readies them, and created_ is set only after that, so
                    // listeners and late registrants never see a half-built manager.
                    _instance.initialize(props, checkLicense);
                    _instance.readyAllAdapters();
                    _instance.created_ = true;
                    _instance.notifyAllListeners();
                } catch (InvalidLicenseException e) {
                    if (_debug)
                        Debug.printStackTrace(e);
                    // Bring up an error window
                    try {
                        ErrorDialog eDlg = new ErrorDialog(e.getMessage());
                        eDlg.show();
                    } catch (Throwable ex) {
                        System.err.println("WARNING : Unable to create invalid license diaplay window");
                        Debug.printStackTrace(ex);
                    }
                    System.err.println("Licensing Exception: " + e.getMessage());

                    throw new InstantiationException("Invalid License");
                }
            }
        }

        // This is reached both after a fresh build and when another caller built the instance
        // first. The message prints only when created_ is still false, for example after a failed
        // license check or while a database-only build is running.
        if (!_instance.created_)
            System.err.println("ServiceManager already exists; ignoring create()");

        return _instance;
    }

    /**
     * Create just a new service manager (no adapters)
     *
     * @param props
     *               Service manager properties
     *
     * @return ServiceManager
     *
     * @throws InstantiationException
     */
    public static ServiceManager createServicesOnly(AppProperties props)
            throws InstantiationException {
        // Builds services and the mail session only. No license check, garbage collector, thread
        // pool, timer, data access manager or inbound adapters are set up, so threads(), timer()
        // and collector() return null on this path.
        synchronized (serviceManagerClass == null ? (serviceManagerClass = lookupClass("com.gallerel.services.ServiceManager"))
                : serviceManagerClass) {
            if (_instance == null) {
                _instance = new ServiceManager();

                // Do service initialization in a synchronized manner, so that
                // the
                // resultant ServiceManager does not become available to service
                // requests
                // before it is ready for use.
                _instance.initializeServicesOnly(props);
                _instance.readyAllAdapters();
                _instance.created_ = true;
                _instance.notifyAllListeners();
            }
        }

        if (!_instance.created_)
            System.err.println("ServiceManager already exists; ignoring create()");

        return _instance;
    }

    /*
     * Create just a new service manager with properties and database
     * connectivity
     *
     * @param props Service manager properties
     *
     * @return ServiceManager
     *
     * @exception InstantiationException
     */
    public static ServiceManager createForDatabaseOnly(AppProperties props)
            throws InstantiationException {

        // This unsynchronized first check skips the lock once an instance exists. The second check
        // inside the lock keeps two threads from both building one. Unlike the other factories,
        // this path sets only the properties and the data access manager: no services, thread
        // pool, timer or garbage collector.
        if (_instance == null) {
            synchronized (serviceManagerClass == null ? (serviceManagerClass = lookupClass("com.gallerel.services.ServiceManager"))
                    : serviceManagerClass) {
                if (_instance == null) {
                    _instance = new ServiceManager();

                    _instance.initializeProps(props);

                    _instance.initializeDataAccessManager();

                    // created_ is set without readying anything and without notifying listeners.
                    // Listeners registered afterwards are still told at once, because created_ is
                    // true.
                    _instance.created_ = true;
                }
            }
        }

        if (!_instance.created_)
            System.err.println("ServiceManager already exists; ignoring create()");

        return _instance;
    }

    private void initializeProps(AppProperties props) {
        this._workflowProps = props;

    }

    /**
     * Shuts down timers and the collector and drops the singleton so a later create builds a new
     * one. Listeners are kept.
     */
    static void clearInstance() {
        synchronized (serviceManagerClass == null ? (serviceManagerClass = lookupClass("com.gallerel.services.ServiceManager"))
                : serviceManagerClass) {
            if (_instance != null) {
                _instance.shutdown();
                _instance = null;
            }
        }
    }

    /**
     * Shuts down this ServiceManager, stopping the garbage collector and the
     * timer.
     */
    void shutdown() {
        // Only the collector and timer are stopped here. The thread pool and services are not
        // touched.
        if (collector() != null)
            collector().kill();

        if (timer() != null) {
            ((InAccurateTimer) timer()).kill();
            timer().shutdown();
        }
    }

    /**
     * First readies every registered service, ignoring failures. Inbound adapters are readied only
     * if at least one service is an OutboundAdapterIfService.
     */
    protected void readyAllAdapters() {
        // -----------------------------------------------------------------
        // Ready all services
        // -----------------------------------------------------------------
        Enumeration e = _services.elements();
        while (e.hasMoreElements()) {
            Service svc = (Service) e.nextElement();
            try {
                svc.ready();
            } catch (Exception ex) {
                if (_debug)
                    Debug.printStackTrace(ex);
            }
        }

        // If there are active adapters, have all adapters ready themselves.
        Enumeration theEnumeration = null;
        Service theService = null;

        boolean theFound = false;
        theEnumeration = _services.elements();
        while (theEnumeration.hasMoreElements()) {
            theService = (Service) theEnumeration.nextElement();

            // Look for an active model adapter service.
            if (theService instanceof OutboundAdapterIfService) {
                theFound = true;

                break;
            }
        }

        if (theFound) {
            // Values and keys of the same table are walked in step to pair each adapter with its
            // name. This relies on both enumerations using one order, and on readyInboundAdapter's
            // deregistration on failure not upsetting the walk.
            Enumeration e1 = _inboundAdapters.elements();
            Enumeration keys = _inboundAdapters.keys();
            while (e1.hasMoreElements()) {
                InboundAdapter adapter = (InboundAdapter) e1.nextElement();
                String name = (String) keys.nextElement();
                try {
                    readyInboundAdapter(name, adapter);
                } catch (AdapterException ex) {
                    if (_debug)
                        Debug.printStackTrace(ex);
                }
            }
        }
    }

    /**
     * Called while the class monitor is held, so a listener that calls registerListener re-enters
     * the same lock rather than deadlocking.
     */
    protected void notifyAllListeners() {
        Iterator iterator = new Vector(listeners_).iterator();
        while (iterator.hasNext()) {
            ((ServiceManagerListener) iterator.next()).notifyReady(this);
        }
    }

    /**
     * Returns the global ServiceManager instance for this server. Fails if
     * ServiceManager has not been created in this JVM.
     */
    public static ServiceManager instance() throws InstantiationException {
        // Throws if no factory has run yet. The instance returned may still have created_ false
        // after a failed license check.
        synchronized (serviceManagerClass == null ? (serviceManagerClass = lookupClass("com.gallerel.services.ServiceManager"))
                : serviceManagerClass) {
            if (_instance == null)
                throw new InstantiationException("XDI services are not started!");
        }

        return _instance;
    }

    /**
     * Add a service with servicename.
     */
    public synchronized void registerService(String name, Service service,
            String serviceType) {
        _services.put(name, service);

        Vector svcList = (Vector) _serviceTypes.get(serviceType);
        if(null==svcList) {
            svcList = new Vector();
            _serviceTypes.put(serviceType, svcList);
        }
        svcList.addElement(service);
    }

    public synchronized void registerService(String name, Service service) {
        registerService(name, service, SERVICE_TYPE_GENERIC);
    }

    /**
     * Register an inbound adapter under the given name.
     */
    public synchronized void registerInboundAdapter(String name,
            InboundAdapter inboundAdapter) {
        _inboundAdapters.put(name, inboundAdapter);
    }

    /**
     * Deregister an adapter from the service manager
     * @param name
     */
    public synchronized void deregisterInboundAdapter(String name) {
        _inboundAdapters.remove(name);
    }
    /**
     * Get a registered inbound adapter by name
     * @param name
     * @return
     */
    public synchronized InboundAdapter getRegisteredInboundAdapter(String name) {
        return (InboundAdapter) _inboundAdapters.get(name);
    }

    /**
     * Initialize & Start an inbound adapter and register it with the service
     * manager
     * @param name
     * @throws AdapterException
     */
    public synchronized void startInboundAdapter(String name)
            throws AdapterException {

        if (getRegisteredInboundAdapter(name) != null) {
            throw new AdapterException("Adapter: " + name
                    + " is already running.");
        }

        try {
            InboundAdapter adapter = initInboundAdapter(name);
            readyInboundAdapter(name, adapter);
        } catch (Throwable e) {
            System.err.println("Unable to initialize adapter [" + name + "]: "
                    + e.toString());
            if (_debug)
                e.printStackTrace();
            deregisterInboundAdapter(name);
            throw new AdapterException(e.toString());
        }
        return;
    }

    /**
     * Stop an inbound adapter instance in the engine.
     * Requires that HaltableAdapter interface is implemented by the adapter
     * Will de-register and terminate the adapter
     * @param name
     * @throws AdapterException
     */
    public synchronized void stopInboundAdapter(String name)
            throws AdapterException {

        try {
            InboundAdapter adapter = resolveInboundAdapter(name);
            haltInboundAdapter(name, adapter);
        } catch (Throwable e) {
            System.err.println("Unable to stop adapter [" + name + "]: "
                    + e.toString());
            if (_debug)
                e.printStackTrace();
            throw new AdapterException(e.toString());
        }
        return;
    }

    /**
     * Creates an inbound adapter instance and initializes it.
     * Does not add to registry or start operations
     * @see #startInboundAdapter(String)
     * @param name
     * @return
     * @throws Throwable
     */

    protected synchronized InboundAdapter initInboundAdapter(String name)
            throws Throwable {

        try {
            AdapterMgmService s = (AdapterMgmService) resolveService("XDI.ADAPTERMGM");
            String className = s.getAdapterClassName(name);
            Class cls = Class.forName(className);

            InboundAdapter inboundAdapter = (InboundAdapter) cls.newInstance();
            Properties adapterProps = s.getAdapterProperties(name);
            inboundAdapter.init(this, name, _workflowProps, adapterProps);
            return inboundAdapter;
        } catch (Throwable e) {
            System.err.println("Unable to initialize adapter [" + name + "]: "
                    + e.toString());
            deregisterInboundAdapter(name);
            throw e;
        }
    }

    /**
     * Issues the ready call to an inbound adapter instance
     * @param name
     * @param adapter
     * @throws AdapterException
     */
    protected synchronized void readyInboundAdapter(String name,
            InboundAdapter adapter) throws AdapterException {
        try {
            adapter.ready();

        } catch (AdapterException ex) {
            System.err.println("Unable to ready adapter [" + name + "]: "
                    + ex.toString());
            if (_debug)
                Debug.printStackTrace(ex);
            deregisterInboundAdapter(name);
            throw ex;
        }
    }

    /**
     * Stops an inbounda adapter instance - unregisters from the service manager
     * @param name
     * @param adapter
     * @throws Throwable
     */
    protected synchronized void haltInboundAdapter(String name,
            InboundAdapter adapter) throws Throwable {
        try {
            if (!(adapter instanceof HaltableAdapter)) {
                throw new AdapterException(
                        "Adapter does not support halting [not an instance of HaltableAdapter]");
            }

            HaltableAdapter haltableAdapter = (HaltableAdapter) adapter;
            haltableAdapter.stop();
        } catch (Throwable e) {
            System.err.println("Error halting adapter [" + name + "]: "
                    + e.toString());
            throw e;
        } finally {
            deregisterInboundAdapter(name);
        }

    }

    /**
     * Find a service by name
     *
     * @param name
     *               The name of the service
     *
     * @return Service
     * @exception NoSuchServiceException
     */
    public synchronized Service resolveService(String name) {

        Service service = (Service) _services.get(name);

        if (service == null)
            throw new NoSuchServiceException(name);
        return service;
    }

    /**
     * Find the services registered under a service type
     *
     * @param serviceType
     *               The type of the service
     *
     * @return Collection of services, or null if none is registered
     */
    public synchronized Collection resolveServiceType(String serviceType)
    {
        Collection result = (Collection) _serviceTypes.get(serviceType);
        return result;

    }

    /**
     * Find an inbound adapter by name
     *
     * @param name
     *               The name of the adapter
     *
     * @return InboundAdapter
     * @exception NoSuchInboundAdapterException
     */
    public synchronized InboundAdapter resolveInboundAdapter(String name) {

        InboundAdapter inboundAdapter = (InboundAdapter) _inboundAdapters
                .get(name);

        if (inboundAdapter == null)
            throw new NoSuchInboundAdapterException(name);
        return inboundAdapter;
    }

    /**
     * Register a server under the given name.
     */
    public synchronized void registerServer(String name, Server server) {
        _servers.put(name, server);
    }

    /**
     * Find a server by name.
     */
    public synchronized Server resolveServer(String name) {
        Server server = (Server) _servers.get(name);
        if (server == null)
            throw new NoSuchServerException(name);
        return server;
    }

    public ThreadPool threads() {
        return _threads;
    }

    public Timer timer() {
        return _timer;
    }

    /**
     * Get connection pool associated with database.
     *
     * @return DatabaseConnectionPool for the service manager database
     */
    public DatabaseConnectionPool getConnectionPool() {
        return DatabaseConnectionPoolFactory.getInstance();
    }

    /**
     * Get connection pool associated with database.
     *
     * @param database
     *               The database name
     */
    public DatabaseConnectionPool getConnectionPool(String database) {
        return DatabaseConnectionPoolFactory.getInstance(database);
    }

    public DBConnectionPool dbConnections() {
        return DBConnectionPool.getInstance();
    }

    /**
     * Returns the DataAccessManager object associated with the given
     * database.
     */
    public DataAccessManager getDataAccessManager(String database) {
        return DataAccessManagerFactory.getInstance(database);
    }

    /**
     * Returns the default DataAccessManager object.
     */
    public DataAccessManager getDataAccessManager() {
        return DataAccessManagerFactory.getInstance();
    }

    public GarbageCollector collector() {
        return _collector;
    }

    public Session mail() {
        return _mail;
    }

    public String toString() {
        return "ServiceManager[services=" + _services + ", servers="
                + _servers + "]";
    }

    public boolean isHub() {
        return _hub;
    }

    public boolean isPE() {
        return _pe;
    }

    /**
     * The default implementation returns null. If one wants to provide the
     * workflow definition in a different format they have to override this
     * method.
     */
    public java.io.InputStream getProcessDef(String uri) {
        return null;
    }

    public java.io.InputStream getTaskDef(String uri) {
        return null;
    }

    // Loads a class by name, turning a missing class into an error
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * A thread pool whose per-thread storage is the ServerContext for that thread.
     */
    static class GenericThreadPool extends ThreadPool {
        private final ServiceManager serviceManager;

        GenericThreadPool(ServiceManager serviceManager, int max, int min, int timeout, int levels) {
            super(max, min, timeout, levels);
            this.serviceManager = serviceManager;
        }

        // -----------------------------------------------------------------
        // ThreadPool overrides
        // -----------------------------------------------------------------
        public ThreadLocalStorage tls(Thread t)
                throws InstantiationException {
            return ServerContext.instance(t);
        }
    }
}
