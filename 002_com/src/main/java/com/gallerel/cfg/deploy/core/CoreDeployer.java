package com.gallerel.cfg.deploy.core;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DefaultDomainEntryComparator;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.ConfigDomainPopulator;
import com.gallerel.cfg.deploy.ConfigFileStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.DeployerProperties;
import com.gallerel.cfg.deploy.EnvironmentPopulator;
import com.gallerel.cfg.deploy.EnvironmentStore;
import com.gallerel.cfg.deploy.PreDeployHandler;
import com.gallerel.cfg.deploy.PropertiesPopulator;
import com.gallerel.cfg.deploy.PropertiesStore;
import com.gallerel.cfg.deploy.StageType;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;

/**
 * The deployment driver for IONA core products. Registers the domain,
 * environment and properties config stores and their populators, and
 * adds the core configuration components to the domain entries.
 */

public class CoreDeployer
    extends Deployer
    implements PreDeployHandler
{
    /**
     * Names passed to DefaultDomainEntryComparator in init(); they match the two components
     * getDomainEntries() creates and the "core.internal.components" value in preDeploy(), so keep
     * all three lists in step.
     */
    private static final String[] CORE_ENTRIES = new String[]{"init",
                                                              "file_core"};

    //==========================================================================
    // CONSTRUCTOR
    //==========================================================================

    public CoreDeployer(DeployerProperties props) throws DeployerException
    {
        super(props);
        // A null configDomains is passed straight to the ConfigFileStore, so this constructor
        // leaves the choice of domains to that store.
        init(null, null);
    }

    public CoreDeployer(DeployerProperties props, String[] configDomains)
        throws DeployerException
    {
        super(props);
        init(null, configDomains);
    }

    public CoreDeployer() throws DeployerException
    {
        // Delegates with fresh DeployerProperties, so no properties file or command-line arguments
        // are parsed on this path.
        this(new DeployerProperties());
    }

    public CoreDeployer(String[] configDomains) throws DeployerException
    {
        this(new DeployerProperties(), configDomains);
    }

    /**
     * The ctx_path argument is not used here; both callers pass null. Stores must be registered
     * before the populate handlers that wrap them, and the same store instance goes to both.
     */
    private void init(String ctx_path, String[] configDomains)
        throws DeployerException
    {
        // Register the entity adapter class used by this deployer
        getEntityAdapterFactory().setEntityAdapterClass((coreEntityAdapterClass == null ? (coreEntityAdapterClass = loadClass("com.gallerel.cfg.deploy.core.CoreEntityAdapter")) : coreEntityAdapterClass));

        // Register a comparator to sort the domain entries
        setDomainEntryComparator(new DefaultDomainEntryComparator(CORE_ENTRIES));

        // Create the config store objects for this deployer.
        ConfigFileStore configFileStore = new ConfigFileStore(this,
                                                              configDomains);
        EnvironmentStore envStore = new EnvironmentStore(this);
        PropertiesStore propertiesStore = new PropertiesStore(this);

        // Register the stores with the deployer. These are: "domain",
        // "environment" and "properties".
        registerConfigStore("domain", configFileStore);
        registerConfigStore("environment", envStore);
        registerConfigStore("properties", propertiesStore);

        // Register prepopulators for each of our stores
        registerStageHandler(new StageType("populate", "domain"),
                             new ConfigDomainPopulator(configFileStore));
        registerStageHandler(new StageType("populate", "environment"),
                             new EnvironmentPopulator(envStore));
        registerStageHandler(new StageType("populate", "properties"),
                             new PropertiesPopulator(propertiesStore));

        // This deployer is its own pre-deploy handler, so preDeploy() runs for every deployment
        // made through it.
        registerPreDeployHandler(this);

    } // end init()

    //==========================================================================
    // INTERFACE
    //==========================================================================

    /**
     * The main method. If descriptor file or driver file and entities
     * file specified, then create a CoreDeployer. If no such parameters
     * then call usage routine and exit with status=1. If any deployer
     * exceptions are caught then exit with status=1. In addition, for
     * other exceptions display a stack trace.
     */
    public static void main(String[] args)
    {
        DeployerProperties props = new DeployerProperties();
        // The properties file is parsed first, so the command-line arguments parsed next can
        // override its values.
        props.parsePropertiesFile();
        // Runs only when a descriptor or a driver file is given and an entities file is given;
        // anything else, or a failed argument parse, prints usage and exits with status 1.
        if ((props.parseCmdLineArgs(args) == false)
                || (((props.driverFilename() == null) && (props.
                                                          descriptorFilename() == null)) || (props.
                                                          entitiesFilename() == null)))
        {
            // The class object is loaded once and cached in the static field; loadClass turns a
            // missing class into NoClassDefFoundError.
            CoreDeployer.usage((CoreDeployer.coreDeployerClass == null ? (CoreDeployer.coreDeployerClass = loadClass("com.gallerel.cfg.deploy.core.CoreDeployer")) : CoreDeployer.coreDeployerClass).getName());
            System.exit(1);
        }
        try
        {
            new CoreDeployer(props).deploy();
        }
        catch (DeployerException dex)
        {
            // A DeployerException exits with status 1 and prints nothing here.
            System.exit(1);
        }
        catch (Exception ex)
        {
            // Any other exception gets both a stack trace and its message on stderr before exiting
            // with status 1.
            ex.printStackTrace();
            System.err.println(ex);
            System.exit(1);
        }
    } // end main()

    //
    // Prints the usage. Most CoreDeployer supported command line args here.
    //
    public static void usage(String className)
    {
        System.err.println("Usage: " + className + "\n" +
                "       [-descriptor <descriptor> | -driver <driver_file>]\n" +
                "       [-deployed_descriptor <descriptor>]\n" +
                "       [-entities <entities_file>]\n" +
                "       [-license_file <license_file>]\n" +
                "       [-product_dir <product_dir>]\n" +
                "       [-config_dir <config_dir>]\n" +
                "       [-data_dir <data_dir>]\n" +
                "       [-config_domains_dir <config_domains_dir>]\n" +
                "       [-config_bin_dir <config_bin_dir>]\n" +
                "       [-domain_data_dir <domain_data_dir>]\n" +
                "       [-domain_log_dir <domain_log_dir>]\n" +
                "       [-custom_xml_dir <custom_xml_dir>]\n" +
                "       [-stylesheet <stylesheet>]\n" +
                "       [-sysroot <sysroot>]\n" +
                "       [-reprepare]\n" +
                "       [-remove]\n" +
                "       [-service <service_name>]\n" +
                "       [-instance <instance_name>]\n" +
                "       [-compatible {true|false}]\n" +
                "       [-listen_address_list <listen_address_list>]\n" +
                "       [-corbalocs {true|false}]\n" +
                "       [-hostnamePolicy <policy>]\n" +
                "       [-verbose {true|false}]");

    } // end usage()

    //
    // Implements the PreDeployHandler preDeploy method. Initialises the
    // core services and components if this has not been done yet.
    //
    public boolean preDeploy(Deployer deployer) throws DeployerException
    {
        // The guard makes preDeploy idempotent: the core services and components are set up only
        // once per JVM, however many deployments run.
        if (!Services.initialised())
        {
            ListResourceBundle userLocation = new ListResourceBundle()
            {
                public Object[][] getContents()
                {
                    // "core.internal.components" is a space-separated list that must name the same
                    // components as CORE_ENTRIES; "core.services" is empty, so no core services
                    // are listed.
                    return new Object[][]{
                                         {"core.internal.components",
                                         "init file_core"},
                                         {"core.component.securable.init",
                                         "false"},
                                         {"core.services",
                                         ""}
                    };
                }
            };

            Services.initialise("core", userLocation);

            // Services must be initialised before Components, both under the "core" name and with
            // the same bundle.
            Components.initialise("core", userLocation);
        }
        // Always returns true, so the deployment always goes on past this handler.
        return true;
    } // end preDeploy()

    //
    // Adds our own list of predefined domain entries to the list. This is
    // so that the user does not have to all all this infrastructure stuff
    // unless they want to add specifc user configuration.
    //
    public List getDomainEntries()
    {
        DeployNode node = getDeployNode();
        DeploymentDescriptor dd = getDeploymentDescriptor();

        // Create entries for the core configuration component (if not present)
        if (!dd.isComponentDeployed("init", node))
            dd.createComponentEntry("init", node);

        // Each component entry is created only when it is missing, so calling this more than once
        // does not add duplicates.
        if (!dd.isComponentDeployed("file_core", node))
            dd.createComponentEntry("file_core", node);

        // Include both the service and the component entries
        List entries = new ArrayList();
        // Service entries come before component entries; the registered comparator can reorder
        // them afterwards.
        entries.addAll(dd.getAllServiceEntries(node));
        entries.addAll(dd.getAllComponentEntries(node));
        return entries;
    } // end getDomainEntries()
    
    static Class coreEntityAdapterClass;
    static Class coreDeployerClass;
    /**
     * Wraps Class.forName and turns a checked ClassNotFoundException into NoClassDefFoundError, so
     * callers can use it inside expressions without a try block.
     */
    static Class loadClass(String name) {
    	try {
    		return Class.forName(name);
    	}catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
    	}
    }
} // end CoreDeployer
