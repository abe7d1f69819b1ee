/*
 * Defines the platform deployer's numeric error codes and gives each one a message text, loaded
 * once from a resource bundle named after this class. The static initializer reads every key in
 * the bundle and looks for a declared field with exactly that name using reflection. It reads that
 * field's int value and stores the bundle text at that index of a fixed array. getMessage picks
 * the text by the exception's code and passes it, with the exception's parameters, to the
 * inherited format call. A code with no bundle entry keeps an empty message.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.DeployerException;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class PlatformDeployerException extends DeployerException {
    
    /**
     * Each code value is also an index into PLATFORM_MSGS, so every code must be at least zero and
     * below LAST.
     */
    public static final int UNKNOWN = 0;
    public static final int EMPTY = 1;
    public static final int NTINSTALL = 2;
    public static final int NTUNINSTALL = 3;
    public static final int SERVICE_PREPARE = 4;
    public static final int SERVICE_RUN = 5;
    public static final int SERVICE_PREPARE_TIMEDOUT = 6;
    public static final int CONFIGURATION_RESOLVE = 7;
    public static final int CFR_REFERENCE = 8;
    public static final int CFR_FINDER_RESOLVE = 9;
    public static final int CONFIGURATION_RESOLVE_NULL = 10;
    public static final int CFR_REFERENCE_NULL = 11;
    public static final int CFR_FINDER_RESOLVE_NULL = 12;
    public static final int ORB_INIT = 13;
    public static final int ORB_INIT_NULL = 14;
    public static final int CRF_FIND_REPOSITORY = 15;
    public static final int CONFIG_CREATE_SCOPE = 16;
    public static final int CONFIG_NO_SCOPE = 17;
    public static final int CONFIG_NO_CONTEXT = 18;
    public static final int CONFIG_BIND = 19;
    public static final int START_SCRIPT = 20;
    public static final int STOP_SCRIPT = 21;
    public static final int NO_ORB_NAME = 22;
    public static final int ENV_SCRIPT = 23;
    public static final int LOCATOR_REF = 24;
    public static final int ORB_REGISTRY_REF = 25;
    public static final int POA_REGISTRY_REF = 26;
    public static final int PROCESS_REGISTRY_REF = 27;
    public static final int NAMED_KEY_REGISTRY_REF = 28;
    public static final int IMRAGENT_INIT = 29;
    public static final int STARTUPINFO_CREATE = 30;
    public static final int STARTUPINFO_NULL = 31;

    public static final int PROCESS_EXISTS = 32;
    public static final int PROCESS_NULL = 33;
    public static final int PARENT_POA_NULL = 34;
    public static final int REPLICA_NOT_FOUND = 35;
    public static final int POA_EXISTS = 36;
    public static final int POA_CREATE = 37;
    public static final int ORB_EXISTS = 38;
    public static final int ORB_CREATE = 39;
    public static final int PROCESS_NOT_FOUND = 40;
    public static final int PROCESS_CREATE = 41;
    public static final int SERVICE_START_TIMEDOUT = 42;
    // no 43
    public static final int NK_EXISTS = 44;
    public static final int NK_CREATE = 45;
    public static final int CHMOD = 46;
    public static final int SERVICE_PREPARE_ERRORS = 47;
    public static final int SERVICE_RUN_ERRORS = 48;
    public static final int SERVICE_PREPARE_MORE_ERRORS = 49;
    public static final int SERVICE_RUN_MORE_ERRORS = 50;
    public static final int CONTROL_SCRIPT = 51;
    public static final int SYMLINK = 52;
    public static final int MKITAB = 53;
    public static final int RCSHUTDOWN_FORMAT = 54;
    public static final int DEFAULT_RUNLEVEL = 55;
    public static final int CONFIG_LOOKUP = 56;
    public static final int NO_EXECUTABLE = 57;
    public static final int CONFIGDATAREF_UNKNOWN_DATATYPE = 58;
    public static final int SERVICE_SHUTDOWN = 59;
    public static final int ND_REGISTRY_REF = 60;
    public static final int INVALID_SECURITY_SETTINGS = 61;
    public static final int SECURITY_SERVICE_COMM_FAILED = 62;
    public static final int IMPORT_DBS_FAILED = 63;
    public static final int PROCESS_REMOVE_FAILED = 64;
    public static final int CONFIG_UNBIND = 65;
    public static final int CONFIG_SCOPE_LOOKUP = 66;
    public static final int CANT_DETERMINE_SERVICE_STATUS = 67;
    public static final int ERROR_DETERMINING_SERVICE_STATUS = 68;
    public static final int ERROR_DETERMINING_ORB_STATUS = 69;
    
    public static final int DESCRIPTOR_STORE_ERROR = 70;
    public static final int ADMIN_COMMAND_ERROR = 71;

    /**
     * Sets the size of the message array and must stay above the highest code, currently 71. If a
     * new code reaches LAST, storing its message or looking it up would index past the end of the
     * array.
     */
    private static final int LAST = 72;
    
    private static final String[] PLATFORM_MSGS;
    private static final Logger LOGGER = Logger.getLogger(PlatformDeployerException.class.getName());
    
    static {
        
        // ResourceBundle.getBundle throws MissingResourceException when no bundle is found. Here
        // that would make class initialization fail, so the class could not be used at all.
        ResourceBundle b = ResourceBundle.getBundle(PlatformDeployerException.class.getName());
        
        // The array is filled with empty strings first, so a code with no bundle entry formats an
        // empty text instead of null.
        PLATFORM_MSGS = new String[LAST];
        for (int i=0; i<LAST; i++) {
            PLATFORM_MSGS[i] = "";
        }
        
        Field f = null;
        String msg;
        String key;
        // This instance is passed to Field.getInt only as the target object. The code fields are
        // static, so its own code of 0 plays no part in the lookup.
        PlatformDeployerException e = new PlatformDeployerException(0);
        Enumeration keys = b.getKeys();
        while (keys.hasMoreElements()) {
            key = (String)keys.nextElement();
            try {
                // A key whose value cannot be read as a string is skipped.
                msg = b.getString(key);
            } catch (MissingResourceException mre) {
                continue;
            }
            try {
                // Bundle keys must match a constant's name exactly, including case. Keys with no
                // matching field are logged at debug level and ignored.
                f = PlatformDeployerException.class.getDeclaredField(key);
            } catch (NoSuchFieldException nsfe) {
                LOGGER.debug("No such field: " + key);
                continue;
            } catch (SecurityException se) {
                LOGGER.debug("Unexpected: " + se);
                continue;
            }
            int fkey = 0;
            try {
                // For example, the key SERVICE_RUN resolves to the field whose value is 5, so its
                // text lands in PLATFORM_MSGS[5].
                fkey = f.getInt(e);
            } catch (IllegalAccessException iae) {
                LOGGER.debug("Unexpected: " + iae);                
                continue;
            }
            PLATFORM_MSGS[fkey] = msg;
        }
    }

    /**
     * The constructors are package-private, so only classes in this package can raise this
     * exception. Each one forwards the code and any message parameters to the base class.
     */
    PlatformDeployerException(int code, String[] params) {
        super(code, params);
    }

    PlatformDeployerException(int code, String param1) {
        super(code, param1);
    }

    PlatformDeployerException(int code, String param1, String param2) {
        super(code, param1, param2);
    }

    PlatformDeployerException(int code, String param1, String param2, String param3) {
        super(code, param1, param2, param3);
    }

    PlatformDeployerException(int code) {
        super(code);
    }

    /**
     * Returns a fixed tag naming which deployer raised the error.
     */
    public String getType() {
        return "PlatformDeployer";
    }

    /**
     * For example, code 19 (CONFIG_BIND) selects PLATFORM_MSGS[19] and fills in the stored
     * parameters. The code is logged at debug level on every call.
     */
    public String getMessage() {
        LOGGER.debug("Exception code: " + getCode());
        return format(PLATFORM_MSGS[getCode()], getParams());
    }
}
