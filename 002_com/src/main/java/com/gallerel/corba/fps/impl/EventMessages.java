/*
 * Holds the service's log and error message texts as public static strings, each given a default
 * text where it is declared. When the class is first initialized, the static block tries to load a
 * resource bundle for the default locale and overwrites seven of them (five lifecycle texts and
 * the error and warning labels) with the bundle's values. Every other message keeps its default.
 * Many texts contain %0 or %1 placeholders.
 */
package com.gallerel.corba.fps.impl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class contains all event messages strings and their initialization.
 *
 * It tries to read the Log Message resource bundle.  If this succeeds, it
 * is able to use localized messages (defined  in the bundle);  if it fails,
 * it uses the default values which are defined below.
 **/
public final class EventMessages {

    /** Event Logging Resource Bundle */
    public static ResourceBundle rb = null;

    /** File I/O error messages
     **/
    public static String CANT_WRITE_TO_FILE =
        "Can not write to file";
    public static String FILE_NOT_FOUND =
        "File can not be opened for writing";
    /**
     * Takes one placeholder, %0, and is never replaced from the bundle.
     */
    public static String UNEXPECTED_EXCEPTION =
        "Unexpected exception: %0";


    /** Service lifecycle messages
     **/
    public static String STARTED =
        "Started";
    public static String INIT_SUCCESS =
        "Initialization successful, service is ready";
    /**
     * Unlike INIT_SUCCESS, this text is not read from the bundle, so it keeps its default even
     * when INIT_SUCCESS is localized.
     */
    public static String INIT_REPLICA_SUCCESS =
        "Initialization successful, replica is ready";
    /**
     * Variant of INIT_FAILED with a %0 slot. Only the plain INIT_FAILED text is replaced from the
     * bundle, so the two can end up in different languages.
     */
    public static String INIT_FAILED_PARAM =
        "Initialization failed, service terminated. %0";
    public static String INIT_FAILED =
        "Initialization failed, service terminated.";
    public static String STOPPED =
        "Stopped";
    public static String SHUTDOWN =
        "Shutdown";



    /** Configuration messages
     **/
    public static String ERROR=
        "Error";
    public static String WARNING=
        "Warning";
    /**
     * The MISSING_, INVALID_, REPORT_ and TYPE_MISMATCH_ texts below each take one %0 slot and
     * always keep their defaults.
     */
    public static String MISSING_PROXY_STORE_DB_HOME =
        "FPS missing store database home parameter from configuration: %0";
    public static String MISSING_PROXY_STORE_FILE =
        "FPS missing store file parameter from configuration: %0";
    public static String MISSING_EVICTOR_PATTERN =
        "FPS missing evictor pattern parameter from configuration: %0";
    public static String MISSING_PROXY_GROUP_SUBSCOPE_PREFIX =
        "FPS missing proxy group subscope parameter from configuration: %0";
    public static String INVALID_MAX_PROXIES =
        "FPS invalid max proxies in configuration: %0";
    public static String INVALID_PROXY_REAPER_INTERVAL =
        "FPS invalid proxy reaper interval in configuration: %0";
    public static String INVALID_PROXY_GROUP_SUBSCOPE_COUNT =
        "FPS invalid proxy group subscope count in configuration: %0";

    public static String REPORT_PROXY_STORE_DB_HOME =
        "FPS store path value from configuration: %0";
    public static String REPORT_PROXY_STORE_FILE =
        "FPS store file value from configuration: %0";
    public static String REPORT_MAX_PROXIES =
        "FPS max proxies value from configuration: %0";
    public static String REPORT_PROXY_REAPER_INTERVAL =
        "FPS proxy reaper interval value from configuration: %0";
    public static String REPORT_PROXY_GROUP_SUBSCOPE_PREFIX =
        "FPS proxy group subscope value from configuration: %0";
    public static String REPORT_PROXY_GROUP_SUBSCOPE_COUNT =
        "FPS proxy group subscope count value from configuration: %0";

    public static String TYPE_MISMATCH_PROXY_STORE_DB_HOME =
        "FPS store path value must be a string: %0";
    public static String TYPE_MISMATCH_PROXY_STORE_FILE =
        "FPS store file value must be a string: %0";
    public static String TYPE_MISMATCH_MAX_PROXIES =
        "FPS max proxies must be an integer: %0";
    public static String TYPE_MISMATCH_PROXY_REAPER_INTERVAL =
        "FPS proxy reaper interval must be an integer: %0";
    public static String TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_PREFIX =
        "FPS proxy group subscope must be a string: %0";
    public static String TYPE_MISMATCH_PROXY_GROUP_SUBSCOPE_COUNT =
        "FPS proxy group subscope count must be an integer: %0";
    /** Proxy messages
     **/
    public static String REGISTER_PROXY =
        "FPS register proxy: %0";
    public static String UNREGISTER_PROXY =
        "FPS unregister proxy: %0";


    public static String FPS_ADVERTISE_TYPE_MISMATCH =
        "fps:advertise_services must be boolean";

    /** Plain-text key plugin messages
     **/
    public static String COULD_NOT_LOAD_PLAIN_TEXT_KEY_PLUGIN =
        "Failed to load plain-text key plugin.";
    public static String COULD_NOT_REGISTER_PLAIN_TEXT_KEY =
        "Failed to register plain-text key %0.";

    /** Failed to initialize the service subsystems
     *
     **/
    public static String FPS_FAILED_TO_INIT_LOG =
        "Failed to initialize the service logger";
    public static String FPS_FAILED_TO_INIT_ORB =
        "Failed to initialize the service ORB";

    /** Database manager exceptions
     */
    public static String FPS_DB_OPEN_ERROR =
        "Error opening database file %0: %1";
    /**
     * Like the other FPS_DB_ errors, this takes the database file in %0 and a second value in %1.
     */
    public static String FPS_DB_INIT_ERROR =
        "Error initializating database file %0: %1";
    public static String FPS_DB_READ_ERROR =
        "Error reading database file %0: %1";
    public static String FPS_DB_WRITE_ERROR =
        "Error writing database file %0: %1";
    public static String FPS_DB_COMPACT_ERROR =
        "Error compacting database file %0: %1";
    /**
     * Takes two slots: the current name in %0 and the new name in %1.
     */
    public static String FPS_DB_RENAME_ERROR =
        "Failed to rename database file %0 to %1";
    public static String FPS_DB_NOT_FOUND =
        "Database file %0 is not present, using backup";

    /**
     * Takes two slots, and %1 is shown inside single quotes.
     */
    public static String FPS_DB_MISSING_RECORD =
        "Missing %0 \'%1\' in database";
    public static String FPS_DB_UNKNOWN_RECORD =
        "Unknown record in %0 database";


    public static String UNKNOWN_CODEC_ENCODING =
        "Unknown Codec encoding";

    /** Event service internal messages
     **/
    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF =
        "Failed to resolve IT_EventLog initial reference";

    /** Internal errors related to
     * obtain CORBA initial references
     */
    public static String COULD_NOT_GET_INITIAL_REF =
        "Failed to resolve initial reference: %0";
    public static String BAD_REPLICATION_MODE =
        "Could not determine replication mode, replication:enable must be a boolean";
    public static String START_STANDALONE =
        "Starting standalone";
    public static String START_REPLICA =
        "Starting as a replica";
    public static String NO_LICENSE =
        "Failed to acquire license";

    public static String OBJECT_ALREADY_ACTIVE =
        "Internal error: Object already active";
    public static String SERVANT_ALREADY_ACTIVE =
        "Internal error: Servant already active";
    public static String BAD_POA_POLICY =
        "Internal error: Invalid POA policy";
    public static String WRONG_POA_POLICY =
        "Internal error: Wrong POA policy";
    public static String POA_ALREADY_EXISTS =
        "Internal error: POA already exists";
    public static String ORB_POLICY_ERROR =
        "Internal error: ORB policy error";
    public static String ADAPTER_INACTIVE =
        "Internal error: Adapter inactive";
    public static String BAD_OPERATION =
        "Internal error: Bad operation";

    // IOR errors
    public static String IOR_MISSING =
        "%0 is not found";
    /**
     * Takes two slots, %0 and %1, both naming values that were found not to be strings.
     */
    public static String IOR_NOT_A_STRING =
        "%0 or %1 is not a string";
    public static String INVALID_IOR =
        "Invalid object reference: %0";

    // Failure notices
    public static String NO_LOCATOR =
        "Failed to register POA %0 with the Locator. Is the Locator running?";

    /** Initialization of the messages bundle.
     **/
    static {

        // Runs once, when the class is initialized, using the default locale at that moment.
        // Changing the locale later does not reload these texts.
        try {
            // Try and find/load the message resource properties file
            //
            rb = ResourceBundle.getBundle(
                          "com.gallerel.corba.fps.LogMessageResource",
                          Locale.getDefault()
                                          );
            // A missing bundle throws MissingResourceException from getBundle, and the catch below
            // then leaves every default in place.
            if (rb != null) {
                // A missing key also throws MissingResourceException and ends the sequence, so the
                // fields assigned before it stay localized. For example, if key "40" is absent,
                // STARTED, INIT_SUCCESS and INIT_FAILED are localized, while STOPPED, SHUTDOWN,
                // ERROR and WARNING keep their defaults.
                STARTED                = rb.getString("10");
                INIT_SUCCESS           = rb.getString("20");
                INIT_FAILED            = rb.getString("30");
                STOPPED                = rb.getString("40");
                SHUTDOWN               = rb.getString("45");

                // 90: error level label
                ERROR                  = rb.getString("90");

                // 100: warning level label
                WARNING                = rb.getString("100");

            }
        } catch (MissingResourceException e) {
            // Just deal with the message defaults, log no warning
        }

    }

    /**
     * Default Private constructor to prevent instantiation
     **/
    private EventMessages() {}


}
