/*
 * Holds the OTS state for one ORB and wires the plug-in into it. The constructor resolves the
 * binding manager, IOR manager and event log. It then registers one policy factory for four policy
 * types, an IOR service, one component factory for three tags, and the client and server request
 * interceptor factories, each built with this object so they can reach the shared state.
 * init_complete then creates the ts_callback object and the Current and publishes the Current as
 * an initial reference. Other OTS objects read configuration, logging and the callback through the
 * accessors, and shutdown_client drops the Current.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTransactions.Current;

public class  OTSPerORBState extends LocalObject 
                                 implements PerORBState
{

    // Constructor
    protected OTSPerORBState()
    {
    }

    /**
     * The configuration is created first so it is ready for the objects built afterwards, such as
     * the Current, which takes its default timeout from it.
     */
    public OTSPerORBState(ORB orb)
    {    
        m_application_orb = orb;

        // Create the configuration object (encapsulates environment variables)
        m_config = new OTSConfiguration(m_application_orb);

        try 
        {
            // If any of the three names is missing, resolve_initial_references throws InvalidName,
            // which is rethrown as INITIALIZE so ORB start-up fails instead of going on with null
            // managers.
            m_binding_manager = BindingManagerHelper.narrow(m_application_orb.resolve_initial_references("IT_BindingManager"));
            m_ior_manager = IORManagerHelper.narrow(m_application_orb.resolve_initial_references("IT_IORManager"));
            m_event_log = EventLogHelper.narrow(m_application_orb.resolve_initial_references("IT_EventLog"));
        }
        catch (InvalidName ex)
        {
            throw new INITIALIZE(ex.toString());
        }

        // The filter is read once into an int here, so later filter changes on the event log are
        // not seen by logging().
        m_log_mask = m_event_log.get_filter("IT_OTS");

        // Create and register the OTS policy factory
        OTSPolicyFactoryImpl otsPolicyFactory = new OTSPolicyFactoryImpl();
        
        // Register the policy factory for the policies that the OTS supports.
        m_binding_manager.register_policy_factory(46, otsPolicyFactory);
        m_binding_manager.register_policy_factory(56, otsPolicyFactory);
        m_binding_manager.register_policy_factory(55, otsPolicyFactory);
        m_binding_manager.register_policy_factory(57, otsPolicyFactory);

        // Create and register the OTS_IORService
        m_ior_service = new OTS_IORServiceImpl(this);
        m_ior_manager.register_service(m_ior_service);

        // Create and register the OTS_IORComponentFactory 
        m_ior_component_factory = new OTS_IORComponentFactoryImpl(this);
        m_ior_manager.register_component_factory(
            26, m_ior_component_factory);
        m_ior_manager.register_component_factory(
            32, m_ior_component_factory);
        m_ior_manager.register_component_factory(
            31, m_ior_component_factory);

        // Create and register the OTS client interceptor factory
        OTSClientInterceptorFactoryImpl otsClientInterceptorFactory = 
            new OTSClientInterceptorFactoryImpl(this);

        m_binding_manager.register_client_interceptor_factory(
                otsClientInterceptorFactory);

        // Create and register the OTS server request interceptor factory
        OTSServerRequestInterceptorFactoryImpl otsServerRequestInterceptorFactory = 
            new OTSServerRequestInterceptorFactoryImpl(this);

        m_binding_manager.register_server_request_interceptor_factory(
               otsServerRequestInterceptorFactory);

    }

    /**
     * Until this runs, ts_callback() and current() return null, so Current operations that go
     * through the callback cannot be used before it.
     */
    public void init_complete()
    {
        try
        {
            // create the thread transaction support callback objects.
            m_ts_callback = new OTSTSCallbackImpl(this);

            // Register the OTS Current as an initial reference
            m_current = new OTSCurrentImpl(this);
            // Makes the Current reachable through the ORB under the name TransactionCurrent; an
            // InvalidName from this call is turned into INITIALIZE.
            OrbixWeb.ORB(m_application_orb).it_register_initial_reference("TransactionCurrent",
                                                                   m_current, true);
        }
        catch (InvalidName ex)
        {
            throw new INITIALIZE(ex.toString());
        }
    }

    public boolean in_invocation_context()
    {
      return false;
    }

    public void shutdown_server() {}
    public void shutdown_client()
    {
        // After this, current() returns null, while the registered reference and ts_callback are
        // left as they are.
        m_current = null;
    }
    public void shutdown_complete() {}

    ////////////////////////////////// OTS extensions ///////////////////////////////////

    public ORB application_orb()
    {
        return m_application_orb;
    }

    public OTSTSCallbackImpl ts_callback()
    {
        return m_ts_callback;
    }

    public Current current()
    {
        return m_current;
    }

    public EventLog event_log()
    {
        return m_event_log;
    }

    public final boolean logging(int bit)
    {
        // Tests the given bits against the stored filter mask, so a mask of 6 gives true for bit 4
        // and false for bit 1.
        return (m_log_mask & bit) != 0;
    }

    public ComponentFactory component_factory()
    {
        return m_ior_component_factory;
    }

    public OTSConfiguration config()
    {
        return m_config;
    }

    // Members

    // OTSPerORBState
    protected ORB                            m_application_orb;
    protected BindingManager                 m_binding_manager;
    protected IORManager                     m_ior_manager;
    protected OTS_IORComponentFactoryImpl    m_ior_component_factory;
    protected Service                        m_ior_service;
    protected OTSConfiguration               m_config;
    protected EventLog                       m_event_log;
    protected int                            m_log_mask;
    protected OTSCurrentImpl                 m_current;
    protected OTSTSCallbackImpl              m_ts_callback;
}
