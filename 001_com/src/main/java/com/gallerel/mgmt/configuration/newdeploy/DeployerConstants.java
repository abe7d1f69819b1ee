/*
 * Holds the deployer's shared constants: file extensions and directory names, property keys,
 * environment variable names, command-line switches, daemon script roots, plugin and DTD file
 * names, IOR property keys and integer result codes. It has no methods and no state beyond these
 * fields. As interface fields they are implicitly static and final, so callers read them directly
 * or by implementing the interface.
 */
package com.gallerel.mgmt.configuration.newdeploy;

/**
 * Global constants.
 */
public abstract interface DeployerConstants {

    // Extensions and directories

 
	public static final String CFGEXT = ".cfg";

    /**
     * These are bare directory or file-name segments with no separator, so a caller joins each one
     * to a parent path itself.
     */
    public static final String ORBIXART = "asp";

    public static final String WEB_SERVICES = "xmlbus";

    /**
     * This is a fixed version string, not one read at run time.
     */
    public static final String VERSION = "6.1";

    public static final String LIB = "lib";

    public static final String SHARED = "shared";

    public static final String INVOB = "invob";

    public static final String STYLESHEET = "stylesheet";

    public static final String FILESET = "fileset";

    public static final String SYSROOT = "sysroot";

    public static final String CLUSTER = "cluster"; 

   
    public static final String REPLICA = "replica"; 

    public static final String REPLICATEDIOR = "replicated.ior";

    public static final String MASTERSINGLEIOR = "master.single.ior";
    // Directories.

    public static final String CONFDIR = "conf";

    public static final String RESOURCESDIR = "resources";

    /**
     * Unlike the other directory names, this one has two segments joined by a forward slash, so it
     * names a nested relative path.
     */
    public static final String WEBAPPSDIR = "admin/webapps";

    public static final String MANAGEMENT = "management";

    public static final String IPA_COMMON = "ipa_common";

    public static final String WEBSERVICES = "webservices";

    public static final String SECURITY = "security";

    public static final String TEMPLATES = "templates";

    public static final String J2EE = "j2ee";

    public static final String TLS = "tls";

    public static final String JAVA = "java";

    public static final String JAVA_TRADER_RUNTIME = "java_trader_runtime";

    public static final String ETC = "etc";

    public static final String VAR = "var";

    public static final String IONA = "iona";

    public static final String OPT = "opt";

    public static final String X509 = "x509";
    
    /**
     * This has the same value as BIN, so both resolve to the same directory name.
     */
    public static final String NTLIB = "bin";

    public static final String COPYCMD = "copycmd";

    public static final String RMCMD = "rmcmd";

    /**
     * The switch strings keep their leading dash and exact case, so they can go into a process
     * argument list as they stand.
     */
    public static final String DOMAIN_NAME_SWITCH =  "-ORBdomain_name";

    public static final String ORB_NAME_SWITCH =  "-ORBname";

    public static final String CONFIG_DOMAINS_DIR_SWITCH =  "-ORBconfig_domains_dir";

    public static final String DBS_STR = "dbs";

    public static final String LOG_STR = "logs";

    public static final String DOMAINS  = "domains";

    public static final String BIN  = "bin";

    public static final String IOR  = "ior";

    // Common system properties

    public static final String DOMAINTYPE = "config.domain.type";

    /**
     * These are keys of properties, not paths themselves; the directory, file or root each names
     * is whatever value is stored under the key.
     */
    public static final String O2KBINDIR = "o2k.bin.dir";

    public static final String O2KJARDIR = "o2k.jar.dir";

    public static final String O2KLICENSEFILE = "o2k.license.file";

    public static final String O2K_DATA_ROOT = "o2k.data.root";

    public static final String O2K_DOMAIN_ROOT = "o2k.domain.root";

    public static final String O2K_DOMAIN_ROOTURI = "o2k.domain.rooturi";

    public static final String O2KINSTALLROOT = "o2k.install.root";

    public static final String O2KCERTDIR = "o2k.cert.dir";

    /**
     * The plain and escaped forms of the file separator are kept under separate keys, so a caller
     * can choose which one to substitute.
     */
    public static final String SYSTEMFILESEPARATOR = "system.separator";

    public static final String ESCSYSTEMFILESEPARATOR = "escaped.system.separator";

    public static final String SYSTEMPATHSEPARATOR = "system.path.separator";

    /**
     * These keys hold the marks that open and close a variable reference, which differ by shell,
     * such as $ on Unix and paired % on Windows.
     */
    public static final String SYSTEMVARIABLEOPEN = "system.variable.open";

    public static final String SYSTEMVARIABLECLOSE = "system.variable.close";

    public static final String SYSTEMROOT = "system.root";

    public static final String JAVAHOME = "java.home";

    public static final String SYSTEMHOSTNAME = "system.hostname";

    public static final String ATLITCP = "atli.tcp.plugin";

    public static final String PLUGINATLITCP = "atliPluginName";

    public static final String PLUGINATLIMULTICAST = "atliMulticastPluginName";

    public static final String CONFIGURATION_DOMAIN_NAME = "config.domain.name";

    /**
     * This is the same key string as DOMAINTYPE, so reading either constant reads the same
     * property.
     */
    public static final String CONFIGURATION_DOMAIN_TYPE = "config.domain.type";
        
    public static final String CONFIGURATION_DOMAIN_SECURE = "config.domain.secure";
        
    public static final String CONFIGURATION_SERVICE_OWNER = "config.domain.owner"; 
         
    public static final String CONFIGURATION_SERVICE_DAEMON_INSTALL = "config.daemon.install"; 
                      
    /**
     * These are keys for the platform-dependent file extensions of executables and shell scripts.
     */
    public static final String SYSTEMEXE = "system.exe.extension";

    public static final String SYSTEMSHELLEXE = "system.shell.extension";

    public static final String SERVICERUNFLAG = "service.run.flag";

    // Common proc properties

    public static final String PROC_USER = "user";
    public static final String PROC_OWNER = "owner";

    // Common service properties

    public static final String LOGFILE = "logfile";

    public static final String LOG = "log";

    /**
     * The leading dot is included, so it is appended straight to a base name: "server" plus this
     * gives "server.log".
     */
    public static final String LOGEXT = ".log";

    public static final String EXPORT_CONFIG_ORBACUS = "export_config.orbacus";

    public static final String START = "start";

    public static final String SERVICES = "services";

    public static final String STOP = "stop";

    public static final String UNDERSCORE = "_";

    public static final String SYSTEMSHELLEXELINE = "system.shell.exe.line";

    public static final String ECHOSTARTLINE = "echo Starting";

    public static final String ECHOSTOPLINE = "echo Stopping";

    public static final String LIBRARYPATH = "LIBRARYPATH";

    /**
     * These are names of the environment variables that dynamic loaders on different platforms
     * search for shared libraries; PATH plays that role on Windows.
     */
    public static final String LD_LIBRARY_PATH = "LD_LIBRARY_PATH";

    public static final String LD_LIBRARY_PATH_64 = "LD_LIBRARY_PATH_64";

    public static final String SHLIB_PATH = "SHLIB_PATH";

    public static final String LIBPATH = "LIBPATH";

    public static final String PATH = "PATH";

    /**
     * These are environment variable names for the product and licence locations, while
     * LICENSE_FILE is a bare file name.
     */
    public static final String IT_PRODUCT_DIR = "IT_PRODUCT_DIR";
    public static final String IT_LICENSE_FILE = "IT_LICENSE_FILE";
    public static final String IT_LICENSE_DIR = "IT_LICENSE_DIR";
    public static final String  LICENSE_DIR = "LICENSE_DIR";
    /**
     * This name ends in .txt, so DeployerFileFilter treats the file as filterable and replaces map
     * keys in each line instead of copying its bytes.
     */
    public static final String LICENSE_FILE = "licenses.txt";
    /**
     * These are absolute roots for daemon start scripts, one per platform family.
     */
    public static final String GENERICDAEMONROOT = "/etc";

    public static final String OSF1_HPUX_DAEMONROOT = "/sbin";

    public static final String LINUXDAEMONROOT = "/etc/rc.d";


    // ATLI stuff

    public static final String ATLITCP_WS = "it_atli_tcp_ws";

    /**
     * The it_-prefixed forms and the bare forms are distinct strings, so each must be used where
     * its own form is expected.
     */
    public static final String ATLITCP_SS = "it_atli_tcp_ss";

    public static final String PLUGINATLITCP_WS = "atli_tcp_ws";

    public static final String PLUGINATLITCP_SS = "atli_tcp_ss";

    public static final String PLATFORM = "platform";

    public static final String DRIVERFILENAME = "driver";

    public static final String DRIVERPATH = "driver.path";

    /**
     * Each of these names ends in .dtd, so DeployerFileFilter.filter applies key replacement to
     * them line by line. Files ending in CFGEXT (.cfg) are copied byte for byte instead.
     */
    public static final String DYNAMICDEPLOYFILE = "dynamic_deploy.dtd";

    public static final String ABDRIVERFILE = "ABDriver.dtd";

    public static final String ABDEPLOYFILE = "ABDeploy.dtd";

    // IOR stuff

    public static final String O2KCFRIOR = "o2k.cfr.ior";

    /**
     * These are property keys under which the IORs of individual services are stored, distinct
     * from the .iordata keys below.
     */
    public static final String O2KLOCATORIOR = "o2k.locator.ior";

    public static final String O2KIFRIOR = "o2k.ifr.ior";

    public static final String O2KEVENTIOR = "o2k.event.ior";

    public static final String O2KNAMINGIOR = "o2k.naming.ior";

    public static final String O2KNOTIFYIOR = "o2k.notify.ior";

    public static final String O2KNODE_DAEMONIOR = "o2k.node_daemon.ior";

    // IORDATA stuff

    public static final String LOCATORIORDATA = "locator.iordata";

    public static final String NAMINGIORDATA = "naming.iordata";

    public static final String IFRIORDATA = "ifr.iordata";

    public static final String EVENTIORDATA = "event.iordata";

    public static final String NOTIFYIORDATA = "notify.iordata";

    public static final String NODE_DAEMONIORDATA = "node_daemon.iordata";

    // Codes for method constants
    public static final int SUCCESS = 0;
    /**
     * SUCCESS is zero and each failure code is a distinct negative value, so a sign check
     * separates success from failure.
     */
    public static final int NOT_ROOT = -1;
    public static final int NO_USER = -2;
    public static final int BAD_ACCOUNT = -3;
    public static final int GID = -4;
    public static final int UID = -5;
    
    public static final String TRADER_INDEX = "trader_index";
    /**
     * The .xsl extension is not in DeployerFileFilter's filterable list, so that filter copies
     * this file unchanged.
     */
    public static final String DEPLOYERSTYLESHEET = "deploy.xsl";
    public static final String JAVAXOPTIONS = "java.X.options";
    public static final String JAVAVMDESTROYEXPLICIT = "java.vm.destroy.explicit";
}
