/*
 * Deploys a web application described by a deployment descriptor into a servlet engine whose
 * services are all looked up as CORBA ORB initial references. A constructor first obtains the
 * class loader and descriptor, either from a module archive, from the caller, or from a descriptor
 * stream with the engine's own loader. deploy() then runs a fixed sequence that builds the servlet
 * context, registers listeners, filters, security constraints and error pages, and creates servlet
 * adapters. The namespace adapter for the context path is the parent of every child adapter, and
 * its adapter manager is activated only after all children exist. The servlet context, namespace
 * adapter, adapter set and cached login policy are shared by the steps, and destroy() removes the
 * context, session manager and namespace adapter.
 */
package com.gallerel.servlet.container;

import com.gallerel.common.classloading.BytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.FileTreeList;
import com.gallerel.common.classloading.LocalStorage;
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

/**
 * Deploys a web archive into the servlet engine.
 * 
 * Deployment creates the servlet context, a namespace servlet adapter
 * for the context path, and child servlet adapters beneath it for the
 * default servlet, the JSP servlet, the named servlets and each
 * servlet mapping of the deployment descriptor.
 */

public class WebApplicationContainer implements BaseWebApplicationContainer
{
    /**
     * Init-parameter name whose value, parsed with Boolean.valueOf, turns caching of the default
     * servlet's file directory context on or off; deployDefaultServlet reads the same literal.
     */
    public static final String DIR_CONTEXT_CACHED = "tomcat.dir-context-cached";

    /**
     * Server init parameter checked in createServletContext: the value "production" (any case)
     * gives a JSP work directory named only by the context path and no shutdown wipe; any other
     * value, or none, gives a timestamp-suffixed directory that is deleted at JVM shutdown.
     */
    public static final String JSP_DEPLOYMENT_MODE = "jsp-deployment-mode";

    /**
     * Servlet-context attribute name under which deployDefaultServlet stores the proxy directory
     * context over the archive root; the same literal is used there.
     */
    public static final String TOMCAT_RESOURCES = "org.apache.catalina.resources";

    /**
     * Source of every servlet, filter, listener, mapping, security and error-page setting read
     * during deploy(); each public constructor sets it.
     */
    protected WarArchiveDD m_deploymentDescriptor;

    /**
     * Loader used to instantiate filters, listeners and servlets, exposed as a context attribute
     * and registered under the context path as the last deployment step.
     */
    protected ClassLoader m_loader;

    /**
     * Null until createServletContext succeeds and set back to null by a successful destroy();
     * filters, servlet configs and several attributes depend on it, so those steps must run after
     * the context is created.
     */
    protected ServletContextImpl m_servletContext;

    /**
     * Archive whose absolute path is handed to the context manager; the stream constructor
     * replaces it with a temporary placeholder file so that path is never taken from null.
     */
    protected File m_warArchive;

    /**
     * Every manager and adapter used here is resolved through this ORB's
     * resolve_initial_references.
     */
    protected final ORB m_orb;
    
    /**
     * Key under which the context, naming resolver, filter manager, listener dispatcher, security
     * mapper, error pages and class loader are registered, and the prefix of every adapter name.
     */
    protected final String m_contextPath;
    
    /**
     * When false, the steps that check it print the exception and carry on deploying; when true
     * they turn it into a ProductException. Filter, listener, namespace-adapter and security
     * failures throw either way.
     */
    protected final boolean m_failDeploymentOnExceptions;
    
    /**
     * Passed to ClassLoaderInitialization and to the named and standard servlet locators;
     * initializeClassLoading can turn it on from configuration but never off.
     */
    protected boolean m_reload;
    
    /**
     * Handed to every servlet locator so it can defer servlet creation.
     */
    protected boolean m_lazyInitialization = false;
    
    /**
     * Lazily built, shared policy returned by getLoginConfigPolicy and attached to every adapter.
     */
    protected LoginConfigPolicy m_loginConfigPolicy = null;

    
    /**
     * Separate flag because the policy is built only once; it is cleared before the policy is
     * computed.
     */
    protected boolean m_loginPolicyNotSet = true;

    /**
     * Server-wide init parameters parsed from configuration; copied into the context init
     * parameters first, so a descriptor parameter with the same name overrides them.
     */
    protected Map m_serverParams = new HashMap();

    /**
     * Every child adapter created by the two adapter factory methods is added here; getAdapters
     * returns this same set.
     */
    protected Set m_adapters = new HashSet(); // the set of generated servlet adapters.

    protected boolean m_servletClasspathConfigured = false;

    /**
     * Parent of every default and servlet-manager adapter; created in
     * createNamespaceServletAdapter and destroyed in destroy().
     */
    private ServletAdapter m_namespaceAdapter;
    
    /**
     * Created empty in the private constructor and returned as is by getEnvironmentEnteries.
     */
    private final HashMap m_environmentEnteries;
    
    /**
     * Name of the built-in static content servlet deployed when the application maps nothing to
     * "/".
     */
    protected static String DEFAULT_SERVLET_NAME = "DefaultServlet";

    /**
     * Also the exact pattern checked by applicationProvidesDefaultServlet to decide whether the
     * built-in default servlet is needed.
     */
    protected static String DEFAULT_SERVLET_MAPPING = "/";

    /**
     * Name given to the JSP servlet's ServletInfo, including the one built for each jsp-file
     * servlet.
     */
    protected static String JSP_SERVLET_NAME = "JspServlet";

    /**
     * Also the exact pattern checked by applicationProvidesJspServlet.
     */
    protected static String JSP_SERVLET_MAPPING = "*.jsp";

    /**
     * Subdirectory of the class-loading temp directory used as the JSP work root when no work
     * directory init parameter is set.
     */
    protected static String JSP_TEMP_SUBDIR = "JSPTemp";

    /**
     * Adapter name for the locator that holds all class-based servlets in start-up order.
     */
    protected static String NAMED_SERVLET_ADAPTER_NAME = "NamedServletsAdapter";

    /**
     * URL pattern of the named-servlets adapter.
     */
    protected static String NAMED_SERVLET_URL_PATTERN = "/NamedServlets/*";

    /**
     * Servlet-context attribute that, when set, replaces the built-in default servlet class name.
     */
    protected static String IPAS_DEFAULT_SERVLET_CLASS_ATTRIBUTE_NAME = "com.gallerel.servlet.default-servlet-class";

    /**
     * Servlet-context attribute that, when set, replaces the Jasper JSP servlet class name.
     */
    protected static String IPAS_JSP_SERVLET_CLASS_ATTRIBUTE_NAME = "com.gallerel.servlet.jsp-servlet-class";

    protected static String TOMCAT_DEFAULT_SERVLET_CLASS_NAME = "com.gallerel.servlet.servlets.DefaultServlet";

    protected static String TOMCAT_JSP_SERVLET_CLASS_NAME = "org.apache.jasper.servlet.JspServlet";
    
    /**
     * Read first as a context init parameter to choose the work root, then set as a context
     * attribute holding the actual work directory File.
     */
    protected static String WORK_DIR_ATTR_NAME = "javax.servlet.context.tempdir";

    
    /**
     * ORB configuration, resolved on first use by getConfiguration and then reused.
     */
    private Configuration m_configuration;

    
    /**
     * Resolved in createServletContext unless already set; destroy() only removes the context when
     * this is non-null.
     */
    private ServletContextManager m_contextManager;
    /**
     * Incremented before each servlet-manager adapter is created and embedded in its name, so the
     * names stay distinct for repeated servlet names; e.g. "/shop", count 3, servlet "Hello" gives
     * "/shop3Hello".
     */
    private int servletAdapterCount;
    /**
     * 
     * Create the artifacts needed for deploying the servlet. Note this
     * doesn't actually deploy the application. This needs to be done at a 
     * later stage 
     */
    private WebApplicationContainer(ORB orb,
                                    File warArchiveFile,
                                    String contextPath,
                                    boolean reload,
                                    boolean failDeploymentOnExceptions,
                                    boolean lazyInitialization)
    {
        
        // Only stores the arguments; the public constructors decide how the class loader and
        // descriptor are obtained.
        m_warArchive = warArchiveFile;
        m_orb = orb;
        m_contextPath = contextPath;
        m_failDeploymentOnExceptions = failDeploymentOnExceptions;
        m_reload = reload;
        m_environmentEnteries = new HashMap();
        m_lazyInitialization = lazyInitialization;
    }

    /**
     * Builds the container from a WAR file on disk. Class-loading options are applied first so
     * that the module built by ArchiveFactory already sees the temp directory, cache watermarks,
     * single-loader and reloading settings. A ProductException from the archive factory is printed
     * and wrapped in a ProductRuntimeException; an IOException from resolving the canonical path
     * becomes a RuntimeException that carries only the message.
     */
    public WebApplicationContainer(ORB orb,
                                   String contextPath,
                                   File warArchive,
                                   boolean reload,
                                   boolean failDeploymentOnExceptions,
                                   boolean lazyInitialization)
    {
        this(orb, warArchive, contextPath,
             reload,
             failDeploymentOnExceptions,
             lazyInitialization);

        initializeClassLoading();

        try
        {
            // The archive key is "war:" followed by the canonical file URL, e.g. /apps/shop.war
            // gives "war:file:/apps/shop.war"; the module supplies both the class loader and the
            // parsed descriptor.
            Module mod = (Module)ArchiveFactory.getArchive
                ("war:" + m_warArchive.getCanonicalFile().toURL(),
                 "per-module-simple", null);
            m_loader  = mod.getClassLoader();
            m_deploymentDescriptor = (WarArchiveDD) mod.getDeploymentDescriptor();
        }
        catch( ProductException pe )
        {
            pe.printStackTrace();
            throw new ProductRuntimeException(pe);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
  
    /**
     * Creates an application container with a predeployed classloader
     * and deployment descriptor.
     */
    public WebApplicationContainer(ORB orb,
                                   String contextPath,
                                   File warArchive,          
                                   boolean reload,
                                   boolean failDeploymentOnExceptions,
                                   boolean lazyInitialization,
                                   ClassLoader loader,
                                   WarArchiveDD deploymentDescriptor)
    {
        // This constructor does not call initializeClassLoading, so no class-loading configuration
        // is applied and m_reload keeps the value passed in.
        this(orb, warArchive, contextPath,
             reload,
             failDeploymentOnExceptions,
             lazyInitialization);
        
        m_loader = loader;
        m_deploymentDescriptor = deploymentDescriptor;
    }

    /**
     * Creates an application container from the passed deployment
     * descriptor stream; a temporary dummy file stands in for the archive.
     */
    public WebApplicationContainer(ORB orb,
                                   String contextPath,
                                   InputStream warArchiveStream,
                                   boolean reload,
                                   boolean failDeploymentOnExceptions,
                                   boolean lazyInitialization)
    {
        // The file argument is null here and is replaced by a placeholder below, after class
        // loading is set up, because getDummyFile creates its file in the class-loading temp
        // directory that configuration may change.
        this(orb, (File) null, contextPath,
             reload,
             failDeploymentOnExceptions,
             lazyInitialization);
        initializeClassLoading();

        // createServletContext calls getAbsolutePath on this field, so a real file is needed even
        // though no archive exists.
        m_warArchive = getDummyFile();

        try
        {
            // use the servlet engine's classloader
            m_loader = getClass().getClassLoader();
            // The descriptor is parsed straight from the stream; an IOException is printed and
            // rethrown as a RuntimeException carrying only its message.
            m_deploymentDescriptor = new WarArchiveDD(warArchiveStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Copies class-loading options from the ORB configuration into the static settings of the
     * class-loading library. Each option is optional: absent long entries come back as -1 and are
     * skipped, absent booleans take the defaults shown. Any exception, including the
     * RuntimeException from getConfiguration, is printed and stops the remaining options, so
     * options after the failing one keep their previous values.
     */
    private  void initializeClassLoading() {

        try {

            BytesProviderFactory.setLog(new ORBMessageLog(m_orb));

            String sURL =
                    ConfigurationUtil.lookupOptionalStringEntry(getConfiguration(),
                                                                      "classloader:cache_url");

            if (sURL != null) {
                // Only the path part of the configured URL is used, made canonical; e.g.
                // "file:/var/cache/cl" sets the temp directory to "/var/cache/cl".
                BytesProviderFactory.setTempDir(new File(new
                                                         URL(sURL).getFile()).getCanonicalPath());
            }

            // parse jarcache low watermark config option
            {
                // -1 is the "not configured" value, so the watermark is left unchanged in that
                // case.
                int i =
                        ConfigurationUtil.lookupOptionalLongEntry(getConfiguration(),
                                                                        "classloader:jarcache_low_watermark");
                if (i != -1) {
                    BytesProviderFactory.setMemCacheLowWatermark(i);
                }
            }

            // parse jarcache high watermark config option
            {
                int i =
                        ConfigurationUtil.lookupOptionalLongEntry(getConfiguration(),
                                                                        "classloader:jarcache_high_watermark");
                if (i != -1) {
                    BytesProviderFactory.setMemCacheHighWatermark(i);
                }
            }

            // parse cache scrub timeout config option
            {
                int i =
                        ConfigurationUtil.lookupOptionalLongEntry(getConfiguration(),
                                                                        "classloader:cache_scrub_time");
                if (i != -1) {
                    LocalStorage.setScrubTimeout(i);
                }
            }

            // parse single classloader option and pass into classloading
            // package.
            {
                // Defaults to true when the entry is absent.
                boolean b =
                        ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(),
                                                                        "classloader:use_single_classloader",
                                                                        true);
                ClassLoaderInitialization.setSingleClassLoader(b);
            }
            

            // parse use_single_classloader_for_webinf.
            {
                boolean b =
                        ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(),
                                                                        "classloader:use_single_classloader_for_webinf",
                                                                        true);
                ClassLoaderInitialization.setSingleClassLoaderForWebInf(b);
            }

            
            // parse extra dependencies (x;y;z).
            {
                // The list value is handed to the class-loading library's global configuration;
                // that Configuration is written fully qualified because the CORBA Configuration
                // type is imported under the same simple name.
                String[] strdeps =
                        ConfigurationUtil.lookupOptionalStringList(getConfiguration(),
                                                                         "classloader:jar_dependency_list");

                if (strdeps != null) {
                    ClassLoaderInitialization.setExtraClassLoaderDependencies(com.gallerel.common.classloading.Configuration.getGlobal(),
                                                                              strdeps);
                }
            }
            
            // parse explode wars config
            {
                boolean b =
                        ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(),
                                                                        "classloader:force_explode_wars_to_disk",
                                                                        true);
                ClassLoaderInitialization.setForceExplodeWarsToDisk(b);
            }

            // parse hot deployment/reloading flag
            //
            // Note that if reload isn't already true then we check the
            // policy. This allows the EAR to tell us if its in
            // reload mode.
            {
                // A true value from the constructor is kept without reading configuration; a false
                // one can be turned on by "classloader:reload", default false.
                m_reload =
                     m_reload ? true : 
                                ConfigurationUtil.lookupOptionalBoolEntry(getConfiguration(),
                                                         "classloader:reload", false);

                ClassLoaderInitialization.setReloading(m_reload);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
    
    /**
     * Perform the deployment of the web application
     * 
     * @exception ProductException
     */
    public void deploy() throws ProductException
    {
        // The order matters: server parameters must exist before the context merges them; filters
        // and security need the servlet context; the namespace adapter must exist before any child
        // adapter; the temporary naming context is in place only while named servlets are
        // deployed; the adapter manager is activated after every child adapter exists;
        // contextInitialized runs once adapters and error pages are registered.
        initializeServerDefaultParams();
        createServletContext();
        initializeNamingResolver();
        initializeLifeCycleListeners();
        initializeFilters();
        buildSecurityConstraints();
        createNamespaceServletAdapter();
        deployDefaultServlets();
        setupTemporaryNamingContextCurrent();
        deployNamedServlets();
        tearDownTemporaryNamingContextCurrent();
        deployServletMappings();
        activateServletAdapterManager();
        registerErrorPageMappings();
        m_servletContext.contextInitialized();
        initializeRoleRefLinks();
        registerClassLoader();
    }
    /**
     * Creates a NamingContextCurrent for this context path's resolver, if one is registered,
     * without keeping a reference to it; tearDownTemporaryNamingContextCurrent removes it through
     * the static clear(). Failures are printed and only thrown when m_failDeploymentOnExceptions
     * is set.
     */
    private  void setupTemporaryNamingContextCurrent() throws ProductException {
        try {
            NamingContextManager nmc=(NamingContextManager)
              m_orb.resolve_initial_references(NamingContextManager.INITIAL_REFERENCE_NAME);
            if(nmc.getNamingResolver(m_contextPath)!=null)
              new NamingContextCurrent(m_orb,
                                       nmc.getNamingResolver(m_contextPath));
        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_CONTEXT,
                                           new Object[] {m_contextPath,
                                                         e.toString()}, e);
            }
        }
    }
    /**
     * Clears unconditionally, including when setup found no resolver.
     */
    private  void tearDownTemporaryNamingContextCurrent() throws ProductException {
        NamingContextCurrent.clear();
    }

    /**
     * Publishes this application's class loader under its context path; an InvalidName when
     * resolving the mapping manager is ignored, so deployment still completes without it.
     */
    protected  void registerClassLoader() {
        try {
            ClassLoaderMappingManager clmc = (ClassLoaderMappingManager)
              m_orb.resolve_initial_references(ClassLoaderMappingManager.INITIAL_REFERENCE_NAME);
            clmc.registerClassLoader(m_contextPath,m_loader);
            
        } catch (InvalidName e) {
            // the class loader mapping manager is optional
        }
    }
    /**
     * setup the filters mentioned in the deployment descriptor
     * register with the filter manager, we assume that the
     * filter descriptors are ok.
     * @throws ProductException
     */
    protected  void initializeFilters() throws ProductException {
        // A descriptor with no filters never resolves the filter manager factory. Otherwise one
        // filter manager is created for the context path, and each filter is loaded with the
        // application class loader, created with its no-argument constructor, initialised with its
        // init parameters and registered by name. Any failure aborts deployment regardless of
        // m_failDeploymentOnExceptions, and filters registered before it stay registered.
        String filterNames[]=m_deploymentDescriptor.getFilter_filterNames();
        if(filterNames.length>0) {
            // iterate through  the filters found in the descriptor
            // find filters, init params and process them, then finally register
            // the filters, then install these in the filter manager
            try {
                FilterManagerFactory mf=(FilterManagerFactory)m_orb.resolve_initial_references(
                    FilterManagerFactory.FILTER_MANAGER_FACTORY_NAME);
                FilterManager fm=mf.createFilterManager(m_contextPath);
                for(int k=0;k<filterNames.length;k++) {
                    String filterName=filterNames[k];
                    String parameterNames[]=m_deploymentDescriptor.getFilter_initParam_paramNames(filterName);
                    Map initParamMap=new HashMap();
                    for(int i=0;i<parameterNames.length;i++) {
                        String paramValue=m_deploymentDescriptor.getFilter_initParam_paramValue(filterName,parameterNames[i]);
                        initParamMap.put(parameterNames[i],paramValue);
                    }
                    // Despite the variable name, this holds the filter's class name.
                    String servletClass=m_deploymentDescriptor.getFilter_filterClass(filterName);
                    try {
                        Filter filter=(Filter)getClassLoader().loadClass(servletClass).newInstance();
                        filter.init(new FilterConfigImpl(m_servletContext,filterNames[k],initParamMap));
                        fm.registerFilter(filterName,filter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new ProductException(ServletMessages.EXCEPTION_INITIALIZING_FILTER,
                                                   new String[] {m_contextPath,
                                                                 filterName,
                                                                 servletClass,
                                                                 e.toString()},
                                                   e);
                    }
                }
            } catch (InvalidName e) {
                throw new ProductException(ServletMessages.FILTER_MANAGER_REFERENCE_NOT_AVAILABLE,
                                           new String[] {m_contextPath},
                                           e);
            }
        }
    }

    /**
     * Initialise any life cycle listeners registered in the deployment
     * descriptor. There are two different type of listeners, one related
     * to the context, the class implement the <code>ServletContextListner</code>
     * interface, the other listens for requests (<code>ServletRequestListener</code>).
     * Register these with the server's lifecycle event distribution system. Listeners
     * per context.
     * 
     * @exception ProductException
     */
    public void initializeLifeCycleListeners() throws ProductException
    {
        // first get an instance of the LifeCycleEventDispatcherManager
        // if one is registered in the ORB. if not then throw a ProductException
        final String[] listenerClasses = m_deploymentDescriptor.getListener_listenerClasses();
        // A null or empty listener list resolves nothing. Each listener is loaded, created with
        // its no-argument constructor and must implement EventListener; either failure throws,
        // whatever m_failDeploymentOnExceptions says, leaving earlier listeners registered with
        // this context's dispatcher.
        if (listenerClasses != null && listenerClasses.length > 0) {
            LifeCycleEventDispatcherManager dispatcherManager = null;
            try {
                dispatcherManager = (LifeCycleEventDispatcherManager)
                                    m_orb.resolve_initial_references(
                                    LifeCycleEventDispatcherManager.INITIAL_REFERENCE_NAME
                                    );
            } catch (InvalidName e) {
                throw new ProductException(
                              ServletMessages.CANNOT_FIND_THE_LIFECYCLE_INIT_REF,
                              e
                              );
            }
            final LifeCycleEventDispatcher dispatcher =
                dispatcherManager.getLifeCycleEventDispatcher(m_contextPath);
            for (int i = 0; i < listenerClasses.length; i++) {
                // instaniate the listener classes system or httpsession or servletcontext.
                Object listener = null;
                try {
                    listener = getClassLoader().loadClass(listenerClasses[i]).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ProductException(ServletMessages.PROBLEM_CREATING_LIFECYCLE_LISTENER,
                                               new String[] { listenerClasses[i],
                                                              e.toString() },
                                               e);
                }
                if (!(listener instanceof EventListener)) {
                    throw new ProductException(ServletMessages.LISTENER_DOESNT_IMPLEMENT_LISTENER_IFS,
                                                new String[]
                                                            { listenerClasses[i] });
                }
                dispatcher.registerListener((EventListener) listener);
            }
        }
    }
    /**
     * This method initialize the server parameters. There can be more than one
     * init paramater specified in the configuration. These values are passed on to
     * the servlet context, as part of the initialisation of parameters.
     * 
     * @throws ProductException
     *             Represents a exception if input format is wrong and can't be
     *             converted to a string
     */
    public void initializeServerDefaultParams() throws ProductException
    {
        // Reads "plugins:servlet-context:init-parameter" as a list; get_list returns false when it
        // is absent, leaving m_serverParams empty. Each entry is split at its first '=', e.g.
        // "jsp-deployment-mode=production" gives name "jsp-deployment-mode" and value
        // "production", and "a=b=c" gives "a" and "b=c". A later entry with the same name replaces
        // an earlier one. A TypeMismatch becomes a ProductException.
        ConfigListHolder valueHolder = new ConfigListHolder();
        try {
            if (getConfiguration().get_list("plugins:servlet-context:init-parameter",
                                valueHolder)) {
                final String[] plugins = valueHolder.value;
                for (int i = 0; i < plugins.length; i++) {
                    final String val = plugins[i];
                    
                    // string passed is in the
                    // paramternames=parameterValue format.
                    final String parametername = val.substring(0, val.indexOf("="));
                    final String parametervalue =
                        val.substring(val.indexOf("=") + 1, val.length());
                    m_serverParams.put(parametername, parametervalue);
                }
            }
        } catch (TypeMismatch tm) {
            throw new ProductException(ServletMessages.ERROR_INITIALIING_SERVER_INIT_PARAMS,
                                       new Object[]
                                                  { tm.toString() },
                                       tm);
        }
    }

    /**
     * Creates an adapter that "points" to the namespace defined by the context
     * path the servlet is deploy to.
     * 
     * @throws ProductException
     */
    private void createNamespaceServletAdapter() throws ProductException
    {
        // Creates the namespace adapter as a child of the root servlet adapter, named by the
        // context path and sharing the root's adapter manager. Its policies make it non-retaining
        // and route unmatched requests to a default servlet. A missing root adapter raises a
        // RuntimeException; any creation failure always raises a ProductException.
        ServletAdapter parent = null;

        try {
            parent = (ServletAdapter) m_orb.resolve_initial_references("RootServletAdapter");
        } catch (InvalidName e) {
            throw new RuntimeException("failure resolving reference to the root servlet adapter");
        }

        UrlMappingPolicyImpl urlPolicy = new UrlMappingPolicyImpl(
                                                m_contextPath);

        ServletContextPolicyImpl contextPolicy =
            new ServletContextPolicyImpl(m_contextPath);

        NamingContextPolicyImpl namingContextPolicy = new NamingContextPolicyImpl(
                                                                m_contextPath);

        // getSessionTimeout runs outside the try, so a non-numeric descriptor timeout escapes from
        // here as a NumberFormatException.
        SessionTimeoutPolicyImpl timeoutPolicy = new SessionTimeoutPolicyImpl(
                                                         getSessionTimeout());

        try {
            m_namespaceAdapter = parent.create_ServletAdapter(m_contextPath,
                                                              parent
                                                                  .the_ServletAdapterManager(),
                                                              new Policy[]
                                                                          { parent
                                                                              .create_servlet_retention_policy(
                                                                                      ServletRetentionPolicyValue.NON_RETAIN),

                                                                          parent
                                                                              .create_request_processing_policy(
                                                                                      RequestProcessingPolicyValue.USE_DEFAULT_SERVLET),

                                                                          urlPolicy,

                                                                          contextPolicy,

                                                                          timeoutPolicy,

                                                                          namingContextPolicy,

                                                                          getLoginConfigPolicy(),

                                                                          createRoleMappingPolicy(), });

        } catch (Exception e) {
            throw new ProductException(ServletMessages.FAILURE_CREATING_NAMESPACE_ADAPTER,
                                       new Object[]
                                                  { m_contextPath,
                                                    e.toString() },
                                       e);
        }
    }

    /**
     * Activates the namespace adapter's manager once deployDefaultServlets, deployNamedServlets
     * and deployServletMappings have created all children; failure always aborts deployment.
     */
    private void activateServletAdapterManager() throws ProductException
    {
        try {
            m_namespaceAdapter.the_ServletAdapterManager().activate();
        } catch (Exception e) {
            throw new ProductException(ServletMessages.ERROR_ACTIVATING_SERVLET_ADAPTER_MANAGER,
                                       new Object[]
                                                  { m_contextPath,
                                                    e.toString() },
                                       e);
        }
    }

    /**
     * Registers a naming resolver built from the descriptor and configuration only when none
     * exists for this context path, so an already registered resolver is kept. Failures are
     * printed and thrown only when m_failDeploymentOnExceptions is set.
     */
    protected  void initializeNamingResolver() throws ProductException
    {
        try {
            final NamingContextManager ncm = (NamingContextManager)
              m_orb.resolve_initial_references(NamingContextManager.INITIAL_REFERENCE_NAME);
            if (ncm.getNamingResolver(m_contextPath) == null) {
                final ServletNamingResolver snr =
                    new ServletNamingResolver(m_orb, m_deploymentDescriptor, getConfiguration());
                ncm.registerNamingResolver(m_contextPath, snr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_CONTEXT,
                                           new Object[]
                                                      { m_contextPath,
                                                        e.toString() },
                                           e);
            }
        }
    }

    /**
     * Merges server parameters with the descriptor's context parameters, then has the context
     * manager create the context with the servlet names, MIME map, a ResourceManager over the
     * class loader and the archive path. It then sets the loader, JSP classpath and welcome-file
     * attributes and prepares the JSP work directory. With m_failDeploymentOnExceptions false, a
     * failure is printed and m_servletContext may stay unset.
     */
    protected  void createServletContext() throws ProductException
    {

        Map contextInitParameters = new HashMap();

        contextInitParameters.putAll(m_serverParams);

        // merge in the init parameter contained within the
        // web-archive's deployment descriptor.
        final String paramNames[] = m_deploymentDescriptor.getContextParam_paramNames();
        // putAll above runs first, so descriptor values win; e.g. server "x=1" and descriptor
        // "x=2" give the context "x=2".
        for (int i = 0; paramNames != null && i < paramNames.length; i++) {
            contextInitParameters
                .put(paramNames[i], m_deploymentDescriptor
                                        .getContextParam_paramValue(paramNames[i]));
        }

        // create names
        final String servletNames[] = m_deploymentDescriptor.getServlet_servletNames();

        List servletNameList = new ArrayList();

        for (int i = 0; i < servletNames.length; i++) {
            servletNameList.add(servletNames[i]);
        }

        // pick up mime-types, within the web archive is mime-type element,
        // e.g.
        // <mime-mapping>
        // <extension>tpl</extension>
        // <mime-type>text/plain</mime-type>
        // </mime-mapping>

        Map mimeTypes = new HashMap();

        // Maps each extension to its MIME type, e.g. "tpl" to "text/plain"; a repeated extension
        // keeps its last type.
        final String extensions[] = m_deploymentDescriptor.getMimeMapping_extensions();

        for (int i = 0; i < extensions.length; i++) {
            mimeTypes.put(extensions[i],
                m_deploymentDescriptor.getMimeMapping_mimeType(extensions[i]));
        }

        try {
            
            // resolve the context manager from the ORB unless already known
            if(m_contextManager == null)
                m_contextManager = (ServletContextManager) m_orb
                    .resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);
            
            m_servletContext = m_contextManager.createServletContext(m_contextPath,
                                                        contextInitParameters,
                                                        servletNameList,
                                                        mimeTypes,
                                                        new ResourceManager(
                                                                getClassLoader()),
                                                        m_warArchive.getAbsolutePath());

            // setup the classloader attribute
            m_servletContext.setAttribute("com.gallerel.servlet.loader",
                                          getClassLoader());

            // set up the classname class path.
            m_servletContext.setAttribute("org.apache.catalina.jsp_classpath",
                                          getWarClassPath());
            // get the welcome files from the deployment descritor and save it in the servlet context
            m_servletContext.setAttribute("org.apache.catalina.WELCOME_FILES",m_deploymentDescriptor.
                                           getWelcomeFileList_welcomeFiles());
            // The mode is read from the server parameters only, not from the descriptor's context
            // parameters.
            boolean production = false;

            if (m_serverParams.get(JSP_DEPLOYMENT_MODE) != null) {
                String prodmode = (String) m_serverParams.get(JSP_DEPLOYMENT_MODE);
                if ("production".equalsIgnoreCase(prodmode)) {
                    production = true;
                }
            }

            // Removes the mode from the local map only, after the context has been created from
            // it.
            contextInitParameters.remove(JSP_DEPLOYMENT_MODE);

            String suffix = "";
            // Outside production the current time in milliseconds is appended to the context path,
            // so each deployment gets a fresh directory; e.g. "/shop" with suffix "12345" gives
            // work directory "/shop12345" under the chosen root.
            if (!production) {
                Long now = new Long(System.currentTimeMillis());
                suffix = now.toString();
            }
           
            final File workdir;

            // use the attribute value as the context temp directory if it is set
            // otherwise just get a common temp dir      
            String tmpdir = m_servletContext.getInitParameter(WORK_DIR_ATTR_NAME);
            if(tmpdir != null){
                // File(parent, child) joins a child that starts with "/" as a subpath, so "/tmp"
                // and "/shop" give "/tmp/shop".
                workdir = new File(tmpdir, m_contextPath + suffix);
            }else{
                workdir =
                    new File(new File(BytesProviderFactory.getTempDirFile(), JSP_TEMP_SUBDIR), m_contextPath + suffix);
            }

            // The mkdirs result is not checked; a directory that cannot be created is still set as
            // the work directory attribute.
            if (!workdir.exists()) {
                workdir.mkdirs();
            }

            // register ShutdownHook, needed for cleanup of JSP temp dir
            if (!production) {
                // The hook captures the final workdir, so each non-production deployment adds one
                // hook that removes its own directory at JVM exit.
                Runtime.getRuntime().addShutdownHook(new Thread() {
                    public void run() {
                        wipeJSPTempDir(workdir);
                    }
                });
            }

            m_servletContext.setAttribute(WORK_DIR_ATTR_NAME, workdir);

        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_CONTEXT,
                                           new Object[]
                                                      { m_contextPath,
                                                        e.toString() },
                                           e);
            }
        }
    }
    protected  void deployDefaultServlets() 
        throws ProductException {

        // The built-in servlets are skipped when the application maps its own servlet to exactly
        // "/" or "*.jsp"; those mappings are then deployed by deployServletMappings like any
        // other.
        if(!applicationProvidesDefaultServlet())
            deployDefaultServlet();
        
        if(!applicationProvidesJspServlet())
            deployJSPServlet();
    }

    protected  boolean applicationProvidesDefaultServlet() {
      Map servletMappings = m_deploymentDescriptor.getServletMappings();
      return servletMappings.keySet().contains("/");
   }

    protected  boolean applicationProvidesJspServlet() {
        Map servletMappings = m_deploymentDescriptor.getServletMappings();
        return servletMappings.keySet().contains("*.jsp");
    }

    protected  void deployDefaultServlet() throws ProductException
    {
        // A class name set as a context attribute replaces the built-in default servlet class.
        String classname =
                (String) m_servletContext.getAttribute(IPAS_DEFAULT_SERVLET_CLASS_ATTRIBUTE_NAME);
         if (classname == null) {
             // fall back to the built-in default servlet
             classname = TOMCAT_DEFAULT_SERVLET_CLASS_NAME;
         }
        ServletConfig servletConfig = new ServletConfigImpl(
                                            m_servletContext,
                                            DEFAULT_SERVLET_NAME,
                                            new HashMap());

        // Serves static content from the archive root returned by getWarRootPath, bound to the
        // Tomcat URL stream handler and wrapped in a proxy stored as the resources attribute.
        FileDirContext context = new FileDirContext();
        ((BaseDirContext) context).setDocBase(getWarRootPath());

        DirContextURLStreamHandler.bind(context);

        // Boolean.valueOf gives true only for "true" in any case; any other value turns caching
        // off, and no parameter leaves the directory context's own default.
        if (m_servletContext.getInitParameter("tomcat.dir-context-cached") != null) {
		   ((BaseDirContext) context).setCached(Boolean.valueOf(
												   m_servletContext.getInitParameter("tomcat.dir-context-cached")).booleanValue());
        }

        ProxyDirContext proxyContext = new ProxyDirContext(new Hashtable(), context);
        m_servletContext.setAttribute("org.apache.catalina.resources", proxyContext);

        // Creates the adapter for "/" and installs an eagerly created servlet instance in it,
        // unlike the other servlets, which are reached through locators.
        setUpDefaultAdapter(DEFAULT_SERVLET_NAME,
                            DEFAULT_SERVLET_MAPPING,
                            classname,
                            servletConfig);
    }
    
    

    
    /**
     * Installs one adapter for "*.jsp" whose locator is given a null JSP file, so it is not bound
     * to one page. Failures are printed and thrown only when m_failDeploymentOnExceptions is set.
     */
    protected  void deployJSPServlet() throws ProductException
    {

        try {
            String classname =
                    (String) m_servletContext
                        .getAttribute(IPAS_JSP_SERVLET_CLASS_ATTRIBUTE_NAME);
            if (classname == null) {
                classname = TOMCAT_JSP_SERVLET_CLASS_NAME;
            }

            // the JSP servlet (if it doesn't get activated because there aren't
            // any rquests for it), is not activated, until there is a
            // request for it. At which point, it will be compiled because
            // there is not an activated manager. To avoid this, you need
            // to specify a jsp-file.
            // different from the other mapped servlets.
            ServletInfo jspServletInfo = getJspServletInfo(JSP_SERVLET_NAME);
            
            // The locator receives m_lazyInitialization but, unlike the other locators, no
            // reloading flag.
            createServletManagerAdapter(
                    JSP_SERVLET_NAME, 
                    JSP_SERVLET_MAPPING,
                    new TomcatJspServletLocator(m_orb, jspServletInfo, m_lazyInitialization, null));

        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_INITIALIZING_JSP_SERVLET,
                                           new Object[]
                                                      { m_contextPath,
                                                        JSP_SERVLET_NAME,
                                                        e.toString() },
                                           e);
            }
        }
    }

    protected  void deployNamedServlets() throws ProductException
    {
        try {
            final ServletLocator namedServletLocator = createNamedServletLocator();
            createServletManagerAdapter(NAMED_SERVLET_ADAPTER_NAME,
                                        NAMED_SERVLET_URL_PATTERN,
                                        namedServletLocator);   
            
        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_ADAPTER,
                                           new Object[]
                                                      { m_contextPath,
                                                        NAMED_SERVLET_ADAPTER_NAME,
                                                        NAMED_SERVLET_URL_PATTERN,
                                                        e.toString() },
                                           e);
            }
        }
    }

    /**
     * Create a NamedServletLocator for all servlets of the deployment
     * descriptor that are not implemented by a JSP file, in start-up order.
     * 
     * @throws Exception
     */
    protected ServletLocator createNamedServletLocator() throws Exception
    {
        // Builds ServletInfo objects in start-up order, skipping servlets whose class name, or
        // jsp-file used in its place, ends with ".jsp" in any case. A LinkedHashMap keeps that
        // order for the locator. A servlet with neither a class nor a jsp-file raises
        // ProductException from getServletClassName before the locator is built.
        final String servletNames[] = getServletNamesInStartUpOrder(m_deploymentDescriptor);
        Map servletInfoMap = new LinkedHashMap();
        for (int i = 0; i < servletNames.length; i++) {
            if (!getServletClassName(servletNames[i]).toLowerCase().endsWith(".jsp")) {
                final ServletInfo sinfo =
                    new ServletInfo(servletNames[i],
                                    getServletClassName(servletNames[i]),
                                    getServletConfig(servletNames[i]),
                                    getClassLoader());
                servletInfoMap.put(servletNames[i], sinfo);
            }
        }

        try {
            final NamedServletLocator locator =
                new
                NamedServletLocator(m_orb,
                                    servletInfoMap,
                                    m_lazyInitialization);
            locator.set_reloading(m_reload);
            return locator;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ProductException(ServletMessages.FAILURE_INITIALIZING_SERVLET,
                                       new Object[]
                                                  {
                                                   m_contextPath,
                                                   Arrays.asList(servletNames),
                                                   e.toString() },
                                       e);
        }
    }

    /**
     * If an application specifies a load-on-startup argument against
     * a servlet in the deployment descriptor, then we should load
     * and initialise the servlet before any others. Servlets with a
     * load-on-startup value are ordered by ascending value, ahead of
     * those without one.
     */
    public static String[] getServletNamesInStartUpOrder(WarArchiveDD dd)
    {
        // Insertion sort into a Vector. A servlet with a load-on-startup value goes before the
        // first placed entry that has no value or a larger value; otherwise it is appended, as is
        // every servlet without a value. E.g. A(2), B(none), C(1), D(2) yields C, A, D, B: equal
        // values keep descriptor order. Values are parsed with new Integer, so a non-numeric value
        // throws NumberFormatException, and a negative value sorts ahead of positive ones.
        boolean placed = true;

        String servletNames[] = dd.getServlet_servletNames();
        Vector v = new Vector();

        for (int i = 0; i < servletNames.length; i++) {

            // get the value of load-on-startup argument,
            // if it exists, place it "in order" -- there's no need
            // to sort it.
            String loadOnStartUp = dd.getServlet_loadOnStartup(servletNames[i]);
            // Reset for each servlet so that a servlet without a value is always appended.
            placed = false;
            if (loadOnStartUp != null) {
                for (int j = 0; j < v.size() && !placed; j++) {
                    final String loadedname = (String) v.get(j);

                    final String loadOnStartUp2 = dd.getServlet_loadOnStartup(loadedname);
                    if (loadOnStartUp2 == null) {
                        v.add(j, servletNames[i]);
                        placed = true;
                    } else if (new Integer(loadOnStartUp2).intValue() > new Integer(
                                                                              loadOnStartUp)
                        .intValue()) {
                        v.add(j, servletNames[i]);
                        placed = true;
                    }
                }
            }

            if (!placed) {
                v.add(servletNames[i]);
            }
        }

        String result[] = new String[v.size()];
        result = (String[]) v.toArray(result);
        return result;
    }

    protected  void deployServletMappings() throws ProductException
    {
      // Each pattern/servlet pair gets its own adapter, so a servlet mapped to two patterns gets
      // two adapters and, for class servlets, two locators; the order follows the map's iteration.
      Map servletMappings = m_deploymentDescriptor.getServletMappings();
      Set keys = servletMappings.keySet();
      Iterator iter = keys.iterator();
      while (iter.hasNext())
      {
         String ksmName = (String)iter.next();
         String kLocationName = (String)(servletMappings.get(ksmName));
          
         String ksmUrl = ksmName;
          
         // testing for invalid data - urlPattern needs to start with a '/' (slash)   
         //  A syntax error in web.xml will prevent this.
         
          
         if (ksmName.charAt(0) != '/' && ksmName.charAt(0) != '*') {
            // Patterns starting with neither '/' nor '*' get a leading slash, e.g. "hello" becomes
            // "/hello" while "*.do" is unchanged.
            ksmUrl = "/" + ksmName;
         }
          
         if(servletImplementedByJSPFile(kLocationName)){
            deployServletImplementedByJSPFile(kLocationName,ksmUrl);
         }
          else {
             deployServletImplementedByServletClass(kLocationName,ksmUrl);
          }
      }
    }

    public boolean servletImplementedByJSPFile(String servletName)
    {
        // True exactly when the descriptor gives a jsp-file for this servlet.
        if (m_deploymentDescriptor.getServlet_jspFile(servletName) == null) {
            return false;
        }
        return true;
    }

    
    private ServletInfo getJspServletInfo(final String servletName)
    {
        // The JSP servlet class can be replaced through the context attribute, as in
        // deployJSPServlet.
        String servletClassName = (String) m_servletContext
                    .getAttribute(IPAS_JSP_SERVLET_CLASS_ATTRIBUTE_NAME);

        if (servletClassName == null) {
            // fall back to the Jasper JSP servlet
            servletClassName = TOMCAT_JSP_SERVLET_CLASS_NAME;
        }
        
        // The name is always the JSP servlet name, but the config comes from servletName's init
        // parameters, so a jsp-file servlet's parameters reach the JSP servlet that compiles it.
        return
            new ServletInfo(JSP_SERVLET_NAME,
                            servletClassName,
                            getServletConfig(servletName),
                            getClassLoader());
    }
    
    protected  void deployServletImplementedByJSPFile(
                                                                    String servletName,
                                                                    String ksmUrl) throws ProductException
    {     
        // Normalised to a leading slash, e.g. "pages/a.jsp" becomes "/pages/a.jsp".
        String JSPFile = m_deploymentDescriptor.getServlet_jspFile(servletName);
        
        // make sure the JSP file specified is prefixed with a leading '/'
        if( JSPFile.charAt(0) != '/' )
            JSPFile = "/"+JSPFile;
        
        // Failures are printed and thrown only when m_failDeploymentOnExceptions is set; the
        // locator is bound to this one JSP file.
        ServletInfo mappedServletInfo = getJspServletInfo(servletName);
        
        try {
            // create the servlet adapter using the mapped servlet
            // locator, which will cause compilation for this JSP).
            createServletManagerAdapter(servletName, ksmUrl, 
                                        new TomcatJspServletLocator(m_orb,
                                                           mappedServletInfo,
                                                           m_lazyInitialization, 
                                                           JSPFile));

        } catch (Exception e) {
            e.printStackTrace();
            if(m_failDeploymentOnExceptions) {
                throw new ProductException(
                     ServletMessages.FAILURE_INITIALIZING_JSP_SERVLET,
                     new Object[] { m_contextPath,
                                    servletName,
                                    e.toString() },
                     e);
            }

        }
    }

    protected  void deployServletImplementedByServletClass(
                                                                         String servletName,
                                                                         String ksmUrl) throws ProductException
    {
        try {
            // Unlike the JSP locators, this locator receives the reloading flag.
            final ServletInfo si =
                new ServletInfo(servletName,
                                getServletClassName(servletName),
                                getServletConfig(servletName),
                                getClassLoader());
            final StandardServletLocator sl = new StandardServletLocator(m_orb, si, m_lazyInitialization);
            sl.set_reloading(m_reload);
            createServletManagerAdapter(servletName, ksmUrl, sl);

        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_INITIALIZING_SERVLET, 
                			     new Object[] {m_contextPath, servletName, e}, e);
            }
        }
    }

    /**
     * This method sets up the specified servlet as a default service
     * processor for servicing requests for which no servlets have been
     * registered.
     */
    protected  void setUpDefaultAdapter(String servletName,
                                                      String servletMapping,
                                                      String classname,
                                                      ServletConfig config)
        throws ProductException
    {
        // Failures creating the adapter and failures creating or initialising the servlet are each
        // thrown only when m_failDeploymentOnExceptions is set, and these ProductExceptions carry
        // no cause. An UnavailableException from init is always printed and ignored, leaving the
        // adapter without a servlet.
        Servlet servlet = null;

        ServletAdapter defaultServletAdapter = null;

        try {
            defaultServletAdapter = createDefaultServletAdapter(servletName,
                                                                servletMapping);
        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_ADAPTER,
                                           new Object[]
                                                      { m_contextPath,
                                                        servletName,
                                                        servletMapping,
                                                        e.toString() });
            }
        }

        try {
            // Loaded through the application class loader with the no-argument constructor, then
            // initialised before it is installed.
            servlet = (Servlet) getClassLoader().loadClass(classname).newInstance();

            servlet.init(config);

            defaultServletAdapter.set_servlet(servlet);
        } catch (UnavailableException ue) {

            ue.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_INITIALIZING_SERVLET,
                                           new Object[]
                                                      { m_contextPath,
                                                        servletName,
                                                        e.toString()
                                                      });
            }
        }
    }

    protected ServletAdapter createDefaultServletAdapter(String servletName,
                                                          String servletMapping) throws ProductException
    {
        ServletAdapter parent = null;

        try {
            // The root adapter is used only as a factory for the retention and request-processing
            // policies; the new adapter is a child of the namespace adapter.
            parent = (ServletAdapter) m_orb.resolve_initial_references("RootServletAdapter");
        } catch (InvalidName e) {
            throw new RuntimeException(
                    "failure resolving reference to the root servlet adapter");
        }

        FilterPolicy filterPolicy = getFilterPolicy(servletName);

        UrlMappingPolicyImpl urlPolicy = new UrlMappingPolicyImpl(servletMapping);

        ServletAdapterPolicyImpl adapterPolicy = new ServletAdapterPolicyImpl(true);

        ServletContextPolicyImpl contextPolicy =
            new ServletContextPolicyImpl(m_contextPath);

        NamingContextPolicyImpl namingContextPolicy = new NamingContextPolicyImpl(
                                                                m_contextPath);

        SessionTimeoutPolicyImpl timeoutPolicy = new SessionTimeoutPolicyImpl(
                                                         getSessionTimeout());
        
        ServletAdapter defaultAdapter = null; 
        try {
            // Named by concatenating the context path and mapping, e.g. "/shop" and "/" give
            // "/shop/". Unlike servlet-manager adapters it has no character encoding policy and
            // uses the default-servlet request processing policy.
            defaultAdapter = 
                m_namespaceAdapter.create_ServletAdapter(
                new String("" + m_contextPath + servletMapping),
                m_namespaceAdapter.the_ServletAdapterManager(),
                new Policy[]
                            { parent.create_servlet_retention_policy(
                                              ServletRetentionPolicyValue.NON_RETAIN),

                              parent.create_request_processing_policy(
                                              RequestProcessingPolicyValue.USE_DEFAULT_SERVLET),

                              filterPolicy,
                              urlPolicy,
                              adapterPolicy,
                              contextPolicy,
                              namingContextPolicy,
                              timeoutPolicy, 
                              getLoginConfigPolicy(),
                              createRoleMappingPolicy() }
                              );
            
        // Recorded only after creation succeeds.
        m_adapters.add(defaultAdapter);
        
        return defaultAdapter;
            
        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_ADAPTER,
                                           new Object[]
                                                      { m_contextPath,
                                                        servletName,
                                                        servletMapping,
                                                        e.toString() });
            }
        }
        
        // Reached only when creation failed and m_failDeploymentOnExceptions is false.
        return null;
    }

    protected ServletAdapter createServletManagerAdapter(String servletName,
                                                         String servletMapping,
                                                         ServletManager manager)
            throws ProductException
    {
        ServletAdapter parent = null;

        try {
            parent = (ServletAdapter) 
                m_orb.resolve_initial_references("RootServletAdapter");
        } catch (InvalidName e) {
            throw new RuntimeException(
                    "failure resolving reference to the root servlet adapter");
        }

        CharacterEncodingPolicyImpl charEncPolicy = new CharacterEncodingPolicyImpl(
                m_orb, m_contextPath + servletMapping);

        FilterPolicy filterPolicy = getFilterPolicy(servletName);

        UrlMappingPolicyImpl urlPolicy = new UrlMappingPolicyImpl(servletMapping);

        ServletAdapterPolicyImpl adapterPolicy = new ServletAdapterPolicyImpl(true);

        ServletContextPolicyImpl contextPolicy =
            new ServletContextPolicyImpl(m_contextPath);

        NamingContextPolicyImpl namingContextPolicy =
            new NamingContextPolicyImpl(m_contextPath);

        SessionTimeoutPolicyImpl timeoutPolicy =
            new SessionTimeoutPolicyImpl(getSessionTimeout());

        ServletAdapter servletManagerAdapter;
        try {
            // Incremented before creation, so a failed attempt still uses up a number.
            servletAdapterCount++;
            servletManagerAdapter =
                m_namespaceAdapter.create_ServletAdapter(
                  new String(m_contextPath
                    + servletAdapterCount + servletName),
                  m_namespaceAdapter.the_ServletAdapterManager(),
                  new Policy[]
                  {
                      parent.create_servlet_retention_policy(ServletRetentionPolicyValue.NON_RETAIN),
      
                      parent.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVLET_MANAGER),
      
                      charEncPolicy,
      
                      filterPolicy,
      
                      urlPolicy,
      
                      adapterPolicy,
      
                      contextPolicy,
      
                      namingContextPolicy,
      
                      timeoutPolicy,
      
                      getLoginConfigPolicy(),
      
                      createRoleMappingPolicy()
                  }
                  );
            
            m_adapters.add(servletManagerAdapter);
        
        // The adapter is recorded before its manager is set; an exception from either is handled
        // below.
        servletManagerAdapter.set_servlet_manager(manager);
        
        return servletManagerAdapter;

        } catch (Exception e) {
            e.printStackTrace();
            if (m_failDeploymentOnExceptions) {
                throw new ProductException(ServletMessages.FAILURE_CREATING_ADAPTER,
                                           new Object[]
                                                      { m_contextPath,
                                                        servletName,
                                                        servletMapping,
                                                        e.toString() });
            }
        }
        // Reached only on failure with m_failDeploymentOnExceptions false; no caller in this class
        // reads the returned adapter.
        return null;

    }

    /**
     * This method return the filter policy which is used for filtering. Filter
     * can be specified within the deployment descriptor. Filters mapped to a
     * URL pattern, and filters mapped to the specified servlet by name, are
     * included in the policy.
     * 
     * @return the policy that captures the filters associated with servlet
     */

    protected FilterPolicy getFilterPolicy(final String servletName)
    {
        final FilterMapping[] filterMappings = m_deploymentDescriptor.getFilterMappings();
        final List filterDetails = new ArrayList();
        for(int k=0;k<filterMappings.length;k++) {
            final String filterName = filterMappings[k].getFilterName();
            String ksmName;
            if(filterMappings[k].getURLPattern()!=null)
                ksmName = filterMappings[k].getURLPattern();
            else
                ksmName = filterMappings[k].getServletName();
            // check to see if the sm/ksm is a url pattern,
            // this is the case if the first character starts with a '/' or '*'.
            if(isUrlPattern(ksmName) || ksmName.trim().equals(servletName.trim())) {
                filterDetails.add(new FilterDetails(filterName,ksmName));
            }
        }
        return new FilterPolicyImpl((FilterDetails[])filterDetails.toArray(new FilterDetails[filterDetails.size()]));
    }

    /**
     * Create the login config policy from the login configuration of the
     * web archive (basic, form, digest or client certificate
     * authentication). The policy is created once and then reused.
     * 
     * @return the login config policy
     */
    protected LoginConfigPolicy getLoginConfigPolicy()
    {
        // Built once on the first call and shared by every adapter. Form pages gain a leading
        // slash, e.g. "login.jsp" becomes "/login.jsp", while null or empty pages are kept. An
        // unrecognised or absent auth method gives a null AuthType, yet the returned policy itself
        // is never null.
        if (m_loginPolicyNotSet) {
            m_loginPolicyNotSet = false;

            final String authenticationMethod =
                m_deploymentDescriptor.getLoginConfig_authMethod();
            final String realmName = m_deploymentDescriptor.getLoginConfig_realmName();
            String formLoginPage =
                m_deploymentDescriptor.getLoginConfig_formLoginConfig_formLoginPage();
            String formErrorPage =
                m_deploymentDescriptor.getLoginConfig_formLoginConfig_formErrorPage();

            if (formLoginPage != null && formLoginPage.length() > 0
                && !formLoginPage.startsWith("/")) {
                formLoginPage = "/" + formLoginPage;
            }

            if (formErrorPage != null && formErrorPage.length() > 0
                && !formErrorPage.startsWith("/")) {
                formErrorPage = "/" + formErrorPage;
            }

            AuthType authType = getAuthType(authenticationMethod);

            FormLoginConfig formLoginConfig = new FormLoginConfig(formLoginPage,
                                                                  formErrorPage);

            m_loginConfigPolicy =
                new LoginConfigPolicyImpl(realmName, authType, formLoginConfig);
        }
        return m_loginConfigPolicy;
    }

    /**
     * Map the passed in the string to a AuthType type.
     * 
     * @param authMethod
     *            authentication method used against this context path
     * @return the authentication type, or null if unknown
     */
    protected AuthType getAuthType(final String authMethod)
    {
        // Case-insensitive; "CLIENT_CERT" and "CLIENT-CERT" both map to CLIENT_CERT, and null or
        // any other value gives null.
        AuthType authType = null;
        if (authMethod != null) {
            if (authMethod.equalsIgnoreCase("FORM")) {
                authType = AuthType.FORM;
            } else if (authMethod.equalsIgnoreCase("DIGEST")) {
                authType = AuthType.DIGEST;
            } else if (authMethod.equalsIgnoreCase("BASIC")) {
                authType = AuthType.BASIC;
            } else if (authMethod.equalsIgnoreCase("CLIENT_CERT")
                       || authMethod.equalsIgnoreCase("CLIENT-CERT")) {
                authType = AuthType.CLIENT_CERT;
            }
        }
        return authType;
    }

    /**
     * Return the classname of the specified servlet.
     * 
     * @param servletName
     * @throws ProductException
     */
    protected  String getServletClassName(
                                                        final String servletName) throws ProductException
    {
        // Falls back to the jsp-file path, so for a JSP-backed servlet the returned value is a
        // file path; with neither, a ProductException names the servlet.
        String className = m_deploymentDescriptor.getServlet_servletClass(servletName);

        if (className == null) {
            className = m_deploymentDescriptor.getServlet_jspFile(servletName);
        }

        if (className == null) {
            throw new ProductException(ServletMessages.NO_SERVLET_CLASS_FOUND, servletName);
        }
        return className;
    }

    /**
     * Creates a new servlet config for the specified servlet from its
     * init parameters in the deployment descriptor.
     * 
     * @param servletName
     * @return the servlet config
     */
    protected  ServletConfig getServletConfig(String servletName)
    {
        // A fresh config on each call, bound to whatever m_servletContext is at that moment.
        final String[] paramNames = m_deploymentDescriptor.getServlet_initParam_paramNames(servletName);
        Map map = new HashMap();
        for (int i = 0; i < paramNames.length; i++) {
            map.put(paramNames[i], m_deploymentDescriptor
                                       .getServlet_initParam_paramValue(servletName,
                                                                        paramNames[i]));
        }
        return new ServletConfigImpl(m_servletContext, servletName, map);
    }

    /**
     * Gives the session timeout value as an integer
     * 
     * @return session timeout value from the deployment descriptor, or 30
     *         if none is set
     */
    protected int getSessionTimeout()
    {
        // The descriptor value is parsed as a decimal int, e.g. "15" gives 15; a non-numeric value
        // throws NumberFormatException.
        final String to = m_deploymentDescriptor.getSessionConfig_sessionTimeout();
        if (to != null) {
            return Integer.parseInt(to);
        } else {
           // default session timeout
           return 30;
        }
    }

    /**
     * Build-a-list of security constraints and register this with the resource
     * manager. Each resource manager instance is tied to a the enclosing
     * context's path.
     * 
     * @throws ProductException
     */
    protected void buildSecurityConstraints() throws ProductException
    {
        // Builds one SecurityConstraint per descriptor constraint, with its roles, transport
        // guarantee and protected methods and patterns, and stores it in a path map under each URL
        // pattern. The mapper is registered under the context path only after every constraint is
        // built. Failures always throw, and with no constraints nothing is resolved or registered.
        // The realm name is also published as a context attribute.
        final List securityConstraints = m_deploymentDescriptor.getSecurityConstraints();

        if (securityConstraints != null && securityConstraints.size() > 0) {

            // first get the login config policy, if none, then dont
            // need to be checking security.
            if (getLoginConfigPolicy() == null) {
                throw new ProductException(
                            ServletMessages.NO_LOGIN_CONFIG,
                            new Object[]
                            { m_contextPath });
            }

            // set the real_name as an attribute of the servlet context
            m_servletContext.setAttribute(
                            "com.gallerel.servlet.realm",
                            getLoginConfigPolicy().realm_name());
            
            final SecurityConstraintsManager scm;
            try {
                scm = (SecurityConstraintsManager) m_orb
                        .resolve_initial_references("SecurityConstraintsManager");
            } catch (InvalidName e) {
                throw new ProductException(
                                ServletMessages.NO_SECURITY_CONSTRAINT_MANAGER,
                                new Object[]
                                { m_contextPath });

            }

            // create the path mapper tree
            final PathMap securityConstraintsMapper = new PathMap(10, true);

            final StringFactory factory = new StringFactory();

            // ensure it isn't null
            if (securityConstraintsMapper == null) {
                throw new ProductException(
                                ServletMessages.NO_SECURITY_CONSTRAINT_MAPPER,
                                new Object[]
                                { m_contextPath });
            }

            for (Iterator scIter = securityConstraints.iterator(); scIter
                    .hasNext();) {

                final Object object = scIter.next();

                // create a security constraint . 
                final SecurityConstraint securityConstraint = new SecurityConstraint();

                // only look for authentication constraints, if there are any
                securityConstraint
                        .hasAuthConstraint(m_deploymentDescriptor
                                .hasSecurityConstraint_authConstraint(object));

                // add this and any roles
                final String[] roleNames = m_deploymentDescriptor
                                .getSecurityConstraint_authConstraint_roleNames(object);

                // A '*' role is expanded to every declared security role, e.g. roles admin and
                // user add both.
                for (int roleInd = 0; roleInd < roleNames.length; roleInd++) {
                    if (roleNames[roleInd].equals("*")) {

                        String[] allRoleNames = m_deploymentDescriptor.getSecurityRole_roleNames();
                        
                        // '*' stands for all declared roles. If no roles are
                        // declared, add a role name that no user has, so that
                        // the constraint still requires a role.
                        if(allRoleNames.length == 0)  
                           securityConstraint.addAuthContsraintRoleName(
                             "IPAS-NO_AUTHORISATION-ROLE-NAME"
                             );
                        
                        for (int allInd = 0; allInd < allRoleNames.length; allInd++) {
                            securityConstraint
                                    .addAuthContsraintRoleName(allRoleNames[allInd]);
                        }
                    } else {
                        securityConstraint.addAuthContsraintRoleName(roleNames[roleInd]);
                    }
                }

                // finally tie down the user data constraints from the
                // descriptor.
                final String transportGuarantee =
                        m_deploymentDescriptor
                                .getSecurityConstraint_userDataConstraint_transportGuarantee(object);

                // An unrecognised guarantee maps to null; if creating the constraint from it
                // raises InvalidUserDataConstraintException, deployment fails.
                final TransportGuarantee tg = getTransportGuarantee(transportGuarantee);

                final UserDataConstraint userDataConstraint;
                try {
                    userDataConstraint = UserDataConstraint
                            .createUserDataConstraint(tg);
                } catch (InvalidUserDataConstraintException e) {
                    throw new ProductException(
                                    ServletMessages.INVALID_USER_DATA_CONSTRAINT,
                                    new Object[]
                                    { m_contextPath, transportGuarantee });
                }

                securityConstraint.setUserDataConstraint(userDataConstraint);

                // now the web resource collections for that constraint
                // -- tie this into the mapper
                final String[] webResourceCollectionNames =
                    m_deploymentDescriptor.getSecurityConstraint_webResourceCollection_webResourceNames(object);

                for (int i = 0; webResourceCollectionNames != null
                    && i < webResourceCollectionNames.length; i++) {
                    // create this
                    final WebResourceCollection webResourceCollection =
                        new WebResourceCollection(webResourceCollectionNames[i]);

                    // add the http methods
                    final String[] httpMethods =
                        m_deploymentDescriptor.getSecurityConstraint_webResourceCollection_httpMethods(
                          object, webResourceCollectionNames[i]
                        );

                    for (int httpi = 0; httpMethods != null && httpi < httpMethods.length; httpi++) {
                        webResourceCollection.addProtectedMethod(httpMethods[httpi]);
                    }

                    // and patterns
                    final String[] urlPatterns =
                        m_deploymentDescriptor
                            .getSecurityConstraint_webResourceCollection_urlPatterns(
                                object,
                                webResourceCollectionNames[i]);
                    
                    for (int upi = 0; urlPatterns != null
                            && upi < urlPatterns.length; upi++) {
                        try {
                            webResourceCollection
                                    .addProtectedPattern(addSlashToExactPattern(urlPatterns[upi]));
                        } catch (InvalidPatternException e) {
                            throw new ProductException(
                                 ServletMessages.INVALID_URL_PATTERN_IN_WRC,
                                 new Object[] 
                                 { m_contextPath,
                                   urlPatterns[upi],
                                   webResourceCollectionNames[i] });

                        }
                    }

                    // The same normalised pattern keys the constraint in the mapper, so each
                    // pattern of each collection points at the enclosing constraint.
                    for ( int upi = 0; upi < urlPatterns.length; upi++ ) {
                        // add to mapping
                        securityConstraintsMapper.
                        store(addSlashToExactPattern(urlPatterns[upi]),
                                securityConstraint, factory);
                    }
                }

            }

            // now register it with the manager
            scm.registerSecurityConstraintsMapper(m_contextPath, securityConstraintsMapper);
        }
    }

    protected TransportGuarantee getTransportGuarantee(String param)
    {
        TransportGuarantee guarantee = null;
        // A missing guarantee is treated as NONE; values are matched in any case and unrecognised
        // ones give null.
        if (param == null || param.equalsIgnoreCase("NONE")) {
            guarantee = TransportGuarantee.NONE;
        } else if (param.equalsIgnoreCase("INTEGRAL")) {
            guarantee = TransportGuarantee.INTEGRAL;
        } else if (param.equalsIgnoreCase("CONFIDENTIAL")) {
            guarantee = TransportGuarantee.CONFIDENTIAL;
        }
        return guarantee;
    }

    /**
     * Registers the error code mappings with the manager
     * 
     * @throws ProductException
     *             on the case of failure (manager resolution)
     */
    protected void registerErrorPageMappings() throws ProductException
    {       
        // The exception mapping manager is resolved only when the descriptor has error codes or
        // exception types. Codes are parsed to ints, e.g. "404" maps status 404 to its location;
        // exception types are registered by class name. A non-numeric code aborts with a
        // ProductException, and mappings registered before it stay registered.
        final String[] errorCodes = m_deploymentDescriptor.getErrorPage_errorCodes();

        final String[] exceptionTypes = m_deploymentDescriptor.getErrorPage_exceptionTypes();

        if ((errorCodes != null && errorCodes.length > 0)
                || (exceptionTypes != null && exceptionTypes.length > 0)) {
            ExceptionMappingManager emm = null;

            try {
                emm = (ExceptionMappingManager) m_orb
                        .resolve_initial_references("ExceptionMappingManager");

                if (errorCodes != null) {
                    for (int i = 0; i < errorCodes.length; i++) {
                        // translate the error code into a value int      
                        final int errorCode = Integer.parseInt(errorCodes[i]);
                        emm.registerErrorMappedStatusCode(m_contextPath,
                                                          errorCode,
                                                          m_deploymentDescriptor
                                                          .getErrorPage_errorCode_location(errorCodes[i]));
                    }
                }

                if (exceptionTypes != null) {
                    for (int i = 0; i < exceptionTypes.length; i++) {
                        emm
                                .registerErrorMappedException(m_contextPath,
                                                              exceptionTypes[i],
                                                              m_deploymentDescriptor
                                                                      .getErrorPage_exceptionType_location(
                                                                        exceptionTypes[i]));
                    }
                }
            } catch (InvalidName e) {
                throw new ProductException(
                                ServletMessages.NO_EXCEPTION_MAPPING_MANAGER,
                                new Object[]
                                { m_contextPath });
            } catch (NumberFormatException nfe) {
                throw new ProductException(
                                ServletMessages.INVALID_ERROR_CODE_IN_MAPPING,
                                new Object[]
                                { m_contextPath });

            }
        }
    }

    protected void initializeRoleRefLinks()
    {
        // Stores a map from servlet name to a map from role-ref name to role link, e.g. servlet
        // "Hello" with role-ref "mgr" linked to "manager" gives {"Hello": {"mgr": "manager"}};
        // servlets without role refs get an empty inner map.
        final String[] servletNames = m_deploymentDescriptor.getServlet_servletNames();
        final Map map = new HashMap();
        for (int i = 0; i < servletNames.length; i++) {
            final String[] roleRefs =
                    m_deploymentDescriptor.getServlet_securityRoleRef_roleNames(servletNames[i]);
            final Map rr = new HashMap();
            map.put(servletNames[i], rr);
            for (int rr_i = 0; rr_i < roleRefs.length; rr_i++) {
                rr.put(roleRefs[rr_i], m_deploymentDescriptor
                                .getServlet_securityRoleRef_roleLink(servletNames[i],
                                                                     roleRefs[rr_i]));
            }
        }

        m_servletContext
                .setAttribute("com.gallerel.servlet.role_ref_links",
                              map);
    }

    /**
     * For filters, we need to find out if the ksm is a url-pattern. If so,
     * the filter applies to all.
     * @param url
     * @return true if the value starts with '/' or '*'
     */
    protected boolean isUrlPattern(final String url) {
        // Only the first character is checked, so "/x" and "*.do" are patterns while "Hello" is a
        // servlet name.
        return ( url.charAt(0) == '/' ) || ( url.charAt(0) == '*' );
    }

    /**
     * The <code>RoleMappingPolicy</code> captures how security roles are
     * mapped into the enclosing namespace.
     */
    protected RoleMappingPolicyImpl createRoleMappingPolicy()
    {
        // A new policy object on every call, one per adapter.
        return new RoleMappingPolicyImpl(m_contextPath);
    }

    public Set getAdapters()
    {
        // Returns the live field, so callers see adapters added later.
        return m_adapters;
    }

    protected ClassLoader getClassLoader()
    {
        return m_loader;
    }
    
    protected Configuration getConfiguration(){
        
        // Narrowed and cached on first use; any failure becomes a RuntimeException without the
        // cause.
        if(m_configuration == null){
            try{
                m_configuration = ConfigurationHelper.narrow(
                           m_orb.resolve_initial_references(
                                   "IT_Configuration"));
            }catch(Exception e){
                throw new RuntimeException("Failure getting ORB configuration");
            }
        }
        return m_configuration;
    }
    
    public HashMap getEnvironmentEnteries() {
        return m_environmentEnteries;
    }
    public File getWebArchive()
    {
        return m_warArchive;
    }

    protected String getWarTmpRootPath()
    {
        // Only modules of type "earscowar:" have a temp root: the parent's URL path, then "tmp",
        // then the module URI, e.g. parent "file:/apps/x.ear" and URI "web.war" give
        // "/apps/x.ear/tmp/web.war". Any other archive, or any exception, gives null.
        final Archive archive = m_deploymentDescriptor.getArchive();

        if (archive instanceof Module) {
            try {
                if (!"earscowar:".equals(((Module)archive).getType())) {
                    return null;
                }
                final URL parentURL = new URL(((Module)archive).getParent().getURL());
                File file = new File(new StringBuffer()
                        .append(parentURL.getFile())
                        .append(File.separator)
                        .append("tmp")
                        .append(File.separator)
                        .append(((Module)archive).getURI())
                        .toString()
                    );
                return file.getAbsolutePath();
            } catch (Exception ex) {
                ex.printStackTrace();

                // some problem occured.
            }

        }
        return null;

    }

    protected String getWarRootPath()
    {
        // For "earscowar:" modules the root is the "web" directory under the bytes provider's URL
        // path; other modules use that path directly. Non-module archives, or any exception, give
        // null.
        final Archive archive = m_deploymentDescriptor.getArchive();

        if (archive instanceof Module) {
            BytesProvider bytesProvider = ((Module)archive).getBytesProvider();
            try {
                if ("earscowar:".equals(((Module)archive).getType())) {
                    final URL url = new URL(bytesProvider.getURL());
                    File file = new File(new StringBuffer()
                            .append(url.getFile())
                            .append(File.separator)
                            .append("web").toString());
                    return file.getAbsolutePath();
                }
                return new File(new URL(bytesProvider.getURL()).getFile())
                        .getAbsolutePath();
            } catch (Exception ex) {
                ex.printStackTrace();

                // some problem occured.
            }

        }
        return null;
    }

    protected  String getEarscoWarClassPath() throws IOException
    {
        // Returns the temp root, its classes directory, then each entry of its lib directory, each
        // entry preceded by its own classes subdirectory when one exists. E.g. temp root T with
        // lib/a.jar and lib/x/classes on Unix gives
        // "T:T/classes:T/lib/a.jar:T/lib/x/classes:T/lib/x", in listFiles order. A null temp root
        // gives null.
        String tempRootPath = getWarTmpRootPath();

        if (tempRootPath == null) {
            return null;
        }

        final File tempRootDir = new File(tempRootPath);
        final StringBuffer classpath = new StringBuffer();
        classpath.append(tempRootDir.getCanonicalPath());
        classpath.append(File.pathSeparator);
        classpath.append(new File(tempRootDir, "classes").getCanonicalPath());

        final File libDir = new File(tempRootDir, "lib");
        if (libDir.exists()) {
            final File[] libfiles = libDir.listFiles();
            for (int i = 0; i < libfiles.length; i++) {
                classpath.append(File.pathSeparator);
                final File classesDir = new File(libDir, libfiles[i].getName()
                        + File.separator + "classes");
                if (classesDir.exists()) {
                    classpath.append(classesDir.getCanonicalPath());
                    classpath.append(File.pathSeparator);
                }
                classpath.append(libfiles[i].getCanonicalPath());
            }
        }

        return classpath.toString();

    }
    protected String getWarClassPath() throws IOException
    {
        // Starts with the canonical root and a path separator. For "earscowar:" modules it adds
        // ../src, the temp-root classpath and the jars of ../lib; for other modules
        // WEB-INF/classes and the entries of WEB-INF/lib. E.g. root /w holding WEB-INF/lib/a.jar
        // gives "/w:/w/WEB-INF/classes:/w/WEB-INF/lib/a.jar". A missing lib directory makes
        // listFiles return null, so no lib entries are added.
        String warRoot = getWarRootPath();

        if (warRoot == null) {
            return null;
        }

        final File warRootDir = new File(warRoot);
        final StringBuffer classpath = new StringBuffer();
        classpath.append(warRootDir.getCanonicalPath());
        classpath.append(File.pathSeparator);

        File[] libfiles = null;
        // Where you can find the web archive's lib and classes directories
        // depends on the archive type.
        final Archive archive = m_deploymentDescriptor.getArchive();

        if (archive instanceof Module) {
            if ("earscowar:".equals(((Module)archive).getType())) {

                classpath
                        .append(new File(warRootDir, "../src").getCanonicalPath());
                classpath.append(File.pathSeparator);
                classpath.append(getEarscoWarClassPath());

                libfiles = new File(warRootDir, "../lib").listFiles();
            } else {
                classpath.append(new File(warRootDir, "WEB-INF/classes")
                        .getCanonicalPath());
                libfiles = new File(warRootDir, "WEB-INF/lib").listFiles();
            }
        }

        if (libfiles == null)
            return classpath.toString();

        for (int i = 0; i < libfiles.length; i++) {
            classpath.append(File.pathSeparator);
            classpath.append(libfiles[i].getCanonicalPath());
        }
        return classpath.toString();
    }
    
    public WarArchiveDD getDeploymentDescriptor() {
        return m_deploymentDescriptor;
    }
    
    /**
     * Empty body; a refresh leaves the deployment unchanged.
     */
    public void refresh()
      throws ProductException
    {
    }
    
    public void destroy()
        throws ProductException
    {
        
        // The context is removed only when the context manager was resolved during deployment. A
        // failed session manager lookup is printed and the adapter tree is still destroyed.
        // m_servletContext is cleared only when destroying the namespace adapter succeeds.
        if(m_contextManager != null)
            m_contextManager.removeServletContext(m_contextPath);
        // get the session manager manager
        // ask it to unregister this context path
        try {
            SessionManagerManager smm = (SessionManagerManager)
               m_orb.resolve_initial_references(
                 SessionManagerManager.INITIAL_REFERENCE_NAME);
            smm.unregisterSessionManager(m_contextPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            m_namespaceAdapter.destroy(false,true);
            m_servletContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Creates an empty file in the class-loading temp directory; the null suffix makes
     * createTempFile use ".tmp". The file is marked for deletion at JVM exit, and an IOException
     * becomes a RuntimeException.
     */
    private static File getDummyFile() {
        File dummy = null;
        try {
            dummy = File.createTempFile("servlet_engine",
                                        null,
                                        BytesProviderFactory.getTempDirFile());
            dummy.deleteOnExit();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return dummy;
    }

    
    /**
     * Deletes every file FileTreeList returns for dir, then dir itself; the delete results are not
     * checked, so entries that cannot be deleted are left behind silently.
     */
    static void  wipeJSPTempDir(File dir) {
        for(Iterator i= new FileTreeList(dir).getFileList().iterator();i.hasNext();) {
            File f=(File)i.next();
            f.delete();
        }
        dir.delete();
    }

    private static String addSlashToExactPattern(String prefix)
    {
        //
        //  we only need to add the slash if the prefix is for an "exact" match
        //  AND the prefix doesn't start with "/".
        //
        if ( prefix.startsWith("/") )
            return prefix;

        if (prefix.indexOf('*') != -1 )
            return prefix;

        return "/"+prefix;

    }
}
