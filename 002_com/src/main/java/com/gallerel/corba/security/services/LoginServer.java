package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.daemon.Daemon;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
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

// -------------------------------------------------------------------
public class LoginServer extends com.gallerel.daemon.Daemon
{
    // public constants
    // --------------------------------------------------------------
    /**
     * Well known service name for this service.
     * This name is used to set the default ORBid and ORBname for this service.
     **/
    public final static String ORB_ID_AND_NAME    = "iona_services.login_server";

    /**
     * To generate unique ORB name for server ORB.
     **/
    public final static String SERVER_ORBNAME   = "server";

    /**
     * Shared empty parameter array for event-log reports that carry no arguments, so no array is
     * allocated per report.
     */
    private final static Any[] NO_EVENT_PARAMS = new Any[0];

    // ORB properties
    private static final String ORB_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBClass";
    /**
     * Default ORB implementation class. setProperties applies it only when the property is not
     * already set, so a value given on the JVM command line wins.
     */
    private static final String ORB_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBImpl";

    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBSingletonClass";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBSingleton";

    private static final String COPYRIGHT = "Orbix Security Service\nCopyright (C) 1993-2009. Sample Vendor Ltd. and/or its affiliates or subsidiaries. All rights reserved.";



    // private constants
    // --------------------------------------------------------------
    private static final String DIRECT_PERSISTENT_KEY = "plugins:security:direct_persistence";
    private static final String WELL_KNOWN_ADDRESS = "plugins:security";
    private static final String POA_NAME = "Security_Login";
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "SecurityService";

    // Message reported once this service has started.
    public final static String IS2_SERVICE_STARTED = "Security Service started.";

    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final short LICENSE_MAJOR_VERSION = 1;
    private static final short LICENSE_MINOR_VERSION = 0;

    // private members
    // --------------------------------------------------------------
    private ORB m_orb;
    private POA m_root_poa;
    private POA m_sec_poa;
    private POAManager m_root_poa_manager;
    private Configuration m_config;
    private EventLog m_log;
    private static final String IT_LOGIN = "IT_Login";
    /**
     * Object ids are the byte forms of these strings. prepare and run both activate the login
     * object under LOGIN_OBJECT_ID in the same persistent POA, so the reference published in
     * prepare mode matches the object served later.
     */
    private static final byte[] LOGIN_OBJECT_ID = IT_LOGIN.getBytes();
    private static final byte[] SEC_ADMIN_ID = "IT_SecurityAdmin".getBytes();

    /**
     * Assigned in the constructor, so it always holds the most recently constructed instance.
     */
    private static LoginServer m_self = null;
    private static final String IT_CONFIG_OBJECT_ID = "IT_Configuration";
    private static final String IT_BINDING_OBJECT_ID = "IT_BindingManager";
    private static final String ROOT_POA_OBJECT_ID = "RootPOA";
    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";


    private BindingManager m_binding_manager;
    private Thread m_orb_run_thread;
    private LoginImpl m_server_impl;
    private AdminImpl m_admin_impl;
    /**
     * Filled by the first prepare() call and returned unchanged afterwards.
     */
    private PreparedReference[] m_prepared_refs;

    // constructor
    // --------------------------------------------------------------

    public
    LoginServer ()
    {
        super();
        m_self = this;
    }

    public static void main
  	(
  	    String[] args
  	)
    {
        int result = 0;
  		LoginServer my_server = new LoginServer();

        // Initialize the server; generate log and error messages.
  		if (!my_server.init(args))
  		{
  		    // If init fails, main exits with status 1 before it looks at any other argument.
  		    System.exit(result = 1);
  		}

        // Determine if we were started in 'prepare' mode
  		boolean do_prepare = false;
        String publish_file = null;

        // "prepare" must match exactly. "-publish_to_file" matches by prefix, and the file name is
        // everything after the first '='. Example: "-publish_to_file=refs.txt" gives "refs.txt".
        // With no '=', indexOf returns -1 and substring(0) yields the whole argument.
        for(int iloop = 0; iloop < args.length; iloop++)
        {
            if(args[iloop].equals("prepare"))
            {
                do_prepare = true;
            }
            else if(args[iloop].startsWith("-publish_to_file"))
            {
                int equalsIndex = (args[iloop]).indexOf('=', 0);
                publish_file = (args[iloop]).substring(equalsIndex + 1);
            }
        }

  		if (do_prepare)
  		{
            // Preparing the server: generate IORs for the objects requested and
            // publish them to a file if requested.
			PreparedReference[] prepared_strings = my_server.prepare();
			// A null result is treated as a failed prepare and ends the process with status 1.
			if (prepared_strings == null) {
				result = 1;
				System.exit(result);
			}

            // Place the prepared IORs into the file requested
            // in the command line.
  			if (publish_file != null && publish_file.length() > 0)
  			{
                try
                {
                    // Each reference is written as one "name = ref" line, the same form ior()
                    // returns.
                    FileOutputStream fileOutStream = new FileOutputStream(publish_file);
                    PrintStream printStream = new PrintStream(fileOutStream);

                    for (int i = 0; i < prepared_strings.length; i++) {
                        printStream.println(prepared_strings[i].m_name +
                            " = " + prepared_strings[i].m_ref);
                    }

                    printStream.flush();
                    printStream.close();
                }
                catch(FileNotFoundException e)
                {
                    // Reported on stdout because this branch never goes through the event log.
                    System.out.println(SecurityMessages.FILE_NOT_FOUND);
                    result = 1;
                    System.exit(result);
                }
  			} else
  			{
  			    // Place the prepared IORs onto stdout
                for (int i = 0; i < prepared_strings.length; i++) {
                        System.out.println(prepared_strings[i].m_name +
                            " = " + prepared_strings[i].m_ref);
                }
  			}
  		} else if (my_server.run())
  		{
  		    // When running normally - wait for the orb to finish before exiting
            try
            {
                // Blocks until the ORB thread ends, which happens once shutdown() stops ORB.run.
                // An interrupt is swallowed and also leads to exit status 0.
                my_server.m_orb_run_thread.join();
            }
            catch (InterruptedException ex)
            {}

  		}
        else
        {
            result = 1;
  		}

  		// Every path that has not already exited ends here. result is 0 unless a failing branch
  		// set it to 1.
  		System.exit(result);
  	}

    /**
    *   Fetch the reference to the running instance of this server.
    **/
    public static Daemon get_self()
    {
        // Null until an instance has been constructed.
        return(m_self);
    }


    /**
    * IT_Daemon callback to initialize the login server.
    **/
  	public boolean init
    (
  	   String[] args
    )
    {
        try
        {
            // This is the live system properties object, so the defaults set below are also
            // visible through System.getProperty.
            Properties prop = System.getProperties();
            setProperties(prop);

  			// create default and server ORB names
  			String orbname = "-ORBname";
  			String orbid   = "-ORBid";
  			// If -ORBname is given, its value gets ".server" appended in place in args. Example:
  			// "my_svc" becomes "my_svc.server". If only -ORBid is given, nothing is changed and no
  			// defaults are set. If neither is given, both properties default to
  			// "iona_services.login_server.server".
  			if ((argIndex(args, orbname) >= 0) || (argIndex(args, orbid) >= 0)) {
                // process each argument looking for '-ORBname';
                // we can assume that -ORBname's parameter follows it, so the final argument doesn't need to be checked
    	  		for (int i=0; i < (args.length - 1); i++) {
                    if (args[i].equals(orbname)) {
    		  			// append the server ORB name suffix
    		  			String mybase = args[i+1];
    		  			args[i+1] = mybase + "." + SERVER_ORBNAME;
                        break;
    	 			}
                }
            } else {
                prop.setProperty("ORBid", ORB_ID_AND_NAME + "." + SERVER_ORBNAME);
                prop.setProperty("ORBname", ORB_ID_AND_NAME + "." + SERVER_ORBNAME);
            }

            // Set system properties from the command line if not already set
            for (int i = 0; i < args.length - 1; i++) {
                if (args[i].equals("-ORBlicense_file") && (System.getProperty(
                "IT_LICENSE_FILE") == null)) {
                    System.setProperty("IT_LICENSE_FILE", args[i + 1]);
                }
                if (args[i].equals("-ORBconfig_dir") && (System.getProperty(
                "IT_CONFIG_DIR") == null)) {
                    System.setProperty("IT_CONFIG_DIR", args[i + 1]);
                }
                if (args[i].equals("-ORBproduct_dir") && (System.getProperty(
                "IT_PRODUCT_DIR") == null)) {
                    System.setProperty("IT_PRODUCT_DIR", args[i + 1]);
                }
            }

  			// initialize the ORB
  			this.m_orb = ORB.init (args, prop);

            try
            {
                // The event log is resolved first because every later failure is reported through
                // it. Without it, init can only print to stdout and stop.
                m_log = EventLogHelper.narrow(m_orb.resolve_initial_references(IT_EVENT_LOG_OBJECT_ID));
            }
            catch (InvalidName e)
            {
                // The event log is not available, so report to stdout
                System.out.println(SecurityMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
                return false;
            }

            // narrow returns null for a nil reference, which would otherwise fail at the first
            // report.
            if(m_log == null)
            {
                System.out.println(SecurityMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
                return false;
            }

            try
            {
                m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references(IT_CONFIG_OBJECT_ID));
            }
            catch (InvalidName name)
            {
                // The name that failed to resolve is passed as the single event parameter.
                Any[] add_data = new Any[1];
                add_data[0] = m_orb.create_any();
                add_data[0].insert_string(IT_CONFIG_OBJECT_ID);
                m_log.report_message("IT_SECURITY",
                                     200,
                                     (short) 64,
                                     SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                                     add_data);
                return false;
            }

            // Create the binding manager pointer.
            //
            try
            {
                m_binding_manager = BindingManagerHelper.narrow(m_orb.resolve_initial_references (IT_BINDING_OBJECT_ID));
            }
            catch (InvalidName name)
            {
                Any[] add_data = new Any[1];
                add_data[0] = m_orb.create_any();
                add_data[0].insert_string("IT_BINDINGS_OBJECT_ID");
                m_log.report_message("IT_SECURITY",
                                     200,
                                     (short) 64,
                                     SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                                     add_data);
                return false;
            }

  			// get RootPOA reference
  			try
            {
  			    m_root_poa = POAHelper.narrow(m_orb.resolve_initial_references(ROOT_POA_OBJECT_ID));
            }
            catch (InvalidName e)
            {
                Any[] add_data = new Any[1];
                add_data[0] = m_orb.create_any();
                add_data[0].insert_string(ROOT_POA_OBJECT_ID);
                m_log.report_message("IT_SECURITY",
                                     200,
                                     (short) 64,
                                     SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                                     add_data);
                return(false);
            }

  			if (m_root_poa == null)
            {
                Any[] add_data = new Any[1];
                add_data[0] = m_orb.create_any();
                add_data[0].insert_string(ROOT_POA_OBJECT_ID);
                m_log.report_message("IT_SECURITY",
                                     200,
                                     (short) 64,
                                     SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                                     add_data);
  				return false;
  			}

  			// get the POA Manager
  			m_root_poa_manager = m_root_poa.the_POAManager();

            // Create the persistent security POA; regardless of which mode were starting up in,
            // we need to do this so that we can "reactivate" the dummy objects.
            m_sec_poa = create_security_poa();
            // create_security_poa returns null after it has logged any policy or POA-creation
            // failure.
            if(m_sec_poa == null)
            {
                return false;
            }
        }
        catch (Exception e)
        {
            // m_log is non-null only after m_orb was created, so create_any is safe to call here.
            // Without a log, the trace goes to stderr.
            if (m_log != null)
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baos));
                Any[] add_data = new Any[1];
                add_data[0] = m_orb.create_any();
                add_data[0].insert_string(baos.toString());
                m_log.report_message("IT_SECURITY",
                                     200,
                                     (short) 64,
                                     SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                                     add_data);

            }
            else
            {
                e.printStackTrace();
            }
            return false;
        }

  		return true;
  	}

    /**
    * IT_Daemon method called when we are run in prepare mode.
    * Activates the dummy login object and returns its reference.
    **/
  	public PreparedReference[] prepare
    (
    )
    {
  		// Activating the dummy object a second time would raise ObjectAlreadyActive, so the first
  		// result is cached.
  		if (m_prepared_refs == null)
  		{
  		    m_prepared_refs = proceed_in_prepare_mode();
  		}
  		return m_prepared_refs;
  	}

    /**
    *   IT_Daemon method called when the IT_Daemon
    *   wants to contact the server for an IOR value.
    **/
    public java.lang.String ior
    (
    )
    {
        // The daemon receives only the first prepared reference, in the same "name = ref" form
        // main prints.
        PreparedReference[] m_iors = prepare();
        return(m_iors[0].m_name + " = " + m_iors[0].m_ref);
    }

    /**
    * IT_Daemon callback to return a description of this service.
    */
    public java.lang.String description
    (
    )
    {
        return(COPYRIGHT);
    }

    /**
    * IT_Daemon method used to start ORB processing
    * and object servicing.
    **/
    public boolean
    run (
     )
    {
        try
        {
            // Create the reference to the administration object and activate it.
            m_admin_impl = new AdminImpl(m_orb, m_sec_poa, get_self());
            // Both servants are activated under fixed user ids in the persistent POA, so their
            // references stay stable across restarts.
            m_sec_poa.activate_object_with_id(SEC_ADMIN_ID, m_admin_impl);

            // Obtain a CORBA reference to the object; the result is not used.
            m_admin_impl._this();

            // Create the login object and activate it.
            m_server_impl = new LoginImpl(m_sec_poa, m_orb);
            m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, m_server_impl);

            // Registering the login reference under the plain-text key "IT_Login" is optional. Any
            // failure here, including a missing forwarder, is ignored and startup continues.
            try
            {
                org.omg.CORBA.Object obj_ref = m_sec_poa.create_reference_with_id(LOGIN_OBJECT_ID, ServerHelper.type().id());

                ForwarderHelper.narrow(m_orb.resolve_initial_references("IT_PlainTextKeyForwarder"))
                                .add_plain_text_key(IT_LOGIN, obj_ref);
            }
            catch (Exception ex)
            {
                // ignored
            }

            // Activate the POAmanager
            m_root_poa_manager.activate();

            // Report that we have started successfully
            m_log.report_message("IT_SECURITY",
                                 0,
                                 (short) 1,
                                 IS2_SERVICE_STARTED,
                                 NO_EVENT_PARAMS);

            // Run the ORB on its own thread.
            m_orb_run_thread = new ORBRun(m_orb);
            m_orb_run_thread.start();
        }
        catch(AdapterInactive ex)
        {
            // Each of these failures makes run return false without logging, and main then exits
            // with status 1.
            return false;
        }
        catch(WrongPolicy e)
        {
            return false;
        }
        catch(ObjectAlreadyActive e)
        {
            return false;
        }
        catch(ServantAlreadyActive e)
        {
            return false;
        }

        return true;
    }

    /**
    * IT_Daemon callback when the service is installed; nothing to do.
    **/
    public void install()
    {
    }

    /**
    * IT_Daemon callback when the service is uninstalled; nothing to do.
    **/
    public void uninstall()
    {
    }

    /**
    * IT_Daemon callback for an unrecognised action; not handled.
    **/
    public boolean unknown_action(java.lang.String action)
    {
        return false;
    }

    public void pause()
    {
        // Callback to set the daemon to the "Paused" state; not implemented.
    }

    public void resume()
    {
        // Callback to set the daemon to the "Running" state; not implemented.
    }

    public void query()
    {
        // Called when the IT_Daemon received a QUERY command;
        // this is unimplemented.
    }


    /**
    * Callback announcing that the service is being stopped.
    * Releases the resources held by the service.
    **/
    public void shutdown()
    {
        // Relies on m_log having been resolved, i.e. on init having succeeded.
        m_log.report_message("IT_SECURITY",
                             2,
                             (short) 4,
                             "SHUTDOWN",
                             new Any[0]);
        // free up the ORB
        if (m_orb != null)
        {
            // false means the call does not wait for requests in progress. Ending ORB.run lets the
            // ORBRun thread finish and main's join return. Nulling m_orb makes a second call skip
            // this step, though the log report still runs.
            m_orb.shutdown(false);
            m_orb = null;
        }
    }

    // accessor
    // ------------------------------------------------------------------
    public ORB getORB () { return this.m_orb; }

    // other public methods
    // ------------------------------------------------------------------

    static int argIndex
  	(
  		String[] args,
  		String val
  	)
	{
  		// Returns the index of the first exact match, or -1 if there is none or either argument is
  		// null.
  		if(args == null || val == null)
    		return -1;

        int endpoint = -1;

        for(int iloop = 0; iloop < args.length; iloop++)
        {
            if(val.equals(args[iloop]))
            {
                endpoint = iloop;
                break;
            }
        }

        return endpoint;
  	}

    /*
     * Set the default ORB and ORB singleton classes in the
     * properties passed in, unless they are already set.
     */
    private void setProperties(Properties my_props)
    {
        String orb_key;

        // Setup the non-singleton ORB class
        orb_key = my_props.getProperty(ORB_CLASS_PROPERTY_NAME);
        if(orb_key == null)
        {
            my_props.setProperty(ORB_CLASS_PROPERTY_NAME, ORB_CLASS_PROPERTY_VALUE);
        }

        // setup the default singleton ORB.
        orb_key = my_props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME);
        if(orb_key == null)
        {
            my_props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME, ORB_SINGLETON_CLASS_PROPERTY_VALUE);
        }
    }

    /**
     * Uses the same exact "prepare" match as main.
     */
    private boolean is_prepare_mode(String[] args)
    {
        boolean result = false;

        for(int count = 0; count < args.length; count++)
        {
            if(args[count].equals("prepare"))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Initialize the persistent security POA used by the security service.
     */
    private POA create_security_poa()
    {
        // Stays null if any policy or POA creation fails.
        POA result = null;

        // Lookup the persistence policy to be used with the login POA.
        BooleanHolder direct_persistence = new BooleanHolder();
        try
        {
            // A false return means the key was not found. Both that and a type mismatch default to
            // direct persistence.
            if(m_config.get_boolean(DIRECT_PERSISTENT_KEY, direct_persistence) == false)
            {
                // default to direct persistence if the configuration entry could not be found
                direct_persistence.value = true;
            }
        }
        catch(TypeMismatch ex)
        {
            // The type mismatch is reported on stderr, not through the event log.
            System.err.println(SecurityMessages.SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH);

            direct_persistence.value = true;
        }

        // Create the policies required for the poa.
        Any persistence_policy = m_orb.create_any();
        if(direct_persistence.value)
        {
            PersistenceModePolicyValueHelper.insert(persistence_policy, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        }
        else
        {
            PersistenceModePolicyValueHelper.insert(persistence_policy, PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
        }

        Any mapping_name = m_orb.create_any();
        mapping_name.insert_string(WELL_KNOWN_ADDRESS);

        try
        {
            // A persistent lifespan with user-assigned ids keeps references valid across restarts,
            // which the fixed ids used in run and prepare depend on.
            Policy[] login_poa_policies = new Policy[4];
            login_poa_policies[0] = m_root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
            login_poa_policies[1] = m_root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
            // persistence mode policy
            login_poa_policies[2] = m_orb.create_policy(1230266192, persistence_policy);
            // adapter name policy
            login_poa_policies[3] = m_orb.create_policy(1230266178, mapping_name);

            // Initialize the persistent login POA
            result = m_root_poa.create_POA(POA_NAME, m_root_poa_manager, login_poa_policies);
        }
        catch(InvalidPolicy ex)
        {
            m_log.report_message("IT_SECURITY",
                                 200,
                                 (short) 4,
                                 SecurityMessages.BAD_POA_POLICY,
                                 NO_EVENT_PARAMS);
        }
        catch(AdapterAlreadyExists ex)
        {
            m_log.report_message("IT_SECURITY",
                                 200,
                                 (short) 4,
                                 SecurityMessages.POA_ALREADY_EXISTS,
                                 NO_EVENT_PARAMS);
        }
        catch(PolicyError ex)
        {
            m_log.report_message("IT_SECURITY",
                                 200,
                                 (short) 4,
                                 SecurityMessages.ORB_POLICY_ERROR,
                                 NO_EVENT_PARAMS);
        }

        return result;
    }

    /**
     * Helper method called by prepare()
     */
    private PreparedReference[] proceed_in_prepare_mode()
    {
        PreparedReference[] result;

        try
        {
            // create login objects
            LoginImplDummy login_obj = new LoginImplDummy(m_sec_poa, m_orb);
            // A dummy servant under the same id as the real login object, so the reference printed
            // here is the one the running server answers later.
            m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, login_obj);

            // The reference name is the object id text, "IT_Login".
            PreparedReference login_ref = new PreparedReference((new String(LOGIN_OBJECT_ID)), m_orb.object_to_string(login_obj._this()));

            PreparedReference[] references =
            {
                login_ref
            };

            result = references;
        }
        catch(ObjectAlreadyActive ex)
        {
            System.err.println(SecurityMessages.OBJECT_ALREADY_ACTIVE);
            // Activation errors propagate out of prepare() as INITIALIZE instead of producing a
            // null result.
            throw new INITIALIZE();
        }
        catch(ServantAlreadyActive ex)
        {
            System.err.println(SecurityMessages.SERVANT_ALREADY_ACTIVE);
            throw new INITIALIZE();
        }
        catch(WrongPolicy er)
        {
            System.err.println(SecurityMessages.WRONG_POA_POLICY);
            throw new INITIALIZE();
        }

        return result;
    }
}
