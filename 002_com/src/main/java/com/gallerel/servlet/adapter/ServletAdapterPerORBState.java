package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.IT_ServiceManager.ServiceManager;
import com.gallerel.protocol.IT_ServiceManager.ServiceManagerHelper;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.IT_ServletPolicy.UrlMappingPolicy;
import com.gallerel.servlet.binding.ServletBindingManager;
import com.gallerel.servlet.context.ServletContextManager;
import com.gallerel.servlet.plugin.BasePerORBState;
import com.gallerel.servlet.policies.ServletContextPolicyImpl;
import com.gallerel.servlet.policies.SessionTimeoutPolicyImpl;
import com.gallerel.servlet.policies.UrlMappingPolicyImpl;

import java.util.Random;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;

/**
 *
 * The state information for the Servlet Adapter plug-in.
 *
 * It creates the root Servlet Adapter, which uses the servlet context
 * /RootServletAdapter, and registers servlet bindings for adapters whose
 * UrlMapping policy defines a URL pattern.
 *
 */

public class ServletAdapterPerORBState extends BasePerORBState
{
    /**
     * Corba type constructor
     */
    public ServletAdapterPerORBState( )
    {
    }
    
    /**
     * Resolves the servlet adapter service manager for the given ORB.
     */
    public ServletAdapterPerORBState( ORB orb )
    {
        // The base state must be built before the service manager lookup so the ORB is available.
        super(orb);

        try
        {
            // A missing initial reference means the plug-in is misconfigured, so construction
            // fails with INITIALIZE.
            serviceManager = ServiceManagerHelper.narrow( orb.resolve_initial_references( "ServletAdapterServiceManager" ) );            
        }
        catch( InvalidName e )
        {
            e.printStackTrace( );
            throw new INITIALIZE( ServletAdapterMessages.INVALID_CONFIGURATION.getLocalMessage( ) );
        }
    }
    
    /**
     * Called to allow initialization to happen after orb state initialize.
     * Registers the policy factory and creates the root servlet adapter.
     */
    public void init_complete()
    {

        try
        {
            m_binding_manager = getBindingManager( );

            ServletAdapterPolicyFactoryImpl adapterPolicyFactory = new ServletAdapterPolicyFactoryImpl( );

            // Register our policy factory for the servlet retention and request processing policies
            m_binding_manager.register_policy_factory( 1230266240, adapterPolicyFactory );
            // The same factory serves both policy types; its get_policy switches on the type code.
            m_binding_manager.register_policy_factory( 1230266241, adapterPolicyFactory );
            
            // RootAdapter depends on a ServletContextManager being available. If not, halt the system
            ServletContextManager context = (ServletContextManager)this.getORB().resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);
            // The context must exist before the root adapter is created, because the root
            // adapter's ServletContext policy names it.
            context.createServletContext( ServletAdapterPerORBState.ROOT_SERVLET_ADAPTER_CONTEXT );
            
            // Create the root servlet adapter
            adapterHierarchyMutex.acquire( );
            // The mutex is held while the root adapter is built, so no other adapter can join the
            // hierarchy meanwhile.
            Policy [] policies = new Policy[]
                                                                   { ServletAdapterPolicyFactoryImpl.
                                                                                   get_servlet_retention_policy( ServletRetentionPolicyValue.NON_RETAIN ),
                                                                     ServletAdapterPolicyFactoryImpl.
                                                                                   get_request_processing_policy( RequestProcessingPolicyValue.USE_SERVLET_MANAGER ),
                                                                     
                                                                     new ServletContextPolicyImpl(
                                                                                                              ServletAdapterPerORBState.ROOT_SERVLET_ADAPTER_CONTEXT
                                                                                                             ),  
                                                                                                             

                                                                     // Have the root servlet adapter manage all running servlets that do not have
                                                                     // an explictly defined URLMapping policy.
                                                                     
                                                                     new UrlMappingPolicyImpl(
                                                                                                              ServletAdapterPerORBState.ROOT_SERVLET_ADAPTER_URL_MAPPING
                                                                                                              ),
                                                                     
                                                                    // Root servlet never times out, else multiple servlet encarnations could be created for the names
                                                                     // servlet bindings.
                                                                     
                                                                     new SessionTimeoutPolicyImpl(
                                                                                                              0
                                                                                                             )
                                                                    };
            // A null parent makes this the root of the adapter hierarchy.
            this.rootServletAdapter = new ServletAdapterImpl( null, getRootAdapterName(), null, policies, this );
            rootServletAdapter.setup( );
            rootServletAdapter.run( );
    
            // Registered only after setup and run succeed, so a half-built root adapter is never
            // resolvable.
            registerInitialReference(  ServletAdapterPerORBState.ROOT_SERVLET_ADAPTER_NAME, this.rootServletAdapter );
        }
        catch( AdapterAlreadyExists e )
        {
            // This situtation should never occur
            throw new INTERNAL( ServletAdapterMessages.ADAPTER_ALREADY_EXISTS.getLocalMessage( ) );
        }
        catch( InvalidPolicy e )
        {
            // This situtation should never occur
            throw new INTERNAL( ServletAdapterMessages.INVALID_POLICIES.getLocalMessage( ) );
        }
        catch( InvalidName e )
        {
            // Without a ServletContextManager the root adapter cannot exist, so startup is halted.
            throw new INTERNAL( ServletAdapterMessages.NO_SERVLET_CONTEXT_MANAGER_AVAILABLE_TO_ROOT_SA.getLocalMessage( ) );
        }
        finally
        {
            // Released on every path, including exceptions thrown before acquire was reached;
            // release does not check that the caller holds the mutex.
            adapterHierarchyMutex.release( );
        }

    }
    
    /** Returns whether or not we are in an invocation context */
    public boolean in_invocation_context( )
    {
        return false;
    }
    
    /** Performs server shutdown for this ORB Shutdown, may not be called if client only ORB */
    public void shutdown_server( )
    {
        // Null when init_complete never ran or failed before the root adapter was assigned.
        if ( rootServletAdapter != null )
            rootServletAdapter.destroy( false, false );
    }
    
    /** Performs client shutdown for this ORB */
    public void shutdown_client( )
    {
    }
    
    /** Performs client resource cleanup for last reference shutdown. */
    public void shutdown_complete( )
    {
    }
    
    /**
     * Returns the shared mutex.
     */
    public ServletAdapterMutex sharedMutex( )
    {
        return adapterHierarchyMutex;
    }
    
    /**
     * Creates a servlet binding through the Servlet Binding manager for the URL
     * mapping policy. Returns the ServletBinding object, if one was installed.
     */
    protected ServerBinding register_binding( String id,
				       EffectivePolicySet Policies,
				       ServerRequestInterceptor target)
    {
        // Build Binding Info
        ServletContextPolicy servletContextPolicy =   (ServletContextPolicy) 
                                                                          Policies.get_policy( 1230266221 );
        // No binding is made when the UrlMapping policy is absent or its pattern is null or empty.
        UrlMappingPolicy urlMappingRequestPolicy =  (UrlMappingPolicy) 
                                                                          Policies.get_policy( 1230266224 );

        // The URL Pattern will be used as the corba binding location.     
        if( urlMappingRequestPolicy != null && urlMappingRequestPolicy.url_pattern() != null && ! urlMappingRequestPolicy.url_pattern().equals( "" ) )
        {
            // The context policy is assumed present here; a missing one ends in
            // NullPointerException.
            return  getBindingManager().create_servlet_binding( servletContextPolicy.servlet_context_root(),
                            urlMappingRequestPolicy.url_pattern(),
                            Policies,
                            target,
                            null );
        }
       // Null tells the caller that no servlet binding was installed.
       return null;
    }
    
    /** Remove the previous binding info */
    protected void remove_binding( String id,             
            EffectivePolicySet Policies)   {
        // Build Binding Info
        ServletContextPolicy servletContextPolicy =   (ServletContextPolicy)
        Policies.get_policy( 1230266221 );
        UrlMappingPolicy urlMappingRequestPolicy =  (UrlMappingPolicy)
        Policies.get_policy( 1230266224 );
        
        try
        {
            ServletBindingManager mgr = getBindingManager(); 
            // A missing context or URL mapping policy shows up as NullPointerException, which is
            // reported rather than thrown.
            mgr.remove_servlet_binding( servletContextPolicy.servlet_context_root(), urlMappingRequestPolicy.url_pattern() );
        } 
        catch (NullPointerException e)
        {
            report_message( 205,
                            (short) 32,
                            e.toString( ) );        
        }
    }
    
    /*
     * Returns the configured root servlet adapters name.
     */
    private String getRootAdapterName( )
    {
        StringHolder rootName = new StringHolder( );

        try
        {
           getConfiguration().get_string( "plugins:servlet-adapter:root_name", rootName );
        }
        catch( TypeMismatch e )
        {
            // A root_name entry of the wrong type is treated as fatal to initialization.
            throw new INITIALIZE( ServletAdapterMessages.INTERNAL_ADAPTER_ERROR.getLocalMessage( ) );
        }
        
        // An unset root_name falls back to the anonymous root name.
        if( rootName.value == null ) rootName.value = ServletAdapterPerORBState.ANONYMOUS_ROOT_NAME;
        
        return rootName.value;
    }
    
    // Public fields
    /** The name of the 'root' servlet adapter, registered as an initial reference */
    public static final String ROOT_SERVLET_ADAPTER_NAME = "RootServletAdapter";
    
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    /**
     * Generate a random set of ids.
     */
    protected void generateRandomId( byte [] id )
    {
        // Fills every byte of the given array; its length sets the id length.
        getRandomGenerator( ).nextBytes( id );
    }  
    
    /**
     * Returns the generator for random IDs.  
     */
    protected Random getRandomGenerator( )
    {
       return idGenerator;
    }
    
    // Implementation
    
    // Services provided by the plugin
    private ServiceManager serviceManager;
       
    // Adapter hierachy MUTEX
    private final ServletAdapterMutex adapterHierarchyMutex = new ServletAdapterMutex( );
    
    // Generates random ids
    private final Random idGenerator = new Random( );
    private ServletAdapterImpl rootServletAdapter;
    private ServletBindingManager m_binding_manager;

    // Root adapter name used when none is configured
    private static final String ANONYMOUS_ROOT_NAME = "";
    
    // The root ServletAdapter's URL Mapping policy
    private static final String ROOT_SERVLET_ADAPTER_URL_MAPPING= "/";


    // Internal root ServletAdapter ServletContext name.
    private static final String ROOT_SERVLET_ADAPTER_CONTEXT = "/RootServletAdapter";

    
}
