/*
 * Starts a security service process on two CORBA ORBs and either prints references for its objects
 * or serves requests until the ORB stops. main reads the prepare and -publish_to_file switches,
 * then always calls init. init builds the main ORB and a replication-client ORB, resolves the
 * event log, configuration, binding manager and root POA, and creates the security, admin and
 * sub-service POAs. In prepare mode, proceed_in_prepare_mode activates placeholder servants and
 * returns their stringified references. Otherwise run activates the admin, server and optional
 * login servants, registers plain-text keys, activates the shared POA manager and starts the ORB
 * on its own thread. WELL_KNOWN_ADDRESS is static state that must be switched before init creates
 * the POAs, because the security POA takes its address from it.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.IT_Security.Admin;
import com.gallerel.corba.IT_Security.LoginHelper;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.corba.IT_Security.Server_Mixing;
import com.gallerel.corba.IT_TLS_API.CertConstraintsHelper;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.daemon.Daemon;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.Security.EstablishTrust;
import org.omg.Security.EstablishTrustHelper;
import org.omg.Security.QOP;
import org.omg.Security.QOPHelper;

/**
 * Extends Daemon so the framework hooks (run, shutdown, ior, description) can drive the service.
 * The static self is what get_self returns, and run hands it to AdminImpl.
 */
public class SecurityServer extends Daemon
{            
    public static final String ORB_NAME = "iona_services.security";
    public static final String SERVER_ORBNAME = "server";
                                           
    public static final String CONFIG_LOG4J_TO_LOCAL_LOG_STREAM = "plugins:security:log4j_to_local_log_stream";


                                           
    /**
     * Configuration key read by check_allow_insecure_comms. When it is true, the
     * ExternalTokenIssuer POA is built without its TLS policies.
     */
    public static final String ALLOW_INSECURE_COMMS = "policies:security_server:allow_insecure_iiop_communications";
    /**
     * Shared empty parameter array for event log reports that carry no values.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];

                                           

    /**
     * setProperties applies this only when the property is not already set, so a value already
     * present in the system properties wins.
     */
    private static final String ORB_CLASS_PROPERTY_NAME =
                                           "org.omg.CORBA.ORBClass";


    private static final String ORB_CLASS_PROPERTY_VALUE =
                                           "com.gallerel.corba.art.artimpl.ORBImpl";


    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME =
                                           "org.omg.CORBA.ORBSingletonClass";


    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE =
                                           "com.gallerel.corba.art.artimpl.ORBSingleton";


    
    private static final String COPYRIGHT =
                                           "Orbix E2A Security Service\n" +
                                           "Copyright (C) 1993-2003. Sample Systems Ltd. All Rights Reserved";

    /**
     * When this key is absent or has the wrong type, create_security_poa falls back to direct
     * persistence.
     */
    private static final String DIRECT_PERSISTENT_KEY = "plugins:security:direct_persistence";
    private static final String AUTHN_CONFIG_KEY = "security:authn:ClassName";
    private static final String AUTHZ_CONFIG_KEY = "security:authz:ClassName";
    private static final String ORB_ID_PROPERTY  = "ORBid";

    private static final String DEFAULT_ORB_ID = "security";
    /**
     * Not final: main and init switch it to the cluster address in prepare mode, and
     * create_security_poa reads it for the non-admin POA, so the switch must happen before init
     * creates that POA.
     */
    private static String WELL_KNOWN_ADDRESS = "plugins:security";
    /**
     * The admin POA always uses this address, even in prepare mode, unlike WELL_KNOWN_ADDRESS.
     */
    private static final String ADMIN_WELL_KNOWN_ADDRESS = "plugins:security";
    private static final byte[] SECURITY_OID = DEFAULT_ORB_ID.getBytes();
    private static final String SECURITY_SERVICE_ID = "Security:";

    private static String ORB_ID = null;
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "SecurityService";


    public final static String IS2_SERVICE_STARTED = "Security Service started." ;

    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final short LICENSE_MAJOR_VERSION = 1;
    private static final short LICENSE_MINOR_VERSION = 0;

    public static final String SERVICE_MANAGER_ID = "ISF_ServiceManager";


    /**
     * Main ORB: it resolves the initial services, hosts every POA and is run on m_orb_run_thread.
     * shutdown sets it back to null.
     */
    private ORBImpl m_orb;
    /**
     * Second ORB, initialised from the same args with a _repl_client suffix on its id and name,
     * and handed to ServerImpl.
     */
    private ORBImpl m_repl_client_orb;

    private POA m_root_poa;
    private POA m_sec_poa;
    private POA m_sec_admin_poa;
    private POA m_service_manager_poa;

    /**
     * Maps sub-service ids to their POAs. A value is null when create_sub_service_poa could not
     * create that POA.
     */
    private HashMap m_poa_map;


    private POAManager m_root_poa_manager;

    private Configuration m_config;

    /**
     * Set in init from configuration before the sub-service POAs are made, since it decides
     * whether the token issuer POA gets TLS policies.
     */
    private boolean m_run_insecurely = false;

    private EventLog m_log;

    private BindingManager m_binding_manager;

    /**
     * Runs the ORB event loop; main joins it so the process lives until the ORB stops.
     */
    private Thread m_orb_run_thread;

    private ServerImpl m_server_impl;
    private LoginImpl m_login_server_impl;

    private AdminImpl m_admin_impl ;

    /**
     * Cleared by the arguments -include_itlogin_object false. When it is false, run neither
     * activates nor publishes the login object.
     */
    private boolean m_include_itlogin_object = true;


    /**
     * Becomes true only at the end of a successful run, after the POA manager is active.
     */
    boolean m_can_receive_invocations = false;

    private static Daemon self = null;

    /**
     * Each string serves two roles: it is a plain-text forwarder key, and its bytes are the object
     * id within the POA. PreparedReference names are rebuilt from those bytes.
     */
    private final String SEC_OBJECT_STR       = "IT_SecurityService";
    private final String SEC_ADMIN_STR        = "IT_SingleSecurityService";
    private final byte[] SEC_OBJECT_ID        = SEC_OBJECT_STR.getBytes() ;
    private final byte[] SEC_ADMIN_ID         = SEC_ADMIN_STR.getBytes() ;
    private static final String IT_LOGIN      = "IT_Login";
    private static final byte[] LOGIN_OBJECT_ID = IT_LOGIN.getBytes() ;
    private static final String IT_CONFIG_OBJECT_ID = "IT_Configuration";
    private static final String IT_BINDING_OBJECT_ID = "IT_BindingManager";
    private static final String ROOT_POA_OBJECT_ID = "RootPOA";
    private static final String POA_NAME = "Security";
    private static final String ADMIN_POA_NAME = "SecurityAdmin";
    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";

    
    //
    // Default Constructor.
    //
    public SecurityServer()
    {
        super();
        // Records this instance as the static self returned by get_self; constructing another
        // server replaces it.
        self = this;
    }
    

    //
    // The main entry point for the Security Server.
    //
    public static void main(String[] args)
    {
        // Arguments are scanned before init so that prepare mode has already changed
        // WELL_KNOWN_ADDRESS when the POAs are created.
        SecurityServer server = new SecurityServer();
        
        PreparedReference[] refs;
       
        boolean b_prepare = false;
        String  publishFileName = null ;

        //
        // Check for command line arguments given such
        // as "prepare".
        //
        for (int i = 0; i < args.length; i++)
        {
            if ("prepare".equals(args[i]))
            {
                b_prepare = true;
                WELL_KNOWN_ADDRESS = "plugins:security_cluster";
            }
            else if (args[i].startsWith("-publish_to_file"))
            {
                // For -publish_to_file=refs.txt, equalsAt is 16 and the file name is refs.txt.
                // With no '=', indexOf gives -1 and the whole argument becomes the file name.
                int equalsAt = args[i].indexOf('=',0);
                publishFileName = args[i].substring(equalsAt+1);
                b_prepare = true;
                WELL_KNOWN_ADDRESS = "plugins:security_cluster";
            }
        }

        // Any init failure has already been logged or printed, so the process just exits with
        // status 1.
        if (!server.init(args))
        {
            System.exit(1);
        }
        
        // prepare mode
        if (b_prepare)
        {
            // Prepare mode activates placeholder servants and never runs the ORB, so the process
            // exits right after the references are written.
            refs = server.prepare();
            if (refs == null)
            {
                System.exit(1);
            }
            // An empty name, as from -publish_to_file=, falls back to standard output.
            if (publishFileName != null && publishFileName.length() > 0)
            {
                try
                {
                    FileOutputStream fos = new FileOutputStream(publishFileName);
                    PrintStream out = new PrintStream(fos);
                    // Each reference is written as name = stringified IOR, one per line, in
                    // server, login, admin order.
                    for (int i=0; i<refs.length; i++)
                    {
                        out.println(refs[i].m_name + " = " + refs[i].m_ref);
                    }
                    out.flush();
                    out.close();
                }
                catch (FileNotFoundException ex)
                {
                    System.err.println(SecurityMessages.getMessage("ERROR_STARTING_SECURITY_SERVICE",
                                       new String[]{ getExceptionAsStr(ex) }));
                    System.exit(1);
                }
               
            }
            else {
               for (int i=0; i<refs.length; i++)
               {
                  System.out.println(refs[i].m_name + " = " + refs[i].m_ref);
               }
            }
        }

        // normal mode
        else
        {
            // run returns as soon as the ORB thread is started; joining that thread keeps main
            // alive until the ORB stops, for example after shutdown.
            if (server.run())
            {
                try
                {
                    server.m_orb_run_thread.join();
                }
                catch (InterruptedException e)
                {

                    // We are not worry about this and simply
                    // exit the service at this point.
                }
            }
            else
            {
                //
                // Security Server failed to start. Break out now.
                //
                System.exit(1);
            }
        }

        // Both modes end here with status 0, once output is written or the ORB thread has ended.
        System.exit(0) ;
    }


    //
    // get current instance
    //
    public static Daemon get_self()
    {
        return self;
    }

    //
    // set the current instance
    //
    public static void set_self(Daemon daemon)
    {
        // Replaces the instance that get_self returns and that run passes to AdminImpl.
        self = daemon;
    }
    
    
    //
    // This method will go through all the initialisation to enable other
    // Daemon subclasses to obtain the preparedReferences.
    //
    public boolean init(String args[])
    {

        //
        // Check for command line arguments given such
        // as "prepare".
        //
        for (int i = 0; i < args.length; i++)
        {
            // Repeated here so that a caller other than main still gets the cluster address in
            // prepare mode. -publish_to_file is not checked here.
            if ("prepare".equals(args[i]))
            {
                WELL_KNOWN_ADDRESS = "plugins:security_cluster";
            }
        }

        try
        {
            // System.getProperties returns one shared object, so both variables point to it. The
            // main ORB therefore has to be initialised before the replication values overwrite
            // ART_DEFAULT_ORB_ID and ORBname.
            Properties orb_props = System.getProperties();
            Properties repl_client_orb_props = System.getProperties();

            setProperties(orb_props);
            setProperties(repl_client_orb_props);
        
            // The id comes from -ORBid, then from the ART_DEFAULT_ORB_ID system property, then
            // from a built-in default.
            String orbid = getORBID(args, m_log);
            // With -ORBname sec this yields sec.server. Without the argument it yields IT_ORB_NAME
            // plus .server, or else ORB_NAME plus .server.
            String orbname = getORBName(args, m_log);
            orb_props.setProperty("ART_DEFAULT_ORB_ID", orbid);
            orb_props.setProperty("ORBname", orbname);
            
            // Rewrites the caller's args in place so ORB.init sees the suffixed name; for example,
            // -ORBname sec becomes -ORBname sec.server.
            for (int i = 0; i < args.length-1; i++)
            {
                if (args[i].equals("-ORBname"))
                {
                    args[i+1] = orbname;
                    break;
                }
            }
            
            // System properties that are already set take precedence over these command-line
            // options. The loop stops one short of the end, so args[i+1] always exists.
            for (int i = 0; i < (args.length - 1); i++)
            {
                if (args[i].equals("-ORBlicense_file"))
                {
                    if (System.getProperty("IT_LICENSE_FILE") == null)
                    {
                        System.setProperty ("IT_LICENSE_FILE", args[i + 1]);
                    }
                }
                if (args[i].equals("-ORBconfig_dir"))
                {
                    if (System.getProperty("IT_CONFIG_DIR") == null)
                    {
                        System.setProperty ("IT_CONFIG_DIR", args[i + 1]);
                    }
                }
                if (args[i].equals("-ORBproduct_dir"))
                {
                    if (System.getProperty("IT_PRODUCT_DIR") == null)
                    {
                        System.setProperty ("IT_PRODUCT_DIR", args[i + 1]);
                    }
                }
                if ("-include_itlogin_object".equals(args[i]))
                {
                    if ("false".equals(args[i+1]))
                    {
                        m_include_itlogin_object = false;
                    }
                }

            }
            
            // The main ORB must exist before any initial reference is resolved. Its ORB class
            // properties were filled in by setProperties.
            m_orb = (ORBImpl) ORB.init(args, orb_props);
            


            // Set the values for the replication client ORB (for communicating
            // with the leader Security Server.)
            //
            repl_client_orb_props.setProperty("ART_DEFAULT_ORB_ID", orbid + "_repl_client");
            repl_client_orb_props.setProperty("ORBname", orbname + "_repl_client");

            // Args are rewritten a second time, so sec.server becomes sec.server_repl_client and
            // the two ORBs get distinct names and ids.
            for (int i = 0; i < args.length-1; i++)
            {
                if (args[i].equals("-ORBname"))
                    args[i+1] = orbname + "_repl_client";
                if (args[i].equals("-ORBid"))
                    args[i+1] = orbid + "_repl_client";
            }

            m_repl_client_orb = (ORBImpl)ORB.init(args, repl_client_orb_props);


            try
            {
                // The event log is resolved first because the later failure paths report through
                // it. If it is missing, init returns false without a report.
                m_log = EventLogHelper.narrow(m_orb.resolve_initial_references(IT_EVENT_LOG_OBJECT_ID));
            }
            catch (InvalidName in)
            {
                return false;
            }

            if (m_log == null)
            {
                return false;
            }
            
            try
            {
                m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references(IT_CONFIG_OBJECT_ID));
                // Must run before the sub-service POAs are created, because create_sub_service_poa
                // reads m_run_insecurely.
                m_run_insecurely = check_allow_insecure_comms(m_config, m_log, m_orb);
            }
            catch (InvalidName _in)
            {
                // The name of the reference that could not be resolved is passed as the single
                // event parameter, next to the message text.
                Any[] sa = {m_orb.create_any()};
                sa[0].insert_string(IT_CONFIG_OBJECT_ID);
                System.err.println(SecurityMessages.getMessage("SECURITY_INIT_FAIL",
                                   new String[]{ getExceptionAsStr(_in) }));
                m_log.report_message("IT_SECURITY", 200, (short) 64, 
                                     SecurityMessages.getMessage("SECURITY_INIT_FAIL",
                                     new String[]{ getExceptionAsStr(_in) }), sa);
                return false;
            }            
            
            try
            {
                m_binding_manager = BindingManagerHelper.narrow(m_orb.resolve_initial_references(IT_BINDING_OBJECT_ID));
            }
            catch (InvalidName in)
            {
                Any[] sa = {m_orb.create_any()};
                sa[0].insert_string("IT_BINDINGS_OBJECT_ID");
                m_log.report_message("IT_SECURITY", 200, (short) 64, SecurityMessages.getMessage("SECURITY_INIT_FAIL",
                                     new String[]{ getExceptionAsStr(in) }), sa);
                return false;
            }

            try
            {
                m_root_poa = POAHelper.narrow(m_orb.resolve_initial_references(ROOT_POA_OBJECT_ID));
            }
            catch (InvalidName in)
            {
                Any[] sa = {m_orb.create_any()};
                sa[0].insert_string(ROOT_POA_OBJECT_ID);
                m_log.report_message("IT_SECURITY", 200, (short) 64, SecurityMessages.getMessage("SECURITY_INIT_FAIL",
                                     new String[]{ getExceptionAsStr(in) }), sa);
                return false;
            }
       
            if (m_root_poa == null)
            {
                Any[] sa = {m_orb.create_any()};
                sa[0].insert_string(ROOT_POA_OBJECT_ID);
                m_log.report_message("IT_SECURITY", 200, (short) 64, SecurityMessages.getMessage("SECURITY_INIT_FAIL",
                                     new String[]{ }), sa);
                return false;
            }
    
    
            // All POAs share this manager, so they stay in holding state until run activates it.
            m_root_poa_manager = m_root_poa.the_POAManager();
    
            // create the 2 POAs
            m_sec_poa = create_security_poa(false);        // non admin
            // Both security POAs need m_config, m_root_poa and m_root_poa_manager from the steps
            // above.
            m_sec_admin_poa = create_security_poa(true);   // admin

            //create the sub service POAs
            m_poa_map = new HashMap();
            // A sub-service POA may be null if its creation was rejected; ServerImpl receives the
            // map as it is.
            m_poa_map.put("ISF_ServerAccessDecision-1.0",
                          create_sub_service_poa("ISF_ServerAccessDecision-1.0"));
            m_poa_map.put("ISF_ReplicatedServer-1.0",
                          create_sub_service_poa("ISF_ReplicatedServer-1.0"));
            m_poa_map.put("ISFExternalTokenIssuer",
                          create_sub_service_poa("ISFExternalTokenIssuer"));

            m_service_manager_poa = create_sub_service_poa(SERVICE_MANAGER_ID);

            if (m_sec_poa == null || m_sec_admin_poa == null)
            {            // no need to print an error, it was already
                return false; // logged when the POA was created
            }

        }
        catch (Exception ex)
        {
            // m_log is null when the failure came before the event log was resolved, so the stack
            // trace goes to standard error instead.
            if(m_log != null)
            {
                Any[] sa = {m_orb.create_any()};
                sa[0].insert_string(getExceptionAsStr(ex));
                m_log.report_message("IT_SECURITY", 200, (short) 64, SecurityMessages.getMessage("SECURITY_INIT_FAIL",
                                     new String[]{ getExceptionAsStr(ex) }), sa);
            }
            else
            {
                // logfile cannot be written.
                ex.printStackTrace();
            }
            return false;
        }
    
        return true;
    }

    
    private static String getExceptionAsStr(Exception ex)
    {
        // Renders the full stack trace, not just the message, into a string for use in messages
        // and event parameters.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream pro = new PrintStream(bos);
        ex.printStackTrace(pro);
        return(bos.toString());
    }

    
    /**
     * Returns false when the key is absent or has the wrong type. Only a configured true value
     * enables insecure mode, and that also logs the warning event.
     */
    protected static final boolean check_allow_insecure_comms(Configuration config, EventLog log, ORB orb)
    {
        boolean run_insecurely = false;

        try
        {
            // if insecure comms is enabled, then log an event
            org.omg.CORBA.BooleanHolder run_insecurely_holder = new BooleanHolder();
            if (config.get_boolean(ALLOW_INSECURE_COMMS, run_insecurely_holder))
            {
                run_insecurely = run_insecurely_holder.value;
            
                if (run_insecurely)
                {
                    log.report_message("IT_SECURITY", 100, (short) 16, SecurityMessages.USING_INSECURE_COMMS_WARNING,
                                       NO_EVENT_PARAMS);
                }
            }
        }
        catch (TypeMismatch mismatch)
        {
            log.report_message("IT_SECURITY", 200, (short) 32, SecurityMessages.ALLOW_INSECURE_COMMS_TYPE_MISMATCH,
                               NO_EVENT_PARAMS);
        }

        return run_insecurely;
    }
    

    /**
     * This method creates the objects whose references must be 
     * published.
     */
    public PreparedReference[] prepare()
    {
        // Activates placeholder servants under fixed object ids and returns the server, login and
        // admin references in that order. A repeat activation of the same ids ends in INITIALIZE.
        return proceed_in_prepare_mode();
    }
    
    /**
     * This method is used by Daemons to return an IOR string that may be
     * provided to clients to use in the look up of this Daemon.
     */
    public String ior()
    {
        // Returns the first prepared entry, the security server object, in name = IOR form.
        PreparedReference[] refs = prepare();
        return refs[0].m_name + " = " + refs[0].m_ref;
    }
    
    /**
     * This method is used by Daemons to return the description of the Daemon
     * that includes the name of the Company and product etc.
     */
    public String description()
    {
        return COPYRIGHT;
    }
    
    /**
     * This method place the pattern for a Daemon beginning to run.
     * The process and its local parameters are permitted to run
     * until shutdown() is called.
     *
     */
    public boolean run()
    {
        // Requires a successful init. The admin servant is activated first because ServerImpl
        // takes its reference.
        try
        {
            // create the admin impl object and register it in the ADMIN poas
            m_admin_impl = new AdminImpl(m_orb, m_sec_admin_poa, get_self());
            m_sec_admin_poa.activate_object_with_id(SEC_ADMIN_ID, m_admin_impl);

            // Get the reference corresponding to the servant
            Admin  adminRef = m_admin_impl._this();
            
            // Create the Server Object, requires regular POA, Admin Obj.Ref. & ORB
            m_server_impl = new ServerImpl(m_sec_poa, m_poa_map, m_service_manager_poa, m_orb, m_repl_client_orb, adminRef, m_log);
            m_sec_poa.activate_object_with_id(SEC_OBJECT_ID, m_server_impl);
        
            // Failures while publishing are printed and then passed over, so the service still
            // starts without a forwarder key or login object.
            try
            {
                //
                // publish references
                //
                // add the server object to the plain text forwarder
                //
                org.omg.CORBA.Object srvr_ref = m_sec_poa.create_reference_with_id(SEC_OBJECT_ID, ServerHelper.type().id());
                m_orb.it_register_initial_reference("IT_SecurityServiceLocal", srvr_ref, true);
                Forwarder fwdr = ForwarderHelper.narrow(m_orb.resolve_initial_references("IT_PlainTextKeyForwarder"));
                // Clients can then reach the server through the plain-text key IT_SecurityService.
                fwdr.add_plain_text_key(SEC_OBJECT_STR, srvr_ref);
                //
                // create the login object and publish it into the plain text forwarder
                //
                if (m_include_itlogin_object)
                {
                    // The login servant is built around the server's own reference and its
                    // servant.
                    Server_Mixing segmentedLoginRef = m_server_impl._this();
                 
                    
                    m_login_server_impl = new LoginImpl(m_sec_poa, m_orb, segmentedLoginRef, m_server_impl);
                    m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, m_login_server_impl);
                    fwdr.add_plain_text_key(IT_LOGIN, m_sec_poa.create_reference_with_id(LOGIN_OBJECT_ID, LoginHelper.type().id()));
                }
            }
            catch (java.lang.Exception ex)
            {
                ex.printStackTrace();
            }
    
            // activate the poa manager and we're ready for work
            m_root_poa_manager.activate();

            // The started event and m_can_receive_invocations come after the POA manager is
            // activated, so both signal a fully started service. That activation itself comes
            // after every object is activated and published, so no request reaches a half-built
            // service.
            m_log.report_message("IT_SECURITY", 1, (short) 1, IS2_SERVICE_STARTED, NO_EVENT_PARAMS);

            // Set flag to receiving invocations. Security Server can now be used.
            //
            m_can_receive_invocations = true;

            // Run the ORB on its own thread.
            //
            this.m_orb_run_thread = new ORBRun(m_orb);
            // Runs the ORB off the calling thread so run can return true; main then joins this
            // thread.
            m_orb_run_thread.start();

            return true;
        }
        catch (AdapterInactive ex)
        {
            // Any activation or POA manager failure returns false without logging, and main then
            // exits with status 1.
            return false;
        }
        catch (WrongPolicy ex)
        {
            return false;
        }
        catch (ObjectAlreadyActive ex)
        {
            return false;
        }
        catch (ServantAlreadyActive ex)
        {
            return false;
        }
    }
    
    
    //
    // This is called when Security Server is being controlled via the framework.
    //
    public void install()
    {
    }

    
    //
    // This is called when Security Server is being controlled via the framework.
    //
    public void uninstall()
    {
    }

    
    //
    // This is called when Security Server is being controlled via the framework.
    //
    public void pause()
    {
    }

    
    //
    // This is called when Security Server is being controlled via the framework.
    //
    public void resume()
    {
    }
    
    
    //
    // This is called when Security Server is being controlled via the framework.
    // It is safe to return immediately for a non distributed service like
    // Security
    //
    public void query()
    {

    }

    
    //
    // Allows the deamon to process according to a user defined operation.
    //
    public boolean unknown_action(String action)
    {
        // No custom actions are supported, so every action is reported as unhandled.
        return false;
    }

    
    //
    // This method shutdowns the Daemon. Note that Daemons are likely to employ
    // several POAManagers that may need to be specially controlled. Also any
    // processes or other resources need to be cleaned up in this method.
    //
    public void shutdown()
    {

        // Logs before stopping, so m_log must already be set, as it is after a successful init.
        m_log.report_message("IT_SECURITY", 3, (short) 4, SecurityMessages.getMessage("STOPPING_SECURITY_SERVICE", new String[0]), new Any[0]);

        if (m_orb != null)
        {
            // With false, shutdown does not wait for requests in progress. Clearing m_orb makes a
            // second call skip the ORB shutdown and makes getORB return null.
            m_orb.shutdown(false);
            m_orb = null;
        }
    }
    
    
    public ORB getORB()
    {
        return m_orb;
    }


    
    //
    // hard coded to only accept ORBid.
    //
    private static String getORBID(String[] args, EventLog log)
    {
        String the_id = null ;                                   
        // With -ORBid as the last argument, a warning is reported and the id becomes an empty
        // string.
        int a_ind = SecurityServer.argIndex(args, "-ORBid");
        if (a_ind >= 0)
        { 
           if (args.length > a_ind+1)
           {
              the_id = args[a_ind+1];
           }
           else
           {
              log.report_message("IT_SECURITY", 200, (short) 32, SecurityMessages.getMessage(
                                  "INVALID_ORB_ARGUMENT_VALUE", new String[]{ "ORBid" }), null);
              the_id = "";
                                       
           }
        }
        else if (System.getProperty("ART_DEFAULT_ORB_ID") != null)
        {
           the_id =  System.getProperty("ART_DEFAULT_ORB_ID");
        }
        else
        {
           // Default id: _it_orb_id_ followed by ORB_NAME and .server.
           the_id = "_it_orb_id_" + SecurityServer.ORB_NAME + "." + SecurityServer.SERVER_ORBNAME;
        }
      
        return the_id;
    }                                                         

    //
    // hard coded to only accept ORBname.
    //
    private static String getORBName(String[] args, EventLog log)
    {
        String the_name = null ;                                   

        int a_ind = SecurityServer.argIndex(args, "-ORBname");
        if (a_ind >= 0)
        { 
           if (args.length > a_ind+1)
           {
              // For example, -ORBname sec gives sec.server. The .server suffix is added in every
              // branch except the empty result.
              the_name = args[a_ind+1] + "." + SecurityServer.SERVER_ORBNAME;
           }
           else
           {
              log.report_message("IT_SECURITY", 200, (short) 32, SecurityMessages.getMessage(
                                  "INVALID_ORB_ARGUMENT_VALUE", new String[]{ "ORBname" }), null);
              the_name = "";
           }
        }
        else if (System.getProperty("IT_ORB_NAME") != null)
        { 
          the_name = System.getProperty("IT_ORB_NAME") + "." + SecurityServer.SERVER_ORBNAME;
        }
        else
        {
          the_name = SecurityServer.ORB_NAME + "." + SecurityServer.SERVER_ORBNAME;
        }
         
        return the_name;
    }

    /**
     * Returns the index of the first exact match, or -1 when nothing matches or either input is
     * null.
     */
    static int argIndex(String[] args, String str)
    {
        if (args == null || str == null)
        {
            return -1;
        }
        for (int i = 0; i < args.length; i++)
        {
            if (str.equals(args[i]))
            {
                return i;
            }
        }

        return -1;
    }

    private void setProperties(Properties thisProps)
    {
        // Existing class settings are kept, while USE_JCRYPTO_CERTIFICATE_FACTORY is always forced
        // to true.
        if (thisProps.getProperty(ORB_CLASS_PROPERTY_NAME) == null)
        {
            thisProps.setProperty(ORB_CLASS_PROPERTY_NAME, ORB_CLASS_PROPERTY_VALUE);
        }
        if (thisProps.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null)
        {
            thisProps.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME, ORB_SINGLETON_CLASS_PROPERTY_VALUE);
        }
        thisProps.setProperty("USE_JCRYPTO_CERTIFICATE_FACTORY", "true");
    }    /* end of setProperties () */

    private POA create_security_poa(boolean isAdmin)
    {
        POA             ret = null;
        BooleanHolder b_holder = new BooleanHolder();

        // Check the persistent mode of the adapter.
        //
        try
        {
            // get_boolean returns false when the key is missing, and direct persistence is then
            // the default.
            if (!m_config.get_boolean(DIRECT_PERSISTENT_KEY, b_holder))
            {
                b_holder.value = true ;
            }
        }
        catch (TypeMismatch tm)
        {
            System.err.println(SecurityMessages.SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH);
            b_holder.value = true;
        }

        // Set the persistence mode policy value.
        //
        Any any = m_orb.create_any();
        
        if (b_holder.value)
        {
            PersistenceModePolicyValueHelper.
                insert(any, PersistenceModePolicyValue.DIRECT_PERSISTENCE);

        }
        else
        {
            PersistenceModePolicyValueHelper.
                insert(any, PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
        }

        // The non-admin POA uses the address that prepare mode may have switched; the admin POA
        // keeps the fixed one.
        String addr = WELL_KNOWN_ADDRESS;
        if (isAdmin)
        {
          addr = ADMIN_WELL_KNOWN_ADDRESS;
        }
        Any w_kna  = m_orb.create_any();
        w_kna.insert_string(addr);
        
        try
        {
            // create policies
            //
            Policy[] policies = new Policy[4];

            // Persistent lifespan together with user-assigned ids lets the fixed byte ids yield
            // the same references each time the service starts.
            policies[0] = m_root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);

            policies[1] = m_root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);

            // persistence mode policy
            policies[2] = m_orb.create_policy(1230266192, any);
            
            // well-known addressing policy
            policies[3] = m_orb.create_policy(1230266178, w_kna);

            //
            // create poa
            //
            String sec_poa_name = POA_NAME;
            if (isAdmin)
            {
              sec_poa_name = ADMIN_POA_NAME;
            }
            // On a policy or name error, the event is logged and null is returned, which makes
            // init fail.
            ret = m_root_poa.create_POA(sec_poa_name, m_root_poa_manager, policies);
        }
        catch (InvalidPolicy ex)
        {
            m_log.report_message("IT_SECURITY", 200, (short) 4, SecurityMessages.BAD_POA_POLICY, new Any[0]);

        }
        catch (AdapterAlreadyExists ex)
        {
            m_log.report_message("IT_SECURITY", 200, (short) 4, SecurityMessages.POA_ALREADY_EXISTS, new Any[0]);
        }
        catch (PolicyError ex)
        {
            m_log.report_message("IT_SECURITY", 200, (short) 4, SecurityMessages.ORB_POLICY_ERROR, new Any[0]);
        }

        return ret;
    }
    
    
    private POA create_sub_service_poa(String service_id) throws Exception
    {
        Policy[] policies = null;
        // Only the token issuer POA gets TLS policies, and only when insecure comms are not
        // allowed. Every other sub-service POA gets just the user id policy.
        if (service_id.equals("ISFExternalTokenIssuer") && !m_run_insecurely)
        {
            policies = create_external_token_issuer_policies();
        }
        else
        {
            policies = new Policy[1];
            policies[0] = m_root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
        }
        POA created_poa = null;
        
        // a POA that cannot be created is returned as null
        try 
        {
            // These two creation errors are swallowed and leave null. Other exceptions, such as
            // configuration errors, propagate to the catch in init.
            created_poa = m_root_poa.create_POA(service_id, m_root_poa_manager, policies); 
        }
        catch (AdapterAlreadyExists aae) 
        {
        }
        catch (InvalidPolicy ip)
        {
        }

        return created_poa;
    }

    private Policy[] create_external_token_issuer_policies() throws Exception
    {
        // determine the policy value for TLS certificate client constraints
        // this may not be configured, in which case a zero length string
        // array is passed via the relevant policy.
        //
        ConfigListHolder holder = new ConfigListHolder();

        // An unset list is turned into an empty array by the null check below, so the constraints
        // policy always gets an array.
        m_config.get_list("policies:external_token_issuer:client_certificate_constraints", holder);
        String[] client_cert_constraints = holder.value;

        Policy[] policies = null;

        final int sslNumPolicies = 4; 

        if (client_cert_constraints == null)
        {
            client_cert_constraints = new String[0];
        }

        // create client cert constraints policy
        // includes QOP and establish trust too
        //
        Any constraints_any = m_orb.create_any();
        CertConstraintsHelper.insert(constraints_any, client_cert_constraints);

        Any qualityofprotection = m_orb.create_any();
        // Requests both integrity and confidentiality on the token issuer POA.
        QOPHelper.insert(qualityofprotection, QOP.SecQOPIntegrityAndConfidentiality);

        Any secureinvocation = m_orb.create_any();
        // Both flags are set, so trust must be established in both the client and the target
        // direction.
        EstablishTrustHelper.insert(secureinvocation, new EstablishTrust(true, true));

        policies = new Policy[sslNumPolicies];
        // QOP policy
        policies[0] = m_orb.create_policy(15, qualityofprotection);
        // establish trust policy
        policies[1] = m_orb.create_policy(39, secureinvocation);
        policies[2] = m_root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
        // certificate constraints policy
        policies[3] = m_orb.create_policy(1230266186, constraints_any);

        return policies;
    }


    /*
     * Called when the Security Server is started in "prepare" mode to create
     * PreparedReference objects necessary for registering the Security services 
     * with the Locator service.
     */
    private PreparedReference[] proceed_in_prepare_mode()
    {
        // Placeholder servants stand in for the real ones, so references can be produced without
        // starting the service. The admin servant is given no daemon.
        try
        {
            // create the server object
            ServerImplDummy segmentedServer = new ServerImplDummy(m_sec_poa);
            m_sec_poa.activate_object_with_id(SEC_OBJECT_ID, segmentedServer);
            
            // create the login object
            LoginImplDummy segmentedLogin = new LoginImplDummy(m_sec_poa, m_orb);
            m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, segmentedLogin);
            
            //create the admin object
            AdminImpl segmsdAdmin = new AdminImpl(m_orb, m_sec_admin_poa, null);
            m_sec_admin_poa.activate_object_with_id(SEC_ADMIN_ID, segmsdAdmin);

            // create proxies and return
            PreparedReference serv_ref = new PreparedReference(new String(SEC_OBJECT_ID), this.m_orb.object_to_string(segmentedServer._this()));
            PreparedReference login_ref = new PreparedReference(new String(LOGIN_OBJECT_ID), this.m_orb.object_to_string(segmentedLogin._this()));
            PreparedReference admin_ref = new PreparedReference(new String(SEC_ADMIN_ID), this.m_orb.object_to_string(segmsdAdmin._this()));
            
            return new PreparedReference[] {serv_ref, login_ref, admin_ref};
        }
        catch (ObjectAlreadyActive oaa)
        {   
            // Treated as a fatal error.
            System.err.println(SecurityMessages.OBJECT_ALREADY_ACTIVE);
            // Each activation failure becomes INITIALIZE, an unchecked exception that propagates
            // out through prepare and main.
            throw new INITIALIZE();
        }
        catch (ServantAlreadyActive saa)
        {   
            // Treated as a fatal error.
            System.err.println(SecurityMessages.SERVANT_ALREADY_ACTIVE);
            throw new INITIALIZE();
        }
        catch (WrongPolicy wp)
        {   
            // Treated as a fatal error.
            System.err.println(SecurityMessages.WRONG_POA_POLICY);
            throw new INITIALIZE();
        }
    }


}
