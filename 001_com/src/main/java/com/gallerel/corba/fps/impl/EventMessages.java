/*
 * Holds the service's log message texts as mutable static strings, each starting with built-in
 * English wording. When the class is first loaded, the static initializer looks up a resource
 * bundle for the default locale. If the bundle is found, it replaces seven of these texts:
 * started, initialization success and failure, stopped, shutdown, error and warning. Every other
 * text keeps its default. Texts with arguments mark them with positional markers such as %0 and
 * %1, which this class leaves in place for whatever code formats the message.
 */
package com.gallerel.corba.fps.impl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

//-------------------------------------------------------------------------
//'EventMessages' declaration
//-------------------------------------------------------------------------
public final class EventMessages
{
    //
    // Prevent instantiation
    //
    private EventMessages()
    {
    }

    //
    // Localized log message resource bundle
    //
    public static ResourceBundle rb;

    //
    // Internal log message resource codes
    //
    public  static String CANT_WRITE_TO_FILE = "Can not write to file";

    public  static String FILE_NOT_FOUND = "File can not be opened for writing";

    /**
     * %0 marks the first argument and %1 the second, so texts with both take two arguments in that
     * order, and texts with neither take none.
     */
    public  static String UNEXPECTED_EXCEPTION = "Unexpected exception: %0";

    public static String STARTED = "Started";

    public static String  INIT_SUCCESS = "Initialization successful, service is ready";

    public static String INIT_REPLICA_SUCCESS = "Initialization successful, replica is ready";

    public static String  INIT_FAILED_PARAM = "Initialization failed, service terminated. %0";

    public static String  INIT_FAILED = "Initialization failed, service terminated.";

    public static String  STOPPED = "Stopped";

    public static String  SHUTDOWN = "Shutdown";

    public static String  ERROR = "Error";

    public static String  WARNING = "Warning";

    /**
     * The MISSING_ texts report a configuration parameter that was absent, with the
     * caller-supplied detail in %0.
     */
    public static String MISSING_PROXY_STORE_DB_HOME = "FPS missing store database home parameter from configuration: %0";

    public static String MISSING_PROXY_STORE_FILE = "FPS missing store file parameter from configuration: %0";

    public static String MISSING_EVICTOR_PATTERN = "FPS missing evictor pattern parameter from configuration: %0";

    public static String MISSING_PROXY_GROUP_SUBSCOPE_PREFIX = "FPS missing proxy group subscope parameter from configuration: %0";

    /**
     * The INVALID_ texts report a value that was present but rejected, while the REPORT_ texts
     * below echo an accepted value back through %0.
     */
    public static String INVALID_MAX_PROXIES = "FPS invalid max proxies in configuration: %0";

    public static String INVALID_PROXY_REAPER_INTERVAL = "FPS invalid proxy reaper interval in configuration: %0";

    public static String INVALID_PROXY_GROUP_SUBSCOPE_COUNT = "FPS invalid proxy group subscope count in configuration: %0";

    public static String REPORT_PROXY_STORE_DB_HOME = "FPS store path value from configuration: %0";

    public static String REPORT_PROXY_STORE_FILE = "FPS store file value from configuration: %0";

    public static String REPORT_MAX_PROXIES = "FPS max proxies value from configuration: %0";

    public static String REPORT_PROXY_REAPER_INTERVAL = "FPS proxy reaper interval value from configuration: %0";

    public static String REPORT_PROXY_GROUP_SUBSCOPE_PREFIX = "FPS proxy group subscope value from configuration: %0";

    public static String REPORT_PROXY_GROUP_SUBSCOPE_COUNT = "FPS proxy group subscope count value from configuration: %0";

    /**
     * The TYPE_MISMATCH_ texts report a configuration value of the wrong kind: the store path,
     * store file and subscope prefix are expected as strings, and the counts and the reaper
     * interval as integers.
     */
    public static String TYPE_MISMATCH_PROXY_STORE_DB_HOME = "FPS store path value must be a string: %0";

    public static String TYPE_MISMATCH_PROXY_STORE_FILE = "FPS store file value must be a string: %0";

    public static String TYPE_MISMATCH_MAX_PROXIES = "FPS max proxies must be an integer: %0";

    public static String TYPE_MISMATCH_PROXY_REAPER_INTERVAL = "FPS proxy reaper interval must be an integer: %0";

    public static String TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_PREFIX = "FPS proxy group subscope must be a string: %0";

    public static String TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_COUNT = "FPS proxy group subscope count must be an integer: %0";

    public static String REGISTER_PROXY = "FPS register proxy: %0";

    public static String UNREGISTER_PROXY = "FPS unregister proxy: %0";

    public static String FPS_FAILED_TO_INIT_LOG = "Failed to initialize the service logger";

    public static String FPS_FAILED_TO_INIT_ORB = "Failed to initialize the service ORB";

    /**
     * The database texts take the file in %0 and a second detail in %1, except the rename text,
     * whose %1 is the new name, and FPS_DB_MISSING_RECORD, which shows %1 in quotes.
     */
    public static String FPS_DB_OPEN_ERROR = "Error opening database file %0: %1";

    public static String FPS_DB_INIT_ERROR = "Error initializating database file %0: %1";

    public static String FPS_DB_READ_ERROR = "Error reading database file %0: %1";
       
    public static String FPS_DB_WRITE_ERROR = "Error writing database file %0: %1";

    public static String FPS_DB_COMPACT_ERROR = "Error compacting database file %0: %1";

    public static String FPS_DB_RENAME_ERROR = "Failed to rename database file %0 to %1";

    public static String FPS_DB_NOT_FOUND = "Database file %0 is not present, using backup";

    public static String FPS_DB_MISSING_RECORD = "Missing %0 '%1' in database";

    public static String FPS_DB_UNKNOWN_RECORD = "Unknown record in %0 database";

    public static String UNKNOWN_CODEC_ENCODING = "Unknown Codec encoding";

    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF = "Failed to resolve IT_EventLog initial reference";

    public static String COULD_NOT_GET_INITIAL_REF = "Failed to resolve initial reference: %0";

    public static String BAD_REPLICATION_MODE = 
	"Could not determine replication mode, replication:enable must be a boolean";

    public static String START_STANDALONE = "Starting standalone";

    public static String START_REPLICA = "Starting as a replica";

    public static String NO_LICENSE = "Failed to acquire license";

    public  static String OBJECT_ALREADY_ACTIVE = "Internal error: Object already active";

    public  static String SERVANT_ALREADY_ACTIVE = "Internal error: Servant already active";

    public  static String BAD_POA_POLICY = "Internal error: Invalid POA policy";

    public  static String WRONG_POA_POLICY = "Internal error: Wrong POA policy";

    public  static String POA_ALREADY_EXISTS = "Internal error: POA already exists";

    public  static String ORB_POLICY_ERROR = "Internal error: ORB policy error";

    public  static String ADAPTER_INACTIVE = "Internal error: Adapter inactive";

    public  static String BAD_OPERATION = "Internal error: Bad operation";

    public  static String IOR_MISSING = "%0 is not found";

    public  static String IOR_NOT_A_STRING = "%0 or %1 is not a string";

    public  static String INVALID_IOR = "Invalid object reference: %0";

    /**
     * %0 is the POA name whose registration failed.
     */
    public  static String NO_LOCATOR = "Failed to register POA %0 with the Locator. Is the Locator running?";

    //
    // Static initializer
    //
    static
    {
        //
        // Initialize resource bundle
        //
        try
        {
            // Static initializers run in textual order, so these assignments come after every
            // field initializer above; if this block were moved above the fields, the defaults
            // would overwrite the localized texts. rb stays null when no bundle can be found,
            // because getBundle then throws before anything is assigned.
            rb = ResourceBundle.getBundle
	    (
	        "com.gallerel.corba.fps.LogMessageResource", 
		 Locale.getDefault()
            );
            // Only keys 10, 20, 30, 40, 45, 90 and 100 are read, so INIT_REPLICA_SUCCESS,
            // INIT_FAILED_PARAM and all FPS-specific texts are never localized here.
            if (rb != null)
            {
                // getString throws MissingResourceException for an absent key. If, say, key 40 is
                // missing, STARTED, INIT_SUCCESS and INIT_FAILED are already localized, while
                // STOPPED and the later texts keep their defaults, and the catch below swallows
                // the exception.
                STARTED = rb.getString("10");

                INIT_SUCCESS  = rb.getString("20");

                INIT_FAILED   = rb.getString("30");

                STOPPED  = rb.getString("40");

                SHUTDOWN = rb.getString("45");

                ERROR    = rb.getString("90");

                WARNING  = rb.getString("100");
            }
        }
        catch(MissingResourceException ex)
        {
            // ignore if message catalog can't be opened
        }
    }
}
