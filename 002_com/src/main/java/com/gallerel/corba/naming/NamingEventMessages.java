/*
 * Holds the naming service's log and exception texts as public static strings with English
 * defaults, where %0 and %1 mark parameter positions. When this class is first initialised, a
 * static block loads a resource bundle for the default locale and, if one is found, replaces the
 * defaults with the bundle's texts. The bundle keys are "100"–"114" and "200"–"212", read in field
 * order. Callers such as NameService read these fields directly, so they see whatever values that
 * one-time initialisation left.
 */
package com.gallerel.corba.naming;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The private constructor below makes this a holder of static fields only.
 */
public final class NamingEventMessages {
    /**
     * Stays null when no bundle is found, and is readable by any class because it is public.
     */
    public static ResourceBundle rb;

    /**
     * The fields are not final, because the static block overwrites them with localised texts.
     */
    public static String NAME_SERVICE_STARTED = "NameService started";

    public static String NAME_SERVICE_START_FAILED = "NameService could not start: %0";

    public static String COULD_NOT_REGISTER_PLAIN_TEXT_KEY = "Could not register object key NameService: %0";

    public static String RESOLVE_FAILED = "resolve(%0) failed: %1";

    public static String BIND_FAILED = "bind(%0) failed: %1";

    public static String REBIND_FAILED = "rebind(%0) failed: %1";

    public static String UNBIND_FAILED = "unbind(%0) failed: %1";

    public static String LIST_FAILED = "list() failed: %0";

    public static String CREATE_TABLES_FAILED = "could not create database table: %0";

    public static String NEW_CONTEXT_FAILED = "new_context() failed: %0";

    public static String NEXT_ONE_FAILED = "next_one() failed: %0";

    public static String NEXT_N_FAILED = "next_n() failed: %0";

    public static String CREATE_ITERATOR_FAILED = "could not create new BindingIterator: %0";

    public static String DESTROY_FAILED = "destroy() failed: %0";

    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG = "failed to resolve IT_EventLog reference";

    public static String FAILED_UPDATE_TO_NAMING_REGISTRY = "SQL INSERT failed for Naming registry when updating data for %0";

    public static String FAILED_UPDATE_TO_NAMING_REGISTRY_TABLE = "SQL INSERT failed for Naming registry when updating data for %0, exception : %1";

    public static String LOAD_NAMING_DATA_FROM_PERSISTENT_STORE = "Loading Naming state from Naming registry, SQL statement is [%0]";

    public static String ADD_NAMING_DATA_FROM_PERSISTENT_STORE = "Adding new Naming instance from persistent store, name : %0";

    public static String DUPLICATE_NAMING_IN_PERSISTENT_STORE = "Error in persistent store: duplicated Naming entry found for [%0], exception : %1";

    public static String EXCEPTION_LOADING_NAMING_PERSISTENT_STORE = "Exception occured loading IMR persistent store for Naming registry: %0";

    public static String USING_EXISTING_TABLE_FOR_NAMING_PERSISTENT_STORE = "Using existing database table [%0] for Naming registry persistent store";

    public static String CREATING_TABLE_FOR_NAMING_PERSISTENT_STORE = "Creating new database table [%0] for Naming registry persistent store. SQL statement is : [%1]";

    public static String PERSISTENCE_IS_ENABLED = "NameServer persistence is ENABLED";

    public static String PERSISTENCE_IS_DISABLED = "NameServer persistence is DISABLED";

    public static String USING_DATASOURCE = "Using %0 to persist data";

    public static String UPDATE_TO_NAMING_REGISTRY = "Update to Naming registry data for name : %0";

    public static String EXCEPTION_REMOVING_FROM_NAMING_REGISTRY = "SQL DROP failed for Naming registry when updating data for %0, exception : %1";

    private NamingEventMessages() {
        // empty
    }

    static {
        // getBundle searches by locale fallback. A MissingResourceException leaves rb null, and
        // every field keeps its default.
        try {
            rb = ResourceBundle.getBundle("com.gallerel.corba.naming.LogMessageResource", Locale.getDefault());
        } catch (MissingResourceException ne) {
            // Do nothing; rb stays null and the default messages are kept.
        }
        // All lookups share one try, so the first missing key stops the replacement. For example,
        // if "105" is absent, the fields read from "100"–"104" already hold bundle texts, while
        // REBIND_FAILED and every later field keep their English defaults.
        if (rb != null) {
            try {
                NAME_SERVICE_STARTED = rb.getString("100");
                NAME_SERVICE_START_FAILED = rb.getString("101");
                COULD_NOT_REGISTER_PLAIN_TEXT_KEY = rb.getString("102");
                RESOLVE_FAILED = rb.getString("103");
                BIND_FAILED = rb.getString("104");
                REBIND_FAILED = rb.getString("105");
                UNBIND_FAILED = rb.getString("106");
                LIST_FAILED = rb.getString("107");
                CREATE_TABLES_FAILED = rb.getString("108");
                NEW_CONTEXT_FAILED = rb.getString("109");
                NEXT_ONE_FAILED = rb.getString("110");
                NEXT_N_FAILED = rb.getString("111");
                CREATE_ITERATOR_FAILED = rb.getString("112");
                DESTROY_FAILED = rb.getString("113");
                FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG = rb.getString("114");

                // The "200" range covers the persistent-store and persistence messages and is
                // reached only if every key from "100" to "114" was found.
                FAILED_UPDATE_TO_NAMING_REGISTRY = rb.getString("200");
                FAILED_UPDATE_TO_NAMING_REGISTRY_TABLE = rb.getString("201");
                LOAD_NAMING_DATA_FROM_PERSISTENT_STORE = rb.getString("202");
                ADD_NAMING_DATA_FROM_PERSISTENT_STORE = rb.getString("203");
                DUPLICATE_NAMING_IN_PERSISTENT_STORE = rb.getString("204");
                EXCEPTION_LOADING_NAMING_PERSISTENT_STORE = rb.getString("205");
                USING_EXISTING_TABLE_FOR_NAMING_PERSISTENT_STORE = rb.getString("206");
                CREATING_TABLE_FOR_NAMING_PERSISTENT_STORE = rb.getString("207");
                PERSISTENCE_IS_ENABLED = rb.getString("208");
                PERSISTENCE_IS_DISABLED = rb.getString("209");
                USING_DATASOURCE = rb.getString("210");
                UPDATE_TO_NAMING_REGISTRY = rb.getString("211");
                EXCEPTION_REMOVING_FROM_NAMING_REGISTRY = rb.getString("212");

            } catch (MissingResourceException ne) {
                // Messages not found in the bundle keep their default values.
            }
        }
    }
}
