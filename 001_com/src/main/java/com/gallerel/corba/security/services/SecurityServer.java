/*
 * Runs the security service as a daemon process, using the command line to decide whether to serve
 * requests or only print object references. main() calls init(), which adjusts ORB properties,
 * starts the ORB, resolves the event log, configuration, binding manager and root POA, and creates
 * a persistent user-id POA. In prepare mode, dummy servants are activated under the fixed object
 * ids, and their stringified references are printed or written to a file. Otherwise run()
 * activates the admin, server and optional login servants, registers plain-text keys, activates
 * the POA manager and starts an ORB thread, which main() then joins. Every step after init()
 * depends on the fields that init() sets.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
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
import com.gallerel.corba.IT_Security.Server;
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

/**
 * Keeps the running ORB, the POAs, the servants and the resolved service references in instance
 * fields shared by init(), prepare(), run() and shutdown().
 */
public class SecurityServer extends Daemon {
    /**
     * Combined with SERVER_ORBNAME to form the default ORB id and name when the command line gives
     * neither.
     */
    public static final String ORB_ID_AND_NAME = "iona_services.security";
    public static final String SERVER_ORBNAME = "server";
    /**
     * Shared empty parameter array for event log reports that carry no values.
     */
    private static final org.omg.CORBA.Any[] NO_EVENT_PARAMS = new org.omg.CORBA.Any[]{};
    private static final String ORB_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBClass";
    private static final String ORB_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBImpl";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBSingletonClass";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBSingleton";

    private static final String COPYRIGHT = "Orbix E2A Security Service\nCopyright (C) 1993-2003. Example Vendor Ltd. All Rights Reserved";

    // IT_Config keys
    private static final String DIRECT_PERSISTENT_KEY = "plugins:security:direct_persistence";
    /**
     * Configuration keys that name the authentication and authorization classes.
     */
    private static final String AUTHN_CONFIG_KEY = "security:authn:ClassName";
    private static final String AUTHZ_CONFIG_KEY = "security:authz:ClassName";

    // ORB id to start with
    private static final String ORB_ID_PROPERTY = "ORBid";
    /**
     * Its bytes also form SECURITY_OID.
     */
    private static final String DEFAULT_ORB_ID = "security";
    /**
     * Passed as a string value to the well-known address policy of the security POA.
     */
    private static final String WELL_KNOWN_ADDRESS = "plugins:security";
    // POA name to create
    private static final String POA_NAME = "Security";
    // Security POA id
    private static final byte[] SECURITY_OID = DEFAULT_ORB_ID.getBytes();

    private static final String SECURITY_SERVICE_ID = "Security:";
    // License Agent
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "SecurityService";

    // Print out when the security server started
    public static final String IS2_SERVICE_STARTED = "Security Service started.";

    // Number of licenses needed
    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final short LICENSE_MAJOR_VERSION = 1;

    private static final short LICENSE_MINOR_VERSION = 0;

    /**
     * m_orb is set by init() and nulled by shutdown(). m_sec_poa is the POA returned by
     * create_security_poa(), which hosts every servant activated here.
     */
    private ORB m_orb;
    private POA m_root_poa;
    private POA m_sec_poa;
    private POAManager m_root_poa_manager;

    // for IT_Config, IT_Logging
    private Configuration m_config;
    private EventLog m_log;

    /**
     * Object ids used with activate_object_with_id. The same ids are used in prepare mode and in
     * run(), so the references printed by prepare carry the ids the running service activates.
     */
    private static final byte[] SEC_OBJECT_ID = "IT_SecurityService"
            .getBytes();
    private static final byte[] SEC_ADMIN_ID = "IT_SecurityAdmin".getBytes();
    private static final String IT_LOGIN = "IT_Login";
    private static final byte[] LOGIN_OBJECT_ID = "IT_Login".getBytes();

    /**
     * Set by the constructor, so it refers to the most recently constructed instance. run() hands
     * it to AdminImpl through get_self().
     */
    private static SecurityServer m_self = null;

    private static final String IT_CONFIG_OBJECT_ID = "IT_Configuration";

    private static final String IT_BINDING_OBJECT_ID = "IT_BindingManager";

    private static final String ROOT_POA_OBJECT_ID = "RootPOA";

    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";

    private BindingManager m_binding_manager;

    private Thread m_orb_run_thread;

    private ServerImpl m_server_impl;
    private LoginImpl m_login_server_impl;
    private AdminImpl m_admin_impl;

    /**
     * Cleared only when the command line contains "-include_itlogin_object false". In that case
     * run() skips the login servant and its plain-text key.
     */
    private boolean m_include_itlogin_object = true;

    /**
     * Becomes true in run() only after the POA manager is activated and the startup event is
     * logged.
     */
    boolean m_can_receive_invocations = false;

    /**
     * @return <code>int</code> the index of <code>arg</code> in
     * <code>args</code>; or <code>-1</code> if the argument is absent
     */
    static int argIndex(String[] args, String arg) {
        // A null array or null argument counts as absent. The first exact match wins, so for
        // {"-ORBid","x","-ORBid"} the result is 0.
        if (args == null || arg == null)
            return -1;

        for (int i = 0; i < args.length; i++) {
            if (arg.equals(args[i]))
                return i;
        }
        return -1;
    }

    /**
     * Builds the security POA under the root POA with persistent lifespan, user-assigned ids, a
     * persistence mode policy and a well-known address policy. It returns null after logging an
     * event if any policy or creation step fails.
     */
    private POA create_security_poa() {
        POA security_poa = null;
        BooleanHolder is_direct_persistent = new BooleanHolder();
        try {
            // Direct persistence is the default: it is used both when the lookup reports no value
            // and when the stored value is not a boolean.
            if (!m_config.get_boolean(DIRECT_PERSISTENT_KEY,
                    is_direct_persistent))
                is_direct_persistent.value = true;
        } catch (TypeMismatch mismatch) {
            System.err
                    .println(SecurityMessages.SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH);
            is_direct_persistent.value = true;
        }

        // The persistence mode is passed to create_policy inside an Any, with the enum inserted
        // through its helper.
        Any persistence_mode = m_orb.create_any();
        if (is_direct_persistent.value) {
            PersistenceModePolicyValueHelper.insert(persistence_mode,
                    PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        } else {
            PersistenceModePolicyValueHelper.insert(persistence_mode,
                    PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
        }
        Any well_known_address = m_orb.create_any();
        well_known_address.insert_string(WELL_KNOWN_ADDRESS);
        try {
            // vendor policy ids: persistence mode and well-known addressing
            Policy policies[] = {
                    m_root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                    m_root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),

                    m_orb.create_policy(1230266192,
                            persistence_mode),
                    m_orb.create_policy(1230266178,
                            well_known_address)
            };

            // The new POA shares the root POA's manager, so it only dispatches requests once run()
            // activates that manager.
            security_poa = m_root_poa.create_POA(POA_NAME, m_root_poa_manager,
                    policies);
            return security_poa;
        } catch (InvalidPolicy policy) {
            // Each failure is logged with the same event id and severity but a different message,
            // and then falls through to return null.
            m_log
                    .report_message("IT_SECURITY", 200,
                            (short) 4,
                            SecurityMessages.BAD_POA_POLICY,
                            new org.omg.CORBA.Any[] {});
        } catch (AdapterAlreadyExists exists) {
            m_log
                    .report_message("IT_SECURITY", 200,
                            (short) 4,
                            SecurityMessages.POA_ALREADY_EXISTS,
                            new org.omg.CORBA.Any[] {});
        } catch (PolicyError e) {
            m_log
                    .report_message("IT_SECURITY", 200,
                            (short) 4,
                            SecurityMessages.ORB_POLICY_ERROR,
                            new org.omg.CORBA.Any[] {});
        }
        // Reached only after a caught policy or POA creation failure. init() treats null as
        // failure.
        return null;
    }

    /**
     * Registers this instance as the one returned by get_self().
     */
    public SecurityServer() {
        m_self = this;
    }

    /**
     * Returns the fixed banner text.
     */
    public String description() {
        return COPYRIGHT;
    }

    public ORB getORB() {
        return m_orb;
    }

    /**
     * Returns null until a SecurityServer has been constructed.
     */
    public static Daemon get_self() {
        return m_self;
    }

    /**
     * Prepares and starts the ORB and resolves the objects that run() and prepare() need. Any step
     * that fails makes this method return false, which makes main() exit with status 1. The event
     * log is resolved first because every later failure is reported through it.
     */
    public boolean init(String[] args) {
        try {
            // System.getProperties returns the live system property set, so the changes below are
            // visible process-wide and also reach ORB.init.
            Properties props = System.getProperties();
            setProperties(props);
            // When an ORB name or id is given on the command line it is kept. Only a name gets the
            // server suffix, so "-ORBname sec" becomes "sec.server". With neither option, both
            // ORBid and ORBname default to ORB_ID_AND_NAME plus ".server".
            if (argIndex(args, "-ORBname") >= 0
                    || argIndex(args, "-ORBid") >= 0) {
                // Stops one element early so that a trailing "-ORBname" with no value is never
                // paired with a missing argument. Only the first occurrence is rewritten.
                for (int i = 0; i < args.length - 1; i++) {
                    if (args[i].equals("-ORBname")) {
                        int i1 = i + 1;
                        args[i1] = args[i1] + "." + SERVER_ORBNAME;
                        break;
                    }
                }
            } else {
                props.setProperty(ORB_ID_PROPERTY,
                        ORB_ID_AND_NAME + "." + SERVER_ORBNAME);
                props.setProperty("ORBname", ORB_ID_AND_NAME + "."
                        + SERVER_ORBNAME);
            }
            // find if user is using -ORBlicense_file, -ORBconfig_dir,
            // -ORBproduct_dir options; copy them to the matching
            // system properties unless those are already set
            for (int i = 0; i < args.length - 1; i++) {
                if (args[i].equals("-ORBlicense_file")
                        && System.getProperty("IT_LICENSE_FILE") == null) {
                    System.setProperty("IT_LICENSE_FILE", args[i + 1]);
                }
                if (args[i].equals("-ORBconfig_dir")
                        && System.getProperty("IT_CONFIG_DIR") == null) {
                    System.setProperty("IT_CONFIG_DIR", args[i + 1]);
                }
                if (args[i].equals("-ORBproduct_dir")
                        && System.getProperty("IT_PRODUCT_DIR") == null) {
                    System.setProperty("IT_PRODUCT_DIR", args[i + 1]);
                }
                // Each option must be followed by its value. A flag in the last position is
                // ignored because the loop stops at length - 1.
                if ("-include_itlogin_object".equals(args[i]) && "false".equals(args[i + 1])) {
                    m_include_itlogin_object = false;
                }
            }
            // The args array passed here has already been altered by the -ORBname rewrite above.
            m_orb = ORB.init(args, props);
            try {
                // Failures before the log exists cannot be reported, so these paths return false
                // silently.
                m_log = EventLogHelper.narrow(m_orb
                        .resolve_initial_references(IT_EVENT_LOG_OBJECT_ID));
            } catch (InvalidName name) {
                return false;
            }
            if (m_log == null)
                return false;

            try {
                // Config, binding manager and root POA failures each log one event whose single
                // string parameter names what could not be resolved.
                m_config = ConfigurationHelper.narrow(m_orb
                        .resolve_initial_references(IT_CONFIG_OBJECT_ID));
            } catch (InvalidName name) {
                Any[] params = new Any[] { m_orb.create_any() };
                params[0].insert_string(IT_CONFIG_OBJECT_ID);
                m_log.report_message("IT_SECURITY", 1,
                        (short) 64, "Init FAILED", params);
                return false;
            }

            try {
                m_binding_manager = BindingManagerHelper.narrow(m_orb
                        .resolve_initial_references(IT_BINDING_OBJECT_ID));
            } catch (InvalidName name) {
                // report error
                Any[] params = new Any[] { m_orb.create_any() };
                params[0].insert_string("IT_BINDINGS_OBJECT_ID");
                m_log.report_message("IT_SECURITY", 1,
                                     (short) 64, "INIT FAILED", params);
                return false;
            }

            try {
                m_root_poa = POAHelper.narrow(m_orb
                        .resolve_initial_references(ROOT_POA_OBJECT_ID));
            } catch (InvalidName name) {
                // report error
                Any[] params = new Any[] { m_orb.create_any() };
                params[0].insert_string(ROOT_POA_OBJECT_ID);
                m_log.report_message("IT_SECURITY", 1,
                        (short) 64, "INIT Failed", params);
                return false;
            }
            // Covers a reference that resolves but does not narrow to a POA.
            if (m_root_poa == null) {

                Any[] params = new Any[] { m_orb.create_any() };
                params[0].insert_string(ROOT_POA_OBJECT_ID);
                m_log.report_message("IT_SECURITY", 1,
                        (short) 64, "INIT Failed", params);
                return false;
            }
            // Must precede create_security_poa(), which attaches the new POA to this manager.
            m_root_poa_manager = m_root_poa.the_POAManager();
            m_sec_poa = create_security_poa();
            if (m_sec_poa == null) {
                return false;
            }

            return true;
        } catch (Exception ex) {
            // m_orb is non-null whenever m_log is, because the log can only be resolved through
            // the ORB. The full stack trace is captured as text and sent as the event parameter.
            if (m_log != null) {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bs);
                ex.printStackTrace(ps);
                Any[] params = new Any[] { m_orb.create_any() };
                params[0].insert_string(bs.toString());
                m_log.report_message("IT_SECURITY", 1,
                        (short) 64, "INIT FAILED", params);
            } else {
                ex.printStackTrace();
            }
            return false;
        }
    }

    public void install() {
    }

    /**
     * Returns only the first prepared reference, the security service, as "name = reference".
     */
    public String ior() {
        PreparedReference[] refs = prepare();

        return refs[0].m_name + " = " + refs[0].m_ref;
    }

    /**
     * Returns true if any argument is exactly "prepare".
     */
    private boolean is_prepare_mode(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("prepare"))
                return true;
        }
        return false;
    }

    /**
     * Exits with status 1 if init fails, if prepare yields no references or the output file cannot
     * be opened, or if run fails. Otherwise it exits with 0 after printing the references or after
     * the ORB thread ends.
     */
    public static void main(String[] args) {

        SecurityServer service = new SecurityServer();

        if (!(service.init(args))) {
            System.exit(1);
        }

        int eq_pos;

        boolean prepare = false;
        String file_name = null;

        // "prepare" must appear as its own argument. "-publish_to_file=refs.txt" gives the file
        // name "refs.txt". Without '=', indexOf returns -1, so the whole argument becomes the
        // name.
        for (int i = 0; i < args.length; i++) {
            if ("prepare".equals(args[i])) {
                prepare = true;
            } else if (args[i].startsWith("-publish_to_file")) {
                eq_pos = args[i].indexOf('=', 0);
                file_name = args[i].substring(eq_pos + 1);
            }
        }
        PreparedReference[] refs;
        if (prepare) {
            refs = service.prepare();
            if (refs == null) {
                System.exit(1);
            }
            // An empty or absent file name sends the references to standard output instead.
            if ((file_name != null) && (file_name.length() > 0)) {
                try {
                    FileOutputStream fos = new FileOutputStream(file_name);
                    PrintStream ps = new PrintStream(fos);

                    // Writes one "name = reference" line per prepared reference, in the order
                    // prepare returned them.
                    for (int i = 0; i < refs.length; i++) {
                        ps.println(refs[i].m_name + " = " + refs[i].m_ref);
                    }
                    ps.flush();
                    ps.close();
                } catch (FileNotFoundException e) {
                    System.exit(1);
                }
            } else {
                for (int i = 0; i < refs.length; i++) {
                    System.out.println(refs[i].m_name + " = " + refs[i].m_ref);
                }
            }
        } else if (service.run()) {
            try {
                // Keeps the process alive until the ORB thread returns. An interrupt ends the wait
                // and falls through to exit 0.
                service.m_orb_run_thread.join();
            } catch (InterruptedException e) {
            }
        } else {
            System.exit(1);
        }
        // Called explicitly so that the process ends even if other non-daemon threads are still
        // running.
        System.exit(0);
    }

    public void pause() {
    }

    /**
     * Delegates to proceed_in_prepare_mode, which throws INITIALIZE instead of returning null when
     * activation fails.
     */
    public Daemon.PreparedReference[] prepare() {
        Daemon.PreparedReference[] refs;

        refs = proceed_in_prepare_mode();

        return refs;
    }

    /**
     * Activates placeholder servants under the service and login ids in the security POA, then
     * stringifies their references. Because that POA is persistent with user ids, these references
     * carry the ids that run() later activates. It must run after init() has created m_sec_poa.
     */
    private Daemon.PreparedReference[] proceed_in_prepare_mode() {

        try {
            // The service dummy gets only the POA. The login dummy also gets the ORB.
            ServerImplDummy security_dummy = new ServerImplDummy(m_sec_poa);
            m_sec_poa.activate_object_with_id(SEC_OBJECT_ID, security_dummy);

            LoginImplDummy dummy = new LoginImplDummy(m_sec_poa, m_orb);
            m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, dummy);
            // Each PreparedReference pairs the object id, read back as a String, with the
            // stringified reference. The service entry comes first, which ior() relies on.
            Daemon.PreparedReference prepared_ref = new Daemon.PreparedReference(
                    new String(SEC_OBJECT_ID), m_orb.object_to_string(security_dummy
                            ._this()));
            Daemon.PreparedReference prepared_login_ref = new Daemon.PreparedReference(
                    new String(LOGIN_OBJECT_ID), m_orb.object_to_string(dummy
                            ._this()));
            return new Daemon.PreparedReference[] { prepared_ref,
                    prepared_login_ref };
        } catch (ObjectAlreadyActive active) {
            System.err.println(SecurityMessages.OBJECT_ALREADY_ACTIVE);
            // Every activation failure is printed to standard error and turned into a CORBA
            // INITIALIZE exception.
            throw new INITIALIZE();
        } catch (ServantAlreadyActive active) {
            System.err.println(SecurityMessages.SERVANT_ALREADY_ACTIVE);
            throw new INITIALIZE();
        } catch (WrongPolicy policy) {
            System.err.println(SecurityMessages.WRONG_POA_POLICY);
            throw new INITIALIZE();
        }

    }

    public void query() {
    }

    public void resume() {
    }

    /**
     * Activates the servants and starts serving. It returns false only for the activation
     * exceptions caught at the end; failures while registering plain-text keys or the login
     * servant are swallowed. The order matters: the admin reference is built before ServerImpl,
     * which takes it, and the server reference before LoginImpl, which takes that.
     */
    public boolean run() {

        try {

            // get_self() passes this instance, as recorded by the constructor.
            m_admin_impl = new AdminImpl(m_sec_poa, get_self());
            m_sec_poa.activate_object_with_id(SEC_ADMIN_ID, m_admin_impl);

            Admin admin = m_admin_impl._this();

            m_server_impl = new ServerImpl(m_sec_poa, m_orb, admin);
            m_sec_poa.activate_object_with_id(SEC_OBJECT_ID, m_server_impl);
            try {
                // The reference is built from the object id and the repository id of the Server
                // type, then registered under the plain-text key "IT_SecurityService" with the
                // forwarder resolved from the ORB.
                org.omg.CORBA.Object objref = m_sec_poa
                        .create_reference_with_id(SEC_OBJECT_ID, ServerHelper
                                .type().id());
                Forwarder forwarder = ForwarderHelper.narrow(m_orb
                        .resolve_initial_references("IT_PlainTextKeyForwarder"));
                forwarder.add_plain_text_key("IT_SecurityService", objref);
                // The login servant and its IT_Login key exist only when the command line did not
                // disable them. An exception here leaves the service running without them.
                if (m_include_itlogin_object) {
                    Server sec_server = m_server_impl._this();
                    m_login_server_impl = new LoginImpl(m_sec_poa, m_orb,
                            sec_server);
                    m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID,
                            m_login_server_impl);
                    objref = m_sec_poa.create_reference_with_id(
                            LOGIN_OBJECT_ID, LoginHelper.type().id());
                    forwarder.add_plain_text_key(IT_LOGIN, objref);
                }
            } catch (Exception ex)

            {
            }
            // Requests on the security POA are held until this activation. Only after it does the
            // method log the start and set the invocation flag.
            m_root_poa_manager.activate();
            m_log.report_message("IT_SECURITY", 0,
                    (short) 1, IS2_SERVICE_STARTED, NO_EVENT_PARAMS);
            m_can_receive_invocations = true;
            // must spawn the worker thread so the ORB process the request
            m_orb_run_thread = new ORBRun(m_orb);
            // The ORB loop runs on this thread. main() joins it, so run() itself returns at once.
            m_orb_run_thread.start();
        } catch (AdapterInactive inactive) {
            // Any activation error reports failure, so main() exits rather than joining a thread
            // that was never started.
            return false;
        } catch (WrongPolicy policy) {
            return false;
        } catch (ObjectAlreadyActive active) {
            return false;
        } catch (ServantAlreadyActive already_exists) {
            return false;
        }
        return true;
    }

    /**
     * Supplies default ORB and ORB singleton classes only when none are set, so values from the
     * environment win. USE_JCRYPTO_CERTIFICATE_FACTORY is always forced to "true".
     */
    private void setProperties(Properties props) {
        if (props.getProperty(ORB_CLASS_PROPERTY_NAME) == null) {
            props.setProperty(ORB_CLASS_PROPERTY_NAME, ORB_CLASS_PROPERTY_VALUE);
        }
        if (props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null) {
            props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME,
                    ORB_SINGLETON_CLASS_PROPERTY_VALUE);
        }
        props.setProperty("USE_JCRYPTO_CERTIFICATE_FACTORY", "true");
    }

    /**
     * Logs a shutdown event and stops the ORB. Because m_orb is nulled afterwards, a second call
     * still logs but skips the ORB shutdown.
     */
    public void shutdown() {
        m_log.report_message("IT_SECURITY", 2,
                (short) 4, "SHUTDOWN", new org.omg.CORBA.Any[] {});

        if (m_orb != null) {
            // Passing false asks the ORB not to wait for pending requests to finish before
            // returning.
            m_orb.shutdown(false);
            m_orb = null;
        }
    }

    public void uninstall() {
    }

    /**
     * Rejects every action name by returning false.
     */
    public boolean unknown_action(String action) {
        return false;
    }
}
