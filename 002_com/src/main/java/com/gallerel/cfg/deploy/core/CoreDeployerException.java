/*
 * Declares numeric error codes for core deployment failures and keeps a message template for each
 * one. A static initializer loads a resource bundle named after this class. For each bundle key
 * that matches the name of a declared constant, it reads that constant's value by reflection and
 * stores the message at that index in MSGS. getMessage later looks up the template for the
 * exception's code and formats it with the exception's parameters, so bundle keys must be spelled
 * exactly like the constants.
 */
package com.gallerel.cfg.deploy.core;

import com.gallerel.cfg.deploy.DeployerException;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class CoreDeployerException extends DeployerException {
   
    /**
     * Each code is an index into MSGS, so every code must stay below LAST; for example, a bundle
     * key "PARSE" resolves to field PARSE, value 2, and fills MSGS[2].
     */
    public static final int UNKNOWN = 0;
    public static final int GET_HOSTNAME = 1;
    public static final int PARSE = 2;
    public static final int DRIVER_NOT_EXIST = 3;
    public static final int FILE_NOT_EXIST = 4;
    public static final int ENV_SCRIPT_WRITE = 5;
    public static final int CFG_FILE_WRITE = 6;
    public static final int FILE_WRITE = 7;
    public static final int REF_SECTION_NOT_FOUND = 8;
    public static final int EXEC_IO_ERROR = 9;
    public static final int PROCESS_TIMEDOUT = 10;
    public static final int DIR_CREATE_NO_PERMISSION = 11;
    public static final int DIR_DELETE_NO_PERMISSION = 12;
    public static final int DIR_DELETE_IS_FILE = 13;
    public static final int DIR_DELETE_NOT_EMPTY = 14;
    public static final int DIR_DELETE_NFS_FILES = 15;
    public static final int NO_PROCESS_TAG = 16;
    public static final int UNSUPPORTED_ACTION = 17;
    public static final int NO_DOMAIN_ROOT = 18;
    public static final int CONFIGDATA_ILLEGAL_TYPE = 19;
    public static final int CONFIGDATA_ILLEGAL_VALUE = 20;
    public static final int CONFIGDATA_NO_TYPE = 21;
    public static final int CONFIGDATA_NO_ID = 22;
    public static final int CONFIGDATA_NO_VALUE = 23;
    public static final int CONFIGDATA_NO_SCOPE = 24;
    public static final int PROPERTIES_FILE_READ = 25;
    public static final int LOGFILE_OPEN = 26;
    public static final int DOM_NOT_SUPPORTED = 27;
    public static final int NO_DATA_ROOT = 28;
    public static final int NO_DOMAIN_NAME = 29;
    public static final int NO_IOR_FILE = 30;
    public static final int INVALID_IORDATA = 31;
    public static final int IOR_FILE_READ = 32;
    public static final int CONFIGSCOPE_NO_PARENT = 33;
    public static final int CONFIGDATA_CLASSPATH_JAR_NOT_FOUND = 34;
    public static final int NULL_HOSTNAME = 35;
    public static final int MISSING_DATUM = 36;
    public static final int NO_SYSROOT = 37;
    public static final int PROPERTIES_FILE_WRITE = 38;
    public static final int DESCRIPTOR_NOT_EXIST = 39;
    public static final int DESCRIPTOR_LOAD = 40;
    public static final int UNEXPECTED = 41;
    public static final int FILE_FILTER_FAILED = 42;
    public static final int DIR_NOT_EXIST = 43;
    public static final int BAD_LIST_OPTIONS = 44;
    public static final int CONFIGDATA_REFERENCED_NOT_DEFINED = 45;
    public static final int ENTITIES_FILE_NOT_EXIST = 46;
    public static final int DRIVER_CONVERSION_REPLICA_NOT_IMPL = 47;
    public static final int DRIVER_CONVERSION_LINK_NOT_IMPL = 48;
    public static final int ENTITY_NOT_DEFINED = 49;
    public static final int ENTITY_ILLEGAL_VALUE = 50;
    public static final int PORT_ENTITIES = 51;
    public static final int DRIVER_CONVERSION_APPSERVER_NOT_IMPL = 52;
    public static final int DRIVER_CONVERSION_UNKNOWN_HOST = 53;
    public static final int CANNOT_USE_CONFIG_STORE = 54;
    public static final int NO_SUCH_CONFIG_STORE = 55;
    public static final int PROCESS_CREATE_FAILED = 56;
    public static final int CONFIGURATION_CHANGE_REFUSED_UNSET = 57;
    public static final int INVALID_SECURITY_SETTINGS = 58;
    public static final int SECURITY_SERVICE_COMM_FAILED = 59;
    
    /**
     * Sizes the message table as one past the highest code, 59; adding a code means raising this
     * too, or its message index falls outside MSGS.
     */
    private static final int LAST = 60;

    /**
     * Cached Class object, filled on first use by loadClass and then reused by the logger, the
     * bundle lookup and the reflective field lookups.
     */
    static Class coreDeployerExceptionClass;

    private static final Logger LOGGER = Logger.getLogger((
	    coreDeployerExceptionClass == null ? 
	    (coreDeployerExceptionClass = loadClass("com.gallerel.cfg.deploy.core.CoreDeployerException"))
	    		: coreDeployerExceptionClass).getName());

    // Load messages from resource bundle file.

    private static final String MSGS[];

    static {
	// The bundle base name is the fully qualified class name; if no bundle is found, getBundle
	// throws MissingResourceException during class initialisation.
	ResourceBundle rb = ResourceBundle.getBundle(
		(coreDeployerExceptionClass == null ? 
		(coreDeployerExceptionClass = loadClass("com.gallerel.cfg.deploy.core.CoreDeployerException"))
		: coreDeployerExceptionClass).getName());
	MSGS = new String[LAST];

	// Pre-filling with empty strings means a code that has no bundle entry formats an empty
	// template instead of null.
	for (int i = 0; i < CoreDeployerException.LAST; ++i) {
	    MSGS[i] = "";
	}

	// Serves only as the receiver for Field.getInt; for static fields, reflection ignores the
	// object argument.
	CoreDeployerException cde = new CoreDeployerException(UNKNOWN);

	for (Enumeration e = rb.getKeys(); e.hasMoreElements(); ) {

	    String key = (String) e.nextElement();

	    String msg = null;

	    try {
		// A key whose value cannot be read is skipped and leaves that slot empty.
		msg = rb.getString(key);
	    } catch (MissingResourceException exc) {
		continue;
	    }

	    // key happens to be code name
	    Field f = null;
	    try {
		// A bundle key that names no field of this class is logged at debug level and skipped, so
		// stray keys do no harm.
		f = (coreDeployerExceptionClass == null ? 
		(coreDeployerExceptionClass = loadClass("com.gallerel.cfg.deploy.core.CoreDeployerException"))
		: coreDeployerExceptionClass)
			.getDeclaredField(key);
	    } catch (NoSuchFieldException ex) {
		LOGGER.debug("No such field: " + key);
		continue;
	    } catch (SecurityException ex) {
		LOGGER.debug("Unexpected: " + ex);
		continue;
	    }

	    int code = 0;

	    try {
		// Reads the constant's int value, which becomes the index where this key's message is
		// stored.
		code = f.getInt(cde);
	    } catch (IllegalAccessException ex) {
		LOGGER.debug("Unexpected: " + ex);
		continue;
	    }
	    MSGS[code] = msg;
	}
    }
    
    /**
     * Each constructor passes the code and zero to three parameters to DeployerException; the
     * message text is only built later, when getMessage is called.
     */
    public CoreDeployerException(int code, String[] params) {
        super(code, params);
    }

    public CoreDeployerException(int code, String param) {
        super(code, param);
    }

    public CoreDeployerException(int code, String param1, String param2) {
        super(code, param1, param2);
    }

    public CoreDeployerException(int code, String param1, String param2, String param3) {
        super(code, param1, param2, param3);
    }

    public CoreDeployerException(int code) {
    	super(code);
    }

    //
    // Overrides DeployerException's type property, which identifies the subsystem.
    //
    public String getType() {
    	return "CoreDeployer";
    }

    //
    // Overrides Throwable's getMessage()
    //
    public String getMessage() {
    	// The debug check avoids building the log string when debug output is off.
    	if (LOGGER.isDebugEnabled())
    	    LOGGER.debug("DeployerException: formatting message number "
    		    + getCode());
    
    	// Uses the code as the index into MSGS, then hands the template and the stored parameters
    	// to the inherited format.
    	return format(MSGS[getCode()], getParams());
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can run inside static field initialisers and conditional expressions.
     */
    static Class loadClass(String name) {
    	try {
    		return Class.forName(name);
    	}catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
