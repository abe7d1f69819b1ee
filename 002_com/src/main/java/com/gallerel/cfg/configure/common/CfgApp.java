/*
 * Turns the configuration tool's command line into application state, then builds and runs either
 * a console or a GUI frame. The static initialiser loads the component and service tables first,
 * because both usage and the parser read component keys from them. In internalMain,
 * parseCommandLineArgs fills the fields. If it fails, the usage text is printed and the process
 * exits with status 1. Otherwise the instance is published as APPLICATION, and then createFrame
 * and run are called. The getters expose the parsed values; fields for options that were not given
 * stay null, false or 0.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.platform.LinkSecuritySettings;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.shell.LauncherArgumentParser;
import com.gallerel.common.shell.Option;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Provides the main entry point for the configuration tool.
 * 
 * @see CfgFrame
 */
public class CfgApp
{
    static
    {
        // The bundle base name is built from this class's package, giving
        // "com.gallerel.cfg.configure.common.Components" here and the matching "Services" name
        // below; a missing bundle makes ResourceBundle.getBundle throw while the class is loading,
        // before main runs.
        Components.initialise("orbix", 
            ResourceBundle.getBundle(
                CfgApp.class.getPackage().getName() + "." + "Components"));
        Services.initialise("orbix", 
            ResourceBundle.getBundle(
                CfgApp.class.getPackage().getName() + "." + "Services"));
    }
    
    public static void main(String[] args)
    {
        internalMain(args);
    }
    
    public static CfgApp getApplication()
    {
        // Stays null until internalMain has parsed the arguments successfully, so calls made
        // before that point see no application.
        return APPLICATION;
    }
    
    public static CfgFrame getFrame()
    {
        // Reads through the static instance, so it needs APPLICATION to be set, and it yields null
        // until createFrame has stored the frame.
        return APPLICATION.frame;
    }
    
    public Installation getInstallation()
    {
        return installation;
    }
    
    public LicenseManager getLicenseManager()
    {
        return licenseManager;
    }
    
    public Options getOptions()
    {
        return options;
    }
    
    boolean isConsoleMode()
    {
        return consoleMode;
    }
    
    public final boolean isCompatible()
    {
        return compatible;
    }
    
    public final boolean doLocalise()
    {
        return localise;
    }
    
    public final String getLocaliseHost()
    {
        return fromHost;
    }
    
    public boolean isExpertMode()
    {
        return expertMode;
    }
    
    public boolean isRemoveMode()
    {
        return removeMode;
    }
    
    public boolean isReprepareMode()
    {
        return reprepareMode;
    }
    
    public boolean isCfrDomain()
    {
        return cfrDomain;
    }
    
    public boolean isFileDomain()
    {
        return fileDomain;
    }
    
    public boolean isLinkDomain()
    {
        // Link mode has no flag of its own; giving -link with a host is what turns it on.
        return linkTargetHost != null;
    }
    
    public String getLinkTargetHost()
    {
        return linkTargetHost;
    }
    
    public final String getDescriptorFile()
    {
        return loadFile;
    }
    
    public final String getDeployedDescriptorFile()
    {
        return deployedDescriptorFile;
    }
    
    /**
     * The -load file doubles as the driver file only when -compatible was given; without it this
     * returns null even if -load was supplied.
     */
    public final String getDriverFile()
    {
        String file = null;
        if (isCompatible())
        {
            file = loadFile;
        }
        return file;
    }
    
    public final String getEntitiesFile()
    {
        return entitiesFile;
    }
    
    public final String getSaveFile()
    {
        return saveFile;
    }
    
    public final String getServiceName()
    {
        return serviceName;
    }
    
    public final String getInstanceName()
    {
        return instanceName;
    }
    
    public final String getAltMaster()
    {
        return altMaster;
    }
    
    public final String getDomainName()
    {
        return domainName;
    }
    
    public String getHost()
    {
        return host;
    }
    
    public String getListenAddressList()
    {
        return listen_address_list;
    }
    
    public boolean corbalocs()
    {
        // Reports only whether -corbalocs was present at all; useCorbalocs below checks its value.
        return corbalocs != null;
    }
    
    public boolean useCorbalocs()
    {
        // Exact, case-sensitive match: "-corbalocs true" gives true, while "TRUE" or "yes" give
        // false, as does an absent option.
        return "true".equals(corbalocs);
    }
    
    public String getMultihome()
    {
        return multihome;
    }
    
    public String getHostnamePolicy()
    {
        return hostnamePolicy;
    }
    
    public String getExternalLibrariesPolicy()
    {
        return externalLibrariesPolicy;
    }
    
    public LinkSecuritySettings getCredentials()
    {
        return credentials;
    }
    
    public int getRange()
    {
        // Each port getter returns 0 when its option was not given, since the fields start at 0
        // and are set only when parsing succeeds.
        return range;
    }
    
    public int getPort()
    {
        return port;
    }
    
    public int getSecurePort()
    {
        return securePort;
    }
    
    public int getNodeDaemonPort()
    {
        return nodeDaemonPort;
    }
    
    public int getNodeDaemonSecurePort()
    {
        return nodeDaemonSecurePort;
    }
    
    public String getConfigDir()
    {
        return configDir;
    }
    
    public String getDataDir()
    {
        return dataDir;
    }
    
    public String getSubstitutionFile()
    {
        return substFile;
    }
    
    public void setLocaliseHost(String host)
    {
        // Overwrites the host taken from -from, so later readers of getLocaliseHost see this
        // value.
        fromHost = host;
    }
    
    // Construction
    void createFrame()
    {
        try
        {
            // The frame class is loaded by name, so only the chosen implementation has to be
            // present at runtime; any loading or instantiation failure ends the process with
            // status 1.
            if (isConsoleMode())
            {
                LOGGER.debug("Creating ConsoleFrame");
                frame = (CfgFrame)Class.forName(
                    "com.gallerel.cfg.configure.console.ConsoleFrame")
                    .newInstance();
            }
            else
            {
                LOGGER.debug("Creating GUIFrame");
                frame = (CfgFrame)Class.forName(
                    "com.gallerel.cfg.configure.gui.GUIFrame").newInstance();
            }
        }
        catch (ClassNotFoundException cnfe)
        {
            LOGGER.fatal("ClassNotFoundException: " + cnfe.getMessage());
            System.exit(1);
        }
        catch (InstantiationException ie)
        {
            LOGGER.fatal("InstantiationException: " + ie.getMessage());
            System.exit(1);
        }
        catch (IllegalAccessException iae)
        {
            // Unlike the two cases above, this failure goes to standard error rather than the
            // logger.
            System.err.println("IllegalAccessException: " + iae.getMessage());
            System.exit(1);
        }
    }
    
    public void init()
    {
        // Installation and Options both receive this instance; the descriptor transformer factory
        // is set up only for the GUI.
        installation = new Installation(this);
        licenseManager = new LicenseManager();
        options = new Options(this);
        if (!isConsoleMode())
        {
            DescriptorTransformerFactory.initialise();
        }
    }
    
    void run()
    {
        frame.run();
    }
    
    /**
     * Prints the help text: a fixed list of options followed by one entry per configured
     * component, where '!' marks an option with no short form.
     */
    protected void usage()
    {
        // --- Construct the list of arguments
        String[] keys = Components.getComponentKeys();
        
        // All entries are built before any is printed, because each CfgArgument constructor widens
        // the shared column width that print uses to align descriptions.
        ArrayList args = new ArrayList();
        
        args.add(new CfgArgument("ORBproduct_dir", '!',      "<dir>"));
        args.add(new CfgArgument("ORBlicense_file", '!',     "< file>"));
        args.add(new CfgArgument("nogui", '!',               null));
        args.add(new CfgArgument("gui", '!',                 null));
        args.add(new CfgArgument("load", 'l',                "< file>"));
        args.add(new CfgArgument("deployed_descriptor", 'd', "< file>"));
        args.add(new CfgArgument("compatible", '!',          null));
        args.add(new CfgArgument("entities", '!',            "< file>"));
        args.add(new CfgArgument("save", 's',                "< file>"));
        args.add(new CfgArgument("localize", '!',            null));
        args.add(new CfgArgument("from", '!',                "<host>"));
        args.add(new CfgArgument("name", '!',                "<name>"));
        args.add(new CfgArgument("file", 'f',                null));
        args.add(new CfgArgument("cfr", 'c',                 null));
        args.add(new CfgArgument("link", 'i',                "<host>"));
        args.add(new CfgArgument("expert", 'e',              null));
        args.add(new CfgArgument("host", 'h',                "<host>"));
        args.add(new CfgArgument("multihome", '!',           "<host>"));
        args.add(new CfgArgument("listen_address_list", '!', "<list>"));
        args.add(new CfgArgument("corbalocs", '!',           "{true|false}"));
        args.add(new CfgArgument("etc", '!',                 "<dir>"));
        args.add(new CfgArgument("var", '!',                 "<dir>"));
        args.add(new CfgArgument("range", 'r',               "<port>"));
        args.add(new CfgArgument("port", '!',                "<port>"));
        args.add(new CfgArgument("tlsport", '!',             "<port>"));
        args.add(new CfgArgument("ndport", '!',              "<port>"));
        args.add(new CfgArgument("ndtlsport", '!',           "<port>"));
        args.add(new CfgArgument("remove", '!',              null));
        args.add(new CfgArgument("reprepare", '!',           null));
        args.add(new CfgArgument("service", '!',             "<service>"));
        args.add(new CfgArgument("instance", '!',            "<name>"));
        args.add(new CfgArgument("alt_master", '!',          "<name>"));
        args.add(new CfgArgument("credentials", '!',         "<credentials>"));
        args.add(new CfgArgument("hostnamePolicy", '!',      "<policy>"));
        args.add(new CfgArgument("libs", 'L',                "<path>"));
        args.add(new CfgArgument("substitutions", '!',       "< file>"));
        args.add(new CfgArgument("help", '?',                null));
        
        // --- Create options for the components
        for (int i = 0; i < keys.length; i++)
        {
            // get the doc description
            String description =
                Components.getComponentDescription(keys[i]);
            if (description != null)
            {
                // Normalises component descriptions for display, so "Locator Service." becomes
                // "locator service".
                description = description.toLowerCase();
                if (description.endsWith("."))
                {
                    description = description.substring(0, description.length() - 1);
                }
            }
            // Component options take no value and no short form, and their text comes from the
            // component table instead of CfgResources.
            args.add(new CfgArgument(keys[i], description));
        }
        
        // --- Print out the arguments
        System.out.println(CfgResources.get("main.usage"));
        for (int i = 0; i < args.size(); i++)
        {
            ((CfgArgument)args.get(i)).print();
        }
        
    }
    
    /**
     * Returns false when the parser rejects the arguments (the message is only debug-logged) or
     * when a credential or port value is invalid; internalMain then prints usage and exits with 1.
     * On success every mode flag and value field has been set, with system properties standing in
     * for some absent options.
     */
    boolean parseCommandLineArgs(String[] args)
    {
        // --- Create a parser
        LauncherArgumentParser parser = new LauncherArgumentParser();
        
        // --- Set up the known arguments
        Option nogui = new Option("nogui");
        Option gui = new Option("gui");
        Option load = new Option("load", 'l', "LoadFile");
        Option deployed = new Option("deployed_descriptor", 'd', "DeployedDescriptorFile");
        Option remove = new Option("remove");
        Option reprepare = new Option("reprepare");
        Option service = new Option("service", "ServiceName");
        Option instance = new Option("instance", "InstanceName");
        Option altMaster = new Option("alt_master", "AltMaster");
        Option compatible = new Option("compatible");
        Option entities = new Option("entities", "EntitiesFile");
        Option name = new Option("name", "DomainName");
        Option file = new Option("file", 'f');
        Option cfr = new Option("cfr", 'c');
        Option localize = new Option("localize");
        Option from = new Option("from", "Host");
        Option expert = new Option("expert", 'e');
        Option save = new Option("save", 's', "SaveFile");
        Option host = new Option("host", 'h', "Host");
        Option multihomeOpt = new Option("multihome", "Multihome");
        Option range = new Option("range", 'r', "StartPortRange");
        Option listenAddressList = new Option("listen_address_list", "listen_address_list");
        Option corbalocs = new Option("corbalocs", "corbalocs");
        Option etc = new Option("etc", "etcDir");
        Option var = new Option("var", "varDir");
        Option link = new Option("link", "hostname");
        Option port = new Option("port", "CFR Port");
        Option tlsport = new Option("tlsport", "CFR TLS Port");
        Option ndport = new Option("ndport", "Node Daemon Port");
        Option ndtlsport = new Option("ndtlsport", "Node Daemon TLS Port");
        Option creds = new Option("credentials", "IS2 Credentials");
        Option hostnamePolicy = new Option("hostnamePolicy", "Hostname Policy");
        Option libs = new Option("libs", 'L', "External Library Path");
        Option substFile = new Option("substitutions", "Substitution Variables File");
        Option help = new Option("help", '?');
        
        // --- Add options for the components
        String[] keys = Components.getComponentKeys();
        // Each component key becomes a plain flag so the parser accepts it; its presence is not
        // read back in this method.
        Option[] options = new Option[keys.length];
        for (int i = 0; i < options.length; i++)
        {
            options[i] = new Option(keys[i]);
        }
        
        // --- Add the options to the parser
        parser.add(nogui);
        parser.add(gui);
        parser.add(load);
        parser.add(deployed);
        parser.add(compatible);
        parser.add(entities);
        parser.add(name);
        parser.add(file);
        parser.add(cfr);
        parser.add(localize);
        parser.add(from);
        parser.add(expert);
        parser.add(save);
        parser.add(host);
        parser.add(multihomeOpt);
        parser.add(range);
        parser.add(listenAddressList);
        parser.add(corbalocs);
        parser.add(etc);
        parser.add(var);
        parser.add(link);
        parser.add(port);
        parser.add(tlsport);
        parser.add(ndport);
        parser.add(ndtlsport);
        parser.add(remove);
        parser.add(reprepare);
        parser.add(service);
        parser.add(instance);
        parser.add(altMaster);
        parser.add(hostnamePolicy);
        parser.add(libs);
        parser.add(creds);
        parser.add(substFile);
        parser.add(help);

        for (int i = 0; i < options.length; i++)
        {
            parser.add(options[i]);
        }
        
        // --- Parse the command line
        try
        {
            parser.parse(args);
        }
        catch (ProductException pe)
        {
            LOGGER.debug(pe.getMessage());
            return false;
        }
        
        // --- Find out if we should use a console or a GUI
        consoleMode = nogui.exists();
        
        // --- Which product are we configuring?
        this.compatible = compatible.exists();
        
        // --- Are we re-localizing the config descriptor
        localise = localize.exists();
            
        // --- host for local cfg
        if (from.exists())
        {
            fromHost = from.getValue();
        }

        // --- Are we running in expert mode
        expertMode = expert.exists();

        removeMode = remove.exists();
        
        // --- Are we running in reprepare mode
        reprepareMode = reprepare.exists();

        // Remove, reprepare and link runs always use the console, even without -nogui.
        if (reprepareMode || removeMode)
        {
            consoleMode = true;
        }
        
        // --- Are we running in linking mode?
        if (link.exists())
        {
            linkTargetHost = link.getValue();
            consoleMode = true;
        }
        
        //Cmdline Arg fillin for CFR and file domains.
        cfrDomain = cfr.exists();
        fileDomain = file.exists();
         
        // --- Get any descriptor file name
        if (load.exists())
        {
            loadFile = load.getValue();
        }

        if (deployed.exists())
        {
            deployedDescriptorFile = deployed.getValue();
        }
                
        // --- Get an entities file, if there is one
        if (entities.exists())
        {
            entitiesFile = entities.getValue();
        }
        
        // --- Get a save file, if there is one
        if (save.exists())
        {
            saveFile = save.getValue();
        }
        
        if (service.exists())
        {
            serviceName = service.getValue();
        }
        
        if (instance.exists())
        {
            instanceName = instance.getValue();
        }
        
        if (altMaster.exists())
        {
            this.altMaster = altMaster.getValue();
        }

        // --- Get the domain name
        if (name.exists())
        {
            domainName = name.getValue();
        }
        
        // --- Get the host name
        if (host.exists())
        {
            this.host = host.getValue();
        }
        
        
        if (listenAddressList.exists())
        {
            this.listen_address_list = listenAddressList.getValue();
        }
        
        
        // --- Get the corbaloc flag
        if (corbalocs.exists())
        {
            this.corbalocs = corbalocs.getValue();
        }
        
        // --- Get the multihome address.
        if (multihomeOpt.exists())
        {
            this.multihome = multihomeOpt.getValue();
        }
        
        // --- Get the hostnamePolicy.
        if (hostnamePolicy.exists())
        {
            // Precedence is the option first, then the "deploy" property, then the "deployer"
            // property; if none is set the policy stays null.
            this.hostnamePolicy = hostnamePolicy.getValue();
        }
        else
        {
            // --- Look at the system properties instead.
            this.hostnamePolicy =
                System.getProperty("com.gallerel.deploy.policies.hostname");
            if (this.hostnamePolicy == null)
            {
                this.hostnamePolicy =
                    System.getProperty("com.gallerel.deployer.policies.hostname");
            }
        }
        
        // --- Get the libraries
        if (libs.exists())
        {
            this.externalLibrariesPolicy = libs.getValue();
        }
        else
        {
            // Unlike the hostname policy, there is only one property to fall back on, so the value
            // may be null.
            this.externalLibrariesPolicy =
                System.getProperty("com.gallerel.deploy.external.libraries");
        }

        // Stops at the first value FormatHelper rejects, printing its message to standard error;
        // fields assigned before that point keep their new values.
        try
        {
            // --- Get the credentials.
            if (creds.exists())
            {
                this.credentials =
                    FormatHelper.getCredentials(creds.getValue());
            }
            
            // --- Get the port range
            if (range.exists())
            {
                this.range =
                    FormatHelper.getPort(range.getValue());
            }
            
            // --- Get the ports
            if (port.exists())
            {
                this.port =
                    FormatHelper.getPort(port.getValue());
            }
            
            if (tlsport.exists())
            {
                this.securePort =
                    FormatHelper.getPort(tlsport.getValue());
            }
            
            if (ndport.exists())
            {
                this.nodeDaemonPort =
                    FormatHelper.getPort(ndport.getValue());
            }
            
            if (ndtlsport.exists())
            {
                this.nodeDaemonSecurePort =
                    FormatHelper.getPort(ndtlsport.getValue());
            }
        }
        catch (CfgException ce)
        {
            System.err.println(ce.getMessage());
            return false;
        }
            
        // --- Get the etc directory
        if (etc.exists())
        {
            // Both directories fall back to system properties, so either may be null when neither
            // source supplies it.
            this.configDir = etc.getValue();
        }
        else
        {
            // --- Fall back to the system property
            this.configDir = System.getProperty("com.gallerel.deploy.config.dir");
        }
        
        // --- Get the var directory
        if (var.exists())
        {
            this.dataDir = var.getValue();
        }
        else
        {
            // --- Fall back to the system property
            this.dataDir = System.getProperty("com.gallerel.deploy.data.dir");
        }
        
        // --- Get the substitution variables file.
        if (substFile.exists())
        {
            this.substFile = substFile.getValue();
        }

        // --- Did we ask for help?
        if (help.exists())
        {
            // Help is handled last, so a bad port or credential returns false before it is
            // reached; a clean -help prints usage and exits with 0 without opening a frame.
            usage();
            System.exit(0);
        }
        
        return true;
    }

    private static void internalMain(String[] args)
    {
        // The instance is published before createFrame, so a frame being constructed can already
        // reach it through getApplication, though getFrame still returns null until createFrame
        // returns.
        CfgApp app = new CfgApp();
        if (!app.parseCommandLineArgs(args))
        {
            app.usage();
            System.exit(1);
        }
        
        APPLICATION = app;

        app.createFrame();
        app.run();
        LOGGER.debug("Completed run");
        // Console runs end the process with status 0 once run returns; in GUI mode main simply
        // returns, and the JVM keeps running while any non-daemon threads are alive.
        if (app.isConsoleMode())
        {
           System.exit(0);
        }
    }

    private static Logger LOGGER = Logger.getLogger(CfgApp.class.getName());
    /**
     * Shared by every static accessor; it is protected so other classes in the package and
     * subclasses can read it.
     */
    protected static CfgApp APPLICATION;

    private Installation installation;
    private LicenseManager licenseManager;
    private Options options;
    private CfgFrame frame;
    private boolean consoleMode;
    private boolean compatible;
    private boolean localise;
    private String fromHost;
    private boolean expertMode;
    private boolean reprepareMode;
    private boolean removeMode;
    private String corbalocs;
    private boolean cfrDomain;
    private boolean fileDomain;
    private String linkTargetHost;
    private String loadFile;
    private String deployedDescriptorFile;
    private String entitiesFile;
    private String saveFile;
    private String serviceName;
    private String instanceName;
    private String altMaster;
    private String domainName;
    private String host;
    private String multihome;
    private String listen_address_list;
    private String hostnamePolicy;
    private String externalLibrariesPolicy;
    private LinkSecuritySettings credentials;
    /**
     * Zero is the "not given" value for the range and all port fields.
     */
    private int range = 0;
    private int port = 0;
    private int securePort = 0;
    private int nodeDaemonPort = 0;
    private int nodeDaemonSecurePort = 0;
    private String configDir;
    private String dataDir;
    private String substFile = null;
}
