package com.gallerel.mgmt.configuration.newdeploy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * This class is responsible for converting settings from the command line and
 * environment into settings.  Settings are expressed using properties that
 * can be modified, stored and queried via this class.
 */
public 
class DeployerProperties 
{
    public static final String INVOB                   = "invob";
    public static final String VERBOSE                 = "verbose";
    public static final String PERSIST                 = "persist";
    public static final String COMPATIBLE              = "compatible";
    public static final String NO_SERVICE_PREPARE      = "no.service.prepare";
    public static final String NO_SERVICE_INSTALL      = "no.service.install";
    public static final String LICENSE_FILE            = "license.file";
    public static final String INSTALL_DIR             = "product.dir";
    public static final String CONFIG_DIR              = "config.dir";
    public static final String DATA_DIR                = "data.dir";
    public static final String CONFIG_BIN_DIR          = "config.bin.dir";
    public static final String CONFIG_DOMAINS_DIR      = "config.domains.dir";
    public static final String DOMAIN_LOG_DIR          = "domain.log.dir";
    public static final String DOMAIN_DB_DIR           = "domain.db.dir";
    public static final String ENTITIES_FILE           = "entities.file";
    public static final String DRIVER                  = "driver";
    public static final String DESCRIPTOR_FILE         = "descriptor.file";
    public static final String SYSROOT                 = "sysroot";
    public static final String STYLESHEET              = "stylesheet";
    public static final String CUSTOM_XML_DIR          = "custom.xml.dir";
    public static final String EXTERNAL_LIBRARIES      = "external.libraries";

    // @todo:  make sure to include all properties in this list
    static String[] sm_property_names = {
        INVOB, VERBOSE, PERSIST, COMPATIBLE,
            NO_SERVICE_PREPARE, NO_SERVICE_INSTALL, 
            LICENSE_FILE, INSTALL_DIR, CONFIG_DIR, DATA_DIR, 
            CONFIG_BIN_DIR, CONFIG_DOMAINS_DIR,
            DOMAIN_LOG_DIR, DOMAIN_DB_DIR,
            ENTITIES_FILE,
            DRIVER,
            DESCRIPTOR_FILE,
            SYSROOT,
            STYLESHEET,
            CUSTOM_XML_DIR,
            EXTERNAL_LIBRARIES
    };

    // settable property that is not listed in sm_property_names
    public static final String PROCESS_TIMEOUT         = "process.timeout";
    /**
     * Prepended to a short key to form the system property name, e.g. "com.gallerel.deploy.driver".
     */
    public static final String PREFIX                  = "com.gallerel.deploy.";
    public static final String FILE                    = "deploy.properties";

    /**
     * String settings, keyed by the short names declared above, without PREFIX.
     */
    private Properties          m_properties;
    /**
     * Generic container for storing actual or serialized representations of
     * objects stored as properties.
     */
    private Hashtable	        m_nonstring_properties;

    /**
     * Constructor
     */
    public 
    DeployerProperties()
    {
	// Both maps must exist before the assign calls below, because those calls write into
	// m_properties.
	m_properties = new Properties();
	m_nonstring_properties = new Hashtable();

	//
	// When assigning properties from the system, nothing is assigned
	// when there is no corresponding system property.
	//
	assign_from_system(ENTITIES_FILE);
	assign_from_system(VERBOSE);
	assign_from_system(DRIVER);
	assign_from_system(SYSROOT);
	assign_from_system(DATA_DIR);
	assign_from_system(STYLESHEET);
	assign_from_system(PROCESS_TIMEOUT);
	assign_from_system(DESCRIPTOR_FILE);
	assign_from_system(LICENSE_FILE);
	assign_from_system(INSTALL_DIR);
	assign_from_system(CONFIG_DIR);

	//
	// There are a number of properties that we want to assign defaults to
	// if there is no corresponding system property.  For sanity, we'll
	// put all of these here.
	//
	assign_from_system_with_default(INVOB,               "false");
	assign_from_system_with_default(COMPATIBLE,          "false");
	assign_from_system_with_default(PERSIST,             "false");
	assign_from_system_with_default(NO_SERVICE_PREPARE,  "false");
	assign_from_system_with_default(NO_SERVICE_INSTALL,  "false");

	assign_from_system(DOMAIN_DB_DIR);
	assign_from_system(DOMAIN_LOG_DIR);
	assign_from_system(CONFIG_DOMAINS_DIR);
	assign_from_system(CONFIG_BIN_DIR);
	assign_from_system(CUSTOM_XML_DIR);
	assign_from_system(EXTERNAL_LIBRARIES);

	// This runs after every system-property assignment above, so a value it copies replaces the
	// one taken from the system.
	parsePropertiesFile();
    }
    
    /**
     * For a given property that takes a boolean value, we obtain the value 
     * from the system properties.  If the property is unavailable, we 
     * assign a default value.
     *
     * @param property the property to be assigned and return the value of.
     * @param defval the default value to be assigned if unavailable.
     */
    private String
    assign_from_system_with_default(String property, String defval)
    {
	// The default applies only when the system property is absent. A property that is set but
	// empty counts as present and is kept as it is.
	String result = assign_from_system(property);
	if (result == null) {
	    m_properties.setProperty(property, defval);
	    result = defval;
	}
	return result;
    }

    /**
     * Attempts to obtain a property from the system properties, and assigns
     * it to the property set if available.  If the property is not available,
     * the value <b>does not</b> get set, and the return value is
     * <code>null</code>.
     *
     * @param property the property to be assigned and return the value of.
     * @return the value obtained, or <code>null</code> if there is no value.
     */
    private String
    assign_from_system(String property)
    {
	// System property names carry the prefix but the stored keys do not. For example,
	// -Dcom.iona.deploy.verbose=true is stored under "verbose".
	String syspropname = PREFIX + property;
	String result = System.getProperty(syspropname);
	if (result != null) {
	    // @todo obfuscate passwords, if this will ever be printed to the screen or error log
	    m_properties.setProperty(property, result);
	}
	return result;
    }

    /**
     * Loads the resource deploy.properties located next to the class, then
     * copies prefixed values into their short property names.
     */
    void
    parsePropertiesFile()
    {
	// The resource is looked up relative to this class's package. If it is not found, the method
	// returns quietly and the values taken from the system remain.
	InputStream instream = this.getClass().getResourceAsStream(FILE);
	if (null == instream) {
	    // could not open file for read
	    // @todo:  should warn here
	    return;
	}

	// Each copy below replaces a short-name entry only when its source is non-null. An absent
	// source leaves the existing value as it is.
	Properties props = new Properties();
	try {
	    props.load(instream);

	    // now that we've got everything, we can interrogate individual 
	    // properties
	    String property;

	    property = m_properties.getProperty(PREFIX + INVOB);
	    if (property != null) {
		m_properties.setProperty(INVOB, property);
	    }

	    property = m_properties.getProperty(PREFIX + VERBOSE);
	    if (property != null) {
		m_properties.setProperty(VERBOSE, property);
	    }

	    property = m_properties.getProperty(PREFIX + PERSIST);
	    if (property != null) {
		m_properties.setProperty(PERSIST, property);
	    }

	    property = m_properties.getProperty(PREFIX + COMPATIBLE);
	    if (property != null) {
		m_properties.setProperty(COMPATIBLE, property);
	    }

	    property = m_properties.getProperty(PREFIX + ENTITIES_FILE);
	    if (property != null) {
		m_properties.setProperty(ENTITIES_FILE, property);
	    }

	    property = m_properties.getProperty(PREFIX + NO_SERVICE_PREPARE);
	    if (property != null) {
		m_properties.setProperty(NO_SERVICE_PREPARE, property);
	    }

	    property = m_properties.getProperty(PREFIX + NO_SERVICE_INSTALL);
	    if (property != null) {
		m_properties.setProperty(NO_SERVICE_INSTALL, property);
	    }

	    property = m_properties.getProperty(PREFIX + DRIVER);
	    if (property != null) {
		m_properties.setProperty(DRIVER, property);
	    }

	    property = m_properties.getProperty(PREFIX + SYSROOT);
	    if (property != null) {
		m_properties.setProperty(SYSROOT, property);
	    }

	    property = m_properties.getProperty(PREFIX + DATA_DIR);
	    if (property != null) {
		m_properties.setProperty(DATA_DIR, property);
	    }

	    property = m_properties.getProperty(PREFIX + STYLESHEET);
	    if (property != null) {
		m_properties.setProperty(STYLESHEET, property);
	    }

	    property = m_properties.getProperty(PREFIX + PROCESS_TIMEOUT);
	    if (property != null) {
		m_properties.setProperty(PROCESS_TIMEOUT, property);
	    }

	    property = m_properties.getProperty(PREFIX + DESCRIPTOR_FILE);
	    if (property != null) {
		m_properties.setProperty(DESCRIPTOR_FILE, property);
	    }

	    // This key and the few like it are read straight from the system properties instead of
	    // from m_properties.
	    property = System.getProperty(PREFIX + LICENSE_FILE);
	    if (property != null) {
		m_properties.setProperty(LICENSE_FILE, property);
	    }

	    property = System.getProperty(PREFIX + INSTALL_DIR);
	    if (property != null) {
		m_properties.setProperty(INSTALL_DIR, property);
	    }

	    property = m_properties.getProperty(PREFIX + CONFIG_DIR);
	    if (property != null) {
		m_properties.setProperty(CONFIG_DIR, property);
	    }

	    property = m_properties.getProperty(PREFIX + DOMAIN_DB_DIR);
	    if (property != null) {
		m_properties.setProperty(DOMAIN_DB_DIR, property);
	    }

	    property = m_properties.getProperty(PREFIX + DOMAIN_LOG_DIR);
	    if (property != null) {
		m_properties.setProperty(DOMAIN_LOG_DIR, property);
	    }

	    property = m_properties.getProperty(PREFIX + CONFIG_DOMAINS_DIR);
	    if (property != null) {
		m_properties.setProperty(CONFIG_DOMAINS_DIR, property);
	    }

	    property = m_properties.getProperty(PREFIX + CONFIG_BIN_DIR);
	    if (property != null) {
		m_properties.setProperty(CONFIG_BIN_DIR, property);
	    }

	    property = System.getProperty(PREFIX + CUSTOM_XML_DIR);
	    if (property != null) {
		m_properties.setProperty(CUSTOM_XML_DIR, property);
	    }

	    property = System.getProperty(PREFIX + EXTERNAL_LIBRARIES);
	    if (property != null) {
		m_properties.setProperty(EXTERNAL_LIBRARIES, property);
	    }
	}
	catch (IOException iex) {
	    // Any read failure ends the whole JVM with status 1 instead of reaching the caller.
	    System.err.println("Failed to read properties from file: " + FILE);
	    System.exit(1);
	}
    }

    /**
     * Parses a command line and establishes properties based on what is
     * provided there.
     *
     * @param args the command line arguments
     * @return <code>false</code> if any argument was not recognised.
     */
    boolean
    parseCmdLineArgs(String[] args)
    {
	// Each recognised option uses up the following argument as its value. An option given without
	// a value, or an unknown token, falls through to the else branch and marks the line invalid.
	// Parsing continues either way, so a stray value is checked again as a token of its own.
	boolean valid = true;

	for(int i=0; i < args.length; i++) {
	    // @todo:  obfuscate passwords, if this will ever be printed to the screen or error log
	    if (args[i].equals("-invob") && 
		i+1 < args.length && 
		    (args[i+1].equalsIgnoreCase("true") || 
		     args[i+1].equalsIgnoreCase("false"))) {
		// This branch is taken only when the value is "true" or "false" in any case. "-invob TRUE"
		// stores "TRUE", while "-invob yes" makes the line invalid, and "yes" is then checked on
		// the next pass.
		m_properties.setProperty(INVOB, args[++i]);
	    } 
	    else if (args[i].equals("-verbose") && i+1 < args.length) {
		m_properties.setProperty(VERBOSE, args[++i]);
	    } 
	    else if (args[i].equals("-persist") && i+1 < args.length) {
		m_properties.setProperty(PERSIST, args[++i]);
	    } 
	    else if (args[i].equals("-no_service_prepare") && i+1 < args.length) {
		m_properties.setProperty(NO_SERVICE_PREPARE, args[++i]);
	    } 
	    else if (args[i].equals("-compatible") && i+1 < args.length) {
		m_properties.setProperty(COMPATIBLE, args[++i]);
	    }    
	    else if (args[i].equals("-no_service_install") && i+1 < args.length) {
		m_properties.setProperty(NO_SERVICE_INSTALL, args[++i]);
	    }    
	    else if (args[i].equals("-driver") && i+1 < args.length) {
		m_properties.setProperty(DRIVER, args[++i]);
	    }    
	    else if (args[i].equals("-sysroot") && i+1 < args.length) {
		m_properties.setProperty(SYSROOT, args[++i]);
	    }    
	    else if (args[i].equals("-stylesheet") && i+1 < args.length) {
		m_properties.setProperty(STYLESHEET, args[++i]);
	    } 
	    else if (args[i].equals("-process_timeout") && i+1 < args.length) {
		m_properties.setProperty(PROCESS_TIMEOUT, args[++i]);
	    } 
	    else if (args[i].equals("-descriptor") && i+1 < args.length) {
		m_properties.setProperty(DESCRIPTOR_FILE, args[++i]);
	    } 
	    else if (args[i].equals("-entities") && i+1 < args.length) {
		m_properties.setProperty(ENTITIES_FILE, args[++i]);
	    } 
	    else if (args[i].equals("-data_dir") && i+1 < args.length) {
		m_properties.setProperty(DATA_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-product_dir") && i+1 < args.length) {
		m_properties.setProperty(INSTALL_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-license_file") && i+1 < args.length) {
		m_properties.setProperty(LICENSE_FILE, args[++i]);
	    } 
	    else if (args[i].equals("-config_dir") && i+1 < args.length) {
		m_properties.setProperty(CONFIG_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-config_domains_dir") && i+1 < args.length) {
		m_properties.setProperty(CONFIG_DOMAINS_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-config_bin_dir") && i+1 < args.length) {
		m_properties.setProperty(CONFIG_BIN_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-domain_log_dir") && i+1 < args.length) {
		m_properties.setProperty(DOMAIN_LOG_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-domain_db_dir") && i+1 < args.length) {
		m_properties.setProperty(DOMAIN_DB_DIR, args[++i]);
	    }    
	    else if (args[i].equals("-custom_xml_dir") && i+1 < args.length) {
 		m_properties.setProperty(CUSTOM_XML_DIR, args[++i]);
	     }    

	    // ORB properties from old configure tool
	    else if (args[i].equals("-ORBproduct_dir") && i+1 < args.length) {
		// These legacy spellings write the same keys as the new options. When both appear,
		// whichever comes later on the command line wins.
		m_properties.setProperty(INSTALL_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-ORBconfig_dir") && i+1 < args.length) {
		m_properties.setProperty(CONFIG_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-ORBconfig_domains_dir") && i+1 < args.length) {
		m_properties.setProperty(CONFIG_DOMAINS_DIR, args[++i]);
	    } 
	    else if (args[i].equals("-ORBlicense_file") && i+1 < args.length) {
		m_properties.setProperty(LICENSE_FILE, args[++i]);
	    } 
	    else if (args[i].equals("-ORBdomain_name") && i+1 < args.length) {
		// The value is skipped so that it is not reported as an unknown argument. Nothing is
		// stored for it.
		++i;  // we just ignore this one and move along
	    } 

	    // 
	    // unexpected
	    //
	    else {
		valid = false;
	    }
	}

	// 
	// if values weren't supplied via the command line, some default values
	// were to be assigned, etc.
	//    
	if (m_properties.getProperty(VERBOSE) == null) {
	    String value = m_properties.getProperty(INVOB);
	    m_properties.setProperty(VERBOSE, value);
	}

	return valid;
    }

    public void
    dump()
    {
	int pidx;
	for (pidx = 6; pidx < sm_property_names.length; ++pidx) {
	}
    }

    public String
    get(String property) 
    {
	return m_properties.getProperty(property);
    }

    public boolean
    invob()
    {
	String value = m_properties.getProperty(INVOB);
	// Only "true", in any case, yields true. A null value or any other text, such as "yes" or "1",
	// yields false.
	if(value != null && value.equalsIgnoreCase("true")){
	    return true;
	}
	else {
	    return false;
	}
    }

    public boolean
    verbose()
    {
	String value = m_properties.getProperty(VERBOSE);
	if(value != null && value.equalsIgnoreCase("true")){
	    return true;
	}
	else {
	    return false;
	}
    }

    public boolean
    persist()
    {
	String value = m_properties.getProperty(PERSIST);
	if(value != null && value.equalsIgnoreCase("true")){
	    return true;
	}
	else {
	    return false;
	}
    }

    public boolean
    noServicePrepare()
    {
	String value = m_properties.getProperty(NO_SERVICE_PREPARE);
	if(value != null && value.equalsIgnoreCase("true")){
	    return true;
	}
	else {
	    return false;
	}
    }

    public boolean
    noServiceInstall()
    {
	String value = m_properties.getProperty(NO_SERVICE_INSTALL);
	if(value != null && value.equalsIgnoreCase("true")){
	    return true;
	}
	else {
	    return false;
	}
    }

    public boolean
    compatible()
    {
	String value = m_properties.getProperty(COMPATIBLE);
	if(value != null && value.equalsIgnoreCase("true")){
	    return true;
	}
	else {
	    return false;
	}
    }

    public String
    descriptorFilename()
    {
	return m_properties.getProperty(DESCRIPTOR_FILE);
    }

    public String
    driverFilename()
    {
	return m_properties.getProperty(DRIVER);
    }

    public boolean
    supplementaryEntities()
    {
        // True as soon as any entities filename has been set, even an empty one.
        return entitiesFilename() != null;
    }

    public String
    entitiesFilename() {
	return m_properties.getProperty(ENTITIES_FILE);
    }

    public int
    processTimeout() 
    {
	// Zero stands for an unset, unparsable or negative timeout. For example, "30" gives 30, while
	// "-5" and "abc" both give 0.
	int result = 0;
	String value = m_properties.getProperty(PROCESS_TIMEOUT);
	if (null != value) {
	    try {
		result = Integer.parseInt(value);
		if (result < 0) {
		    result = 0;
		}
	    }
	    catch (NumberFormatException nfex) {
		// @todo:  should log this
	    }
	}
	return result;
    }

    public Object
    set(String property, String value)
    {
	// A null value deletes the entry instead of storing it, and the return is then null even when
	// an old value existed. A non-null value returns the previous value, or null if there was
	// none.
	if (value == null) {
	    if (m_properties.getProperty(property) != null) {
		m_properties.remove(property);
	    }
	    return null;
	}
	else {
	    return m_properties.setProperty(property, value);
	}
    }

    /**
     * A way to assign to non-string values.
     *
     * If the intent is to clear out the value, <code>set_generic()</code> should be called 
     * with <code>null</code> as the actual parameter.
     *
     * @param property the name of the option to be set.
     * @param value the new value to be applied to the option.
     * @return the old value, or <code>null</code> if no old value existed.
     */
    protected Object
    set_generic(String property, Object value)
    {
	// This follows the same rules as set(): null removes the entry and returns null, and otherwise
	// the previous object is returned.
	if (value == null) {
	    if (m_nonstring_properties.get(property) != null) {
		m_nonstring_properties.remove(property);
	    }
	    return null;
	}
	else {
	    logger.debug("setting nonstring property '" + property + "'");
	    return m_nonstring_properties.put(property, value);
	}
    }

    /**
     * Returns an arbitrary object value.
     *
     * @param property the name of the property to be retrieved.
     * @return the object instance if present, <code>null</code> otherwise.
     */
    protected Object
    get_generic(String property)
    {
	return m_nonstring_properties.get(property);
    }

    /**
     * Instance initialisers run before the constructor body, so the logger is ready for
     * set_generic whenever it is called.
     */
    private final Logger logger = Logger.getLogger(DeployerProperties.class.getName());

}
