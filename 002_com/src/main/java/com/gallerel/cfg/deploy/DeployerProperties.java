/*
 * Gathers deployment settings into a string map, keyed by the constants below, and exposes them
 * through typed accessors. The constructor first copies JVM system properties, storing "false" for
 * boolean flags that are unset. It then reads a substitution file named by a system property, if
 * one is given, and then the classpath resource deploy.properties. parseCmdLineArgs, when called
 * after construction, overwrites entries with command-line values, because each setProperty
 * replaces whatever an earlier source stored. Substitution-file entries go into a separate object
 * map read through getGeneric, and a failure to read that file or the resource ends the JVM with
 * exit status 1.
 */
package com.gallerel.cfg.deploy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DeployerProperties {
    /**
     * These constants are keys into the string map, and the command-line spellings differ from
     * them: NO_SERVICE_PREPARE is set by -no_service_prepare, and INSTALL_DIR by -product_dir or
     * -ORBproduct_dir.
     */
    public static final String INVOB = "invob";
    public static final String VERBOSE = "verbose";
    public static final String PERSIST = "persist";
    public static final String REPREPARE = "reprepare";
    public static final String REMOVE = "remove";
    public static final String COMPATIBLE = "compatible";
    public static final String NO_SERVICE_PREPARE = "no.service.prepare";
    public static final String NO_SERVICE_INSTALL = "no.service.install";
    public static final String LICENSE_FILE = "license.file";
    public static final String INSTALL_DIR = "product.dir";
    public static final String CONFIG_DIR = "config.dir";
    public static final String DATA_DIR = "data.dir";
    public static final String CONFIG_BIN_DIR = "config.bin.dir";
    public static final String CONFIG_DOMAINS_DIR = "config.domains.dir";
    public static final String DOMAIN_LOG_DIR = "domain.log.dir";
    public static final String DOMAIN_DB_DIR = "domain.db.dir";
    public static final String IMPORT_DOMAIN_DB_DIR = "import.domain.db.dir";
    public static final String ENTITIES_FILE = "entities.file";
    public static final String DRIVER = "driver";
    public static final String DESCRIPTOR_FILE = "descriptor.file";
    public static final String DEPLOYED_DESCRIPTOR_FILE =
            "deployed.descriptor.file";
    public static final String SERVICE = "service";
    public static final String INSTANCE = "instance";
    public static final String COMPONENT = "component";
    public static final String SYSROOT = "sysroot";
    public static final String STYLESHEET = "stylesheet";
    public static final String CUSTOM_XML_DIR = "custom.xml.dir";
    public static final String EXTERNAL_LIBRARIES = "external.libraries";
    public static final String LISTEN_ADDRESS_LIST = "listen_address_list";
    public static final String USE_CORBALOCS = "use.corbalocs";
    public static final String HOSTNAME_POLICY = "policies.hostname";
    public static final String SUBSTITUTION_FILE = "substitution.file";
    /**
     * System properties are read under this prefix, so the "verbose" key comes from the system
     * property com.gallerel.deploy.verbose.
     */
    public static final String PREFIX = "com.gallerel.deploy.";
    /**
     * Passed to Class.getResourceAsStream, so the name resolves relative to this class's package
     * on the classpath.
     */
    public static final String FILE = "deploy.properties";
    /**
     * Not listed in PROPERTY_NAMES, so dump does not print it; processTimeout is the only typed
     * reader.
     */
    public static final String PROCESS_TIMEOUT = "process.timeout";
    
    /**
     * Order matters to dump, which starts its loop at index 6 (NO_SERVICE_PREPARE) and relies on
     * the entries before it being printed through their boolean accessors.
     */
    protected static final String PROPERTY_NAMES [] = {
        INVOB,
        VERBOSE,
        PERSIST,
        REPREPARE,
        REMOVE,
        COMPATIBLE,
        NO_SERVICE_PREPARE,
        NO_SERVICE_INSTALL,
        LICENSE_FILE,
        INSTALL_DIR,
        CONFIG_DIR,
        DATA_DIR,
        CONFIG_BIN_DIR,
        CONFIG_DOMAINS_DIR,
        DOMAIN_LOG_DIR,
        DOMAIN_DB_DIR,
        IMPORT_DOMAIN_DB_DIR,
        ENTITIES_FILE,
        DRIVER,
        DESCRIPTOR_FILE,
        DEPLOYED_DESCRIPTOR_FILE,
        SERVICE,
        INSTANCE,
        COMPONENT,
        SYSROOT,
        STYLESHEET,
        CUSTOM_XML_DIR,
        EXTERNAL_LIBRARIES,
        LISTEN_ADDRESS_LIST,
        USE_CORBALOCS,
        HOSTNAME_POLICY,
        SUBSTITUTION_FILE
    };
    
    private static Logger logger = Logger.getLogger(DeployerProperties.class);
    /**
     * Holds the string settings read by get and by the typed accessors; a key stays absent until
     * some source assigns it.
     */
    private Properties properties  = new Properties();
    /**
     * Kept apart from properties, so values stored here by setGeneric or a substitution file are
     * invisible to get and visible only to getGeneric.
     */
    private Map objectProperties = new Hashtable();
    
    /**
     * The order of steps sets precedence among sources in which an earlier value can be replaced:
     * system properties and defaults first, then the substitution file, then the resource file.
     */
    public DeployerProperties() {
        assignFromSystem(ENTITIES_FILE);
        assignFromSystem(VERBOSE);
        assignFromSystem(DRIVER);
        assignFromSystem(SYSROOT);
        assignFromSystem(DATA_DIR);
        assignFromSystem(STYLESHEET);
        assignFromSystem(PROCESS_TIMEOUT);
        assignFromSystem(DESCRIPTOR_FILE);
        assignFromSystem(DEPLOYED_DESCRIPTOR_FILE);
        assignFromSystem(SERVICE);
        assignFromSystem(INSTANCE);
        assignFromSystem(COMPONENT);
        assignFromSystem(LICENSE_FILE);
        // installation locations from system properties
        assignFromSystem(INSTALL_DIR);
        assignFromSystem(CONFIG_DIR);
        // After these calls each of the seven boolean flag keys holds either its system property
        // value or "false", so dump never prints null for them.
        assignFromSystemWithDefault(INVOB,           "false");
        assignFromSystemWithDefault(COMPATIBLE,      "false");
        assignFromSystemWithDefault(PERSIST,         "false");
        assignFromSystemWithDefault(REPREPARE,       "false");
        assignFromSystemWithDefault(REMOVE,          "false");
        assignFromSystemWithDefault(NO_SERVICE_PREPARE, "false");
        assignFromSystemWithDefault(NO_SERVICE_INSTALL, "false");
        // remaining installation locations properties
        assignFromSystem(DOMAIN_DB_DIR);
        assignFromSystem(IMPORT_DOMAIN_DB_DIR);
        assignFromSystem(DOMAIN_LOG_DIR);
        assignFromSystem(CONFIG_DOMAINS_DIR);
        assignFromSystem(CONFIG_BIN_DIR);
        assignFromSystem(CUSTOM_XML_DIR);
        assignFromSystem(EXTERNAL_LIBRARIES);
        
        assignFromSystem(LISTEN_ADDRESS_LIST);
        assignFromSystem(USE_CORBALOCS);
        assignFromSystem(HOSTNAME_POLICY);
        
        // deployment internal
        String file = System.getProperty("com.gallerel.deploy.substitution.file");
        if (file != null) {
            parseSubstValuesFile(file);
        }
        // Runs last in the constructor, so anything it assigns replaces the values copied from
        // system properties above.
        parsePropertiesFile();
    }
    
    /**
     *  If the corresponding system property is set, assign its
     *  value to the deployer property. Else, use the default value.
     *
     *  @param  name  the deployer property name 
     *  @param  def   the default property value
     *
     *  @return the value assigned to deployer propery
     */
     private String assignFromSystemWithDefault(String name, String def) {
        // A null from assignFromSystem means the system property is unset, and only then is the
        // default stored.
        String value = assignFromSystem(name);
        if (value == null) {
            // Example: with no com.gallerel.deploy.persist property, "persist" is stored as
            // "false" and persist() returns false.
            properties.setProperty(name, def);
            value = def;
        }
        
        return value;
    }

    /**
     *  Assign deployer property from the corresponding system property.
     *  If the system property is not set, nothing will be assigned
     *  to deployer property.
     *
     *  @param  name  the deployer property name 
     *  @return the value assigned to deployer propery
     */
     private String assignFromSystem(String name) {
        // When the system property is unset, any value already stored under name is left as it is,
        // and null is returned so that assignFromSystemWithDefault can apply its default.
        String str = System.getProperty(PREFIX + name);
        if (str != null) {
            properties.setProperty(name, str);
        }
        
        return str;
    }
    
    /** Parses the deploy.properties file.
     */
    public void parsePropertiesFile() {
        // Example: the lookup targets the resource com/gallerel/cfg/deploy/deploy.properties, next
        // to this class.
        InputStream propIs = getClass().getResourceAsStream(FILE);
        // A missing resource is not an error; the settings stay as they were and nothing is
        // logged.
        if (propIs == null) {
            return;
        }
        Properties tmpprop = new Properties();
        try {
            //-----Read properties from the deploy.properties file-----
            tmpprop.load(propIs);

            //-----Deployment properties-----
            String str;

            // invob
            str = properties.getProperty(  PREFIX + INVOB   );
            // Each block below follows one pattern: read the entry under the prefixed key from
            // this instance's map, and when one is present, copy it to the unprefixed key.
            if (str != null) {
                properties.setProperty(  INVOB, str  );
            }

            // verbose
            str = properties.getProperty(  PREFIX + VERBOSE);
            if (str != null) {
                properties.setProperty(  VERBOSE, str  );
            }

            // persist
            str = properties.getProperty(  PREFIX + PERSIST );
            if (str != null) {
                properties.setProperty(  PERSIST, str  );
            }

            // reprepare
            str = properties.getProperty(  PREFIX + REPREPARE );
            if (str != null) {
                properties.setProperty(  REPREPARE, str  );
            }

            // remove
            str = properties.getProperty(  PREFIX + REMOVE );
            if (str != null) {
                properties.setProperty(  REMOVE, str  );
            }

            // compatible
            str = properties.getProperty(  PREFIX + COMPATIBLE );
            if (str != null) {
                properties.setProperty(  COMPATIBLE, str  );
            }

            // entities file
            str = properties.getProperty(  PREFIX + ENTITIES_FILE );
            if (str != null) {
                properties.setProperty(  ENTITIES_FILE, str  );
            }

            // no-service-prepare
            str = properties.getProperty(  PREFIX + NO_SERVICE_PREPARE);
            if (str != null) {
                properties.setProperty(  NO_SERVICE_PREPARE, str  );
            }

            // no-service-install
            str = properties.getProperty(  PREFIX + NO_SERVICE_INSTALL);
            if (str != null) {
                properties.setProperty(  NO_SERVICE_INSTALL, str  );
            }
            // driver
            str = properties.getProperty(  PREFIX + DRIVER );
            if (str != null) {
                properties.setProperty(  DRIVER, str  );
            }
            // sysroot
            str = properties.getProperty(  PREFIX + SYSROOT );
            if (str != null) {
                properties.setProperty(  SYSROOT, str  );
            }
            // data dir
            str = properties.getProperty(  PREFIX + DATA_DIR );
            if (str != null) {
                properties.setProperty(  DATA_DIR, str  );
            }
            // stylesheet
            str = properties.getProperty(  PREFIX + STYLESHEET );
            if (str != null) {
                properties.setProperty(  STYLESHEET, str  );
            }
            // process timeout
            str = properties.getProperty(  PREFIX + PROCESS_TIMEOUT );
            if (str != null) {
                properties.setProperty(  PROCESS_TIMEOUT, str  );
            }

            // descriptor file
            str = properties.getProperty(  PREFIX + DESCRIPTOR_FILE );
            if (str != null) {
                properties.setProperty(  DESCRIPTOR_FILE, str  );
            }

            // deployed descriptor file
            str = properties.getProperty(  PREFIX + DEPLOYED_DESCRIPTOR_FILE);
            if (str != null) {
                properties.setProperty(  DEPLOYED_DESCRIPTOR_FILE, str  );
            }

            // service, instance and component
            str = properties.getProperty(  PREFIX + SERVICE);
            if (str != null) {
                properties.setProperty(  SERVICE, str  );
            }
            str = properties.getProperty(  PREFIX + INSTANCE);
            if (str != null) {
                properties.setProperty(  INSTANCE, str  );
            }
            str = properties.getProperty(  PREFIX + COMPONENT);
            if (str != null) {
                properties.setProperty(  COMPONENT, str  );
            }
            // product.dir
            str = System.getProperty( PREFIX + INSTALL_DIR );
            if (str != null) {
                properties.setProperty( INSTALL_DIR, str  );
            }

            // license.file
            str = System.getProperty( PREFIX + LICENSE_FILE );
            if (str != null) {
                properties.setProperty( LICENSE_FILE, str  );
            }

            // config.dir
            str = properties.getProperty( PREFIX + CONFIG_DIR );
            if (str != null) {
                properties.setProperty( CONFIG_DIR, str  );
            }
            // domain.db.dir
            str = properties.getProperty( PREFIX + DOMAIN_DB_DIR );
            if (str != null) {
                properties.setProperty( DOMAIN_DB_DIR, str  );
            }

            // import.domain.db.dir
            str = properties.getProperty( PREFIX + IMPORT_DOMAIN_DB_DIR );
            if (str != null) {
                properties.setProperty( IMPORT_DOMAIN_DB_DIR, str  );
            }

            // domain.log.dir
            str = properties.getProperty( PREFIX + DOMAIN_LOG_DIR );
            if (str != null) {
                properties.setProperty( DOMAIN_LOG_DIR, str  );
            }

            // config.domains.dir
            str = properties.getProperty( PREFIX + CONFIG_DOMAINS_DIR );
            if (str != null) {
                properties.setProperty( CONFIG_DOMAINS_DIR, str  );
            }

            // config.bin.dir
            str = properties.getProperty( PREFIX + CONFIG_BIN_DIR );
            if (str != null) {
                properties.setProperty( CONFIG_BIN_DIR, str  );
            }

            // custom.xml.dir
            str = System.getProperty( PREFIX + CUSTOM_XML_DIR );
            if (str!=null) {
                properties.setProperty( CUSTOM_XML_DIR, str );
            }

            // external.libraries
            str = System.getProperty( PREFIX + EXTERNAL_LIBRARIES );
            if (str!=null) {
                properties.setProperty( EXTERNAL_LIBRARIES, str );
            }

            // listen_address_list
            str = properties.getProperty( PREFIX + LISTEN_ADDRESS_LIST );
            if (str != null) {
                properties.setProperty( LISTEN_ADDRESS_LIST, str  );
            }

            // use.corbalocs
            str = properties.getProperty( PREFIX + USE_CORBALOCS );
            if (str != null) {
                properties.setProperty( USE_CORBALOCS, str  );
            }

            str = properties.getProperty( PREFIX + HOSTNAME_POLICY );
            if (str != null) {
                properties.setProperty( HOSTNAME_POLICY, str  );
            }

            // substitution.file
            str = properties.getProperty( PREFIX + SUBSTITUTION_FILE );
            // A substitution file found here is loaded through parseSubstValuesFile, which can
            // itself end the JVM if the file cannot be read.
            if (str != null) {
                parseSubstValuesFile(str);
            }
        } catch (IOException ioex) {
            logger.error("Failed to read props from file: " + FILE);
            // Any read error aborts the whole process rather than leaving a partly loaded
            // configuration.
            System.exit(1);
        }
    }

    /**
     * Returns false if at least one argument was not recognised; the loop still processes every
     * argument, so valid options after a bad one are applied.
     */
    public boolean parseCmdLineArgs(String args[]) {
        boolean result = true;
        logger.debug("LauncherArgumentParser.PRODUCT_DIR = "
                     + "ORBproduct_dir");
        //-----Read command line arguments-----
        for (int i=0; i < args.length; i++) {
            // The value is consumed only when it is "true" or "false" (any case). Example: for
            // "-invob yes", "-invob" falls through to the error branch, and "yes" is then reported
            // as unrecognised too.
            if (args[i].equals("-invob") && i+1 < args.length
                && (args[i+1].equalsIgnoreCase("true")
                    || args[i+1].equalsIgnoreCase("false")))
            {
                i++;
                properties.setProperty(INVOB, args[i]);
            } else if (args[i].equals("-verbose") && i+1 < args.length) {
                i++;
                properties.setProperty(VERBOSE, args[i]);
            } else if (args[i].equals("-persist") && i+1 < args.length) {
                i++;
                properties.setProperty(PERSIST, args[i]);
            } else if (args[i].equals("-reprepare")) {
                properties.setProperty(REPREPARE, "true");
            } else if (args[i].equals("-remove")) {
                properties.setProperty(REMOVE, "true");
            } else if (args[i].equals("-no_service_prepare")
                       && i+1 < args.length)
            {
                i++;
                properties.setProperty(NO_SERVICE_PREPARE, args[i]);
            } else if (args[i].equals("-compatible") && i+1 < args.length) {
                i++;
                properties.setProperty(COMPATIBLE, args[i]);
            } else if (args[i].equals("-no_service_install")
                       && i+1 < args.length)
            {
                i++;
                properties.setProperty(NO_SERVICE_INSTALL, args[i]);
            } else if (args[i].equals("-driver") && i+1 < args.length) {
                i++;
                properties.setProperty(DRIVER, args[i]);
            } else if (args[i].equals("-sysroot") && i+1 < args.length) {
                i++;
                properties.setProperty(SYSROOT, args[i]);
            } else if (args[i].equals("-stylesheet") && i+1 < args.length) {
                i++;
                properties.setProperty(STYLESHEET, args[i]);
            } else if (args[i].equals("-process_timeout") && i+1 < args.length) {
                i++;
                properties.setProperty(PROCESS_TIMEOUT, args[i]);
            } else if (args[i].equals("-listen_address_list") 
                       && i+1 < args.length) 
            {
                i++;
                properties.setProperty(LISTEN_ADDRESS_LIST, args[i]);
           } else if (args[i].equals("-corbalocs") 
                       && i+1 < args.length) 
            {
                i++;
                properties.setProperty(USE_CORBALOCS, args[i]);
            } else if (args[i].equals("-hostnamePolicy") 
                       && i+1 < args.length) 
            {
                i++;
                properties.setProperty(HOSTNAME_POLICY, args[i]);
            } else if (args[i].equals("-substitution_file")
                       && i+1 < args.length)
            {
                i++;
                parseSubstValuesFile(args[i]);
            } else if (args[i].equals("-descriptor") && i+1 < args.length) {
                i++;
                properties.setProperty(DESCRIPTOR_FILE, args[i]);
            } else if (args[i].equals("-deployed_descriptor")
                       && i+1 < args.length)
            {
                i++;
                properties.setProperty(DEPLOYED_DESCRIPTOR_FILE, args[i]);
            } else if (args[i].equals("-service") && i+1 < args.length) {
                i++;
                properties.setProperty(SERVICE, args[i]);
            } else if (args[i].equals("-instance") && i+1 < args.length) {
                i++;
                properties.setProperty(INSTANCE, args[i]);
            } else if (args[i].equals("-component") && i+1 < args.length) {
                i++;
                properties.setProperty(COMPONENT, args[i]);
            } else if (args[i].equals("-entities") && i+1 < args.length) {
                i++;
                properties.setProperty(ENTITIES_FILE, args[i]);
            } else if (args[i].equals("-data_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(DATA_DIR, args[i]);
            } else if ((args[i].equals("-product_dir") 
                       || args[i].equals("-ORBproduct_dir")) && i+1 < args.length) {
                i++;
                properties.setProperty(INSTALL_DIR, args[i]);
            } else if ((args[i].equals("-license_file") 
                       || args[i].equals("-ORBlicense_file")) && i+1 < args.length) {
                i++;
                properties.setProperty(LICENSE_FILE, args[i]);
            } else if (args[i].equals("-config_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(CONFIG_DIR, args[i]);
            } else if (args[i].equals("-config_domains_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(CONFIG_DOMAINS_DIR, args[i]);
            } else if (args[i].equals("-config_bin_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(CONFIG_BIN_DIR, args[i]);
            } else if (args[i].equals("-domain_log_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(DOMAIN_LOG_DIR, args[i]);
            } else if (args[i].equals("-domain_db_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(DOMAIN_DB_DIR, args[i]);
            } else if (args[i].equals("-import_domain_db_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(IMPORT_DOMAIN_DB_DIR, args[i]);
            } else if (args[i].equals("-custom_xml_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(CUSTOM_XML_DIR, args[i]);
            } else if (args[i].equals("-ORBproduct_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(INSTALL_DIR, args[i]);
            } else if (args[i].equals("-ORBconfig_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(CONFIG_DIR, args[i]);
            } else if (args[i].equals("-ORBconfig_domains_dir") && i+1 < args.length) {
                i++;
                properties.setProperty(CONFIG_DOMAINS_DIR, args[i]);
            } else if (args[i].equals("-ORBlicense_file") && i+1 < args.length) {
                i++;
                properties.setProperty(LICENSE_FILE, args[i]);
            } else if (args[i].equals("-ORBdomain_name") && i+1 < args.length) {
                i++;
            } else {
                // An option given as the last argument with no value also ends up here. Example:
                // args {"-driver"} fails the i+1 < args.length test and is reported.
                logger.error("Unrecognised command line argument: "  + args[i]);
                result = false;
            }
        }
        // VERBOSE inherits INVOB when no source set it. Example: "-invob true" with no -verbose
        // and no verbose system property makes verbose() return true.
        if (properties.getProperty(VERBOSE) == null) {
             properties.setProperty(VERBOSE, properties.getProperty(INVOB));
        }
        logger.debug("parseCmdLineArgs returns: " + result);
        return result;
    }

    /**
     * Loads a standard properties file and stores every entry in the object map, not the string
     * map, then records the file name under SUBSTITUTION_FILE.
     */
    public void parseSubstValuesFile(String file) {
        // Record the file name in the map
        properties.setProperty(SUBSTITUTION_FILE, file);
        try {
            //-----Read properties from the named file-----
            FileInputStream fis = new FileInputStream(file);
            if (fis == null) {
                logger.error("Failed to open substitution variables file" +file);
                System.exit(1);
            } else {
                Properties props = new Properties();
                props.load(fis);
                // Each key is passed to setGeneric with its String value, so an entry with the
                // same key replaces an earlier one and is read back through getGeneric.
                Enumeration propEnum = props.keys();
                while (propEnum.hasMoreElements()) {
                    String key = (String)propEnum.nextElement();
                    setGeneric(key, props.getProperty(key));
                }
            }
        } catch (IOException ioex1) {
            logger.error("Failed to read properties from substitution file: "+file);
            // A read failure ends the JVM with status 1, and the caller regains no control.
            System.exit(1);
        }
    }

    /**
     * Logs nothing unless debug logging is enabled for this class's logger.
     */
    public void dump() {
        if (logger.isDebugEnabled()) {
            logger.debug(INVOB + ": " + invob());
            logger.debug(VERBOSE + ": " + verbose());
            logger.debug(PERSIST + ": " + persist());
            logger.debug(REPREPARE + ": " + reprepare());
            logger.debug(REMOVE + ": " + remove());
            logger.debug(COMPATIBLE + ": " + compatible());
            logger.debug(NO_SERVICE_PREPARE + ": " + noServicePrepare());
            logger.debug(NO_SERVICE_INSTALL + ": " + noServiceInstall());
            
            // Index 6 is NO_SERVICE_PREPARE, so the loop prints the raw string from that entry
            // onward; keys that are unset print as null.
            for (int i = 6; i < PROPERTY_NAMES.length; i++) {
                logger.debug(PROPERTY_NAMES[i]
                               + ": "
                               + properties.getProperty(PROPERTY_NAMES[i]));
            }
        }
    }

    /**
     * Reads only the string map, so keys set only by a substitution file or setGeneric return null
     * here.
     */
    public String get(String key){
        return (properties.getProperty(key));
    }

    /**
     * Only a stored "true", in any case, gives true. Example: "TRUE" returns true, "yes" or an
     * absent key returns false.
     */
    public boolean invob() {
        boolean result = false;
        String value = properties.getProperty(INVOB);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    /**
     * The value can come from a system property, -verbose, or the INVOB fallback in
     * parseCmdLineArgs.
     */
    public boolean verbose() {
        boolean result = false;
        String value = properties.getProperty(VERBOSE);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    public boolean persist() {
        boolean result = false;
        String value = properties.getProperty(PERSIST);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    /**
     * A bare -reprepare argument stores "true", so this returns true without any value following
     * the flag.
     */
    public boolean reprepare() {
        boolean result = false;
        String value = properties.getProperty(REPREPARE);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    /**
     * Set to "true" by a bare -remove argument, which needs no following value, just like
     * -reprepare.
     */
    public boolean remove() {
        boolean result = false;
        String value = properties.getProperty(REMOVE);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    public boolean noServicePrepare() {
        boolean result = false;
        String value = properties.getProperty(NO_SERVICE_PREPARE);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    public boolean noServiceInstall() {
        boolean result = false;
        String value = properties.getProperty(NO_SERVICE_INSTALL);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    /**
     * Returns true without consulting the COMPATIBLE entry; the value from -compatible or the
     * system property is visible only through get and dump.
     */
    public boolean compatible() {
        return true;
    }

    public String descriptorFilename() {
        return properties.getProperty(DESCRIPTOR_FILE);
    }

    public String deployedDescriptorFilename() {
        return properties.getProperty(DEPLOYED_DESCRIPTOR_FILE);
    }

    public String service() {
        return properties.getProperty(SERVICE);
    }

    public String instance() {
        return properties.getProperty(INSTANCE);
    }

    public String component() {
        return properties.getProperty(COMPONENT);
    }

    public String driverFilename() {
        return properties.getProperty(DRIVER);
    }

    /**
     * True whenever any entities file name is stored, an empty string included.
     */
    public boolean supplementaryEntities() {
        return (entitiesFilename() != null);
    }

    public String entitiesFilename() {
        return properties.getProperty(ENTITIES_FILE);
    }

    public String customXmlDir() {
        return properties.getProperty(CUSTOM_XML_DIR);
    }

    /**
     * Tests only whether the key is present, so an empty list still counts as set, while
     * listenAddressList returns "" for it.
     */
    public boolean useAddrList() {
        return (properties.getProperty(LISTEN_ADDRESS_LIST) != null);
    }

    /**
     * Returns a parenthesised list for any non-empty stored value.
     */
    public String listenAddressList() {
        String value = properties.getProperty(LISTEN_ADDRESS_LIST);
        if (value == null) {
            // With no value stored, the wildcard address is used, already wrapped in parentheses.
            value = "(0.0.0.0)";
        }
        else if (value.equals("")) {
            // An empty string is returned unchanged, with no parentheses added.
            return value;
        } 
        else
        {
            // Escape '%' characters.
            value = value.replaceAll("%", "&#x25;");

            // If it doesn't start with "(", prepend one.
            if (!value.startsWith("(")) {
                value = "(" + value;
            }

            // If it doesn't end with ")", append one.
            if (!value.endsWith(")")) {
                value = value + ")";
            }
        }

        return value;
    }

    /**
     * True for any stored value, even "false"; useCorbalocs instead needs the value "true".
     * Example: a stored "false" gives corbalocs() true and useCorbalocs() false.
     */
    public boolean corbalocs() {
        return (properties.getProperty(USE_CORBALOCS) != null);
    }


    public boolean useCorbalocs() {
        boolean result = false;
        String value = properties.getProperty(USE_CORBALOCS);
        if (value != null && value.equalsIgnoreCase("true")) {
            result = true;
        }
        return result;
    }

    public String hostnamePolicy() {
        return properties.getProperty(HOSTNAME_POLICY);
    }

    public String substitutionFile() {
        return properties.getProperty(SUBSTITUTION_FILE);
    }
    
    /**
     * Gives 0 when the key is absent, not an integer, or negative. Example: "30" returns 30, while
     * "-5" and "abc" both return 0.
     */
    public int processTimeout() {
        int timeout = 0;
        String value = properties.getProperty(PROCESS_TIMEOUT);
        if (value != null) {
            try {
                timeout = Integer.parseInt(value);
                if (timeout < 0) {
                    timeout = 0;
                }
            } catch (NumberFormatException ex) {
            }
        }
        return timeout;
    }

    /**
     * A null value removes the key and returns null; otherwise returns the previous value, which
     * is null if the key was unset, as Properties.setProperty does.
     */
    public Object set(String key, String value) {
        if (value == null) {
            if (properties.getProperty(key) != null) {
                properties.remove(key);
            }
            return null;
        } else {
            // Properties extends Hashtable, so a null key here throws NullPointerException.
            return properties.setProperty(key, value);
        }
    }

    /**
     * Same contract as set, but for the object map: a null value removes the key, and otherwise
     * the previous object is returned.
     */
    public Object setGeneric(String key, Object object) {
        if (object == null) {
            if (objectProperties.get(key) != null) {
                objectProperties.remove(key);
            }
            return null;
        } else {
            logger.debug("setting object property '" + key + "'");
            return objectProperties.put(key, object);
        }
    }

    /**
     * Returns null for keys never stored; string-map entries set by set or the command line are
     * not seen here.
     */
    public Object getGeneric(String key) {
        return objectProperties.get(key);
    }
}
