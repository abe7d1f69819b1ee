/*
 * Per-ORB state built by the plug-in for each ORB. The constructor looks up the binding manager,
 * IOR manager and configuration, and registers the interdiction policy factory. It then starts a
 * separate internal ORB with an active callback servant. Finally it registers an IOR service whose
 * endpoint managers read these fields back through the accessors. That registration comes last,
 * after every field those endpoint managers use has been set. shutdown_client reverses it and
 * destroys the internal ORB.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

class FPSAgentPerORBState extends LocalObject implements PerORBState
{
    private final static String ORB_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBClass";
    private final static String ORB_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBImpl";

    private final static String ORB_SINGLETON_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBSingletonClass";
    private final static String ORB_SINGLETON_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBSingleton";

    private ORB m_orb;
    private ORB m_internal_orb;
    private ORBImpl m_orb_impl;
    private BindingManager  m_binding_manager;
    private IORManager  m_ior_manager;
    private Service m_service;
    private Configuration m_config;
    private String m_orb_name;
    private ServerCallback  m_server_callback;

    protected FPSAgentPerORBState( ORB orb )
    {
        //  Get all the services we need from the ORB.
        m_orb = orb;
        // The ORB must be an ORBImpl. Any other ORB fails here with ClassCastException before
        // anything is registered.
        m_orb_impl = (ORBImpl)orb;
        m_orb_name = m_orb_impl.it_orb_name();
        m_binding_manager = OrbServicesUtility.get_binding_manager(m_orb);

        // Register the policy factory
        FPSAgentPolicyFactory fps_policy_factory = new FPSAgentPolicyFactory();
        // The same policy type number is returned by FPSAgentInterdictionPolicy.policy_type and
        // looked up in FPSAgentServiceEndpointManager, so the three must stay in step.
        m_binding_manager.register_policy_factory(1230266217, fps_policy_factory);

        m_ior_manager = OrbServicesUtility.get_ior_manager(m_orb);
        m_config = OrbServicesUtility.get_configuration(m_orb);

        //  Initialise internal ORB.
        Vector orbArgs = new Vector();
        String[] runtime_args = null;
        // One holder serves both lookups, and both sit in one try. A TypeMismatch on domain_name
        // therefore leaves the block, and config_domains_dir is then not passed either.
        try
          {
            //  Pass any domain_name or config_domains_dir arguments to the
            //  internal ORB.
            StringHolder domain_name = new StringHolder();
            String parameter_name = new String("domain_name");
            if(m_config.get_string(parameter_name,domain_name) && 
            domain_name.value != null)
              {
                // Only settings that exist and are non-null become arguments; a domain_name of
                // "dev" adds the pair -ORBdomain_name dev.
                orbArgs.addElement("-ORBdomain_name");
                orbArgs.addElement(domain_name.value);
              }
            parameter_name = new String("config_domains_dir");
            if(m_config.get_string(parameter_name,domain_name) && 
            domain_name.value != null)
              {
                orbArgs.addElement("-ORBconfig_domains_dir");
                orbArgs.addElement(domain_name.value);
              }
          }
        catch(TypeMismatch _typeMismatch)
          {
            // Arguments of the wrong type are ignored.
          }
        // With neither setting present, the internal ORB gets an empty argument array rather than
        // null.
        runtime_args = new String[orbArgs.size()];
        orbArgs.copyInto(runtime_args);
        // This is the live JVM-wide property set, so the ORB class defaults stay set for
        // the whole process. The class properties are written only when absent, keeping any
        // explicit choice.
        Properties OrbProperties = System.getProperties();

        //  Create the ORB properties for our internal ORB we need to set up.
        if ( OrbProperties.getProperty(ORB_CLASS_PROPERTY_NAME) == null )
            OrbProperties.setProperty(ORB_CLASS_PROPERTY_NAME,
                                      ORB_CLASS_PROPERTY_VALUE);
        if ( OrbProperties.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) 
                    == null )
            OrbProperties.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME,
                                      ORB_SINGLETON_CLASS_PROPERTY_VALUE);

        //  Create our internal ORB.
        Properties orb_props = (Properties)OrbProperties.clone();
        // ORBid is set on a clone, not on the system properties. This gives the internal ORB its
        // own id without changing the settings other ORBs read.
        orb_props.setProperty("ORBid", "_internal_fps_agent_");
        m_internal_orb = ORB.init(runtime_args, orb_props);

        POA root_poa = null;
        try
        {
            org.omg.CORBA.Object poa_obj = m_internal_orb.resolve_initial_references("RootPOA");
            root_poa = POAHelper.narrow(poa_obj);
         }
        catch (InvalidName ex)
        {
            // A missing RootPOA is reported as INITIALIZE, so building the whole per-ORB state
            // fails.
            throw new INITIALIZE();
        }

        try
        {
            FPSAgentServerCallback servant = new FPSAgentServerCallback();
            root_poa.activate_object(servant);
            // _this gives the reference that the endpoint managers hand to the registry when they
            // register a proxy.
            m_server_callback = servant._this();
        }
        catch (ServantAlreadyActive x)
        {
            throw new INITIALIZE();
        }
        catch (WrongPolicy x)
        {
            throw new INITIALIZE();
        }
        try
        {
            // A POA manager starts in the holding state. Until it is activated, calls to the
            // callback servant are held rather than dispatched.
            root_poa.the_POAManager().activate();
        }
        catch(AdapterInactive ex)
        {
            throw new INITIALIZE();
        }

        //  Load the ORB's configuration.
        load_configuration();

        //  Create a new IOR service.
        m_service = create_ior_service();

        //  Register our IOR service with the IOR manager.
        m_ior_manager.register_service(m_service);
    }

    private FPSAgentPerORBState()
    {
        ;
    }

    public String toString()
    {
        return "FPSAgentPerORBState for ORB - " + m_orb.toString();
    }

    //
    //  Access to basics
    //
        public final ORB orb()
        {
                return m_orb;
        }

        public final ORB internal_orb()
        {
                return m_internal_orb;
        }

        public final ORB orb_impl()
        {
                // Returns the same object as orb(), kept under its ORBImpl type.
                return m_orb_impl;
        }

        public String orb_name()
        {
            return m_orb_name;
        }

        public final BindingManager binding_manager()
        {
                return m_binding_manager;
        }

        public final IORManager ior_manager()
        {
                return m_ior_manager;
        }

        public final Configuration configuration()
        {
                return m_config;
        }

        public final ServerCallback server_callback()
        {
                return m_server_callback;
        }

        //
        //  PerORBState callbacks
        //
        public void init_complete()
        {
        }

        public boolean in_invocation_context()
        {
                return false;
        }

        public void shutdown_server()
        {
        }

        /**
         * Undoes the register_service call made at the end of the constructor and destroys the
         * internal ORB.
         */
        public void shutdown_client()
        {
            m_ior_manager.unregister_service(m_service);
            m_internal_orb.destroy();
        }

        public void shutdown_complete()
        {
        }

        //
        //  Methods and data for setting up the ior_manager callbacks
        //
        protected Service create_ior_service()
        {
                // Called once from the constructor after all fields are set. A subclass can
                // override it to register a different Service.
                return new FPSAgentService(this);
        }

        private void load_configuration()
        {
        }
}
