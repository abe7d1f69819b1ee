/*
 * Starts a firewall proxy daemon that hosts a registry servant and a manager servant under fixed
 * object ids on one persistent child POA. main calls init, which filters the arguments, creates
 * the main ORB, log and configuration, checks the license and builds the POA. It then calls either
 * prepare, which prints or writes stringified references, or run, which serves requests and then
 * blocks in wait_for_all. init must come first because prepare and run use m_orb, m_poa and
 * m_config. m_run_stack holds one ORBRun thread for the main ORB and one for each service ORB from
 * init_service_orb, and shutdown pops and stops them all.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_FPS_Admin.ManagerHelper;
import com.gallerel.corba.IT_FPS_Registration.RegistryHelper;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.daemon.Daemon;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * The daemon hooks install, uninstall, pause, resume and query do nothing here, and unknown_action
 * rejects every action.
 */
public class ProxyService extends Daemon
{
    // CLASS WIDE CONSTANTS
    private static final String ORB_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBClass";
    /**
     * init_orb_properties applies this default, and the singleton one below, only when the system
     * property is not already set, so a -D setting on the command line takes precedence.
     */
    private static final String ORB_CLASS_PROPERTY_VALUE =
        "com.gallerel.corba.art.artimpl.ORBImpl";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME =
        "org.omg.CORBA.ORBSingletonClass";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE =
        "com.gallerel.corba.art.artimpl.ORBSingleton";
    private static final String ORB_ID_PROPERTY_NAME = "ORBid";
    /**
     * The main ORB uses this id unless ORBid is already set, while each service ORB is forced to
     * its own id.
     */
    private static final String DEFAULT_ORB_ID = "iona_services.fps";
    private static final String REGISTRY_OID_STR = "IT_FPS_Registry";
    private static final String MANAGER_OID_STR = "IT_FPS_Manager";
    /**
     * These byte ids serve as the POA object ids in both prepare and run, and the matching strings
     * serve as plain text keys in run, so a key and its object id hold the same text.
     */
    private static final byte[] REGISTRY_OID = REGISTRY_OID_STR.getBytes();
    private static final byte[] MANAGER_OID = MANAGER_OID_STR.getBytes();
    private static final String SERVICE_POA = "IT_FPS_ServicePOA";
    /**
     * init_poa_policies puts this string into an Any for the well-known address policy of the
     * service POA.
     */
    private static final String SERVICE_WKA = "plugins:fps";

    // Licensing.
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "FirewallProxy";
    private static final short LICENSE_MAJOR_VERSION = 6;
    /**
     * This value is passed to acquire_licenses, but acquire_fps_license checks only the
     * application id, feature id and major version of each returned license.
     */
    private static final short LICENSE_MINOR_VERSION = -1;
    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final String NO_LICENSE_MESSAGE =
        EventMessages.NO_LICENSE + " for " + LICENSE_APP_ID + "/" + LICENSE_FEATURE_ID;

    private static final String VERSION_MESSAGE = "Orbix E2A Firewall Proxy Service"    + '\n'
                                                + "Copyright (C) 1993-2002. Northwind Example "
                                                + "Ltd. All Rights Reserved";

    /**
     * The constructor sets this, so get_self returns the most recently constructed instance, or
     * null if none has been built.
     */
    private static ProxyService m_self = null;

    private static final String IT_PLAIN_TEXT_KEY_OBJECT_ID =
        "IT_PlainTextKeyForwarder";

    // PRIVATE INSTANCE VARIABLES
    private ORB m_orb;    
    private POA m_poa; 
    private EventLog m_log;
    private Configuration m_config;
    private DBManager m_db_manager;

    /**
     * Holds ORBRun threads: the one pushed by run and one per service ORB. wait_for_all only peeks
     * at it, and shutdown pops it until it is empty.
     */
    private Stack m_run_stack = new Stack();
    /**
     * Maps an ORB id to its ORB so that init_service_orb creates at most one ORB per id.
     */
    private HashMap m_service_orbs = new HashMap();
    /**
     * Holds only the filtered domain, config-dir and license options with their values, and is
     * reused for every service ORB.
     */
    private String[] m_args;
    
    // PUBLIC METHODS
    public ProxyService()
    {
        super();	 
	  
        m_self = this;
    }
    
    public static void main(String[] args)
    {
        ProxyService service = new ProxyService();
        // The description goes to stdout before init, so it appears even when init fails.
        System.out.println(service.description());
        
        // init returns false only when the license check fails, and that ends the process with
        // status 1.
        boolean ok = service.init(args);
        if(!ok)
            System.exit(1);

        int i = 0;
        boolean prepare = false;
        String prep_ref_file = null;

        // "prepare" must match exactly, while the file option is read after its first '='. For
        // "-publish_to_file=refs.txt", indexOf gives 16 and substring(17) gives "refs.txt".
        // Without an '=', indexOf is -1, so the whole argument becomes the name.
        for(i = 0; i < args.length; i++)
        {
            if("prepare".equals(args[i]))
                prepare = true;
            else if(args[i].startsWith("-publish_to_file"))
            {
                int ew = args[i].indexOf('=', 0);
                prep_ref_file = args[i].substring(ew+1);
            }
        }

        if(prepare)
        {
            PreparedReference[] prep_refs = service.prepare();

            if(prep_refs == null)
                System.exit(1);
            else if(prep_ref_file != null &&
                    prep_ref_file.length() > 0)
            {
                FileOutputStream os = null;
                PrintStream ps = null;

                try
                {
                    // Creates or truncates the file and writes one "name = reference" line per
                    // prepared reference.
                    os = new FileOutputStream(prep_ref_file);
                    ps = new PrintStream(os);

                    for(i = 0; i < prep_refs.length; i++)
                        ps.println(prep_refs[i].m_name + " = " +
                                   prep_refs[i].m_ref);

                    ps.flush();
                    ps.close();
                }
                catch(FileNotFoundException fnfe)
                {
		    // A file that cannot be opened ends the process with status 1 after a message.
		    System.out.println(EventMessages.FILE_NOT_FOUND);
                    System.exit(1);
                }
            }
            else
            {
                for(i = 0; i < prep_refs.length; i++)
                    System.out.println(prep_refs[i].m_name + " = " +
                                       prep_refs[i].m_ref);
            }

        }
        else if (service.run())
            service.wait_for_all();
        else
            System.exit(1);

        // An explicit exit ends the JVM even if ORB threads are still alive, both after prepare
        // and after wait_for_all returns.
        System.exit(0);
    }
    
    public static Daemon get_self() {
        return m_self;	
    }
    
    public boolean init(String[] args)
    {
	// Each filtered option also takes the argument after it, so a filtered flag in last position
	// makes args[++i] throw.
	Vector argsVec = new Vector();

	// Filter the args array before passing it to the daemon
	for(int i=0; i< args.length; i++)
        {
            // Only these three options and their values are copied to m_args for service ORBs. The
            // main ORB still receives the full args array.
            if(args[i].equals("-ORBdomain_name")       ||
               args[i].equals("-ORBconfig_domains_dir")||
               args[i].equals("-ORBlicense_file"))
	    {
                argsVec.addElement(args[i]);
                argsVec.addElement(args[++i]);
            }
        }

	m_args = new String[argsVec.size()];
	argsVec.copyInto( m_args );	

        // Initialise an Orb to process command-line args.
        // Licensing requires us to do this first.
        m_orb = ORB.init(args, init_orb_properties(DEFAULT_ORB_ID, false));

        // New up the event handler so that we have a logger to use.
        m_log = new EventLog(m_orb);

        // New up the Configuration Object so that we have it to use
        // during intialisation and running.
        m_config = new Configuration(m_orb, m_log);

	// Initialise POA Policies
        Policy[] poaPolicies = init_poa_policies( m_orb, SERVICE_WKA ); 

        // Acquire the desired service license.
        // If we don't get the license then bail out now.
        if(!acquire_fps_license())
            return false;

        // Initialise the POA
        try {
            // init_poa swallows InvalidPolicy and AdapterAlreadyExists and then returns null, so
            // m_poa can be null here.
            m_poa = init_poa( m_orb, SERVICE_POA, poaPolicies );
        }
        catch(INITIALIZE e)
        {
            // Minor code for a missing server ORB license
            if(e.minor == 1230242061)
                m_log.report_init_failed(EventMessages.NO_LICENSE + " for OrbixJART/server orb");
            else
                throw e;
        }

        return true;
    }
    
    /**
     * Activates non-persistent servants, constructed with false, under the fixed ids and returns
     * their stringified references. The POA manager is not activated here, so no requests are
     * served in prepare mode. If activation throws, the remaining entries stay null. For example,
     * ObjectAlreadyActive on the registry leaves both entries null.
     */
    public PreparedReference[] prepare() 
    {
        PreparedReference registry_pr = null;
        PreparedReference manager_pr = null;

        try
        {
            // create the Registry & Manager for non persistent usage
            Registry_impl r = new Registry_impl(m_poa, this, false);
            m_poa.activate_object_with_id(REGISTRY_OID, r);
            // The id string is rebuilt from the same bytes, so each reference is named
            // "IT_FPS_Registry" or "IT_FPS_Manager".
            String rid = new String(REGISTRY_OID);
            String rior = m_orb.object_to_string(r._this());
            registry_pr = new PreparedReference(rid, rior);

            // The manager is given the registry servant r, so the registry must be created first.
            Manager_impl m = new Manager_impl( m_poa, this, r );
            m_poa.activate_object_with_id(MANAGER_OID, m);
            String mid = new String(MANAGER_OID);
            String mior = m_orb.object_to_string(m._this());
            manager_pr = new PreparedReference(mid, mior);
        }
        catch(WrongPolicy e)
        {
            // Ignored.
        }
        catch(ObjectAlreadyActive e)
        {
            // The object may already be registered.  Just continue.
        }
        catch(ServantAlreadyActive e)
        {
            // The servant may already be registered.  Just continue.
        }

        // return prepared references
        return new PreparedReference[]{registry_pr, manager_pr};
    }

    public void install()
    {
    }

    public void uninstall()
    {
    }

    public String description()
    {
	return VERSION_MESSAGE;
    }

    /**
     * Returns false only when the plain text key setup fails. Activation exceptions are swallowed,
     * and the method still reports a start.
     */
    public boolean run()
    {
        // Construct and register the actual servant
        // implementations persistently.
        Registry_impl r = null;
        Manager_impl m = null;

        Runnable mainThread = null;

        // This must exist before any component that registers with database_manager().
        // RegistryDB_impl, for example, calls add on it in its constructor.
        m_db_manager = new DBManager();

        try
        {
            r = new Registry_impl(m_poa, this, true);

            m_poa.activate_object_with_id(REGISTRY_OID, r);

            m = new Manager_impl( m_poa, this, r );

            // Both objects are activated before the POA manager, so the first request dispatched
            // already finds them in the active object map.
            m_poa.activate_object_with_id(MANAGER_OID, m);

            // Activate the POA Manager to enable POA servicing requests
            m_poa.the_POAManager().activate();

            // Create the MainThread and start it
            mainThread = new ORBRun(this.m_orb); 
	    
            // The thread is pushed before it starts, so shutdown and wait_for_all always see it.
            this.m_run_stack.push(mainThread);
            ((Thread)mainThread).start();
        }
        catch(WrongPolicy e)
        {
        }
        catch(ObjectAlreadyActive e)
        {
            // The object may already be registered.  Just continue.
        }
        catch(ServantAlreadyActive e)
        {
            // The servant may already be registered.  Just continue.
        }
        catch(AdapterInactive e)
        {
        }
        
        // When advertising is on, both references are registered with the plain-text-key forwarder
        // under their id strings, so clients can reach them by those keys.
        if(this.m_config.get_advertise_services())
        {
            Forwarder fwdr = null;

            try
            {
                fwdr = ForwarderHelper.narrow(
                    m_orb.resolve_initial_references(IT_PLAIN_TEXT_KEY_OBJECT_ID));
            }
            catch(Exception exc)
            {	
                // By this point the POA manager is active and the ORB thread is running, yet run
                // still returns false and main exits with status 1.
                this.m_log.report_init_failed(
		    EventMessages.COULD_NOT_LOAD_PLAIN_TEXT_KEY_PLUGIN);
                return false;
            }	    
            
            org.omg.CORBA.Object ref_registry;
	    org.omg.CORBA.Object ref_manager;

            try
            {
                // Create typed references for the Registry and Manager.
                ref_registry = m_poa.create_reference_with_id(REGISTRY_OID, RegistryHelper.type().id());

                // These references carry the repository ids from the helpers' type codes and the
                // same object ids as the activated servants. BadKind from id() fails run without a
                // log entry.
                ref_manager  = m_poa.create_reference_with_id(MANAGER_OID,  ManagerHelper.type().id());
            }
            catch (BadKind e)
            {
                return false;
            }

            if(fwdr != null)
            {
                if(ref_registry != null)
                {
                    try
                    {
                        fwdr.add_plain_text_key(REGISTRY_OID_STR, ref_registry);
                    }
                    catch (Exception e)
                    {
                        this.m_log.report_init_failed(
			    EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, REGISTRY_OID_STR);    
                        return false;
                    }
                }
	    
                if(ref_manager != null)
                {
                    try
                    {
                        fwdr.add_plain_text_key(MANAGER_OID_STR, ref_manager);
                    }
                    catch (Exception e)
                    {
                        this.m_log.report_init_failed(
			    EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, MANAGER_OID_STR);    
                        return false;
                    }
                }
            }
        }

        // Reached only when there is no advertising, or when both keys were registered.
        this.m_log.report_info_high(EventMessages.START_STANDALONE);
        return true;
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void query()
    {
    }

    public boolean unknown_action(String action)
    {
        return false;
    }

    /**
     * The database manager stops first, before the ORBs that serve requests on it are shut down.
     * Each ORBRun is then popped, and once the stack is empty the loop in wait_for_all can end.
     */
    public void shutdown()
    {
        // Shutdown the DBManager
        if (this.m_db_manager != null) 
            this.m_db_manager.shutdown();        

        // Shut down each ORB and drop its run thread.
        while(!m_run_stack.empty())
        {
            ORB orb = ((ORBRun)m_run_stack.pop()).orb();
            // In CORBA, false means the call does not wait for in-progress requests to finish.
            orb.shutdown(false);
            orb = null;
        }         

        // All orbs have been shutdown
        // We can finally allow this method to return.
        this.m_log.report_info_high(EventMessages.SHUTDOWN);
    }

    // PRIVATE METHODS
    // Acquire the FPS license
    private boolean acquire_fps_license()
    {
	try
        {
            // The license fails when the returned array is empty or any entry mismatches. Any
            // exception, including a null array dereference, is logged as a missing license.
            LicenseImpl licenseImpl = new LicenseImpl();

            IT_LocalLicense[] licenses = licenseImpl.acquire_licenses(
                m_orb,
                LICENSE_APP_ID,
                LICENSE_FEATURE_ID,
                LICENSE_MAJOR_VERSION,
                LICENSE_MINOR_VERSION,
                LICENSE_NUMBER_REQUESTED,
                null);

            if(licenses.length < 1)
            {
                m_log.report_init_failed(NO_LICENSE_MESSAGE);
                return false;
            }

            for(int i=0; i<licenses.length; i++)
            {
                boolean application_id_ok = licenses[i].application_id.equals(LICENSE_APP_ID);
                boolean feature_id_ok     = licenses[i].feature_id.equals(LICENSE_FEATURE_ID);
                // Only the major version is compared, so a license with any minor version passes.
                boolean version_ok        = (licenses[i].major_app_version == LICENSE_MAJOR_VERSION);

                if(!(application_id_ok && feature_id_ok && version_ok))
                {   
                    m_log.report_init_failed(NO_LICENSE_MESSAGE);
                    return false;
                }
            }
        }
        catch(Exception e)
        {
            m_log.report_init_failed(NO_LICENSE_MESSAGE);
            return false;
        }
        return true;
    }

    /** Initialise and return ORB properties for the given id.
     *  ORB_ID_PROPERTY_NAME is only set if not already set,
     *  unless force is true.
     */
    private Properties init_orb_properties(String orb_id, boolean force)
    {
        // This is the JVM-wide property set itself, not a copy. Changes persist, so after
        // init_service_orb forces ORBid, the system property keeps the last service id.
        Properties p  = System.getProperties();
      
        if(p.getProperty(ORB_CLASS_PROPERTY_NAME) == null)
            p.setProperty(ORB_CLASS_PROPERTY_NAME,
                          ORB_CLASS_PROPERTY_VALUE);
   
        if(p.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null)
            p.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME,
                          ORB_SINGLETON_CLASS_PROPERTY_VALUE);
      
        if(p.getProperty(ORB_ID_PROPERTY_NAME) == null || force)
            p.setProperty(ORB_ID_PROPERTY_NAME, orb_id);

        return p;
    }

    /**
     * The first call for an id creates an ORB from m_args and starts an ORBRun thread for it. That
     * thread is pushed so wait_for_all and shutdown cover it, and later calls with the same id
     * return the cached ORB.
     */
    ORB init_service_orb(String orb_id) 
    {
        //see if we've already started an orb for this id
        ORB orb = (ORB)m_service_orbs.get( orb_id );
            
        if ( orb == null )
        {
            Properties p = init_orb_properties(orb_id, true);
            orb = ORB.init(m_args, p); 

            ORBRun mainRun = new ORBRun(orb);
            m_run_stack.push(mainRun);
            mainRun.start();

            m_service_orbs.put( orb_id, orb );
        }

        return orb;
    }
    
    
    /** Return the ORB for the Firewall Proxy Service.
     */
    ORB orb() 
    {   
        return m_orb;
    }

    /** Return the POA for the Firewall Proxy Service.
     */
    POA poa() 
    {   
        return m_poa;
    }

    /** Return the EventLog for the Firewall Proxy Service.
     */
    EventLog event_log()
    {   
        return m_log; 
    }

    /** Return the Configuration for the Firewall Proxy Service.
     */
    Configuration configuration()
    {
        return m_config;
    }

    /** Return the DBManager for the Firewall Proxy Service.
     */
    DBManager database_manager()
    {
        // This stays null until run creates the manager, so it is null in prepare mode.
        return m_db_manager;
    }

    /** Wait for the MainRun threads of all ORBs to complete.
     */
    void wait_for_all()
    {
        // Joins the top thread repeatedly and returns only once the stack is empty, which happens
        // after shutdown has popped every entry. InterruptedException just restarts the loop.
        ORBRun mr = null;
        while(!m_run_stack.empty())
        {
            mr = (ORBRun)m_run_stack.peek();
            try 
            { 
                mr.join(); 
            } 
            catch(InterruptedException e) { }
        }
    }
    
    /** Initialise POA Policies 
     */
    Policy[] init_poa_policies( ORB orb, String wka ) 
    {
        org.omg.CORBA.Object obj = null;
        try {
            obj = orb.resolve_initial_references( "RootPOA" );
        } catch (InvalidName e) { }
        POA root_poa = POAHelper.narrow(obj);
      
        // The persistence mode value and the well-known address string are each wrapped in an Any
        // for create_policy.
        Any any = orb.create_any();
        PersistenceModePolicyValueHelper.insert(any, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        Any any2 = orb.create_any();
        any2.insert_string( wka );
      
        // If PolicyError is thrown, it is swallowed and every slot from the failing one onward
        // stays null.
        Policy[] policies  = new Policy[7];
      
        try 
        {
            // USER_ID is required by activate_object_with_id. PERSISTENT lifespan with user ids
            // keeps references stable across server restarts, and RETAIN with
            // USE_ACTIVE_OBJECT_MAP_ONLY serves only explicitly activated objects.
            policies[0] = root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
            policies[1] = root_poa.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID);
            policies[2] = root_poa.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN);
            policies[3] = root_poa.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY);
            policies[4] = root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);

            // Persistence mode policy
            policies[5] = orb.create_policy(1230266192, any);

            // Well-known address policy
            policies[6] = orb.create_policy(1230266178, any2);
        } catch (PolicyError e) { }
      
        return policies;
    }
    
    /** Initialise POA
     */
    POA init_poa( ORB orb, String poa_name, Policy[] poaPolicies ) 
    {
        org.omg.CORBA.Object obj = null;
        try {
            obj = orb.resolve_initial_references("RootPOA");
        } catch (InvalidName ex) {}
        POA root_poa = POAHelper.narrow(obj);
    
        POA poa = null;
        try {
            // The child POA shares the root POA's manager, so activating m_poa.the_POAManager() in
            // run also activates the root POA.
            poa = root_poa.create_POA(poa_name, root_poa.the_POAManager(), poaPolicies);
        } catch (InvalidPolicy e) {
        } catch (AdapterAlreadyExists e) {}
    
        return poa;
    }
}
