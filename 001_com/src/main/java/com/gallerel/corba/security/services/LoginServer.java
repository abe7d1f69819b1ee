/*
 * Starts the login service as a daemon. init builds the ORB, resolves the event log,
 * configuration, binding manager and root POA, then creates a persistent, user-ID child POA. After
 * that, either prepare activates a placeholder servant to produce a stringified reference, or run
 * activates the admin and login servants and serves requests on a separate thread. init must
 * succeed before prepare or run, because both use the ORB and POA it stores in fields. main drives
 * this sequence from the command line and ends the process with status 0 or 1.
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

public class LoginServer extends Daemon
{

    /**
     * Base ORB id and name; init appends "." plus SERVER_ORBNAME, so the default ORB id becomes
     * this value followed by ".server".
     */
    public static final String ORB_ID_AND_NAME = "iona_services.login_server";
    public static final String SERVER_ORBNAME = "server";

    /**
     * Shared empty parameter array for log messages that carry no arguments.
     */
    private static final Any NO_EVENT_PARAMS[] = new Any[0];
    /**
     * ORB implementation defaults; setProperties writes them only when the property is not already
     * set.
     */
    private static final String ORB_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBClass";
    private static final String ORB_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBImpl";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBSingletonClass";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBSingleton";
    private static final String COPYRIGHT = "Orbix E2A Security Service\nCopyright (C) 1993-2003. Sample Vendor Ltd. All Rights Reserved";
    /**
     * Configuration key read by create_security_poa; if it is absent or holds a non-boolean value,
     * direct persistence is used.
     */
    private static final String DIRECT_PERSISTENT_KEY = "plugins:security:direct_persistence";
    /**
     * String placed in the well-known address policy of the security POA.
     */
    private static final String WELL_KNOWN_ADDRESS = "plugins:security";
    private static final String POA_NAME = "Security_Login";
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "SecurityService";
    public static final String IS2_SERVICE_STARTED = "Security Service started.";
    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final short LICENSE_MAJOR_VERSION = 1;
    private static final short LICENSE_MINOR_VERSION = 0;

    /**
     * Set by init and cleared by shutdown; prepare and run rely on init having returned true
     * first.
     */
    private ORB m_orb;
    private POA m_root_poa;
    private POA m_sec_poa;
    private POAManager m_root_poa_manager;
    private Configuration m_config;
    private EventLog m_log;
    private static final String IT_LOGIN = "IT_Login";
    /**
     * One object ID serves both the prepare-mode placeholder and the real login servant, so the
     * prepared reference and the served object share that ID.
     */
    private static final byte[] LOGIN_OBJECT_ID = "IT_Login".getBytes();
    private static final byte[] SEC_ADMIN_ID = "IT_SecurityAdmin".getBytes();
    /**
     * Static handle to the most recently constructed instance, assigned in the constructor and
     * returned by get_self.
     */
    private static LoginServer m_self = null;
    private static final String IT_CONFIG_OBJECT_ID = "IT_Configuration";
    private static final String IT_BINDING_OBJECT_ID = "IT_BindingManager";
    private static final String ROOT_POA_OBJECT_ID = "RootPOA";
    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";
    private BindingManager m_binding_manager;
    /**
     * Thread running the ORB event loop; main joins it so the process stays up until the ORB
     * stops.
     */
    private Thread m_orb_run_thread;
    private LoginImpl m_server_impl;
    private AdminImpl m_admin_impl;

    public LoginServer()
    {
        m_self = this;
    }

    /**
     * Returns the index of the first argument exactly equal to arg, or -1 when either input is
     * null or nothing matches; for example, {"-ORBname","x"} searched for "-ORBname" gives 0.
     */
    static int argIndex(String args[], String arg)
    {
        if (args == null || arg == null)
        {
            return -1;
        }
        for (int i = 0; i < args.length; i++)
        {
            if (arg.equals(args[i]))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Builds the child POA that hosts the login and admin objects. It returns null after logging
     * when creation is rejected, and init treats that null as failure.
     */
    private POA create_security_poa()
    {
        POA security_poa = null;
        BooleanHolder is_direct_persistent = new BooleanHolder();
        try
        {
            // A false result means the key was not found, so direct persistence becomes the
            // default; a wrongly typed value reaches the same default through the catch.
            if (!m_config.get_boolean("plugins:security:direct_persistence", is_direct_persistent))
            {
                is_direct_persistent.value = true;
            }
        }
        catch (TypeMismatch mismatch)
        {
            System.err.println(SecurityMessages.SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH);
            is_direct_persistent.value = true;
        }
        Any persistence_mode = m_orb.create_any();
        if (is_direct_persistent.value)
        {
            PersistenceModePolicyValueHelper.insert(persistence_mode, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        }
        else
        {
            PersistenceModePolicyValueHelper.insert(persistence_mode, PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
        }
        Any well_known_address = m_orb.create_any();
        well_known_address.insert_string("plugins:security");
        try
        {
            // Persistent lifespan with user-assigned IDs lets the servants be activated under
            // fixed IDs such as IT_Login. The last two policies are ORB-specific, built from the
            // Any values above; creating them can raise PolicyError.
            Policy policies[] = {
                m_root_poa.create_lifespan_policy(LifespanPolicyValue.PERSISTENT), m_root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                m_orb.create_policy(0x49545F50, persistence_mode), m_orb.create_policy(0x49545F42, well_known_address)
            };
            // The child shares the root POA manager, so it dispatches nothing until run activates
            // that manager.
            security_poa = m_root_poa.create_POA("Security_Login", m_root_poa_manager, policies);
        }
        catch (InvalidPolicy policy)
        {
            m_log.report_message("IT_SECURITY", 200, (short)4, SecurityMessages.BAD_POA_POLICY, NO_EVENT_PARAMS);
            return null;
        }
        catch (AdapterAlreadyExists exists)
        {
            m_log.report_message("IT_SECURITY", 200, (short)4, SecurityMessages.POA_ALREADY_EXISTS, NO_EVENT_PARAMS);
            return null;
        }
        catch (PolicyError e)
        {
            m_log.report_message("IT_SECURITY", 200, (short)4, SecurityMessages.ORB_POLICY_ERROR, NO_EVENT_PARAMS);
            return null;
        }
        return security_poa;
    }

    public String description()
    {
        return "Orbix E2A Security Service\nCopyright (C) 1993-2003. Sample Vendor Ltd. All Rights Reserved";
    }

    public ORB getORB()
    {
        return m_orb;
    }

    /**
     * Returns the instance stored by the latest constructor call, or null if no LoginServer has
     * been constructed.
     */
    public static Daemon get_self()
    {
        return m_self;
    }

    /**
     * Returns false, after reporting where it can, if any step fails; the stored fields are
     * complete only when it returns true.
     */
    public boolean init(String args[])
    {
        try
        {
            // System.getProperties returns the live system properties, so the ORB class defaults
            // and ORB id set below apply to the whole JVM.
            Properties props = System.getProperties();
            setProperties(props);
            // If -ORBname is given, its value has ".server" appended in place, e.g. "-ORBname
            // login" becomes "login.server". If only -ORBid is given, nothing is rewritten. With
            // neither flag, both the ORBid and ORBname properties get the default id plus
            // ".server".
            if (argIndex(args, "-ORBname") >= 0 || argIndex(args, "-ORBid") >= 0)
            {
                // Stops one short of the end so args[i + 1] stays in range; a trailing flag with
                // no value is ignored.
                for (int i = 0; i < args.length - 1; i++)
                {
                    if (args[i].equals("-ORBname"))
                    {
                        String orb_name = args[i + 1];
                        args[i + 1] = (new StringBuffer(String.valueOf(orb_name))).append(".").append(SERVER_ORBNAME).toString();
                        break;
                    }
                }

            }
            else
            {
                props.setProperty("ORBid", (new StringBuffer(String.valueOf(ORB_ID_AND_NAME))).append(".").append(SERVER_ORBNAME).toString());
                props.setProperty("ORBname", (new StringBuffer(String.valueOf(ORB_ID_AND_NAME))).append(".").append(SERVER_ORBNAME).toString());
            }
            // Copies each flag value into a system property only when that property is unset, so a
            // value already present in the JVM takes precedence.
            for (int i = 0; i < args.length - 1; i++)
            {
                if (args[i].equals("-ORBlicense_file") && System.getProperty("IT_LICENSE_FILE") == null)
                {
                    System.setProperty("IT_LICENSE_FILE", args[i + 1]);
                }
                if (args[i].equals("-ORBconfig_dir") && System.getProperty("IT_CONFIG_DIR") == null)
                {
                    System.setProperty("IT_CONFIG_DIR", args[i + 1]);
                }
                if (args[i].equals("-ORBproduct_dir") && System.getProperty("IT_PRODUCT_DIR") == null)
                {
                    System.setProperty("IT_PRODUCT_DIR", args[i + 1]);
                }
            }

            m_orb = ORB.init(args, props);
            try
            {
                // The event log is resolved first so every later failure can be reported through
                // it; until then, failures go to standard output.
                m_log = EventLogHelper.narrow(m_orb.resolve_initial_references("IT_EventLog"));
            }
            catch (InvalidName name)
            {
                System.out.println(SecurityMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
                return false;
            }
            if (m_log == null)
            {
                System.out.println(SecurityMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
                return false;
            }
            try
            {
                m_config = ConfigurationHelper.narrow(m_orb.resolve_initial_references("IT_Configuration"));
            }
            catch (InvalidName name)
            {
                Any params[] = {
                    m_orb.create_any()
                };
                params[0].insert_string("IT_Configuration");
                m_log.report_message("IT_SECURITY", 200, (short)64, SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS, params);
                return false;
            }
            try
            {
                m_binding_manager = BindingManagerHelper.narrow(m_orb.resolve_initial_references("IT_BindingManager"));
            }
            catch (InvalidName name)
            {
                Any params[] = {
                    m_orb.create_any()
                };
                params[0].insert_string("IT_BINDINGS_OBJECT_ID");
                m_log.report_message("IT_SECURITY", 200, (short)64, SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS, params);
                return false;
            }
            try
            {
                m_root_poa = POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
            }
            catch (InvalidName name)
            {
                Any params[] = {
                    m_orb.create_any()
                };
                params[0].insert_string("RootPOA");
                m_log.report_message("IT_SECURITY", 200, (short)64, SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS, params);
                return false;
            }
            if (m_root_poa == null)
            {
                Any params[] = {
                    m_orb.create_any()
                };
                params[0].insert_string("RootPOA");
                m_log.report_message("IT_SECURITY", 200, (short)64, SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS, params);
                return false;
            }
            // The root POA manager is kept so that run can activate it after the servants are in
            // place.
            m_root_poa_manager = m_root_poa.the_POAManager();
            m_sec_poa = create_security_poa();
            if (m_sec_poa == null)
            {
                return false;
            }
        }
        catch (Exception ex)
        {
            // Any other exception is logged with its full stack trace as the message parameter
            // when the event log exists; otherwise the trace is printed.
            if (m_log != null)
            {
                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bs);
                ex.printStackTrace(ps);
                Any params[] = {
                    m_orb.create_any()
                };
                params[0].insert_string(bs.toString());
                m_log.report_message("IT_SECURITY", 200, (short)64, SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS, params);
            }
            else
            {
                ex.printStackTrace();
            }
            return false;
        }
        return true;
    }

    public void install()
    {
    }

    /**
     * Returns "name = reference" for the first prepared entry, e.g. "IT_Login = <stringified
     * reference>". Because it goes through prepare, it also activates the placeholder servant.
     */
    public String ior()
    {
        Daemon.PreparedReference refs[] = prepare();
        return (new StringBuffer(String.valueOf(refs[0].m_name))).append(" = ").append(refs[0].m_ref).toString();
    }

    private boolean is_prepare_mode(String args[])
    {
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("prepare"))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs init, then either prepare mode or normal serving, and ends the process through
     * System.exit in both cases.
     */
    public static void main(String args[])
    {
        LoginServer service = new LoginServer();
        if (!service.init(args))
        {
            System.exit(1);
        }
        boolean prepare = false;
        String file_name = null;
        for (int i = 0; i < args.length; i++)
        {
            if ("prepare".equals(args[i]))
            {
                prepare = true;
            }
            else
            if (args[i].startsWith("-publish_to_file"))
            {
                // Takes everything after the first '='. Without an '=', indexOf gives -1, so the
                // whole argument, e.g. "-publish_to_file", becomes the file name.
                int eq_pos = args[i].indexOf('=', 0);
                file_name = args[i].substring(eq_pos + 1);
            }
        }

        if (prepare)
        {
            Daemon.PreparedReference refs[] = service.prepare();
            if (refs == null)
            {
                System.exit(1);
            }
            // With no file name, each reference is printed to standard output as "name =
            // reference". Otherwise the same lines go to the file, and a file that cannot be
            // opened exits with status 1.
            if (file_name == null || file_name.length() <= 0)
            {
                for (int i = 0; i < refs.length; i++)
                {
                    System.out.println((new StringBuffer(String.valueOf(refs[i].m_name))).append(" = ").append(refs[i].m_ref).toString());
                }

            }
            else
            {
                try
                {
                    FileOutputStream fos = new FileOutputStream(file_name);
                    PrintStream ps = new PrintStream(fos);
                    for (int i = 0; i < refs.length; i++)
                    {
                        ps.println((new StringBuffer(String.valueOf(refs[i].m_name))).append(" = ").append(refs[i].m_ref).toString());
                    }

                    ps.flush();
                    ps.close();
                }
                catch (FileNotFoundException ex)
                {
                    System.out.println(SecurityMessages.FILE_NOT_FOUND);
                    System.exit(1);
                }
            }
        }
        else
        if (service.run())
        {
            try
            {
                // run returns right after starting the ORB thread, so joining keeps main alive
                // until the ORB stops; an interrupt just falls through to exit 0.
                service.m_orb_run_thread.join();
            }
            catch (InterruptedException e) { }
        }
        else
        {
            System.exit(1);
        }
        System.exit(0);
    }

    public void pause()
    {
    }

    public Daemon.PreparedReference[] prepare()
    {
        Daemon.PreparedReference refs[] = proceed_in_prepare_mode();
        return refs;
    }

    /**
     * Activates a LoginImplDummy under LOGIN_OBJECT_ID and returns its stringified reference as
     * the only entry. Because the POA is persistent with user IDs, the reference names the same
     * POA and ID that run later serves. Each activation error prints a message and throws
     * INITIALIZE, so the method never returns null.
     */
    private Daemon.PreparedReference[] proceed_in_prepare_mode()
    {
        try
        {
            LoginImplDummy dummy = new LoginImplDummy(m_sec_poa, m_orb);
            m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, dummy);
            getClass();
            Daemon.PreparedReference prepared_ref = new Daemon.PreparedReference(new String(LOGIN_OBJECT_ID), m_orb.object_to_string(dummy._this()));
            Daemon.PreparedReference prepared_refs[] = {
                prepared_ref
            };
            return prepared_refs;
        }
        catch (ObjectAlreadyActive active)
        {
            System.err.println(SecurityMessages.OBJECT_ALREADY_ACTIVE);
            throw new INITIALIZE();
        }
        catch (ServantAlreadyActive active)
        {
            System.err.println(SecurityMessages.SERVANT_ALREADY_ACTIVE);
            throw new INITIALIZE();
        }
        catch (WrongPolicy policy)
        {
            System.err.println(SecurityMessages.WRONG_POA_POLICY);
        }
        throw new INITIALIZE();
    }

    public void query()
    {
    }

    public void resume()
    {
    }

    /**
     * Activates the admin servant, then the login servant, then activates the POA manager and
     * starts the ORB thread. Activating the servants first means requests are dispatched only once
     * both are registered. Returns false if any activation fails.
     */
    public boolean run()
    {
        try
        {
            // AdminImpl receives the shared instance through get_self; this is the same object as
            // this when only one LoginServer has been constructed.
            m_admin_impl = new AdminImpl(m_sec_poa, get_self());
            m_sec_poa.activate_object_with_id(SEC_ADMIN_ID, m_admin_impl);
            m_admin_impl._this();
            m_server_impl = new LoginImpl(m_sec_poa, m_orb);
            m_sec_poa.activate_object_with_id(LOGIN_OBJECT_ID, m_server_impl);
            try
            {
                // Maps the plain-text key "IT_Login" to the login object reference through the
                // forwarder; any exception here is ignored and startup continues.
                org.omg.CORBA.Object objref = m_sec_poa.create_reference_with_id(LOGIN_OBJECT_ID, ServerHelper.type().id());
                Forwarder forwarder = ForwarderHelper.narrow(m_orb.resolve_initial_references("IT_PlainTextKeyForwarder"));
                forwarder.add_plain_text_key("IT_Login", objref);
            }
            catch (Exception e) { }
            try
            {
                m_root_poa_manager.activate();
            }
            catch (AdapterInactive inactive)
            {
                return false;
            }
            m_log.report_message("IT_SECURITY", 0, (short)1, "Security Service started.", NO_EVENT_PARAMS);
            // ORB.run blocks, so it runs on an ORBRun thread while this method returns true and
            // main joins it.
            m_orb_run_thread = new ORBRun(m_orb);
            m_orb_run_thread.start();
        }
        catch (WrongPolicy e) { return false; }
        catch (ObjectAlreadyActive e) { return false; }
        catch (ServantAlreadyActive e) { return false; }
        return true;
    }

    /**
     * Fills in the ORB implementation and singleton classes only when absent, so values supplied
     * with -D on the command line win.
     */
    private void setProperties(Properties props)
    {
        if (props.getProperty(ORB_CLASS_PROPERTY_NAME) == null)
        {
            props.setProperty(ORB_CLASS_PROPERTY_NAME, ORB_CLASS_PROPERTY_VALUE);
        }
        if (props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null)
        {
            props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME, ORB_SINGLETON_CLASS_PROPERTY_VALUE);
        }
    }

    /**
     * Asks the ORB to shut down without waiting for pending requests, which makes ORB.run return
     * in the ORBRun thread. m_orb is then cleared, so a repeated call logs again but skips the ORB
     * shutdown.
     */
    public void shutdown()
    {
        m_log.report_message("IT_SECURITY", 2, (short)4, "SHUTDOWN", new Any[0]);
        if (m_orb != null)
        {
            m_orb.shutdown(false);
            m_orb = null;
        }
    }

    public void uninstall()
    {
    }

    /**
     * No extra actions are handled; any unrecognised action reports false.
     */
    public boolean unknown_action(String action)
    {
        return false;
    }

}
