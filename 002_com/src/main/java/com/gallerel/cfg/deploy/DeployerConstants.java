/*
 * Holds the fixed strings and numbers the deployer shares: configuration keys, directory and file
 * names, command-line switches, environment-variable names and exit codes, plus a version string
 * read through getVersion. Every member is static and the constructor throws, so the class serves
 * only as a namespace. The public String and int fields are compile-time constants, which javac
 * copies into the classes that read them.
 */
package com.gallerel.cfg.deploy;

/**
 * Deployer constants.
 */
public final class DeployerConstants
{
    /**
     * Throwing here, rather than only hiding the constructor, also stops instantiation through
     * reflection with setAccessible.
     */
    private DeployerConstants()
    {
        throw new UnsupportedOperationException();
    }



    /**
     * Get the deployer version.
     */
    public static String getVersion()
    {
        // VERSION is declared at the end of the class, and a method may refer to a later static
        // field. Because VERSION is private, callers see a changed value through this method
        // without being recompiled, unlike the public constants below.
        return VERSION;
    }

    /**
     * Directory/file name suffixes.
     */
    public static final String CFGEXT = ".cfg";
    /**
     * Unlike CFGEXT, these hold no leading dot, so a caller joining one to a name supplies its own
     * separator.
     */
    public static final String ORBIXART = "asp";
    public static final String WEB_SERVICES = "xmlbus";
    public static final String LIB = "lib";
    public static final String SHARED = "shared";
    public static final String INVOB = "invob";
    public static final String STYLESHEET = "stylesheet";
    public static final String FILESET = "fileset";
    public static final String SYSROOT = "sysroot";
    public static final String CLUSTER = "cluster";
    public static final String REPLICA = "replica";

    /**
     * Both are file names ending in an ior extension, and IOR below holds that extension without
     * the dot.
     */
    public static final String REPLICATEDIOR = "replicated.ior";
    public static final String MASTERSINGLEIOR = "master.single.ior";


    public static final String CONFDIR = "conf";
    public static final String RESOURCESDIR = "resources";
    /**
     * A two-level relative path with a fixed forward slash, unlike the single names around it.
     */
    public static final String WEBAPPSDIR = "admin/webapps";
    public static final String SECURE_WEBAPPSDIR = "security";

    public static final String MANAGEMENT = "management";
    public static final String IPA_COMMON = "ipa_common";
    public static final String WEBSERVICES = "webservices";
    /**
     * Same value as SECURE_WEBAPPSDIR; the two are separate constants, so editing one leaves the
     * other as it is.
     */
    public static final String SECURITY = "security";
    public static final String TEMPLATES = "templates";
    public static final String J2EE = "j2ee";    
    public static final String TLS = "tls";
    public static final String JAVA = "java";

    /**
     * Powerbase configuration keys.
     */
    // config.domain
    public static final String JAVA_TRADER_RUNTIME = "java_trader_runtime";

    // config.domain directories
    public static final String ETC = "etc";
    public static final String VAR = "var";

    // sysroot
    public static final String IONA = "iona";

    // Deployer templates
    public static final String OPT = "opt";
    public static final String X509 = "x509";

    // logical names
    public static final String NTLIB = "bin";

    // additional configuration keys
    public static final String COPYCMD = "copycmd";
    public static final String RMCMD = "rmcmd";
    
    /**
     * Each holds the complete switch token with its leading dash, so callers add no prefix.
     */
    public static final String  DOMAIN_NAME_SWITCH = "-ORBdomain_name";
    public static final String  ORB_NAME_SWITCH = "-ORBname";
    public static final String  CONFIG_DOMAINS_DIR_SWITCH =
                                "-ORBconfig_domains_dir";
    public static final String  DBS_STR = "dbs";
    public static final String  LOG_STR = "logs";
    public static final String  DOMAINS = "domains";
    /**
     * NTLIB holds this same value "bin".
     */
    public static final String  BIN = "bin";
    public static final String  IOR = "ior";
    /**
     * O2K configuration keys.
     */
    // config entries from cfg
    public static final String DOMAINTYPE = "config.domain.type";

    // config related sysroot variables
    public static final String O2KBINDIR = "o2k.bin.dir";
    /**
     * These are dotted key names, not paths, so joining one to a directory would not give a file
     * location.
     */
    public static final String O2KJARDIR = "o2k.jar.dir";
    public static final String O2KLICENSEFILE = "o2k.license.file";
    public static final String O2K_DATA_ROOT = "o2k.data.root";
    public static final String O2K_DOMAIN_ROOT = "o2k.domain.root";
    public static final String O2K_DOMAIN_ROOTURI = "o2k.domain.rooturi";
    public static final String O2KINSTALLROOT = "o2k.install.root";
    public static final String O2KCERTDIR = "o2k.cert.dir";

    // system variables
    public static final String SYSTEMFILESEPARATOR = "system.separator";
    /**
     * Kept as a key distinct from SYSTEMFILESEPARATOR, so the plain and escaped forms are stored
     * under different names.
     */
    public static final String ESCSYSTEMFILESEPARATOR = "escaped.system.separator";
    public static final String SYSTEMPATHSEPARATOR = "system.path.separator";
    public static final String SYSTEMVARIABLEOPEN = "system.variable.open";
    public static final String SYSTEMVARIABLECLOSE = "system.variable.close";
    public static final String SYSTEMROOT = "system.root";
    /**
     * The value matches the name of the standard JVM system property, so System.getProperty with
     * it returns the Java installation directory.
     */
    public static final String JAVAHOME = "java.home";
    public static final String SYSTEMHOSTNAME = "system.hostname";

    public static final String CONFIGURATION_DOMAIN_NAME =
            "config.domain.name";
    /**
     * Holds the same string as DOMAINTYPE above, so lookups with either constant reach the same
     * entry.
     */
    public static final String CONFIGURATION_DOMAIN_TYPE =
            "config.domain.type";
    public static final String CONFIGURATION_DOMAIN_SECURE =
            "config.domain.secure";
    public static final String CONFIGURATION_SERVICE_OWNER =
            "config.domain.owner";
    public static final String CONFIGURATION_SERVICE_DAEMON_INSTALL =
            "config.daemon.install";
    /**
     * These are key names only; the extensions themselves are not stored in this class.
     */
    public static final String SYSTEMEXE = "system.exe.extension";
    public static final String SYSTEMSHELLEXE = "system.shell.extension";
    public static final String SERVICERUNFLAG = "service.run.flag";

    public static final String PROC_USER = "user";
    public static final String PROC_OWNER = "owner";

    public static final String LOGFILE = "logfile";
    public static final String LOG = "log";

    /**
     * LOGEXT, like CFGEXT, carries its leading dot, while LOG does not: "server" + LOGEXT gives
     * "server.log", but "server" + LOG gives "serverlog".
     */
    public static final String LOGEXT = ".log";

    // words relating to configuration
    public static final String EXPORT_CONFIG_ORBACUS =
            "export_config.orbacus";

    public static final String START = "start";
    public static final String SERVICES = "services";
    public static final String STOP = "stop";
    /**
     * Joining START, UNDERSCORE and SERVICES yields "start_services".
     */
    public static final String UNDERSCORE = "_";

    // line from services template to be found
    public static final String SYSTEMSHELLEXELINE =
            "system.shell.exe.line";

    // lines in services script which will be subsituted
    public static final String ECHOSTARTLINE = "echo Starting";
    /**
     * Both values end at the verb with no trailing space, so a line such as "echo Starting
     * locator" begins with ECHOSTARTLINE.
     */
    public static final String ECHOSTOPLINE = "echo Stopping";

    /**
     * Environment variable keys and command tokens.
     */
    // UNIX env variables
    public static final String LIBRARYPATH = "LIBRARYPATH";
    /**
     * Each is the exact, case-sensitive variable name, with no $ or % decoration around it.
     */
    public static final String LD_LIBRARY_PATH = "LD_LIBRARY_PATH";
    public static final String LD_LIBRARY_PATH_64 = "LD_LIBRARY_PATH_64";
    public static final String SHLIB_PATH = "SHLIB_PATH";
    public static final String LIBPATH = "LIBPATH";
    public static final String PATH = "PATH";

    public static final String IT_PRODUCT_DIR = "IT_PRODUCT_DIR";
    public static final String IT_LICENSE_FILE = "IT_LICENSE_FILE";
    public static final String IT_LICENSE_DIR = "IT_LICENSE_DIR";
    public static final String LICENSE_DIR = "LICENSE_DIR";
    /**
     * A plain file name, not an environment variable name like its neighbours.
     */
    public static final String LICENSE_FILE = "licenses.txt";

    /**
     * Folders to use in NT or in UNIX environments
     */
    // deployment
    public static final String GENERICDAEMONROOT = "/etc";
    /**
     * These are absolute roots with a leading slash and no trailing one, so a caller appends "/"
     * before a child name.
     */
    public static final String OSF1_HPUX_DAEMONROOT = "/sbin";
    public static final String LINUXDAEMONROOT = "/etc/rc.d";

    /**
     * methods of access to the Orbix configuration repository
     */

    /* registered method names used with the -publish_localplugins script option */
    public static final String ATLITCP_WS = "it_atli_tcp_ws";
    public static final String ATLITCP_SS = "it_atli_tcp_ss";

    /* names used for the actual service to be used by a plugin */
    public static final String PLUGINATLITCP_WS = "atli_tcp_ws";
    /**
     * Each is its registered name above with the "it_" prefix removed: "it_atli_tcp_ws" becomes
     * "atli_tcp_ws".
     */
    public static final String PLUGINATLITCP_SS = "atli_tcp_ss";

    /**
     * Deployer file names
     */
    // configuration templates
    public static final String PLATFORM = "platform";
    public static final String DRIVERFILENAME = "driver";
    public static final String DRIVERPATH = "driver.path";
    /**
     * These three carry the .dtd extension, which DeployerFileFilter treats as text and filters
     * line by line.
     */
    public static final String DYNAMICDEPLOYFILE = "dynamic_deploy.dtd";
    public static final String ABDRIVERFILE = "ABDriver.dtd";
    public static final String ABDEPLOYFILE = "ABDeploy.dtd";
    public static final String O2KCFRIOR = "o2k.cfr.ior";
    public static final String O2KLOCATORIOR = "o2k.locator.ior";
    public static final String O2KIFRIOR = "o2k.ifr.ior";
    public static final String O2KEVENTIOR = "o2k.event.ior";
    public static final String O2KNAMINGIOR = "o2k.naming.ior";
    public static final String O2KNOTIFYIOR = "o2k.notify.ior";
    public static final String O2KNODE_DAEMONIOR = "o2k.node_daemon.ior";

    /**
     * Each pairs by service name with an o2k ior key above; for example, LOCATORIORDATA and
     * O2KLOCATORIOR both name the locator.
     */
    public static final String LOCATORIORDATA = "locator.iordata";
    public static final String NAMINGIORDATA = "naming.iordata";
    public static final String IFRIORDATA = "ifr.iordata";
    public static final String EVENTIORDATA = "event.iordata";
    public static final String NOTIFYIORDATA = "notify.iordata";
    public static final String NODE_DAEMONIORDATA = "node_daemon.iordata";

    /**
     * Exit codes.
     */
    public static final int SUCCESS = 0;
    /**
     * Failures are negative. If one reaches System.exit on a POSIX system, the shell sees only the
     * low 8 bits, so -1 appears as 255 and -5 as 251.
     */
    public static final int NOT_ROOT = -1;
    public static final int NO_USER = -2;
    public static final int BAD_ACCOUNT = -3;
    public static final int GID = -4;
    public static final int UID = -5;

    /**
     * Names of domain repository files and directories
     */

    // single names
    public static final String TRADER_INDEX = "trader_index";

    /**
     * Generic XSL Stylesheet
     */
     public static final String DEPLOYERSTYLESHEET = "deploy.xsl";

     /**
      * Both are dotted keys; the options and the destroy flag are values found under them, not
      * stored here.
      */
     public static final String JAVAXOPTIONS      = "java.X.options";
     public static final String JAVAVMDESTROYEXPLICIT = "java.vm.destroy.explicit";

    /**
     * Deployer version string.
     */
    private static final String VERSION = "6.3";
} // DeployerConstants
