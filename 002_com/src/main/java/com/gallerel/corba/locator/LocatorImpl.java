/*
 * Runs a locator: init starts an ORB, creates a persistent POA holding the locator servant, adds
 * its reference under a plain-text key, reads the location domain name, then builds the hosted
 * services and a node daemon. Hosted services such as the endpoint cache call back into
 * register_service, which fills the map that list_services and resolve_service read. The accessors
 * hand the ORB, POAs, managers, configuration and log to those services, so init must reach each
 * step before a service needs it. run activates the POA manager and blocks in the ORB loop until
 * shutdown_complete stops it, and the report_message helpers log only once the event log is
 * resolved.
 */
package com.gallerel.corba.locator;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Location.Locator;
import com.gallerel.corba.IT_Location.LocatorHelper;
import com.gallerel.corba.IT_Location.LocatorPOATie;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.node_daemon.NodeDaemonImpl;

import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * Implements Locator directly as a local object, while a tie servant created in init wraps it for
 * remote calls; Runnable lets a caller run the request loop on its own thread.
 */
public class LocatorImpl
    extends LocalObject
    implements Locator, Runnable
{
    /**
     * Name of the child POA created under the root POA; the locator servant and services such as
     * the endpoint cache are activated on it.
     */
    private static final String    POA_NAME        = "it_locator";
    /**
     * Key under which the locator reference is added to the plain-text key forwarder in init.
     */
    private static final String    PLAIN_TEXT_KEY  = "IT_Locator";
    /**
     * Object id for the locator servant; the user-assigned id policy means it must be supplied
     * both on activation and on reference creation.
     */
    private static final byte[]    OBJECT_ID       = "Locator".getBytes();
    private static final String    ORB_ID_PROPERTY = "ORBid";
    /**
     * ORB id applied whenever the caller's properties lack ORBid.
     */
    private static final String    DEFAULT_ORB_ID  = "locator.runtime";
    /**
     * Value inserted into the address policy and also handed to the node daemon.
     */
    private static final String    LOCATOR_ADDR    = "plugins:locator";
    /**
     * Configuration variable read in init; when it is absent, m_domainName keeps its default.
     */
    private static final String    DOMAIN_NAME_VAR = "plugins:locator:location_domain_name";
    
    /**
     * Holds only the address policy and is returned by getPOAPolicies; the locator POA itself is
     * built from a separate, longer policy list.
     */
    private Policy[]           m_template_policies; 
    private Configuration      m_config;
    private ORB                m_orb;
    private POA                m_poa;
    private POA                m_rootPoa;
    private POAManager         m_poaManager;
    private IORManager         m_iorManager;
    /**
     * Maps service id to object reference; filled by register_service and read only inside the
     * synchronized service methods.
     */
    private HashMap            m_services = new HashMap();
    /**
     * Set at construction and reported in milliseconds by start_time.
     */
    private Date               m_start_time = new Date();
    /**
     * Stays null until its initial reference resolves, which is why every report helper checks it
     * first.
     */
    private EventLog           m_log;    
    private org.omg.CORBA.Object m_objref;
    private org.omg.CORBA.Object m_nodeDaemonObjref;   

    /**
     * Constructor creates an object and calls init().
     */
    public LocatorImpl(String[] args, Properties props)
    {
        // init runs inside the constructor, so an override of init or createLocatorHostedServices
        // in a subclass runs before that subclass's own field initializers.
        init(args, props);
    }
    
    /**
     * Initializes the LocatorImpl object.
     */  
    protected
    void init(
        String[] args, 
        Properties props)
    {  
        // A null props becomes a fresh set with ORBid set to locator.runtime; a supplied set
        // missing ORBid is filled in place, so the caller's Properties object gains that entry.
        if(props == null)
        {
            props = new Properties();
            props.setProperty(ORB_ID_PROPERTY, DEFAULT_ORB_ID);
        }
        else
        {
            if(props.getProperty(ORB_ID_PROPERTY) == null)
            {
                props.setProperty(ORB_ID_PROPERTY, DEFAULT_ORB_ID);
            }
        }
        
        // Create and initialise an ORB of the required type.
        m_orb = createOrb(args, props);
        
        // Get the root POA, binding manager and the other initial references.
        m_rootPoa = null;
        // Any missing initial reference is fatal; the references resolve in order, so if the
        // failure comes before IT_EventLog the error report is dropped because m_log is still
        // null.
        try
        {
            m_rootPoa= POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
            m_bindingManager = BindingManagerHelper.narrow(m_orb.resolve_initial_references("IT_BindingManager"));
            m_iorManager = IORManagerHelper.narrow(m_orb.resolve_initial_references("IT_IORManager"));
            m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
            m_log = EventLogHelper.narrow(m_orb.resolve_initial_references("IT_EventLog"));
        }
        catch(InvalidName ex)
        {
            report_message_param1(
                21,                                      // messageID
                (short) 64,                              // logLevel
                LocatorMessages.COULD_NOT_GET_INITIAL_REFS,
                ex.toString() );                         // param1

            throw new org.omg.CORBA.INTERNAL();
        }
        
        try
        {       
            // The same address Any feeds two policy objects: one kept as the template and one
            // placed in the locator POA's list.
            Any l_address_policy = m_orb.create_any();                       
            l_address_policy.insert_string(LOCATOR_ADDR);            
            m_template_policies = new Policy[1];           
            m_template_policies[0] = m_orb.create_policy(1230266178, l_address_policy);

            Any persist_pol = m_orb.create_any();  
            PersistenceModePolicyValueHelper.insert(
                persist_pol, 
                PersistenceModePolicyValue.DIRECT_PERSISTENCE);

            // USER_ID with RETAIN and USE_ACTIVE_OBJECT_MAP_ONLY means every object on this POA
            // must be activated explicitly with a chosen id, as done below and by the endpoint
            // cache; the PERSISTENT lifespan ties references to the POA name and object id rather
            // than to this process.
            Policy[] policies = 
                new Policy[] 
                {
                    m_orb.create_policy(
                        1230266192, 
                        persist_pol),
                    m_orb.create_policy(
                        1230266178, 
                        l_address_policy),
                    m_rootPoa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                    m_rootPoa.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID),
                    m_rootPoa.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN),
                    m_rootPoa.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
                    m_rootPoa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT)};
    
            // create the locator POA
            m_poa = getRootPOA().create_POA(POA_NAME, null, policies);
            
            // Kept so run can activate it later; until then requests arriving at this POA are held
            // rather than dispatched.
            m_poaManager = getPOA().the_POAManager();
              
            //
            // Activate the servant using the POA.
            // 
            getPOA().activate_object_with_id(
                OBJECT_ID,      
                new LocatorPOATie(this));
    
            //
            // Get the object reference for the servant we just activated.
            // 
            m_objref = getPOA().create_reference_with_id(
                OBJECT_ID,
                LocatorHelper.type().id());  
        }
        catch(Exception ex)
        {
            report_message_param1(
                21,                                  // messageID
                (short) 64,                          // logLevel
                LocatorMessages.COULD_NOT_CREATE_OBJECTS, 
                ex.toString() );                     // param1
              
            //
            // Re-throw all exceptions as INTERNAL.
            //
            throw new org.omg.CORBA.INTERNAL();       
        }     
                    
        // register the locator with the Plain Text Key Forwarder service
        try
        {           
            // Failure here is logged at a lower level and init continues, so the locator still
            // works through m_objref, just without the plain-text key.
            com.gallerel.corba.IT_PlainTextKey.Forwarder fwd = 
                com.gallerel.corba.IT_PlainTextKey.ForwarderHelper.narrow(
                    m_orb.resolve_initial_references("IT_PlainTextKeyForwarder"));
            fwd.add_plain_text_key( 
              PLAIN_TEXT_KEY, 
              m_objref);
        } 
        catch (Exception ex )
        {
            report_message_param1(
                89,                                         // messageID
                (short) 16,                                 // logLevel
                LocatorMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, 
                ex.toString() );                            // param1
                              
            // this is not fatal error 
        } 
        
        //
        // Get the name of the locator's domain from the configuration
        // scope.
        // 
        try
        {
            StringHolder domainName = new StringHolder();
        
            // get_string returning false leaves the default domain name and logs a warning, while
            // a value of the wrong type throws TypeMismatch, which is fatal.
            if( m_config.get_string(DOMAIN_NAME_VAR, domainName))
            {
                m_domainName = domainName.value;
            }
            else
            {
                m_log.report_message(
                    "IT_LOCATOR",                       // loggingID 
                    29,                                 // messageID
                    (short) 16,                         // logLevel
                    LocatorMessages.NO_DOMAIN_NAME, 
                    new org.omg.CORBA.Any[] {} );
            } 
        }
        catch(TypeMismatch ex)
        {
            report_message_param1(
                29,                                  // messageID
                (short) 64,                          // logLevel
                LocatorMessages.COULD_NOT_GET_CONFIG, 
                DOMAIN_NAME_VAR  ); 
            
            throw new org.omg.CORBA.INTERNAL();
        }

        // Must follow POA creation, because the hosted services activate themselves on getPOA()
        // and register through register_service.
        createLocatorHostedServices();
        
        // Created last and handed the locator POA manager, which stays inactive until run
        // activates it.
        m_nodeDaemonObjref = new NodeDaemonImpl(m_orb, this, LOCATOR_ADDR, m_poaManager).objref();
    }
    
    public 
    boolean is_master()
    {
        // This locator always reports itself as the master.
        return true;
    }
    
    public String domain_name()
    {
        return m_domainName;
    }
    
    /**
     * Return the object reference of this locator.
     */
    public 
    org.omg.CORBA.Object objref()
    {
        return m_objref;
    }
    
     /**
     * Return the object reference of the node daemon hosted by this locator.
     */
    public 
    org.omg.CORBA.Object nodeDaemonObjref()
    {
        return m_nodeDaemonObjref;
    }
    
    public 
    String name()
    {
        // Same value as domain_name; EndpointReplicaGroup passes it to load balancer plugins as
        // their only argument.
        return m_domainName;
    }
  
    /**
     * Return the local host name, or "localhost" if it cannot be determined.
     */
    public 
    String host()
    { 
        String name = null;
        // Any failure, such as an unresolvable local host, yields the literal name localhost.
        try
        {
            name = InetAddress.getLocalHost().getHostName();
        }
        catch(Exception ex)
        {
            name = "localhost";
        }
        return name; 
    }
    
    public 
    synchronized void register_service(
        String id,
        org.omg.CORBA.Object ior)
    {
        report_message_param1(
            29,                          // messageID
            (short) 1,                   // logLevel   
            LocatorMessages.REGISTER_SERVICE,  
            id);                         // param1
              
        // A repeated id replaces the earlier reference; a null reference is stored, but
        // resolve_service then treats that id as unknown.
        m_services.put(id, ior);
    }
      
    public 
    synchronized String[] list_services()
    {
        // Order follows HashMap iteration and is not sorted; with no registered services the
        // result is an empty array.
        Vector v = new Vector();
        for(Iterator i = m_services.keySet().iterator(); i.hasNext(); )
        {    
            Object o = i.next();
            v.addElement(o);
        }
         
        String[] a = new String[v.size()];
        v.copyInto(a);
          
        return a; 
    }
  
    public 
    synchronized org.omg.CORBA.Object resolve_service(String id)
        throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName
    {
        org.omg.CORBA.Object ior = (org.omg.CORBA.Object)m_services.get(id);
        
        // Covers both an id that was never registered and one registered with a null reference.
        if(ior == null)
        {
            throw new com.gallerel.corba.IT_Location.LocatorPackage.InvalidName(id);
        }
        
        return ior; 
    }
   
    public 
    void heartbeat_daemons() 
    {
        // NO-OP
    }
   
    public 
    long start_time() 
    {
        return m_start_time.getTime();
    }

    public 
    long last_sync_time() 
    {
        // Always throws BAD_OPERATION, so callers get no sync time from this locator.
        throw new org.omg.CORBA.BAD_OPERATION();
    }
        
    public 
    void shutdown_complete(boolean wait_for_completion)
    {
        report_message_param1(
            30,                          // messageID
            (short) 1,                   // logLevel    
            LocatorMessages.LOCATOR_STOPPED, 
            domain_name());

        // Passing false starts ORB shutdown without waiting for in-flight requests, and the
        // orb.run call in run then returns.
        m_orb.shutdown(false);
    }
    
    // ----------------------------------------------------------
    // Non-Locator Methods
    // ----------------------------------------------------------
    
    /** 
     * Get the binding manager
     * @return Binding Manager
     */    
    public 
    BindingManager getBindingManager()
    {   
        return m_bindingManager;
    }
    
    /** 
     * Get the IOR manager
     * @return IOR manager
     */    
    public 
    IORManager getIORManager()
    {   
        return m_iorManager;
    }
    
    /** 
     * Get the configuration managed by the Locator.
     */    
    public 
    Configuration getConfig()
    {   
        return m_config;
    }

    /** 
     * Get the Event Log Service.
     */    
    public 
    EventLog getLog()
    {   
        return m_log;
    }
    
    /** 
     * Get the POA manager for the Locator POA.
     */    
    public 
    POAManager getPOAManager()
    {
        return m_poaManager;
    }
    
    /**
     * Get the Locator POA.
     */
    public 
    POA getPOA()
    {
        return m_poa;
    }
    
    /**
     * Returns the stored array itself, so a caller that changes its elements changes the template
     * for every later caller.
     */
    public
    Policy[] getPOAPolicies()
    {
        return m_template_policies;
    }
    
    /**
     * Get the root POA.
     */    
    public 
    POA getRootPOA()
    {
        return m_rootPoa;
    }
    
    /**
     * Get the ORB.
     */
    public 
    ORB getORB()
    {
        return m_orb;
    }
    
    /** 
     * Implement Runnable interface.
     */
    public 
    void run()
    {
        // Activation must come before orb.run so that held requests on the locator POA start being
        // dispatched; orb.run blocks this thread until the ORB shuts down, and any failure is
        // logged rather than rethrown.
        try
        {
            m_poaManager.activate();
              
            report_message_param1(
                20,                                // messageID
                (short) 4,                         // logLevel
                LocatorMessages.LOCATOR_STARTED,
                domain_name());                    // param1
              
            m_orb.run();
        }
        catch(Exception ex)
        {
            report_message_param1(
                21,                                 // messageID
                (short) 64,                         // logLevel
                LocatorMessages.COULD_NOT_GET_INITIAL_REFS, 
                ex.toString());                     // param1
        }
    }
    
    /**
     * A utility method to print error messages with one string parameter 
     */  
    public
    void report_message_param1(
        int message_id, 
        short log_level, 
        String message_text, 
        String param1)
    {
        // Does nothing before the event log is resolved, so failures early in init go unlogged.
        if(m_log != null)
        {
            org.omg.CORBA.Any[] text_params = new org.omg.CORBA.Any[2];
       
            // The Any is built from the singleton ORB returned by no-argument ORB.init, not from
            // m_orb.
            text_params[0] = org.omg.CORBA.ORB.init().create_any();
            text_params[0].insert_string(param1);
   
            m_log.report_message(
                "IT_LOCATOR",          // loggingID
                message_id,            // messageID
                log_level,             // logLevel
                message_text, 
                text_params);
        }        
    }
    
    /**
     * A utility method to print error messages with two string parameters 
     */  
    public
    void report_message_param2(
        int message_id, 
        short log_level, 
        String message_text, 
        String param1,
        String param2)
    {
        if(m_log != null)
        {
            // Parameters keep argument order, with param1 at index 0 and param2 at index 1.
            org.omg.CORBA.Any[] text_params = new org.omg.CORBA.Any[2];
       
            text_params[0] = org.omg.CORBA.ORB.init().create_any();
            text_params[0].insert_string(param1);
          
            text_params[1] = org.omg.CORBA.ORB.init().create_any();
            text_params[1].insert_string(param2);
   
            m_log.report_message(
                "IT_LOCATOR",          // loggingID
                message_id,            // messageID
                log_level,             // logLevel
                message_text, 
                text_params);
        }        
    }
    
    /**
     * A utility method to print error messages with three string parameters 
     */  
    public
    void report_message_param3(
        int message_id, 
        short log_level, 
        String message_text, 
        String param1,
        String param2,
        String param3)
    {
        if(m_log != null)
        {
            // Sized to three, one string Any per parameter in argument order.
            org.omg.CORBA.Any[] text_params = new org.omg.CORBA.Any[3];
       
            text_params[0] = org.omg.CORBA.ORB.init().create_any();
            text_params[0].insert_string(param1);
          
            text_params[1] = org.omg.CORBA.ORB.init().create_any();
            text_params[1].insert_string(param2);
        
            text_params[2] = org.omg.CORBA.ORB.init().create_any();
            text_params[2].insert_string(param3);

            m_log.report_message(
                "IT_LOCATOR",          // loggingID
                message_id,            // messageID
                log_level,             // logLevel
                message_text, 
                text_params);
        }        
    }
    
    
    // ----------------------------------------------------------
    // Protected Methods -- Dealing with Locator creation
    // ----------------------------------------------------------
    protected BindingManager m_bindingManager;
    /**
     * Field initializers run before the constructor calls init, so this default holds unless init
     * reads a domain name from the configuration.
     */
    protected String m_domainName = "Default Location Domain";

    /**
     * A method that sub-classes of locator can implement to hook-in additional
     * services.
     */
    protected
    void createLocatorHostedServices()
    {
        // Subclasses override this to add services; an override that skips this call also skips
        // the endpoint cache and server validator.
        createStandardLocatorServices();
    }
    
    protected 
    void createStandardLocatorServices()
    {
        // EndpointCacheImpl activates itself on the locator POA and registers as a service inside
        // its constructor, so the instance need not be kept here.
        new EndpointCacheImpl(this);
        new ServerValidatorImpl(this);
    }
    
    /**
     * A method that subclasses can override to create ORB's appropriately
     */
    protected
    ORB createOrb(String[] args, Properties props)
    {
    	// Override point for building a different ORB; props already carry ORBid when init calls
    	// this.
    	return ORB.init(args, props);
	}
}
