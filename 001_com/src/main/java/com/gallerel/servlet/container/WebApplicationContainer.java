package com.gallerel.servlet.container;

import com.gallerel.common.classloading.BytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.FileTreeList;
import com.gallerel.common.classloading.jarcache.LocalStorage;
import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.j2ee.classloader.Archive;
import com.gallerel.common.j2ee.classloader.ArchiveFactory;
import com.gallerel.common.j2ee.classloader.ClassLoaderInitialization;
import com.gallerel.common.j2ee.classloader.Module;
import com.gallerel.common.j2ee.dd.FilterMapping;
import com.gallerel.common.j2ee.dd.WarArchiveDD;
import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.security.msgs.ORBMessageLog;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocator;
import com.gallerel.servlet.IT_ServletAdapter.ServletManager;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue;
import com.gallerel.servlet.IT_ServletPolicy.AuthType;
import com.gallerel.servlet.IT_ServletPolicy.FilterDetails;
import com.gallerel.servlet.IT_ServletPolicy.FilterPolicy;
import com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig;
import com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy;
import com.gallerel.servlet.IT_ServletPolicy.TransportGuarantee;
import com.gallerel.servlet.ServletConfigImpl;
import com.gallerel.servlet.classloadermapping.ClassLoaderMappingManager;
import com.gallerel.servlet.context.ServletContextImpl;
import com.gallerel.servlet.context.ServletContextManager;
import com.gallerel.servlet.exceptionmapping.ExceptionMappingManager;
import com.gallerel.servlet.filter.FilterConfigImpl;
import com.gallerel.servlet.filter.FilterManager;
import com.gallerel.servlet.filter.FilterManagerFactory;
import com.gallerel.servlet.i18n.characterencoding.CharacterEncodingPolicyImpl;
import com.gallerel.servlet.jndi.ServletNamingResolver;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcherManager;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.naming.NamingContextCurrent;
import com.gallerel.servlet.naming.NamingContextManager;
import com.gallerel.servlet.patternmatch.InvalidPatternException;
import com.gallerel.servlet.policies.FilterPolicyImpl;
import com.gallerel.servlet.policies.LoginConfigPolicyImpl;
import com.gallerel.servlet.policies.NamingContextPolicyImpl;
import com.gallerel.servlet.policies.RoleMappingPolicyImpl;
import com.gallerel.servlet.policies.ServletAdapterPolicyImpl;
import com.gallerel.servlet.policies.ServletContextPolicyImpl;
import com.gallerel.servlet.policies.SessionTimeoutPolicyImpl;
import com.gallerel.servlet.policies.UrlMappingPolicyImpl;
import com.gallerel.servlet.security.InvalidUserDataConstraintException;
import com.gallerel.servlet.security.SecurityConstraint;
import com.gallerel.servlet.security.SecurityConstraintsManager;
import com.gallerel.servlet.security.UserDataConstraint;
import com.gallerel.servlet.security.WebResourceCollection;
import com.gallerel.servlet.session.SessionManagerManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.UnavailableException;

import org.apache.naming.resources.BaseDirContext;
import org.apache.naming.resources.DirContextURLStreamHandler;
import org.apache.naming.resources.FileDirContext;
import org.apache.naming.resources.ProxyDirContext;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;

public class WebApplicationContainer implements
    BaseWebApplicationContainer
{
    public static final String DIR_CONTEXT_CACHED = "tomcat.dir-context-cached";
    public static final String JSP_DEPLOYMENT_MODE = "jsp-deployment-mode";
    public static final String TOMCAT_RESOURCES = "org.apache.catalina.resources";

    /** The servlet name we will use for the default servlet adapter. */
    protected static String DEFAULT_SERVLET_NAME = "DefaultServlet";

    /** The servlet name mapping for the default servlet adapter. */
    protected static String DEFAULT_SERVLET_MAPPING = "/";

    /** The servlet name we will use for the JSP servlet adapter. */
    protected static String JSP_SERVLET_NAME = "JspServlet";

    /** The servlet  mapping for the JSP servlet adapter. */
    protected static String JSP_SERVLET_MAPPING = "*.jsp";

    /**
     * The name of the sub dir of the servlet engine temporary directory in which
     * to create a temporary directory for use by the JSP servlet(s).
     */
    protected static String JSP_TEMP_SUBDIR = "JSPTemp";

    protected LoginConfigPolicy m_loginConfigPolicy = null;

    protected boolean m_loginPolicyNotSet = true;

    /** The name of the named servlets adapter. */
    protected static String NAMED_SERVLET_ADAPTER_NAME =
        "NamedServletsAdapter";

    /** The url pattern for the named servlets adapter. */
    protected static String NAMED_SERVLET_URL_PATTERN = "/NamedServlets/*";

    /** The name of the attribute for looking up IPAS's default servlet. */
    protected static String IPAS_DEFAULT_SERVLET_CLASS_ATTRIBUTE_NAME =
        "com.gallerel.servlet.default-servlet-class";

    /** The name of the attribute for looking up IPAS's JSP servlet. */
    protected static String IPAS_JSP_SERVLET_CLASS_ATTRIBUTE_NAME =
        "com.gallerel.servlet.jsp-servlet-class";

    /** The class name of the tomcat default servlet. */
    protected static String TOMCAT_DEFAULT_SERVLET_CLASS_NAME =
        "com.gallerel.servlet.servlets.DefaultServlet";

    /** The class name of the tomcat JSP servlet. */
    protected static String TOMCAT_JSP_SERVLET_CLASS_NAME =
        "org.apache.jasper.servlet.JspServlet";

    /** The context parameter name of the JSP work directory. */
    protected static String WORK_DIR_ATTR_NAME =
        "javax.servlet.context.tempdir";

    /** The initial params for loading applications. */
    protected Map m_serverParams = new HashMap();

    protected Set m_adapters = new HashSet();

    /** The deployment descriptor used to configure this container. */
    protected WarArchiveDD m_deploymentDescriptor;

    /** The classloader used to load classes in this container. */
    protected ClassLoader m_loader;

    /** The servlet context in which the container will run. */
    protected ServletContextImpl m_servletContext;

    /** The web archive file. */
    protected java.io.File m_warArchive;

    /** The ORB of the servlet engine. */
    protected final ORB m_orb;

    /** The context path for this module. */
    protected final String m_contextPath;

    /** Used to determine if servlets deployment will stop upon exceptions. */
    protected final boolean m_failDeploymentOnExceptions;

    /** Used to determine whether or not classes will be reloaded. */
    protected boolean m_reload;

    /** Used to determine if servlets will be initilized lazily. */
    protected boolean m_lazyInitialization = false;

    protected boolean m_servletClasspathConfigured = false;

    private ServletAdapter m_namespaceAdapter;

    private final HashMap m_environmentEnteries;

    private Configuration m_configuration;

    private ServletContextManager m_contextManager;

    /** Keeps track of how many servlet adapters are deployed */
    private int            servletAdapterCount;

    /**
     * Constructor
     *
     */
    private WebApplicationContainer
	(
	ORB           orb,
	java.io.File     warArchive,
	String        contextPath,
	boolean       reload,
	boolean       failDeploymentOnException,
	boolean       lazyInitialization
	)
    {
	m_warArchive                = warArchive;
	m_orb                       = orb;
	m_contextPath               = contextPath;
	m_failDeploymentOnExceptions = failDeploymentOnException;
	m_reload                    = reload;
        m_environmentEnteries = new HashMap();
        m_lazyInitialization = lazyInitialization;
    }


    /**
     * Constructor
     *
     */
    public WebApplicationContainer
	(
	ORB            orb,
	String         contextPath,
	java.io.File      warArchive,
	boolean        reload,
	boolean        failDeploymentOnExceptions,
	boolean        lazyInitialization
	)
    {
	// Delegates to the private constructor first so that the ORB is stored before
	// initializeClassLoading reads configuration through it.
	this(orb,
	     warArchive,
	     contextPath,
	     reload,
	     failDeploymentOnExceptions,
	     lazyInitialization);

	  // Runs before ArchiveFactory.getArchive so that the class-loading settings taken from
	  // configuration are in place when the archive is opened.
	  initializeClassLoading();

	  try
	    {
              // The canonical file URL is prefixed with "war:" to select the archive type. Any
              // ProductException or IOException here aborts construction as an unchecked
              // exception.
              Module module = (Module)
                ArchiveFactory.getArchive
                ("war:" + m_warArchive.getCanonicalFile().toURL(),
                 "per-module-simple", null);
              m_loader = module.getClassLoader();
              m_deploymentDescriptor =
                (WarArchiveDD) module.getDeploymentDescriptor();
	    }
	  catch (ProductException e)
	    {
		e.printStackTrace();
		throw new ProductRuntimeException(e);
	    }
	  catch (IOException ioe)
	    {
		throw new RuntimeException(ioe.getMessage());
	    }
    }


    /**
     * Constructor
     *
     */
    public WebApplicationContainer(
        ORB           orb,
        String        contextPath,
	java.io.File     warArchive,
        boolean       reload,
        boolean       failDeploymentOnException,
        boolean       lazyInitialization, 
        ClassLoader   loader, 
        WarArchiveDD  deploymentDescriptor)
    {
        this(orb,
             warArchive,
             contextPath,
             reload,
             failDeploymentOnException,
             lazyInitialization);
             
        // The caller supplies both the loader and the descriptor. No archive is opened and
        // initializeClassLoading is not run on this path.
        m_loader = loader;
	m_deploymentDescriptor = deploymentDescriptor;
    }

    /**
     * Constructor
     *
     */
    public WebApplicationContainer(ORB           orb,
				   String        contextPath,
				   java.io.InputStream warStream,
				   boolean       reload,
				   boolean       failDeploymentOnException,
				   boolean       lazyInitialization)
    {
	this(orb,
	     null,
	     contextPath,
	     reload,
	     failDeploymentOnException,
	     lazyInitialization);

	  // This path has no archive file. The descriptor is parsed from the stream and classes come
	  // from the loader of this class.
	  initializeClassLoading();

	  // A placeholder temp file keeps m_warArchive non-null, because createServletContext calls
	  // getAbsolutePath on it. The file is marked for deletion at JVM exit.
	  m_warArchive = getDummyFile();
	  try
	    {
	      m_loader =
		  this.getClass().getClassLoader();

	      m_deploymentDescriptor =
		  new WarArchiveDD(warStream);
	    }
	  catch (IOException e)
	    {
		e.printStackTrace();
		throw new RuntimeException(e.getMessage());
	    }
    }

    /**
     * Pushes class-loading settings from configuration into process-wide static state, so every
     * container constructed in the JVM applies them again. Optional numeric entries use -1 to mean
     * "not set", which leaves the current value untouched.
     */
    private void initializeClassLoading()
    {
	// Configure CSL
	try
	{
	    com.gallerel.common.classloading.BytesProviderFactory.setLog(new ORBMessageLog(m_orb));

	    // Cache URL
	    String s = ConfigurationUtil.lookupOptionalStringEntry(getConfiguration(), "classloader:cache_url");
	    if (s != null)
		com.gallerel.common.classloading.BytesProviderFactory.setTempDir(
		      new File(new URL(s).getFile()).getCanonicalPath());
	    // JAR cache low water mark
	    int sn = ConfigurationUtil.lookupOptionalLongEntry(getConfiguration(), "classloader:jarcache_low_watermark");
	    // -1 means the entry is absent, and the current static value is kept.
	    if (sn != -1)
		com.gallerel.common.classloading.BytesProviderFactory.setMemCacheLowWatermark(sn);
	    // JAR cache high water mark
	    sn = ConfigurationUtil.lookupOptionalLongEntry(getConfiguration(), "classloader:jarcache_high_watermark");
	    if (sn != -1)
		com.gallerel.common.classloading.BytesProviderFactory.setMemCacheHighWatermark(sn);
	    // Cache scrub time
	    sn = ConfigurationUtil.lookupOptionalLongEntry(getConfiguration(), "classloader:cache_scrub_time");
	    if (sn != -1)
		LocalStorage.setScrubTimeout(sn);
	  // Single classloader mode
	    sn = ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(), "classloader:use_single_classloader", true) ? 1 : 0;
	    ClassLoaderInitialization.setSingleClassLoader(sn == 1);
	    // Single classloader mode for WEB-INF archives
	    sn = ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(), "classloader:use_single_classloader_for_webinf", true) ? 1 : 0;
	    ClassLoaderInitialization.setSingleClassLoaderForWebInf(sn == 1);
	    // Local JAR names which will be appended to the global dependency list.
	    String []list = ConfigurationUtil.lookupOptionalStringList(getConfiguration(), "classloader:jar_dependency_list");
	    if (list != null)
		ClassLoaderInitialization.setExtraClassLoaderDependencies(
			  com.gallerel.common.classloading.Configuration.getGlobal(), list);
	    // Extract CSL archives
	    sn = ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(), "classloader:force_explode_wars_to_disk", true) ? 1 : 0;
	    ClassLoaderInitialization.setForceExplodeWarsToDisk(sn == 1);

	    // A constructor argument of true always wins. Configuration can only switch reloading on,
	    // never off.
	    m_reload = m_reload ? true :
		   ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(),
		   "classloader:reload", false);
	    ClassLoaderInitialization.setReloading(m_reload);
	}
	catch (Exception e)
	{
	    e.printStackTrace(); // Print stack trace.
	    // Ignore exceptions for the moment and proceed.
	}
    }

    /**
     * Deploys the web application into this container.
     */
    public void deploy() throws ProductException
    {
	// The order of these steps matters. createServletContext copies m_serverParams, so the server
	// params must be loaded first. Filters, servlets and their configs all read m_servletContext.
	// The default and named adapters are created under m_namespaceAdapter, so it must exist before
	// any of them. Activation comes only after every adapter has been created.
	initializeServerDefaultParams();
	createServletContext();
	initializeNamingResolver();
	initializeLifeCycleListeners();
	initializeFilters();
	buildSecurityConstraints();
	createNamespaceServletAdapter();
	deployDefaultServlets();

	// create a temporary naming context for initializing the named servlets
	// which may lookup named resources during their init() method call
	setupTemporaryNamingContextCurrent();

        // Named servlets may be initialized here, unless initialization is lazy. This call
        // therefore runs between the temporary naming context setup and its teardown, so JNDI
        // lookups made from init() can resolve.
        deployNamedServlets();

	// tear down the temporary naming context
	tearDownTemporaryNamingContextCurrent();

        // Runs after the temporary naming context is cleared, so eagerly initialized mapped
        // servlets do not see it.
        deployServletMappings();
	activateServletAdapterManager();
	registerErrorPageMappings();

	// Listeners are told the context is initialized only after all adapters are active and the
	// error pages are registered.
	m_servletContext.contextInitialized();

	initializeRoleRefLinks();

	// Register class loader. This may be used by other plug-ins.
	registerClassLoader();
    }

    private void setupTemporaryNamingContextCurrent()
        throws ProductException
    {
        try
        {
            NamingContextManager namingContextManager = (NamingContextManager)
                m_orb.resolve_initial_references(NamingContextManager.
                                                 INITIAL_REFERENCE_NAME);

            // The resolver is registered in initializeNamingResolver, which deploy runs earlier.
            // If none is found here, no current context is set and named servlets deploy without
            // one.
            if( namingContextManager.getNamingResolver(m_contextPath) != null )
            {
                // created for its side effect of making the resolver current
                new NamingContextCurrent(m_orb, namingContextManager.getNamingResolver(m_contextPath));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                    FAILURE_CREATING_CONTEXT, new Object[] {
                    m_contextPath, e.toString() }, e);
            }
        }
    }

    private void tearDownTemporaryNamingContextCurrent()
        throws ProductException
    {
        // Clears whatever current context setupTemporaryNamingContextCurrent installed. This runs
        // even if no resolver was found there.
        NamingContextCurrent.clear();
    }

    protected void registerClassLoader()
    {
	try
	{
	    ClassLoaderMappingManager mgr = (ClassLoaderMappingManager)
		m_orb.resolve_initial_references(ClassLoaderMappingManager.
						     INITIAL_REFERENCE_NAME);
	    // Keyed by context path. Registering again under the same path is left to the manager.
	    mgr.registerClassLoader(m_contextPath, m_loader);
	}
	catch (InvalidName oe)
	{
	    // The manager is not available, so there is nothing to register with.
	}
    }

    protected void initializeFilters()
	throws ProductException
    {
	// With no filters declared, the filter manager factory is never resolved and no filter manager
	// is created for this context.
	String[] filterNames = m_deploymentDescriptor.getFilter_filterNames();

	if (filterNames.length > 0)
	{
	    try
	    {
		FilterManagerFactory factory = (FilterManagerFactory)
		    m_orb.resolve_initial_references(FilterManagerFactory.
			FILTER_MANAGER_FACTORY_NAME);
		FilterManager filterManager =
		    factory.createFilterManager(m_contextPath);

		String filterClassName = null;

		for (int i = 0;
		     i < filterNames.length; i++)
		{
		    String filterName = filterNames[i];

		    // build the filter init param map
		    String[] paramNames = m_deploymentDescriptor.
			      getFilter_initParam_paramNames(filterName);

		    Map initParams = new HashMap();
		    for (int paramIdx = 0;
			 paramIdx < paramNames.length; paramIdx++)
		    {
			String s = m_deploymentDescriptor.
				getFilter_initParam_paramValue(filterName,
				paramNames[paramIdx]);
			initParams.put(paramNames[paramIdx], s);
		    }

		    filterClassName = m_deploymentDescriptor.
			getFilter_filterClass(filterName);

		    try
		    {
			Filter filter = (Filter)
			  getClassLoader().loadClass(filterClassName).
			       newInstance();

			// Init params are copied into a fresh map per filter. Duplicate param names keep the
			// last value.
			FilterConfigImpl filterConfig = new FilterConfigImpl
			  (m_servletContext, filterNames[i], initParams);

			// The filter is initialized before it is registered, so only filters whose init
			// succeeded are registered. Any failure aborts deployment whatever
			// m_failDeploymentOnExceptions says.
			filter.init(filterConfig);

			// Register the filter class with the manager.
			filterManager.registerFilter(filterName, filter);
		    }
		    catch (Exception e)
		    {
			e.printStackTrace();

			throw new ProductException(ServletMessages.
				EXCEPTION_INITIALIZING_FILTER, new String[]
				{ m_contextPath, filterName, filterClassName,
				e.toString() }, e);
		    }
		}
	    }
	    catch( InvalidName oe )
	    {
		throw new ProductException(ServletMessages.FILTER_MANAGER_REFERENCE_NOT_AVAILABLE,
			                       new String[] {m_contextPath}, oe);
	    }
	}
    }

    /**
     * Create the LifecycleEventDispatcher listers
     */
    public void initializeLifeCycleListeners()
      throws ProductException
    {
	LifeCycleEventDispatcher lifeCycleEventDispatcher = null;
        String []listenerClasses =  m_deploymentDescriptor.getListener_listenerClasses();
	// Without listeners, the dispatcher manager is not resolved at all.
	if (listenerClasses == null || listenerClasses.length == 0)
	  return;
	LifeCycleEventDispatcherManager manager = null;
	try
	{
	    manager = (LifeCycleEventDispatcherManager)
		m_orb.resolve_initial_references(LifeCycleEventDispatcherManager.
						 INITIAL_REFERENCE_NAME);
        }
        catch (InvalidName name)
        {
	  throw new ProductException(ServletMessages.CANNOT_FIND_THE_LIFECYCLE_INIT_REF, name);
	}
	// All listeners of this context go to one dispatcher, registered in descriptor order.
	lifeCycleEventDispatcher = manager.getLifeCycleEventDispatcher(m_contextPath);
        Object listener = null;
	for (int i = 0; i < listenerClasses.length; i++)
	{
	    listener = null;
	    try
	    {
                listener = getClassLoader().loadClass(listenerClasses[i]).newInstance();		
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
		throw new ProductException(ServletMessages.PROBLEM_CREATING_LIFECYCLE_LISTENER,
					   new String[]{listenerClasses[i],e.toString()}, e);
	    }
      // Each class must implement some EventListener subtype. Anything else aborts deployment, as
      // does any failure while instantiating it.
      if (listener instanceof EventListener)
	lifeCycleEventDispatcher.registerListener((EventListener)listener);
      else
	throw new ProductException(ServletMessages.LISTENER_DOESNT_IMPLEMENT_LISTENER_IFS,
				   new String[]{listenerClasses[i]});
     }
   }

    public void initializeServerDefaultParams()
	throws ProductException
    {

        // first try looking up the context params direct from our configuration
        ConfigListHolder value = new ConfigListHolder();

        try
        {
            boolean valueFound = getConfiguration().get_list("plugins:servlet-context:init-parameter",value);

            if (valueFound)
    	    {
    		  String configValues[] = value.value;

    		  for (int i =0; i < configValues.length; i++)
    		  {
    		      String current = configValues[i];
    		      // The key is the text before the first '=' and the value is the text after it.
    		      // Example: "a=b" stores a -> b, and "a=b=c" stores a -> b=c. An entry
    		      // with the same key as an earlier one replaces it.
    		      m_serverParams.put(current.substring(0,current.indexOf("=")),
                                         current.substring((current.indexOf("="))+1,current.length()));
                  }
    	    }
        }
        catch (TypeMismatch tme)
        {
            throw new ProductException(ServletMessages.ERROR_INITIALIING_SERVER_INIT_PARAMS,
                                        new Object[] {tme.toString()},
                                        tme);
        }
    }

    /**
     * Create the servlet adapter to act as
     * the root parent adapter with the servlet containers context path as the
     * URL pattern.
     *
     * @throws ProductException
     *          Thrown if we have a failure creating
     *          the root adapter.
     */
    private void createNamespaceServletAdapter()
        throws ProductException
    {
        // get reference to root servlet adapter
        ServletAdapterOperations rootAdapterOperations = null;

        try
        {
            rootAdapterOperations = (ServletAdapter)m_orb.resolve_initial_references(
                                                       "RootServletAdapter");
        }
        catch (InvalidName e)
        {
            // this shouldnt ever happen and is unrecoverable
            throw new RuntimeException("failure resolving reference to the root servlet adapter");
        }

        Policy[] policies;

        Policy urlMapping = new UrlMappingPolicyImpl(m_contextPath);
        Policy context = new ServletContextPolicyImpl(m_contextPath);
        Policy namingContextPolicy = new NamingContextPolicyImpl(m_contextPath);
        Policy sessionTimeout = new SessionTimeoutPolicyImpl(getSessionTimeout());

        try
        {
	    // The namespace adapter carries no filter or servlet-adapter policy, and its URL pattern
	    // is the context path itself.
	    policies = new Policy[8];
	    policies[0] = rootAdapterOperations.
		      create_servlet_retention_policy
		      (ServletRetentionPolicyValue.NON_RETAIN);
	    policies[1] = rootAdapterOperations.
		      create_request_processing_policy
		      (RequestProcessingPolicyValue.USE_DEFAULT_SERVLET);
	    policies[2] = urlMapping;
	    policies[3] = context;
	    policies[4] = sessionTimeout;
	    policies[5] = namingContextPolicy;
	    policies[6] = getLoginConfigPolicy();
	    policies[7] = createRoleMappingPolicy();

            // Every other adapter of this context is created beneath this one, and
            // activateServletAdapterManager and destroy both act through it.
            m_namespaceAdapter =
                ((ServletAdapter)rootAdapterOperations).
                      create_ServletAdapter
                      (m_contextPath,
                       rootAdapterOperations.the_ServletAdapterManager(),
		       policies);
        }
        catch (Exception e)
        {
            throw new ProductException(ServletMessages.
                                       FAILURE_CREATING_NAMESPACE_ADAPTER,
                                       new Object[] {m_contextPath,
                                       e.toString() },
                                       e);
        }
    }

    /**
     * Activates the servlet manager associated with the namespace servlet
     * adapter.
     *
     * @throws ProductException
     *         Thrown if we have a failure activating
     *         the manager.
     */
    private void activateServletAdapterManager()
        throws ProductException
    {
        try
        {
            m_namespaceAdapter.the_ServletAdapterManager().activate();
        }
        catch (Exception e)
        {
            throw new ProductException
                (ServletMessages.
                 ERROR_ACTIVATING_SERVLET_ADAPTER_MANAGER, new Object[] {
                 m_contextPath, e.toString() }, e);

        }
    }

    /**
     * Registers a naming resolver for this context path if none is
     * registered yet.
     *
     * @throws ProductException
     *         Thrown if we have a failure creating
     *         the naming resolver.
     */
    protected void initializeNamingResolver()
        throws ProductException
    {
        try
        {
            NamingContextManager namingContextManager = (NamingContextManager)
                m_orb.resolve_initial_references(NamingContextManager.
                                                 INITIAL_REFERENCE_NAME);

            if( namingContextManager.getNamingResolver(m_contextPath) == null )
            {
                ServletNamingResolver resolver;
                resolver = new ServletNamingResolver(m_orb, m_deploymentDescriptor, getConfiguration());
                namingContextManager.registerNamingResolver(m_contextPath, resolver);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                    FAILURE_CREATING_CONTEXT, new Object[] {
                    m_contextPath, e.toString() }, e);
            }
        }
    }

    /**
     * Creates web application servlet context which is to be used by this
     * web container.
     *
     * @throws ProductException
     *              Thrown if we failure in creating the servlet context.
     */
    protected void createServletContext()
        throws ProductException
    {
	Map contextInitParams = new HashMap();
        // Server-wide params go in first, so a context-param in the descriptor with the same name
        // overrides them.
        contextInitParams.putAll(m_serverParams);

	String[] paramNames = m_deploymentDescriptor.
	    		      getContextParam_paramNames();
	for (int i = 0; paramNames != null &&
		 i < paramNames.length; i++)
	{
	    String s = m_deploymentDescriptor.
		       getContextParam_paramValue(paramNames[i]);
	    contextInitParams.put(paramNames[i], s);
	}

	String[] servletNames = m_deploymentDescriptor.
	    			    getServlet_servletNames();

	List servletNamesList = new ArrayList();
	for (int i = 0; i < servletNames.length; i++)
	{
	    servletNamesList.add(servletNames[i]);
	}

	Map mimeMappings = new HashMap();
	String[] extensions = m_deploymentDescriptor.
	    		      getMimeMapping_extensions();
	for (int i = 0; i < extensions.length; i++)
	{
	    String mimeType = m_deploymentDescriptor.
		getMimeMapping_mimeType(extensions[i]);
	    mimeMappings.put(extensions[i], mimeType);
	}

        File temp = null;

        try
        {
	    // Resolved once and kept, because destroy() uses m_contextManager to remove the context.
	    if( m_contextManager == null )
	    {
		m_contextManager = (ServletContextManager)
		    m_orb.resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);
	    }

            // The servlet names, MIME mappings and merged params are fixed at creation time. The
            // war path comes from m_warArchive, which is the placeholder file on the stream path.
            m_servletContext = m_contextManager.
                createServletContext(m_contextPath,
				     contextInitParams,
				     servletNamesList,
				     mimeMappings,
				     new ResourceManager(getClassLoader()),
				     m_warArchive.getAbsolutePath());

            // Add local CSL
            m_servletContext.setAttribute("com.gallerel.servlet.loader", getClassLoader());
            // Add the jsp classpath to the servlet context so the jsp servlet knows where to
            // search for classes
            m_servletContext.setAttribute("org.apache.catalina.jsp_classpath", getWarClassPath());
            // we also set the WELCOME FILES context attribute so that the dir servlet will know
            // which default files to look for when choosing a default dir listing
            m_servletContext.setAttribute("org.apache.catalina.WELCOME_FILES",
                                          m_deploymentDescriptor.getWelcomeFileList_welcomeFiles());

            // set up the work directory
            boolean production = false;

            // is the deployment mode production
            if ((m_serverParams.get(JSP_DEPLOYMENT_MODE) != null) &&
                "production".equalsIgnoreCase((String)m_serverParams.get(JSP_DEPLOYMENT_MODE)))
            {
                production = true;
            }

            // remove the value from the global init parameters
            contextInitParams.remove(JSP_DEPLOYMENT_MODE);

            String timeSuffix = "";

            // if we aren't running in production mode then add a timestamp to the directory name
            if (!production)
            {
                // When not in production, the current millisecond time is appended to the context
                // path, so each deployment gets a fresh work directory. Example: "/shop" + "1234"
                // gives "/shop1234". Production mode reuses the same directory across deployments.
                timeSuffix = (new Long(System.currentTimeMillis())).toString();
            }

            // check that we have a valid JSP temp directory
            String dirName = (String)m_servletContext.getInitParameter
                			      (WORK_DIR_ATTR_NAME);

	    // The context-param named javax.servlet.context.tempdir picks the parent directory.
	    // Otherwise the work directory goes under the JSPTemp subdirectory of the class-loading
	    // temp dir.
	    if (dirName != null)
	    {
		// app specific work dir
		temp = new File(dirName, m_contextPath + timeSuffix);
	    }
	    else
	    {
		// use default tmp directory
		temp = new File((new File(BytesProviderFactory.
		    getTempDirFile(), JSP_TEMP_SUBDIR)), (m_contextPath + timeSuffix));
	    }

            // create it if it doesn't exist
            if (!temp.exists())
            {
                // The result of mkdirs is not checked. Any failure would only surface later, when
                // the JSP servlet writes there.
                temp.mkdirs();
            }

            // in non production mode, delete the work directory on server shutdown
            if (!production)
            {
		final File workDir = temp;
		// One shutdown hook is added per non-production deployment, and the hook lives until JVM
		// exit even after destroy().
		Runtime.getRuntime().addShutdownHook(new Thread("JSP Temporary Dir cleaner")
		{
		    public void run()
		    {
			WebApplicationContainer.wipeJSPTempDir(workDir);
		    }
		});
            }

            // set that up for later on
            m_servletContext.setAttribute(WORK_DIR_ATTR_NAME, temp);
        }
        catch (Exception e)
        {
           e.printStackTrace();

            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                    FAILURE_CREATING_CONTEXT, new Object[] {
                    m_contextPath, e.toString() }, e);
            }
        }
    }

    /**
     * Deploy the default and JSP servlet
     */
    protected void deployDefaultServlets()
        throws ProductException
    {
        // The built-in servlets are skipped only when the application maps exactly "/" or "*.jsp".
        // Other patterns do not count.
        if(!applicationProvidesDefaultServlet())
        {
            deployDefaultServlet();
        }

        if(!applicationProvidesJspServlet())
        {
            deployJSPServlet();
        }
    }

    /**
     * Returns true if the application maps its own servlet to "/".
     */
    protected boolean applicationProvidesDefaultServlet() {
      Map url_patterns = m_deploymentDescriptor.getServletMappings();
      Set url_patterns_keyset = url_patterns.keySet();
      if(!url_patterns_keyset.contains("/")) {
	return false;
      } else {
	return true;
      }
    }

    /**
     * Returns true if the application maps its own servlet to "*.jsp".
     */
    protected boolean applicationProvidesJspServlet() {
      Map url_patterns = m_deploymentDescriptor.getServletMappings();
      Set url_patterns_keyset = url_patterns.keySet();
      if(!url_patterns_keyset.contains("*.jsp")) {
	return false;
      } else {
	return true;
      }
    }

    /**
     * Looks up and deploys a default servlet which handles all requests which dont
     * match any other servlet mapping.
     *
     * @throws ProductException
     *              Thrown if we have a failure deploying
     *              the default servlet.
     */
    protected void deployDefaultServlet()
        throws ProductException
    {
        // look up the server wide setting for the default servlet class implementation
        String defaultServletClassName =
            (String) m_servletContext.getAttribute
            (IPAS_DEFAULT_SERVLET_CLASS_ATTRIBUTE_NAME);

        // if we didn't find one the default to the Tomcat default
        if (defaultServletClassName == null)
        {
            defaultServletClassName = TOMCAT_DEFAULT_SERVLET_CLASS_NAME;
        }

        ServletConfigImpl defaultServletConfig = new ServletConfigImpl
            (m_servletContext, DEFAULT_SERVLET_NAME, new HashMap());

        // Create a JNDI directory context pointing at our web root
        FileDirContext fileDirContext = new FileDirContext();
	((BaseDirContext)fileDirContext).setDocBase(getWarRootPath());

        // Register the directory context for WEB-INF lookup
        DirContextURLStreamHandler.bind(fileDirContext);

	// Is caching enabled?
	String val=(String)m_servletContext.getInitParameter(DIR_CONTEXT_CACHED);
	// Only "true" (case-insensitive) enables caching, and any other value disables it. When the
	// param is absent, the default of BaseDirContext stands.
	if(val!=null)
           ((BaseDirContext)fileDirContext).setCached
		(Boolean.valueOf(val).booleanValue());

        // create a proxy directory context to return to servlets for resources
        ProxyDirContext proxyDirContext = new
            ProxyDirContext(new Hashtable(), fileDirContext);

	m_servletContext.setAttribute(TOMCAT_RESOURCES, proxyDirContext);

        // set up an adapter for the file servlet so it can be accessed via / first
        setUpDefaultAdapter(DEFAULT_SERVLET_NAME,
                                 DEFAULT_SERVLET_MAPPING,
                                 defaultServletClassName,
                                 defaultServletConfig);
    }

     /**
     * Looks up and deploys the JSP servlet which handles processing of all URLs
     * identified as JSP files ie said mapped to *.jsp.
     *
     * @throws ProductException
     *              Thrown if we have a failure deploying
     *              the JSP servlet.
     */
    protected void deployJSPServlet()
        throws ProductException
    {
        try
        {
            // look up the server wide setting for the jsp servlet class implementation
            String jspServletClassName =
                (String) m_servletContext.getAttribute
                (IPAS_JSP_SERVLET_CLASS_ATTRIBUTE_NAME);

            // if we didn't find one the default to the Tomcat jsp servlet
            if (jspServletClassName == null)
            {
                jspServletClassName = TOMCAT_JSP_SERVLET_CLASS_NAME;
            }

            ServletInfo jspScvInfo = getJspServletInfo(JSP_SERVLET_NAME);
	    ServletLocator locator = new TomcatJspServletLocator(
	      m_orb, jspScvInfo, m_lazyInitialization, null);
            createServletManagerAdapter(JSP_SERVLET_NAME,
                                        JSP_SERVLET_MAPPING,
                                        locator);
        }
        catch (Exception e)
        {
	   e.printStackTrace();
            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_INITIALIZING_JSP_SERVLET,
                                           new Object[] {m_contextPath,
                                                         JSP_SERVLET_NAME,
                                                         e.toString()},
                                           e);
            }
        }
   }
    /**
     * Deploys the named servlets specified in the web application deployment
     * descriptor under the named servlets adapter.
     *
     * @throws ProductException
     *         Thrown if we have a failure creating
     *         the adapter.
     */
     protected void deployNamedServlets()
        throws ProductException
    {
        ServletLocator locator = null;
        try
        {
            locator = createNamedServletLocator();
            createServletManagerAdapter(NAMED_SERVLET_ADAPTER_NAME,
                                        NAMED_SERVLET_URL_PATTERN,
                                        locator);
        }
        catch (Exception e)
        {
	   e.printStackTrace();
            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_CREATING_ADAPTER,
                                           new Object[] {
                                           m_contextPath,
                                           NAMED_SERVLET_ADAPTER_NAME,
                                           NAMED_SERVLET_URL_PATTERN,
                                           e.toString()},
                                           e);
            }
        }
     }

    /**
     * Create a servlet locator. This will create
     * the servlet locator used to load any named servlets specified in the web
     * application deployment descriptor.
     *
     * @return The servlet locator.
     *
     * @throws ProductException
     *         Thrown if we have a failure creating
     *         the servlet manager.
     * @throws Exception 
     */
    protected ServletLocator createNamedServletLocator()
	throws Exception
    {
        // set up named servlets if any in an extended servlet manager
        String[] startupOrderedServletNames = getServletNamesInStartUpOrder(m_deploymentDescriptor);
	    Map servletInfos = new LinkedHashMap();
        for (int i = 0 ; i < startupOrderedServletNames.length; i++)
        {
            // Servlets whose class name, or jsp-file when there is no class, ends in ".jsp"
            // (case-insensitive) are left out of the named locator. JSP-file servlets are reached
            // through their mappings instead.
            if(!getServletClassName(startupOrderedServletNames[i]).toLowerCase().endsWith(".jsp"))
	    {
		servletInfos.put(startupOrderedServletNames[i],
		    new ServletInfo(startupOrderedServletNames[i], getServletClassName(startupOrderedServletNames[i]),
		    getServletConfig(startupOrderedServletNames[i]), getClassLoader()));
	    }
	}
	BaseServletLocator locator;
	try
	{
	    // The map passed in keeps the load-on-startup order in which the names were added.
	    locator = new NamedServletLocator(m_orb,
	      servletInfos, m_lazyInitialization);
	    // Reloading follows the value settled in initializeClassLoading.
	    locator.set_reloading(m_reload);
	}
	catch (Exception e)
	{
	    e.printStackTrace();

	    throw new ProductException(ServletMessages.
		FAILURE_INITIALIZING_SERVLET, new Object[] { m_contextPath,
		Arrays.asList(startupOrderedServletNames), e.toString() }, e);
	}
	return locator;
    }

    /**
     * Orders servlet names by load-on-startup with an insertion sort. Each name goes in front of
     * the first entry whose value is strictly greater, or in front of the first entry with no
     * value. Names with equal values therefore keep their descriptor order, and names without a
     * value collect at the end in descriptor order. Example: a=2, b=none, c=1, d=2 gives c, a, d,
     * b. Any value must parse as an int, or the Integer constructor throws NumberFormatException.
     * Negative values sort ahead of zero and positive ones.
     */
    public static String[] getServletNamesInStartUpOrder(WarArchiveDD dd)
    {
        String[] unsortedServletNames = dd.getServlet_servletNames();
        Vector sortedServletNameVector = new Vector();
        // sort the servlet names according to their load-on-startup order
        for (int i = 0 ; i < unsortedServletNames.length; i++)
        {
            String loadOnStartup = dd.getServlet_loadOnStartup(unsortedServletNames[i]);
            boolean inserted = false;
            if(loadOnStartup != null)
            {
                // insert the new servlet name into the sorted servlet name vector in the
                // correct place ie before a servlet that should be initialized after it
                for (int j = 0 ; j < sortedServletNameVector.size(); j++)
                {
                    if(!inserted)
                    {
                        String comparisonServletName = (String)sortedServletNameVector.get(j);
                        String comparisonLoadOnStartup =
                            dd.getServlet_loadOnStartup(comparisonServletName);
                        // A servlet with a value is placed ahead of every servlet without one, so
                        // the valued servlets always form the front of the vector.
                        if(comparisonLoadOnStartup == null)
                        {
                            // servlets with no load on startup element go after those with one
                            // so insert the new servlet name
                            sortedServletNameVector.add(j,unsortedServletNames[i]);
                            inserted = true;
                        }
                        else
                        {
                            // compare and decide whether or not to insert yet
                            if(new Integer(comparisonLoadOnStartup).intValue() >
                                   new Integer(loadOnStartup).intValue())
                            {
                                sortedServletNameVector.add(j,unsortedServletNames[i]);
                                inserted = true;
                            }
                        }
                    }
                }
            }
            // if no load on startup is specified, or we couldn't insert the servlet in the standard place
            // then add it at the end
            if(!inserted)
            {
               sortedServletNameVector.add(unsortedServletNames[i]);
            }
        }

        return (String[])sortedServletNameVector
         .toArray(new String[sortedServletNameVector.size()]);
    }

    protected void deployServletMappings()
        throws ProductException
    {
        // get a reference to the serlvet mappings defined in the deployment descriptor
	Map mappings = m_deploymentDescriptor.getServletMappings();

        // an iterator object to allow us iterate the url pattern keys in the mappings map
        Iterator iter = mappings.keySet().iterator();

        // some items used during iteration of the mappings
        String currentKey;
        String currentServletName;

        // for each mapping entry determine if this is a plain servlet class or a jsp file
        // and then set up the appropriate adapters
        while(iter.hasNext())
        {
            currentKey = (String)iter.next();
            currentServletName = (String)mappings.get(currentKey);

            // according to the servlet spec the url patterns in the servlet mappings do not
            // need to begin with a '/'. Our path mappers rely on these patterns beginning
            // with a '/' character so prepend a '/' to any url patterns that don't already
            // have them.
            if((currentKey.charAt(0) != '/') && (currentKey.charAt(0) != '*'))
            {
        	    currentKey = "/" + currentKey;
            }

            // A servlet with a jsp-file is served through a Jasper locator bound to that file. Any
            // other servlet is served through a StandardServletLocator.
            if(servletImplementedByJSPFile(currentServletName))
            {
                deployServletImplementedByJSPFile(currentServletName,currentKey);
            }
            else
            {
                deployServletImplementedByServletClass(currentServletName, currentKey);
            }
        }
    }

    /**
     * Utility method to check if servlet is implemented by a JSP file or a servlet class
     */
    public boolean servletImplementedByJSPFile(String servletName)
    {
        return m_deploymentDescriptor.getServlet_jspFile(servletName) == null ? false : true;
    }

    private ServletInfo getJspServletInfo(String jspServletMappingName)
    {
	String jspServletClassName =
	    (String) m_servletContext.getAttribute
				      (IPAS_JSP_SERVLET_CLASS_ATTRIBUTE_NAME);

	// set to the default Tomcat servlet class if not specified
	if (jspServletClassName == null)
	{
	    jspServletClassName = TOMCAT_JSP_SERVLET_CLASS_NAME;
	}

	// The config, and hence the init params, are taken from the name passed in, while the servlet
	// name stays JspServlet. For a JSP-file servlet that is the declaring servlet's own params.
	return new ServletInfo(JSP_SERVLET_NAME, jspServletClassName, getServletConfig(jspServletMappingName), getClassLoader());
    }

    /**
     * Utility method to deploy a servlet implemented by a JSP file
     */
    protected void deployServletImplementedByJSPFile(String servletName, String urlMappingPattern)
        throws ProductException
    {
        // the servlet implementing class is a JSP file
        String jspFileName = m_deploymentDescriptor.getServlet_jspFile(servletName);

        // make sure the JSP file name begins with a '/'
        if(jspFileName.charAt(0) != '/')
        {
            // Example: "index.jsp" -> "/index.jsp".
            jspFileName = "/" + jspFileName;
        }

        // locate the JSP servlet class name to be used for JSP servlets
        ServletInfo jspScvInfo = getJspServletInfo(servletName);

        try
        {
            ServletLocator locator = new
                TomcatJspServletLocator(m_orb,
                                        jspScvInfo,
                                        m_lazyInitialization,
                                        jspFileName);

            createServletManagerAdapter(servletName, urlMappingPattern, locator);
        }
        catch (Exception e)
        {
           e.printStackTrace();
            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_INITIALIZING_JSP_SERVLET,
                                           new Object[] {m_contextPath,
                                                         servletName,
                                                         e.toString()},
                                           e);
            }
        }
    }

    /**
     * Utility method to deploy a servlet implemented by a servlet class
     */
    protected void deployServletImplementedByServletClass(String servletName, String urlMappingPattern)
        throws ProductException
    {
        try
        {
            // the servlet implementing class is a servlet class
            String servletClassName = getServletClassName(servletName);
            ServletInfo info = new ServletInfo(servletName,
                                               servletClassName,
                                               getServletConfig(servletName),
                                               getClassLoader());
            BaseServletLocator locator = new StandardServletLocator(m_orb,
                                                                    info,
                                                                    m_lazyInitialization);
            locator.set_reloading(m_reload);
            createServletManagerAdapter(servletName, urlMappingPattern, locator);
        }
        catch (Exception e)
        {
	    e.printStackTrace();
            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_INITIALIZING_SERVLET,
                                           new Object[] {m_contextPath,
                                                         servletName,
                                                         e},
                                           e);
            }
        }
    }

    /**
     * This is used to create a root adapter for the servlet engine to provide
     * default handling of client requests to the server. These adapters will
     * be set up with the USE_DEFAULT_SERVLET policy and a servlet value.
     *
     * @param servletName The servlet name for the default adapter.
     * @param urlPattern The URL pattern for the default adapter.
     * @param className The class name of the servlet. The servlet instance
     *                  will be obtained by creating a new instance of the
     *                  servlet.
     *
     * @throws ProductException
     *         Thrown if we have a failure creating the servet.
     */
    protected void setUpDefaultAdapter(String servletName,
                                       String urlPattern,
                                       String className,
                                       ServletConfig servletConfig)
        throws ProductException
    {
        ServletAdapterOperations adapter = null;

        try
        {
            adapter = createDefaultServletAdapter(servletName,urlPattern);
        }
        catch (Exception e)
        {
	   e.printStackTrace();
            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_CREATING_ADAPTER,
                                           new Object[] {m_contextPath,
                                                         servletName,
                                                         urlPattern,
                                                         e.toString()});
            }
        }

        try
        {
            Object o = getClassLoader().
		loadClass(className).newInstance();

            Servlet servlet = (Servlet)o;

            // Init runs before set_servlet, so the adapter only receives a servlet that
            // initialized. An UnavailableException is swallowed, and the adapter then has no
            // servlet set.
            servlet.init(servletConfig);

            // load the servlet class and set the servlet
            adapter.set_servlet(servlet);
        }
        catch(UnavailableException u)
        {
            u.printStackTrace();
        }
        catch (Exception e)
        {
	   e.printStackTrace();
            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_INITIALIZING_SERVLET,
                                           new Object[] {m_contextPath,
                                                         servletName,
                                                         e.toString()});
            }
        }
    }

    /**
     * Creates an servlet adapter to act as
     * the root adapter for servlet engine processing of client requests.
     *
     * @param servletName The name of the servlet to be deployed.
     * @param urlMappingPattern The servlet mapping entry url pattern.
     *
     * @throws ProductException
     *         Thrown if we have a failure creating
     *         the root adapter.
     */
    protected ServletAdapter createDefaultServletAdapter
        (String servletName, String urlMappingPattern)
        throws ProductException
    {
        // get reference to root servlet adapter
        ServletAdapterOperations rootAdapterOperations = null;

        try
        {
            rootAdapterOperations = (ServletAdapter)m_orb.resolve_initial_references(
                                                       "RootServletAdapter");
        }
        catch (InvalidName e)
        {
            // this shouldnt ever happen and is unrecoverable
            throw new RuntimeException("failure resolving reference to the root servlet adapter");
        }

        // The array size must match the highest index filled. Adding a policy means growing the
        // array.
        Policy[] policies = new Policy[10];

        // Get the filter policy value for the servlet mapping.
        Policy filterPolicy = getFilterPolicy(servletName);

        Policy urlMapping = new UrlMappingPolicyImpl(urlMappingPattern);

        // always set the servlet adapter policy to true as this is the default adapter
        Policy servletAdapter = new ServletAdapterPolicyImpl(true);

        Policy context = new ServletContextPolicyImpl(m_contextPath);

        Policy namingContextPolicy = new NamingContextPolicyImpl(m_contextPath);

        Policy sessionTimeout = new SessionTimeoutPolicyImpl(getSessionTimeout());

        try
        {
            policies[0] = rootAdapterOperations.
                      create_servlet_retention_policy
                      (ServletRetentionPolicyValue.NON_RETAIN);

            policies[1] = rootAdapterOperations.
                      create_request_processing_policy
                      (RequestProcessingPolicyValue.USE_DEFAULT_SERVLET);

            policies[2] = filterPolicy;
            policies[3] = urlMapping;
            policies[4] = servletAdapter;
            policies[5] = context;
            policies[6] = namingContextPolicy;
            policies[7] = sessionTimeout;
            policies[8] = getLoginConfigPolicy();
            policies[9] = createRoleMappingPolicy();

            // Default adapters are named by the context path plus the pattern. Example: "/shop" +
            // "/" gives "/shop/".
            ServletAdapter servletAdapter2 = m_namespaceAdapter.create_ServletAdapter
                                      (m_contextPath + urlMappingPattern,
                                       m_namespaceAdapter.the_ServletAdapterManager(),
				       policies);

            m_adapters.add(servletAdapter2);

            return servletAdapter2;
        }
        catch (Exception e)
        {
	   e.printStackTrace();

            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_CREATING_ADAPTER,
                                           new Object[] {m_contextPath,
                                                         servletName,
                                                         urlMappingPattern,
                                                         e.toString()});

            }
        }

        // Reached only when creation failed and m_failDeploymentOnExceptions is false. Callers
        // then get null.
        return null;
    }

    /**
     * Creates an servlet adapter
     *
     * @param servletName The name of the servlet to be deployed.
     * @param urlMappingPattern The servlet mapping entry url pattern.
     *
     * @throws ProductException
     *         Thrown if we have a failure creating
     *         the root adapter.
     */
    protected ServletAdapter createServletManagerAdapter(String servletName,
                                                         String urlMappingPattern,
                                                         ServletManager mgr)
        throws ProductException
    {
        // get reference to root servlet adapter
        ServletAdapterOperations rootAdapterOperations = null;

        try
        {
            rootAdapterOperations = (ServletAdapter)m_orb.resolve_initial_references(
                                                       "RootServletAdapter");
        }
        catch (InvalidName e)
        {
            // this shouldnt ever happen and is unrecoverable
            throw new RuntimeException("failure resolving reference to the root servlet adapter");
        }

        // determine if any character encodings have been set for this url pattern
        Policy characterEncodingPolicy = new CharacterEncodingPolicyImpl(m_orb,m_contextPath + urlMappingPattern);

        // Get the filter policy value for the servlet mapping.
        Policy filterPolicy = getFilterPolicy(servletName);

        Policy urlMapping = new UrlMappingPolicyImpl(urlMappingPattern);

        // always set the servlet adapter policy to true
        Policy servletAdapter = new ServletAdapterPolicyImpl(true);

        Policy context = new ServletContextPolicyImpl(m_contextPath);

        Policy namingContextPolicy = new NamingContextPolicyImpl(m_contextPath);

        Policy sessionTimeout = new SessionTimeoutPolicyImpl(getSessionTimeout());

        try
        {
            // The counter only grows, once per call, and never resets within this container. It
            // makes each adapter name distinct even when the same servlet name is mapped more than
            // once.
            servletAdapterCount = servletAdapterCount + 1;

            // Eleven slots, one more than the default adapter uses, because this adapter also
            // carries a character encoding policy.
            Policy[] policies = new Policy[11];
            policies[0] = rootAdapterOperations.
                      create_servlet_retention_policy
                      (ServletRetentionPolicyValue.NON_RETAIN);

            policies[1] = rootAdapterOperations.
                      create_request_processing_policy
                      (RequestProcessingPolicyValue.USE_SERVLET_MANAGER);

            policies[2] = characterEncodingPolicy;
            policies[3] = filterPolicy;
            policies[4] = urlMapping;
            policies[5] = servletAdapter;
            policies[6] = context;
            policies[7] = namingContextPolicy;
            policies[8] = sessionTimeout;
            policies[9] = getLoginConfigPolicy();
            policies[10] = createRoleMappingPolicy();

            // we need to make the servlet name unique to the adapter to enable shared servlet to
            // initialise appropriately
            ServletAdapter servletAdapter2 = m_namespaceAdapter.create_ServletAdapter
                                      (m_contextPath + servletAdapterCount + servletName,
                                       m_namespaceAdapter.the_ServletAdapterManager(),
				       policies);

            m_adapters.add(servletAdapter2);

            // The manager is attached after creation, in line with the USE_SERVLET_MANAGER request
            // processing policy set in slot 1.
            servletAdapter2.set_servlet_manager(mgr);

            return servletAdapter2;
        }
        catch (Exception e)
        {
	   e.printStackTrace();

            if (m_failDeploymentOnExceptions)
            {
                throw new ProductException(ServletMessages.
                                           FAILURE_CREATING_ADAPTER,
                                           new Object[] {m_contextPath,
                                                         servletName,
                                                         urlMappingPattern,
                                                         e.toString()});

            }
        }

        // Reached only on a swallowed failure. The counter has still advanced, so the next name
        // stays unique.
        return null;
    }

    protected FilterPolicy getFilterPolicy(String servletName)
    {
        FilterMapping[] filterMapping = m_deploymentDescriptor.getFilterMappings();

        List filterDetails = new ArrayList();

        for (int i = 0; i < filterMapping.length; i++)
        {
            String filterName = filterMapping[i].getFilterName();

            // A mapping that has a URL pattern is keyed by that pattern, and its servlet name is
            // then ignored.
            String urlPatternOrServletName = filterMapping[i].getURLPattern()
                != null ? filterMapping[i].getURLPattern()
                : filterMapping[i].getServletName();

            // A mapping given by URL pattern (one starting with '/' or '*') is attached to every
            // adapter whatever the servlet. A mapping given by servlet name is attached only when
            // the names match after trimming. Matching of the pattern against requests is left to
            // the filter policy.
            if (isUrlPattern(urlPatternOrServletName) ||
                urlPatternOrServletName.trim().equals(servletName.trim()))
            {
                // The servlet name or the URL pattern matches. Now filter can be applied.
                // Add this filter detail.
                FilterDetails details = new FilterDetails(filterName,
                                                          urlPatternOrServletName);

                filterDetails.add(details);
            }
        }

        return new FilterPolicyImpl((FilterDetails[])filterDetails.
                                        toArray(new FilterDetails[filterDetails.
                                        size()]));
    }

    protected LoginConfigPolicy getLoginConfigPolicy()
    {
        // Built once on first use and cached. Every adapter policy array after that shares the
        // same policy instance.
        if(m_loginPolicyNotSet)
        {
            m_loginPolicyNotSet = false;
            String authMethod = m_deploymentDescriptor.getLoginConfig_authMethod();
            String realmName = m_deploymentDescriptor.getLoginConfig_realmName();
            String formLoginPage = m_deploymentDescriptor.getLoginConfig_formLoginConfig_formLoginPage();
            String formErrorPage = m_deploymentDescriptor.getLoginConfig_formLoginConfig_formErrorPage();

            // prepend a '/' to the login page if it doesn't already have one
            if ((formLoginPage != null) && (formLoginPage.length() > 0) &&
                !formLoginPage.startsWith("/"))
            {
                formLoginPage = "/" + formLoginPage;
            }

            // prepend a '/' to the error page if it doesn't already have one
            if ((formErrorPage != null) && (formErrorPage.length() > 0) &&
                !formErrorPage.startsWith("/"))
            {
                formErrorPage = "/" + formErrorPage;
            }

            AuthType authType = getAuthType(authMethod);

            FormLoginConfig formLoginConfig =
                new FormLoginConfig(formLoginPage, formErrorPage);

            m_loginConfigPolicy =
                new LoginConfigPolicyImpl(realmName, authType, formLoginConfig);
        }
        return m_loginConfigPolicy;
    }

    /**
     * The match is case-insensitive against FORM, DIGEST, BASIC, CLIENT_CERT and CLIENT-CERT. A null or
     * unrecognized method gives null.
     */
    protected AuthType getAuthType(String authType)
    {
        if (authType != null)
        {
            if (authType.equalsIgnoreCase("FORM"))
            {
                return AuthType.FORM;
            }
            else if (authType.equalsIgnoreCase("DIGEST"))
            {
                return AuthType.DIGEST;
            }
            else if (authType.equalsIgnoreCase("BASIC"))
            {
                return AuthType.BASIC;
            }
            else if (authType.equalsIgnoreCase("CLIENT_CERT")
                     || authType.equalsIgnoreCase("CLIENT-CERT"))
            {
                return AuthType.CLIENT_CERT;
            }
        }
        return null;
    }

    /**
     * Falls back to the jsp-file, so for JSP-file servlets the returned "class name" is a path.
     */
    protected String getServletClassName(String servletName)
        throws ProductException
    {
        String servletClass =
            m_deploymentDescriptor.getServlet_servletClass(servletName);

        if(servletClass == null)
        {
            servletClass = m_deploymentDescriptor.getServlet_jspFile(servletName);
        }

        if(servletClass == null)
        {
            throw new ProductException(ServletMessages.NO_SERVLET_CLASS_FOUND,
                                       servletName);
        }

        return servletClass;
    }


    /**
     * Builds a fresh config per call from the descriptor init params. A later duplicate name
     * overwrites an earlier one.
     */
    protected ServletConfig getServletConfig(String servletName)
    {
        String[] initParamNames =
            m_deploymentDescriptor.
                getServlet_initParam_paramNames(servletName);

        Map servletParams = new HashMap();

        for (int i = 0; i < initParamNames.length; i++)
        {
            String paramValue =
                m_deploymentDescriptor.
                    getServlet_initParam_paramValue(servletName,
                        		            initParamNames[i]);
            servletParams.put(initParamNames[i], paramValue);
        }

        return new ServletConfigImpl(m_servletContext,
                                     servletName,
                                     servletParams);
    }

    protected int getSessionTimeout()
    {
        String sessionTimeOut =
            m_deploymentDescriptor.getSessionConfig_sessionTimeout();

        if(sessionTimeOut != null)
        {
            // The descriptor value must be an int, or parseInt throws NumberFormatException. When
            // the element is absent the timeout is 30.
            return Integer.parseInt(sessionTimeOut);
        }

        return 30;
    }

    protected void buildSecurityConstraints()
        throws ProductException
    {
        // get the security constraints defined in the deployment descriptor
        List securityConstraints =
            m_deploymentDescriptor.getSecurityConstraints();

        // quick exit if there are none
        if(securityConstraints != null && securityConstraints.size() > 0)
        {
            // if we have no login config, then an exception should be thrown
            if(getLoginConfigPolicy() == null)
            {
                throw new ProductException(ServletMessages.NO_LOGIN_CONFIG,
                                           new Object[] {m_contextPath});
            }

            // put the realm name into the servlet context for this application
            m_servletContext.setAttribute("com.gallerel.servlet.realm",getLoginConfigPolicy().realm_name());

            // get a reference to the singleton security
            // constraints manager for the ORB
            SecurityConstraintsManager constraintsManager = null;
            try
            {
	       constraintsManager = (SecurityConstraintsManager)
                                       m_orb.resolve_initial_references("SecurityConstraintsManager");
            }
            catch( InvalidName ine)
            {
                throw new ProductException(ServletMessages.NO_SECURITY_CONSTRAINT_MANAGER,
                                           new Object[] {m_contextPath});
            }


            // create a PathMap to hold the transport guarantee values for each
            // url-pattern mapping

            PathMap mapper = new PathMap(10, true);
	    // One StringFactory is shared across every store call for this mapper.
	    StringFactory sf = new StringFactory();

            // Kept as a guard even though the constructor just ran.
            if( mapper == null)
            {
                throw new ProductException(ServletMessages.NO_SECURITY_CONSTRAINT_MAPPER,
                                           new Object[] {m_contextPath});
            }

            // iterate over the security constraints building up the policies and mapping them
            // to the url pattern via the pathmap

            Iterator constraintsIterator = securityConstraints.iterator();
            Object currentConstraint = null;

            while(constraintsIterator.hasNext())
            {
                currentConstraint = constraintsIterator.next();

                SecurityConstraint securityConstraint = new SecurityConstraint();

                // Whether an auth-constraint element exists is recorded separately from its role
                // list, so an empty list can still mean "present but no roles".
                boolean hasAuthenticationConstraint =
                    m_deploymentDescriptor.
                        hasSecurityConstraint_authConstraint(currentConstraint);
                securityConstraint.hasAuthConstraint(hasAuthenticationConstraint);

                // get all the roles for this auth context
                String[] roleNames = m_deploymentDescriptor.
                    getSecurityConstraint_authConstraint_roleNames(currentConstraint);

                // add each to the security constraints list of role names
                for(int i=0; i < roleNames.length; i++)
                {
                	// handle the wildcard case which signifies that all roles can access the resource
            		  if(roleNames[i].equals("*"))
            		  {
                	    String[] allRoles = m_deploymentDescriptor.getSecurityRole_roleNames();

            			// no role declared, set a placeholder role name
            			if(allRoles.length == 0)
        			      securityConstraint.addAuthContsraintRoleName("IPAS-NO_AUTHORISATION-ROLE-NAME");

                	    // we need to add all role names declared with a security-role element
                	    for(int j = 0 ; j < allRoles.length; j++)
                	    {
                	        securityConstraint.addAuthContsraintRoleName(allRoles[j]);
                	    }
            		  }
      	            else
      	            {
      	        	      securityConstraint.addAuthContsraintRoleName(roleNames[i]);
      	            }
                }

                // handle the user data constraint
                String transportGuarantee = m_deploymentDescriptor.
                    getSecurityConstraint_userDataConstraint_transportGuarantee(currentConstraint);

                // A missing guarantee and "NONE" both map to NONE, and the match is
                // case-insensitive. Any other unrecognized text gives null.
                TransportGuarantee guaranteeValue =
                    getTransportGuarantee(transportGuarantee);

		UserDataConstraint userDataConstraint = null;

		try
		{
		    userDataConstraint =
			UserDataConstraint.createUserDataConstraint(guaranteeValue);
		}
		catch (InvalidUserDataConstraintException e)
		{
		    // The original exception is not chained, and the message carries the raw guarantee
		    // text from the descriptor.
		    throw new ProductException(ServletMessages.
			INVALID_USER_DATA_CONSTRAINT, new Object[]
			{ m_contextPath, transportGuarantee });
		}

		securityConstraint.setUserDataConstraint(userDataConstraint);

                // now we must iterate over all the resource collections built up for this
                // security constraint and then put each of the url patterns for each
                // collection and push them into the path mapper
                String[] webResourceCollections = m_deploymentDescriptor.
                    getSecurityConstraint_webResourceCollection_webResourceNames(currentConstraint);

                for(int i=0; webResourceCollections != null && i < webResourceCollections.length; i++)
                {
                    WebResourceCollection webResourceCollection =
                        new WebResourceCollection(webResourceCollections[i]);

                    // get all the http methods for this resource collection
                    String[] httpMethods = m_deploymentDescriptor.
                        getSecurityConstraint_webResourceCollection_httpMethods(currentConstraint,
                                                                                webResourceCollections[i]);

                    for(int j=0; httpMethods != null && j < httpMethods.length; j++)
                    {
                        webResourceCollection.addProtectedMethod(httpMethods[j]);
                    }

                    String[] urlPatterns = m_deploymentDescriptor.
                        getSecurityConstraint_webResourceCollection_urlPatterns(currentConstraint,
                                                                                webResourceCollections[i]);

                    for(int k=0; urlPatterns  != null && k < urlPatterns.length; k++)
                    {
                        try
                        {
                            webResourceCollection.addProtectedPattern(addSlashToExactPattern(urlPatterns[k]));
                        }
                        catch(InvalidPatternException e)
                        {
                            throw new ProductException(ServletMessages.INVALID_URL_PATTERN_IN_WRC,
                                                       new Object[] {m_contextPath,
                                                                     urlPatterns[k],
                                                                     webResourceCollections[i]});
                        }
                    }

                    // load in the mapping data
                    for(int z = 0; z < urlPatterns.length; z++)
                    {
			        // The same SecurityConstraint object is stored under every URL pattern of
			        // every resource collection in this constraint. Later constraints stored under
			        // the same pattern go through PathMap.store.
			        mapper.store(addSlashToExactPattern(urlPatterns[z]), securityConstraint, sf);
                    }
                }
            }

            // now we have built up the constraints map within the path mapper
            // register the policy
            constraintsManager.registerSecurityConstraintsMapper(m_contextPath,
                                                                 mapper);
        }
    }

    protected TransportGuarantee getTransportGuarantee(String guarantee)
    {
        if( guarantee == null || (guarantee.equalsIgnoreCase("NONE")))
        {
            return TransportGuarantee.NONE;
        }
        else
        {
            if(guarantee.equalsIgnoreCase("INTEGRAL"))
            {
                return TransportGuarantee.INTEGRAL;
            }
            else
            {
                if(guarantee.equalsIgnoreCase("CONFIDENTIAL"))
                {
                    return TransportGuarantee.CONFIDENTIAL;
                }
            }
        }

        // unknown transport guarantee
        return null;
    }

    /**
     * <p>If the IPAS container handles  the status codes specified by the error page
     * mapping entries in the deployment descriptor this method will add the necessary
     * mappings to the local exception mapping manager.</p>
     *
     * @throws ProductException
     *         Thrown if there is an error while adding the
     *         mappings to the manager.
     */
    protected void registerErrorPageMappings()
        throws ProductException
    {
        String[] errorCodes = m_deploymentDescriptor.getErrorPage_errorCodes();

        String[] exceptionTypes = m_deploymentDescriptor.getErrorPage_exceptionTypes();

        // quick return if there are no error page mappings
        if((errorCodes == null || errorCodes.length <= 0) &&
            (exceptionTypes == null || exceptionTypes.length <= 0))
        {
            return;
        }

        try
        {
            ExceptionMappingManager exceptionManager =
                (ExceptionMappingManager)m_orb.resolve_initial_references("ExceptionMappingManager");

            // first iterate over the error codes
            if(errorCodes != null)
            {
                int currentCode;

                // register each error code with its error page location
                for(int i=0; i < errorCodes.length; i++)
                {
                    // A non-numeric error code stops the loop at that entry, and deployment fails
                    // with INVALID_ERROR_CODE_IN_MAPPING. Codes already registered stay
                    // registered.
                    currentCode = Integer.parseInt(errorCodes[i]);
                    exceptionManager.registerErrorMappedStatusCode(m_contextPath, currentCode,
                                                                   m_deploymentDescriptor.getErrorPage_errorCode_location(errorCodes[i]));
                }
            }

            // iterate over the exception types
            if(exceptionTypes != null)
            {
                for(int i=0; i < exceptionTypes.length; i++)
                {
                    exceptionManager.registerErrorMappedException(m_contextPath, exceptionTypes[i],
                                                                  m_deploymentDescriptor.getErrorPage_exceptionType_location(exceptionTypes[i]));
                }
            }
        }
        catch (InvalidName i)
        {
            throw new ProductException(ServletMessages.NO_EXCEPTION_MAPPING_MANAGER,
                                       new Object[] {m_contextPath});
        }
        catch (NumberFormatException n)
        {
            throw new ProductException(ServletMessages.INVALID_ERROR_CODE_IN_MAPPING,
                                       new Object[] {m_contextPath});
        }
    }

    /**
     * <p>Builds a two level map holding the role linking and stores it in the
     * servlet context.</p>
     *
     * <p>The first level map contains the servlet names as defined in the deployment
     * descriptor as keys. The values are the second level maps.</p>
     * <p>The second level map contains the role names used in the servlet code as
     * keys and the linked role names as values.</p>
     */
    protected void initializeRoleRefLinks()
    {
        String[] servlets = m_deploymentDescriptor.getServlet_servletNames();

        Map firstLevel = new HashMap();

        // for each servlet add the necessary map
        for(int i=0; i < servlets.length; i++)
        {
            // get all the role refs for this servlet
            String[] roleRefs =
                m_deploymentDescriptor.getServlet_securityRoleRef_roleNames(servlets[i]);

            // this is the 2nd level map
            Map secondLevel = new HashMap();

            // Every servlet gets a second-level map, which is empty when it declares no role refs.
            // Lookups by servlet name therefore find a map.
            firstLevel.put(servlets[i],secondLevel);

            for(int j=0; j < roleRefs.length; j++)
            {
                // add an entry mapping each role ref to its role link
                secondLevel.put(roleRefs[j],
                    m_deploymentDescriptor.getServlet_securityRoleRef_roleLink(servlets[i],roleRefs[j]));
            }
        }

        m_servletContext.setAttribute("com.gallerel.servlet.role_ref_links",
                                      firstLevel);
    }

    /**
     * The argument must be non-empty, since charAt(0) is read without a length check.
     */
    protected boolean isUrlPattern(String urlPattern)
    {
        return (urlPattern.charAt(0)=='/') || (urlPattern.charAt(0)=='*');
    }

    protected RoleMappingPolicyImpl createRoleMappingPolicy()
    {
	return new RoleMappingPolicyImpl(m_contextPath);
    }

    /**
     * Returns the live set, which holds adapters from both default and manager adapter creation.
     */
    public Set getAdapters()
    {
        return m_adapters;
    }

    protected ClassLoader getClassLoader()
    {
	return m_loader;
    }

    protected Configuration getConfiguration()
    {
        // Resolved lazily and cached. Any failure becomes a RuntimeException without the cause.
        if ( m_configuration == null)
        {
            try
            {
                m_configuration = ConfigurationHelper.narrow( m_orb.resolve_initial_references("IT_Configuration") );
            }
            catch (Exception ex)
            {
                throw new RuntimeException("Failure getting ORB configuration");
            }
        }
        return m_configuration;
    }

    public HashMap getEnvironmentEnteries()
    {
        return m_environmentEnteries;
    }

   // Returns the web archive object.
   public  java.io.File getWebArchive()
   {
      return m_warArchive;
   }

    protected String getWarTmpRootPath()
    {
	Archive archive = m_deploymentDescriptor.getArchive();

	if (archive instanceof Module)
	{
	    try
	    {
		// For "earscowar:" modules the tmp root is the parent's directory + "tmp" + the module
		// URI. Example: parent "/apps/e", URI "w.war" gives "/apps/e/tmp/w.war". Failures are
		// printed and give null.
		if ("earscowar:".equals(((Module) archive).getType()))
		    return new File(new URL(
			((Module) archive).getParent().getURL()).
			getFile() + File.separator + "tmp" +
			File.separator + ((Module) archive).getURI()).
			getAbsolutePath();
	    }
	    catch (Exception ex)
	    {
	        ex.printStackTrace();
	    }
	}
	return null;
    }

   // Returns the extracted or exploded web root path.
   protected  String getWarRootPath()
   {
      Archive archive = m_deploymentDescriptor.getArchive();

      if (archive instanceof Module)
      {
          BytesProvider provider = ((Module) archive).
                                getBytesProvider();
          try
          {
	      // For "earscowar:" modules the web root is the "web" subdirectory of the module
	      // location. For other modules it is the module location itself. Non-Module archives give
	      // null.
	      if ("earscowar:".equals(((Module) archive).getType()))
		  return new File(new URL(provider.getURL()).getFile() +
		      File.separator + "web").getAbsolutePath();
	      else
	          return new File(new URL(provider.getURL()).getFile()).
                     getAbsolutePath();
          }
          catch (Exception ex)
          {
             ex.printStackTrace();
          }
      }
      return null;
   }

    protected String getEarscoWarClassPath()
       throws IOException
    {
       String s = getWarTmpRootPath();
       if (s == null)
          return null;

       File basedir = new File(s);
       StringBuffer classPath = new StringBuffer();
       classPath.append(basedir.getCanonicalPath());
       classPath.append(File.pathSeparator);
       classPath.append(new File(basedir, "classes").getCanonicalPath());

       File lib = new File(basedir, "lib");

       if (lib.exists())
       {
          // lib exists but listFiles can still return null if it is not a readable directory.
          File []libFiles = lib.listFiles();

          // For each lib entry, an extracted "<name>/classes" directory, when present, comes
          // before the entry itself on the path.
          for (int i = 0; i < libFiles.length; i++)
          {
             classPath.append(File.pathSeparator);
             //
             // Add an extracted directory or the jar
             //
             File dir = new File(lib, libFiles[i].getName()+File.separator+
                                 "classes");

             if (dir.exists())
             {
                classPath.append(dir.getCanonicalPath());
                classPath.append(File.pathSeparator);
             }
             classPath.append(libFiles[i].getCanonicalPath());
          }
       }
       return classPath.toString();
    }


   // Returns the extracted or exploded classpath.
   protected  String getWarClassPath()
      throws IOException
   {
      String s = getWarRootPath();

      if (s == null)
         return null;

      File basedir = new File(s);
      StringBuffer classPath = new StringBuffer();
      classPath.append(basedir.getCanonicalPath());
      classPath.append(File.pathSeparator);

      File []libFiles = null;
      Archive archive = m_deploymentDescriptor.getArchive();
      if (archive instanceof Module)
      {
	if ("earscowar:".equals(((Module) archive).getType()))
	{
          // "earscowar:" layout: the sibling "src", then the tmp class path, then the sibling
          // "lib". Other modules use WEB-INF/classes and WEB-INF/lib.
          classPath.append(new File(basedir, "../src").getCanonicalPath());
          classPath.append(File.pathSeparator);
          classPath.append(getEarscoWarClassPath());
	  libFiles = new File(basedir, "../lib").listFiles();
	}
	else
	{
          classPath.append(new File(basedir, "WEB-INF/classes").getCanonicalPath());
          libFiles = new File(basedir, "WEB-INF/lib").listFiles();
	}
      }

      // listFiles returns null when the lib directory is missing, leaving only the roots on the
      // path. The path always ends with a separator after the base dir.
      if (libFiles == null)
         return classPath.toString();

      for (int i = 0; i < libFiles.length; i++)
      {
         classPath.append(File.pathSeparator);
         classPath.append(libFiles[i].getCanonicalPath());
      }
      return classPath.toString();
   }

    // Returns the current web deployment descriptor.
    public WarArchiveDD getDeploymentDescriptor()
    {
        return m_deploymentDescriptor;
    }

    public void refresh()
	throws ProductException
    {
	// To be implemented
    }

    public void destroy()
	throws ProductException
    {
	// Un-deploy container.

	if (m_contextManager != null)
	m_contextManager.
	    removeServletContext(m_contextPath);

	// Each undeploy step has its own try block, so a failure in one still lets the next run.
	try
	{
	    ((SessionManagerManager)
		m_orb.resolve_initial_references(SessionManagerManager.
		INITIAL_REFERENCE_NAME)).
		unregisterSessionManager(m_contextPath);
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}

	try
	{
	    // The namespace adapter owns every adapter created under it, so destroying it tears down
	    // the whole tree.
	    m_namespaceAdapter.destroy(false, true);
	    m_servletContext = null;
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
    }

    static private File getDummyFile()
    {
	try
	{
	    File f = File.createTempFile("servlet_engine", null,
		com.gallerel.common.classloading.BytesProviderFactory.getTempDirFile());
	    // Only a placeholder path for the stream constructor. It is removed at JVM exit.
	    f.deleteOnExit();
	    return f;
	}
	catch (IOException e)
	{
	    e.printStackTrace();
	    throw new RuntimeException(e.toString());
	}
    }

    /**
     * Deletes the entries listed by FileTreeList, then the directory itself. Directory deletion
     * only succeeds once it is empty. The return values of delete are ignored.
     */
    static void wipeJSPTempDir(File d)
    {
	for (Iterator i = (new FileTreeList(d)).getFileList().iterator(); i.hasNext();)
	    ((File) i.next()).delete();

	d.delete();
    }

    private static String addSlashToExactPattern(String pattern)
    {
        if (pattern.startsWith("/"))
	    return pattern;

	if (pattern.indexOf('*') != -1)
	   return pattern;

	return "/" + pattern;
     }
}
