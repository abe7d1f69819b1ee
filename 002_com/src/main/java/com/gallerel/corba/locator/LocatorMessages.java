/*
 * Holds the Locator Daemon's log message texts as mutable static strings. The field initializers
 * set English defaults, and class initialization then overwrites them with entries from a resource
 * bundle looked up for the default locale. Other locator classes read the fields directly, for
 * example passing COULD_NOT_CREATE_OBJECTS to a log call. Java runs static field initializers and
 * static blocks in textual order, so the defaults are assigned before the static block and the
 * bundle values win; moving the block above the fields would let the defaults overwrite them.
 */
package com.gallerel.corba.locator;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Log messages of the Locator Daemon, with built-in defaults that are
 * replaced by localized strings when the resource bundle is available.
 */
public class LocatorMessages
{
    /**
     * Stays null when the bundle lookup fails. Because it is public, other code may read it after
     * class initialization, and null here means every message kept its default text.
     */
    public static ResourceBundle rb = null;

    private LocatorMessages ()   // Don't allow construction
    {
    }

    /**
     * The %0 and %1 tokens mark positional argument slots. This class does no substitution, so
     * whoever formats a message must supply the arguments in that order.
     */
    public static String LOCATOR_STARTED = "Locator daemon started; domain name %0";
    public static String LOCATOR_STOPPED = "Locator daemon stopping: domain name %0";
    public static String LOCATOR_START_FAILED = "Locator Daemon could not start: %0";
    public static String COULD_NOT_REGISTER_PLAIN_TEXT_KEY = "Could not register object key Locator Daemon: %0";
    /**
     * Has no placeholder, unlike its neighbours, so it needs no arguments.
     */
    public static String NO_DOMAIN_NAME = "Could not get domain name; defaulting to \"Default Domain\"";
    public static String COULD_NOT_GET_INITIAL_REFS = "Could not get required initial references: %0";
    public static String COULD_NOT_CREATE_OBJECTS = "Could not create required objects: %0";
    public static String COULD_NOT_GET_CONFIG = "Could not get required configuration variables: [%0]";

    public static String COULD_NOT_FIND_LB_TYPE = "Failed to find plugin implementing load balancer of type [%0]";
    public static String COULD_NOT_FIND_LB_PLUGIN_NAME = "Missing config variable for load balanceing %0. Exception : %1";
    public static String COULD_NOT_FIND_LB_PLUGIN_CLASSNAME = "Could not find config entry [%0] for plugin [%1]";
    public static String PLUGIN_LOAD_FAILED = "Failed to load plugin %0, exception is : %1";

    public static String REGISTER_SERVICE = "Accepting service registration for service : %0";
    public static String COUND_NOT_ACTIVATE_POA_MANAGER = "Internal failure; could not activate POA manager : [%0]";
    public static String MISSING_IMR_DATA_FOR_POA = "Failed to find associated IMR data during replica group creation for POA [%0]";
    public static String ADDING_POA_REPLICA = "Adding new Endpoint replica. POA name [%0] in ORB name [%1]";
    public static String REMOVING_POA_REPLICA = "Removing Endpoint replica. POA name [%0] in ORB name [%1]";

    public static String ENDPOINT_CACHE_TABLE_UPDATE_EXCEPTION = "SQL Exception occured during table update for endpoint cache: %0";
    public static String ENDPOINT_CACHE_TABLE_CREATE_EXCEPTION = "SQL Exception occured during table create for endpoint cache: %0";
    public static String ENDPOINT_CACHE_DROP_ROW_EXCEPTION = "SQL Exception occured during row delete for endpoint cache: %0";
    public static String ENDPOINT_CACHE_SELECT_STMT = "SQL select statement for endpoint repository [%0]";
    public static String ENDPOINT_FROM_PERSISTENT_LAYER = "Adding new endpoint to cache from persistent store. poaName [%0] orb_name[%1]";
    public static String ENDPOINT_CACHE_TABLE_EXISTS = "Using existing table [%0] for endpoint cache persistence table";
    public static String ENDPOINT_CACHE_TABLE_NOT_EXIST = "Creating new persistence table [%0] for endpoint cache, SQL statement is [%1]";
    public static String PERSISTENCE_IS_ENABLED = "Locator persistence is ENABLED";
    public static String PERSISTENCE_IS_DISABLED = "Locator persistence is DISABLED";
    public static String MD5_HASH_ERROR = "Exception occured computing MD5 hash algorithm : %0";

    public static String IOR_OVERFLOW_TABLE_EXISTS = "Using existing table [%0] for IOR overflow persistence table";
    public static String IOR_OVERFLOW_TABLE_NOT_EXIST = "Creating new persistence table [%0] for IOR overflow table, SQL statement is [%1]";
    public static String IOR_OVERFLOW_TABLE_CREATE_EXCEPTION ="SQL Exception occured during table create for ior overflows: %0";
    public static String IOR_OVERFLOW_TABLE_DELETE_EXCEPTION ="SQL Exception occured during table deletion for ior overflows: %0";


    /**
     * Takes three arguments, the orb, the POA name and the exception, in slots %0 to %2.
     */
    public static String ERROR_ADDING_ENDPOINT_FROM_PERSISTENT_LAYER =
        "Exception occured reloading endpoint info from persistent store. orb : %0, poaname : %1, Exception : %2";

    /**
     * Runs once, when the class is first initialized, so changing the default locale afterwards
     * does not change texts already loaded.
     */
    static
    {
        try
        {
            // The bundle is looked up under the Naming package path rather than the locator
            // package, with the JVM's default locale, so the usual ResourceBundle fallback to less
            // specific locales and then the base bundle applies.
            rb = ResourceBundle.getBundle("com.gallerel.corba.Naming.LogMessageResource",
                                          Locale.getDefault());
        }
        catch (MissingResourceException mre)
        {
            // no bundle: the built-in defaults are used
        }

        // getBundle either returns a bundle or throws, so rb is null here only when the lookup
        // above failed.
        if (rb != null)
        {
            // Keys are read in the order written, and getString throws on the first missing key,
            // which ends the whole block. For example, if key "201" were absent, REGISTER_SERVICE
            // would already hold its localized text while COUND_NOT_ACTIVATE_POA_MANAGER and every
            // field after it would keep its default.
            try
            {
                // Keys are numeric strings in ranges: 99 to 110 for startup, configuration and
                // plugin messages, 200 to 203 for service and POA messages, and 300 to 314 for
                // persistence messages.
                LocatorMessages.LOCATOR_STARTED = rb.getString ("100");
                LocatorMessages.LOCATOR_STOPPED = rb.getString ("99");
                LocatorMessages.LOCATOR_START_FAILED = rb.getString ("101");
                LocatorMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY = rb.getString ("102");
                LocatorMessages.NO_DOMAIN_NAME = rb.getString ("103");
                LocatorMessages.COULD_NOT_GET_INITIAL_REFS = rb.getString ("104");
                LocatorMessages.COULD_NOT_CREATE_OBJECTS = rb.getString ("105");
                LocatorMessages.COULD_NOT_GET_CONFIG = rb.getString ("106");

                LocatorMessages.COULD_NOT_FIND_LB_TYPE = rb.getString ("107");
                LocatorMessages.COULD_NOT_FIND_LB_PLUGIN_NAME = rb.getString ("108");
                LocatorMessages.COULD_NOT_FIND_LB_PLUGIN_CLASSNAME = rb.getString ("109");
                LocatorMessages.PLUGIN_LOAD_FAILED = rb.getString ("110");

                LocatorMessages.REGISTER_SERVICE = rb.getString ("200");
                LocatorMessages.COUND_NOT_ACTIVATE_POA_MANAGER = rb.getString ("201");
                LocatorMessages.MISSING_IMR_DATA_FOR_POA = rb.getString ("202");
                LocatorMessages.ADDING_POA_REPLICA = rb.getString ("203");
                LocatorMessages.REMOVING_POA_REPLICA = rb.getString ("203");

                LocatorMessages.ENDPOINT_CACHE_TABLE_UPDATE_EXCEPTION = rb.getString ("300");
                LocatorMessages.ENDPOINT_CACHE_TABLE_CREATE_EXCEPTION = rb.getString ("301");
                LocatorMessages.ENDPOINT_CACHE_DROP_ROW_EXCEPTION = rb.getString ("302");
                LocatorMessages.ENDPOINT_CACHE_SELECT_STMT = rb.getString ("303");
                LocatorMessages.ENDPOINT_FROM_PERSISTENT_LAYER = rb.getString ("304");
                LocatorMessages.ENDPOINT_CACHE_TABLE_EXISTS = rb.getString ("305");
                LocatorMessages.ENDPOINT_CACHE_TABLE_NOT_EXIST = rb.getString ("306");
                LocatorMessages.PERSISTENCE_IS_ENABLED = rb.getString ("307");
                LocatorMessages.PERSISTENCE_IS_DISABLED = rb.getString ("308");
                LocatorMessages.MD5_HASH_ERROR = rb.getString ("309");

                LocatorMessages.IOR_OVERFLOW_TABLE_EXISTS = rb.getString ("310");
                LocatorMessages.IOR_OVERFLOW_TABLE_NOT_EXIST = rb.getString ("311");
                LocatorMessages.IOR_OVERFLOW_TABLE_CREATE_EXCEPTION = rb.getString ("312");
                LocatorMessages.IOR_OVERFLOW_TABLE_DELETE_EXCEPTION = rb.getString ("313");
                // This is the last key read, so a missing key anywhere above leaves this field at
                // its default as well.
                LocatorMessages.ERROR_ADDING_ENDPOINT_FROM_PERSISTENT_LAYER = rb.getString ("314");
            }
            catch (MissingResourceException mre)
            {
                // a missing key leaves the remaining defaults in place
            }

        }

    }
}
