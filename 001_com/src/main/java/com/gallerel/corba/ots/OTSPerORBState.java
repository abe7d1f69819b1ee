package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTransactions.Current;

/**
 * Per-ORB state for the OTS plug-in: it resolves ORB services, registers policy, IOR and
 * interceptor factories, and later creates Current and the TS callback.
 */
public class OTSPerORBState
      extends    LocalObject
      implements PerORBState

{
    //
    // Protected class attributes
    //

    protected OTSCurrentImpl                   m_current;
    protected OTSTSCallbackImpl                m_ts_callback;
    protected ORB                              m_application_orb;
    protected BindingManager                   m_binding_manager;
    protected IORManager                       m_ior_manager;
    protected OTS_IORComponentFactoryImpl      m_ior_component_factory;
    protected Service                          m_ior_service;
    protected OTSConfiguration                 m_config;
    protected EventLog                         m_event_log;
    protected int                              m_log_mask;
    

    //
    // Public Instance Methods
    //

    public OTSPerORBState(ORB orb)

    {
        m_application_orb = orb;
        m_config          = new OTSConfiguration(orb);

        // Get the binding manager, IOR manager and event log
        //
        try
        {
            // Any missing initial reference aborts construction with INITIALIZE, so later fields
            // are never partly set.
            org.omg.CORBA.Object objref =
                orb.resolve_initial_references("IT_BindingManager");
            
            m_binding_manager = BindingManagerHelper.narrow(objref); 

            objref = orb.resolve_initial_references("IT_IORManager");
            m_ior_manager = IORManagerHelper.narrow(objref);

            objref = orb.resolve_initial_references("IT_EventLog");
            m_event_log = EventLogHelper.narrow(objref);        
        } catch (InvalidName ex)
        {
            throw new INITIALIZE(ex.toString());
        }
        // Determine the configured log mask
        //
        m_log_mask = (int) m_event_log.get_filter("IT_OTS");


        // One factory serves the transaction, OTS, invocation and non-tx target policy types
        //
        com.gallerel.corba.IT_Policy.PolicyFactory policy_factory =
             new OTSPolicyFactoryImpl();

        // One shared factory instance is registered for all four policy types, so they share its
        // flyweight tables.
        m_binding_manager.register_policy_factory(46,
            policy_factory);

        m_binding_manager.register_policy_factory(56,
            policy_factory);

        m_binding_manager.register_policy_factory(55,
            policy_factory);

        m_binding_manager.register_policy_factory(57,
            policy_factory);

        // Register an OTS Service specific IOR Service, ComponentFactory
        //
        m_ior_service = new OTS_IORServiceImpl(this);
        // The IOR service and component factories are registered before the interceptor factories;
        // component factories get the same instance for each tag.
        m_ior_manager.register_service(m_ior_service);
        
        m_ior_component_factory = new OTS_IORComponentFactoryImpl(this);

        m_ior_manager.register_component_factory(26,
            m_ior_component_factory);
            
        m_ior_manager.register_component_factory(32,
            m_ior_component_factory);

        m_ior_manager.register_component_factory(31,
            m_ior_component_factory);
        

        // Register the OTS Interceptor factories, one for the
        // client-side chain, and one for the server-side chain
        //
        ClientInterceptorFactory client_interceptor_factory =
            new OTSClientInterceptorFactoryImpl(this);

        // Interceptor factories are registered last, after the policy and IOR factories they
        // depend on are in place.
        m_binding_manager.register_client_interceptor_factory(client_interceptor_factory);

        ServerRequestInterceptorFactory server_interceptor_factory =
            new OTSServerRequestInterceptorFactoryImpl(this);

        m_binding_manager.register_server_request_interceptor_factory(server_interceptor_factory);
    }




    public ORB application_orb()

    {
        return m_application_orb;
    }



    /**
     * retrieve the component factory for this ORB
     * @return the IORComponentFactory
     */
    
    public ComponentFactory component_factory()
    
    {
        return m_ior_component_factory;
    }
    

    /**
     * retrieve the configuration object
     * @return the Configuration object
     */
    
    public OTSConfiguration config()
    
    {
        return m_config;
    }
    


    /**
     * &iSPIInternal;
     * retrieve the OTS Current object
     */

    public Current current()
    
    {
        return m_current;
    }



    /**
     * retrieve the Logging service
     * @return the Logging object
     */
    
    public EventLog event_log()
    
    {
        return m_event_log;
    }


    

    /** 
     * whether this is in an invocation context; always false
     */
    
    public boolean in_invocation_context()
    
    {
        boolean ret = false;
        
        return ret;
    }
    
    

    /**
     * &iSPIInternal;
     * Call-back final initialisation. Create service-specific Current and TSCallback objects; 
     * register Current as an initial reference.
     */
    
    public void init_complete()
    
    {
        // ts_callback and current stay null until this runs; code that calls ts_callback() before
        // init_complete gets null.
        try
        {
            // Create transaction service callback 
            //
            m_ts_callback = new OTSTSCallbackImpl(this);
            
            // Register current object to ORB
            //
            
            m_current = new OTSCurrentImpl(this);
            
            // Current is created after the callback and only then published as
            // "TransactionCurrent".
            OrbixWeb.ORB(m_application_orb).it_register_initial_reference(
                "TransactionCurrent", m_current, true);
            
        }
        catch ( InvalidName ex )
        {
            throw new INITIALIZE(ex.toString());
        }
    }
   


    /**
     * Respond to the configured LogMask value: should we emit this level of message?
     * @param log_mask one of the relevant log_mask values
     * @return true if and only if this is one of the (configured) log_mask values
     */
    
    public final boolean logging(int log_mask)
    
    {
        // Bitwise test: true if any bit of log_mask is set in the configured mask. Example:
        // configured 0x6 and query 0x2 gives true.
        return (m_log_mask & log_mask) != 0;
    }
    

    /**
     * &iSPIInternal;
     * Client-side shutdown
     */
    
    public void shutdown_client()

    {
        // Only Current is dropped; the callback and registrations remain.
        m_current = null;
    }


    /**
     * a call-back at the end of shutdown 
     */
    
    public void shutdown_complete()
    
    {
    }
    


    /**
     * &iSPIInternal;
     * Server-side shutdown
     */
    
    public void shutdown_server()
    
    {
    }


    
    
    /**
     * &iSPIInternal;
     * Retrieve the transaction service callback reference.
     * @return the callback 
     */

    public OTSTSCallbackImpl ts_callback()

    {
        return m_ts_callback;
    }
}
