/*
 * Runs the firewall proxy service as a daemon. main prints the description and calls init, which
 * sets up the main ORB, event log, configuration, license check and service POA. main then either
 * calls prepare, which activates the registry and manager objects and prints or writes their
 * stringified references, or calls run, which activates them, starts the ORB on a thread and
 * blocks in wait_for_all. Further service ORBs are created on demand by init_service_orb, and each
 * gets its own run thread on the same stack that shutdown drains.
 */
package com.gallerel.corba.fps.impl;

import com.gallerel.common.licensing2.IT_LocalLicense;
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
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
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
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

public class ProxyService extends Daemon
{
    private static final String ORB_CLASS_PROPERTY_NAME =
        "org.omg.CORBA.ORBClass";
    private static final String ORB_CLASS_PROPERTY_VALUE =
        "com.gallerel.corba.art.artimpl.ORBImpl";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME =
        "org.omg.CORBA.ORBSingletonClass";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE =
        "com.gallerel.corba.art.artimpl.ORBSingleton";
    private static final String ORB_ID_PROPERTY_NAME = "ORBid";
    private static final String DEFAULT_ORB_ID = "iona_services.fps";
    /**
     * Object ids are the bytes of these names in the platform default charset; prepare and run
     * activate the registry and manager under them.
     */
    private static final byte[] REGISTRY_OID = "IT_FPS_Registry".getBytes();
    private static final byte[] MANAGER_OID = "IT_FPS_Manager".getBytes();
    private static final String SERVICE_POA = "IT_FPS_ServicePOA";
    private static final String SERVICE_WKA = "plugins:fps";
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    private static final String LICENSE_FEATURE_ID = "FirewallProxy";
    private static final short  LICENSE_MAJOR_VERSION = 6;
    private static final short  LICENSE_MINOR_VERSION = -1;
    private static final int    LICENSE_NUMBER_REQUESTED = 1;
    /**
     * The failure text is the NO_LICENSE message followed by the application id and feature id,
     * joined by a slash.
     */
    private static final String NO_LICENSE_MESSAGE = 
        EventMessages.NO_LICENSE + " for " 
        + LICENSE_APP_ID + "/" + LICENSE_FEATURE_ID;
    private static final String VERSION_MESSAGE = 
        "Orbix E2A Firewall Proxy Service\n" +
        "Copyright (C) 1993-2002. Example Software Ltd. All Rights Reserved";

    /**
     * Set by each constructor call, so get_self returns the most recently constructed service.
     */
    private static ProxyService m_self = null;

    private ORB m_orb;
    private POA m_poa;
    private EventLog m_log;
    private Configuration m_config;
    private DBManager m_db_manager;
    /**
     * Holds one ORBRun per started ORB, the main one first and service ORBs above it; shutdown
     * pops it and wait_for_all watches it.
     */
    private Stack m_run_stack = new Stack();
    private HashMap m_service_orbs = new HashMap();
    /**
     * Only the domain, config-directory and license-file options kept by init, passed to every
     * service ORB.
     */
    private String[] m_args;

    public ProxyService()
    {
        m_self = this;
    }

    /**
     * Succeeds only if at least one license comes back and every returned license matches the
     * application id, the feature id and major version 6; the minor version is not checked. Any
     * exception counts as failure, and each failure is logged as an init failure.
     */
    private boolean acquire_fps_license()
    {
        try
        {
            // Instantiate local licensing utility
            LicenseImpl license_impl = new LicenseImpl();

            // Now try and aquire the license
            IT_LocalLicense[] licenses = license_impl.acquire_licenses(
                m_orb, LICENSE_APP_ID, LICENSE_FEATURE_ID,
                LICENSE_MAJOR_VERSION, LICENSE_MINOR_VERSION,
                LICENSE_NUMBER_REQUESTED, null);

            // Check if we got a license
            if (licenses.length < 1)
            {
                m_log.report_init_failed(NO_LICENSE_MESSAGE);
                return false;
            }

            // Verify the returned license
            for (int i = 0; i < licenses.length; i++)
            {
                boolean has_application_id = 
                    licenses[i].application_id.equals(LICENSE_APP_ID);
                boolean has_feature_id =
                    licenses[i].feature_id.equals(LICENSE_FEATURE_ID);
                boolean has_major_version =
                    licenses[i].major_app_version == LICENSE_MAJOR_VERSION;

                if (!has_application_id || !has_feature_id || !has_major_version)
                {
                    m_log.report_init_failed(NO_LICENSE_MESSAGE);
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            m_log.report_init_failed(NO_LICENSE_MESSAGE);
            return false;
        }
        return true;
    }

    Configuration configuration()
    {
        return m_config;
    }

    DBManager database_manager()
    {
        return m_db_manager;
    }

    public String description()
    {
        return VERSION_MESSAGE;
    }

    EventLog event_log()
    {
        return m_log;
    }

    public static Daemon get_self()
    {
        return m_self;
    }

    /**
     * Only the domain, config directory and license file options are kept, for later service ORBs.
     * Each listed option also takes the argument after it, so a listed option given as the last
     * argument throws ArrayIndexOutOfBoundsException.
     */
    public boolean init(String[] args)
    {
        Vector args_list = new Vector();
	for (int i=0; i<args.length; i++)
	{
	    if (args[i].equals("-ORBdomain_name") ||
		args[i].equals("-ORBconfig_domains_dir") ||
		args[i].equals("-ORBlicense_file"))
	    {
		args_list.addElement(args[i]);
		args_list.addElement(args[++i]);
	    }

	}
	m_args = new String[args_list.size()];
	args_list.copyInto(m_args);

        // ORBid is set to the default only when no system property already names one.
        Properties props = init_orb_properties(DEFAULT_ORB_ID, false);
        // The main ORB gets the full argument list, not the filtered copy.
        m_orb = ORB.init(args, props);

        m_log = new EventLog(m_orb);

        m_config = new Configuration(m_orb, m_log);

        Policy[] policies = init_poa_policies(m_orb, SERVICE_WKA);

        // On a failed license check init returns false, and main exits with status 1.
        if (!acquire_fps_license())
        {
            return false;
        }

        try
        {
            m_poa = init_poa(m_orb, SERVICE_POA, policies);
        }
        catch (INITIALIZE ex)
        {
            // Minor code for a missing ORB license
            if (ex.minor == 1230242061)
            {
                m_log.report_init_failed(EventMessages.NO_LICENSE + " for OrbixJART/server orb");
            }
            else
            {
                // An INITIALIZE with any other minor code goes back to the caller.
                throw ex;
            }
        }

        return true;
    }

    /**
     * Works on the JVM's own system properties object, so anything set here stays set for later
     * ORB.init calls. With override true, as init_service_orb passes, ORBid is replaced even if
     * present.
     */
    private Properties init_orb_properties(String orb_id, boolean override)
    {
        Properties props = System.getProperties();

        // Set any properties that haven't been explicitly set
        String orb_class = props.getProperty(ORB_CLASS_PROPERTY_NAME);
        if (orb_class == null)
        {
            props.setProperty(ORB_CLASS_PROPERTY_NAME,
                ORB_CLASS_PROPERTY_VALUE);
        }
        String orb_singleton_class = props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME);
        if (orb_singleton_class == null)
        {
            props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME,
                ORB_SINGLETON_CLASS_PROPERTY_VALUE);
        }
        String orb_id_property = props.getProperty(ORB_ID_PROPERTY_NAME);
        if ((orb_id_property == null) || (override == true))
        {
            props.setProperty(ORB_ID_PROPERTY_NAME, orb_id);
        }

        return props;
    }

    POA init_poa(ORB orb, String poa_name, Policy[] policies)
    {
        org.omg.CORBA.Object obj = null;
        try
        {
            obj = orb.resolve_initial_references("RootPOA");
        }
        catch (InvalidName e) 
        {
            // Default POA (RootPOA) must exist
        }
        // If RootPOA cannot be resolved, obj stays null and is narrowed as is.
        POA root_poa = POAHelper.narrow(obj);

        POA poa = null;
        try
        {
            POAManager poa_manager = root_poa.the_POAManager();
            // The new POA shares the root POA's manager, so activating that manager in run also
            // activates this POA. On InvalidPolicy or AdapterAlreadyExists the method returns
            // null.
            poa = root_poa.create_POA(poa_name, poa_manager, policies);
        }
        catch (InvalidPolicy e) { }
        catch (AdapterAlreadyExists e) { }

        return poa;
    }

    Policy[] init_poa_policies(ORB orb, String well_known_address)
    {
        org.omg.CORBA.Object obj = null;
        try
        {
            obj = orb.resolve_initial_references("RootPOA");
        }
        catch (InvalidName e) 
        {
            // Default POA (RootPOA) must exist
        }
        POA root_poa = POAHelper.narrow(obj);

        Any persistence_mode_value = orb.create_any();
        PersistenceModePolicyValueHelper.insert(
            persistence_mode_value,
            PersistenceModePolicyValue.DIRECT_PERSISTENCE);

        Any well_known_address_value = orb.create_any();
        well_known_address_value.insert_string(well_known_address);

        // Seven policies in a fixed order; a PolicyError leaves the slots it did not reach null.
        Policy[] policies = new Policy[7];
        try
        {
            policies[0] = root_poa.create_id_assignment_policy(
                IdAssignmentPolicyValue.USER_ID);
            policies[1] = root_poa.create_id_uniqueness_policy(
                IdUniquenessPolicyValue.UNIQUE_ID);
            policies[2] = root_poa.create_servant_retention_policy(
                ServantRetentionPolicyValue.RETAIN);
            policies[3] = root_poa.create_request_processing_policy(
                RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY);
            policies[4] = root_poa.create_lifespan_policy(
                LifespanPolicyValue.PERSISTENT);
            // Persistence mode policy
            policies[5] = orb.create_policy(1230266192,
                persistence_mode_value);
            // Well-known addressing policy
            policies[6] = orb.create_policy(1230266178,
                well_known_address_value);
        }
        catch (PolicyError e) { }
        return policies;
    }

    /**
     * Returns the cached ORB for the id, or builds one whose ORBid is forced to orb_id, starts it
     * on its own thread and caches it. A second call with the same id reuses the first ORB.
     */
    ORB init_service_orb(String orb_id)
    {
        ORB orb = (ORB)m_service_orbs.get(orb_id);
        if (orb == null)
        {
            Properties props = init_orb_properties(orb_id, true);

            orb = ORB.init(m_args, props);

            ORBRun orb_run = new ORBRun(orb);
            m_run_stack.push(orb_run);
            orb_run.start();

            m_service_orbs.put(orb_id, orb);
        }
        return orb;
    }

    public void install()
    {
    }

    public static void main(String[] args)
    {
        ProxyService service = new ProxyService();
        System.out.println(service.description());
        if (!service.init(args))
        {
            System.exit(1);
        }

        // "prepare" may appear anywhere in the arguments. For "-publish_to_file=refs.txt" the text
        // after the first '=' gives "refs.txt"; with no '=', indexOf returns -1 and the whole
        // argument becomes the file name.
        boolean prepare = false;
        String filename = null;
        for (int i=0; i<args.length; i++)
        {
            if ("prepare".equals(args[i]))
            {
                prepare = true;
            }
            else if (args[i].startsWith("-publish_to_file"))
            {
                int eq_pos = args[i].indexOf('=', 0);
                filename = args[i].substring(eq_pos + 1);
            }
        }

        if (prepare)
        {
            Daemon.PreparedReference[] refs = service.prepare();
            if (refs == null)
            {
                System.exit(1);
            }
            // Without a file name each reference is printed as "name = IOR"; otherwise the same
            // lines go to the file.
            if (filename == null || filename.length() <= 0)
            {
                for (int i=0; i<refs.length; i++)
                {
                    System.out.println(refs[i].m_name + " = " + refs[i].m_ref);
                }
            }
            else
            {
                try
                {
                    FileOutputStream fos = new FileOutputStream(filename);
                    PrintStream ps = new PrintStream(fos);
                    for (int i=0; i<refs.length; i++)
                    {
                        ps.println(refs[i].m_name + " = " + refs[i].m_ref);
                    }
                    ps.flush();
                    ps.close();
                }
                catch (FileNotFoundException e)
                {
                    // A file that cannot be opened for writing ends the process with status 1.
                    System.out.println(EventMessages.FILE_NOT_FOUND);
                    System.exit(1);
                }
            }
        }
        else
        {
            // run as shown always returns true, so this path blocks in wait_for_all until shutdown
            // has drained the run stack.
            if (service.run())
            {
                service.wait_for_all();
            }
            else
            {
                System.exit(1);
            }
        }
        System.exit(0);
    }

    ORB orb()
    {
        return m_orb;
    }

    public void pause()
    {
    }

    POA poa()
    {
        return m_poa;
    }

    /**
     * Activates the registry and manager and returns their object ids and stringified IORs. If
     * activation throws one of the caught exceptions, the affected entries stay null.
     */
    public Daemon.PreparedReference[] prepare()
    {
        Daemon.PreparedReference registry_reference = null;
        Daemon.PreparedReference manager_reference = null;
        try
        {
            Registry_impl registry_impl = new Registry_impl(m_poa, this, false);
            m_poa.activate_object_with_id(REGISTRY_OID, registry_impl);
            String registry_oid = new String(REGISTRY_OID);
            String registry_ior = m_orb.object_to_string(registry_impl._this());
            registry_reference = new PreparedReference(registry_oid, registry_ior);

            Manager_impl manager_impl = new Manager_impl(m_poa, this, registry_impl);
            m_poa.activate_object_with_id(MANAGER_OID, manager_impl);
            String manager_oid = new String(MANAGER_OID);
            String manager_ior = m_orb.object_to_string(manager_impl._this());
            manager_reference = new PreparedReference(manager_oid, manager_ior);
        }
        catch (WrongPolicy e) { }
        catch (ObjectAlreadyActive e) { }
        catch (ServantAlreadyActive e) { }

        return new Daemon.PreparedReference[] {
            registry_reference,
            manager_reference
        };
    }

    public void query()
    {
    }

    public void resume()
    {
    }

    public boolean run()
    {
        // The DB manager is created first; database_manager() returns null until this line has
        // run.
        m_db_manager = new DBManager();
        try
        {
            Registry_impl registry_impl = new Registry_impl(m_poa, this, true);
            m_poa.activate_object_with_id(REGISTRY_OID, registry_impl);

            Manager_impl manager_impl = new Manager_impl(m_poa, this, registry_impl);
            m_poa.activate_object_with_id(MANAGER_OID, manager_impl);

            POAManager poa_manager = m_poa.the_POAManager();
            // Activating the manager lets requests reach the service POA, and starting the ORBRun
            // thread keeps the ORB serving them. The caught exceptions are swallowed and run still
            // reports success.
            poa_manager.activate();

            ORBRun orb_run = new ORBRun(m_orb);
            m_run_stack.push(orb_run);
            orb_run.start();
        }
        catch (WrongPolicy e) { }
        catch (ObjectAlreadyActive e) { }
        catch (ServantAlreadyActive e) { }
        catch (AdapterInactive e) { }

        m_log.report_info_high(EventMessages.START_STANDALONE);
        return true;
    }

    /**
     * The DB manager is shut down before any ORB. ORBs are popped last-in first-out, so service
     * ORBs stop before the main one. shutdown(false) does not wait for pending requests to finish.
     */
    public void shutdown()
    {
        if (m_db_manager != null)
        {
            m_db_manager.shutdown();
        }

        while (!m_run_stack.empty())
        {
            ORBRun orb_run = (ORBRun)m_run_stack.pop();
            ORB orb = orb_run.orb();
            orb.shutdown(false);
            orb = null;
        }

        m_log.report_info_high(EventMessages.SHUTDOWN);
    }

    public void uninstall()
    {
    }

    public boolean unknown_action(String action)
    {
        return false;
    }

    /**
     * Joins the thread on top of the stack without popping it; the loop ends only once shutdown
     * has popped every entry.
     */
    void wait_for_all()
    {
        while (!m_run_stack.empty())
        {
            ORBRun orb_run = (ORBRun)m_run_stack.peek();
            try
            {
                orb_run.join();
            }
            catch (InterruptedException e) { }
        }
    }
}
