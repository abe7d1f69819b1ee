package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.management.logging.msgs.LoggerMessages;
import com.gallerel.servlet.binding.ServletBindingManager;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * ResponseTimeLogger plugin per orb state.
 *
 */
public class ResponseTimeLoggerPerORBState extends LocalObject implements PerORBState
{
    private ClientLoggerInterceptorFactory m_clientInterceptorFactory;
    private ServerLoggerInterceptorFactory m_interceptorFactory;
    private ServerLoggerURLInterceptorFactory m_urlInterceptorFactory;
    private final ORB m_orb;
    private boolean m_isAvailServletBindingManager;    
    /**
     * Static, so shared by every ORB in the JVM; the last ORB to load configuration sets it for
     * all.
     */
    static boolean m_exclude_exceptions;    //NOPMD

    static
    {
    	 m_exclude_exceptions = false;
    }	
    
    /** 
     * Constructor
     */
    public ResponseTimeLoggerPerORBState(ORB orb)
    {
        super();
        m_orb = orb;
        // set up the interceptor factories
        createInterceptorFactories();

        // register the factory with the binding manager
        try
        {
            BindingManager bindingManager = getBindingManager();
            bindingManager.register_server_request_interceptor_factory(getInterceptorFactory());
        }
        catch (InvalidName e)
        {
            // Missing binding manager is fatal: ORB initialisation fails with INITIALIZE.
            throw new INITIALIZE(LoggerMessages.NO_BINDING_MANAGER_IR.getLocalMessage());
        }
        
        //load config to determine if servlet binding manager is there.
        loadConfig();
        
        // register the servlet binding manager
        try
        {
            ServletBindingManager servletBindingManager = getServletBindingManager();
            if (m_isAvailServletBindingManager)
            {
                servletBindingManager.register_servlet_request_interceptor_factory(getURLInterceptorFactory());
            }
        }
        catch (InvalidName e)
        {
            // do nothing; servlet doesn't exists.
        }

        // register the client request interceptor factory
        try
        {
            BindingManager bindingManager = getBindingManager();
            bindingManager.register_client_interceptor_factory(getClientInterceptorFactory());
        }
        catch (InvalidName e)
        {
            throw new INITIALIZE(LoggerMessages.NO_BINDING_MANAGER_IR.getLocalMessage());
        }
    }


    /**
     * Do nothing .
     */
    public void init_complete()
    {

    }

    /**
     * Create the interceptor factories.
     */
    protected void createInterceptorFactories()
    {
        try
        {
            m_urlInterceptorFactory = new ServerLoggerURLInterceptorFactory(getManagementStatsCollector());
            m_interceptorFactory = new ServerLoggerInterceptorFactory(getManagementStatsCollector());
            m_clientInterceptorFactory = new ClientLoggerInterceptorFactory(getManagementStatsCollector());
        }
        catch (InvalidName e)
        {
            // All three factories need the collector; without it the plugin cannot start.
            throw new INITIALIZE(LoggerMessages.NO_STATS_COLLECTOR_IR.getLocalMessage());
        }
    }

	/**
	 * Return whether responses with exceptions are left out of the statistics.
	 */
    public static boolean get_exclude_exceptions()
    {
        return m_exclude_exceptions;
    }
    
    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * Unregister the server interceptor factories.
     */
    public void shutdown_server()
    {
        //
        // try to unregister the request interceptor factory
        //
        try
        {
            BindingManager bindingManager = getBindingManager();
            bindingManager.unregister_server_request_interceptor_factory(getInterceptorFactory());
        }
        catch (InvalidName e)
        {
            // quietly ignore
        }
        //
        // try to unregister the servlet request interceptor factory
        //
        try
        {
            ServletBindingManager servletBindingManager = getServletBindingManager();
            if (m_isAvailServletBindingManager)
            {
                servletBindingManager.unregister_servlet_request_interceptor_factory(getURLInterceptorFactory());
            }
        }
        catch (InvalidName e)
        {
            // quietly ignore
        }
    }

    /**
     * Unregister the client interceptor factory.
     */
    public void shutdown_client()
    {
        //
        // try to unregister the client interceptor factory
        //
        try
        {
            BindingManager bindingManager = getBindingManager();
            bindingManager.unregister_client_interceptor_factory(getClientInterceptorFactory());
        }
        catch (InvalidName e)
        {
            // quietly ignore
        }
    }

    /**
     * Do nothing.
     */
    public void shutdown_complete()
    {

    }

    /**
     * Return a client interceptor factory instance.
     */
    protected ClientInterceptorFactory getClientInterceptorFactory()
    {
        return m_clientInterceptorFactory;
    }

    /**
     * Return a server request factory.
     */
    protected ServerRequestInterceptorFactory getInterceptorFactory()
    {
        return m_interceptorFactory;
    }

    /**
     * Return a servlet request interceptor factory.
     */
    protected ServerRequestInterceptorFactory getURLInterceptorFactory()
    {
        return m_urlInterceptorFactory;
    }

    /**
     * Return a stats collector instance.
     */
    protected ManagementStatisticsCollector getManagementStatsCollector() throws InvalidName
    {
        return (ManagementStatisticsCollector)getORB().resolve_initial_references(ManagementStatisticsCollector.MANAGEMENT_STATISTICS_COLLECTOR);
    }

    /**
     * Return a biding manager.
     */
    protected BindingManager getBindingManager() throws InvalidName
    {
        return (BindingManager)getORB().resolve_initial_references("IT_BindingManager");
    }

    /**
     * Return a servlet binding manager, or null if it is not configured.
     */
    protected ServletBindingManager getServletBindingManager() throws InvalidName
    {
        // Returns null without resolving unless orb_plugins lists it_servlet_binding_manager;
        // callers test the flag before using the result.
        if (m_isAvailServletBindingManager)
        {
            return (ServletBindingManager)getORB().resolve_initial_references("IT_ServletBindingManager");
        }
        return null;
    }

    /**
     * Return an orb instance.
     */
    public ORB getORB()
    {
        return m_orb;
    }
    
    /**
     * Load config for servlet binding manager per ORB
     */
    private void loadConfig()
    {
        boolean exclude_exceptions = false;
        // Resets the shared static flag to false before reading, so an ORB without the setting
        // clears a value set by another ORB.
        m_exclude_exceptions = false;
        BooleanHolder bool_holder = new BooleanHolder();
        m_isAvailServletBindingManager = false;
        try
        {
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_Configuration");
            if (obj != null)
            {
                Configuration configuration = ConfigurationHelper.narrow(obj);
                ConfigListHolder listHolder = new ConfigListHolder();
                boolean found = configuration.get_list("orb_plugins", listHolder);
                if (found)
                {
                    //check if it_servlet_binding_manager plugin is specified in orb_plugins
                    for (int i = 0; i < listHolder.value.length; i++)
                    {
                        // Exact, case-sensitive match on the plugin name.
                        if (listHolder.value[i].compareTo("it_servlet_binding_manager") == 0)
                        {
                            m_isAvailServletBindingManager = true;
                        }
                    }
                    /*
                     * Read exclude_exceptions
                     */
                    try
                    {
                        // Read only when orb_plugins is found; any failure here leaves exclusion
                        // off.
                        boolean hasVal = configuration.get_boolean("plugins:it_response_time_collector:exclude_exceptions", bool_holder);
                        if (hasVal)
                        {
                            exclude_exceptions = bool_holder.value;
                            /*
                             * Update the m_exclude_exceptions boolean
                             */
                            m_exclude_exceptions = exclude_exceptions;
                        }  

                    }
                    catch (Exception e)
                    {
                        //do nothing.
                    }
                }
            }
        }
        catch (InvalidName ex)
        {
            // quietly ignore
        }
        catch (TypeMismatch ex)
        {
            // A type mismatch on orb_plugins aborts initialisation.
            throw new INITIALIZE(LoggerMessages.ERROR_READING_COLLECTOR_LOG_PROPERTIES.getLocalMessage());
        }
    }
}
