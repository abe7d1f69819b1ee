/*
 * Holds the log and error message texts for the IMR admin code as public static strings. Each one
 * starts as an English default and is replaced by the matching entry of a locale-specific resource
 * bundle when the class is initialised, if that bundle is found. Other code reads the fields
 * directly. The texts carry positional markers such as %0 and %1, which this class never fills in.
 */
package com.gallerel.corba.imradmin;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IMRadminMessages
{
    /**
     * The class only holds static fields and cannot be instantiated.
     */
    private IMRadminMessages() {}

    /**
     * Set in the static block below. It stays null when no LogMessageResource bundle exists for
     * the default locale or its fallbacks, and then every field keeps its default.
     */
    public static ResourceBundle rb = null;

    /**
     * POA registry defaults, which map to bundle keys 100 to 113 in declaration order. The fields
     * are non-final so that the static block can overwrite them. These initialisers run before
     * that block because they appear above it; if the block were moved above them, these defaults
     * would overwrite the bundle text.
     */
    public static String MISSING_PROCESS_REGISTRY_ENTRY = "process [%0] does not exist in the process regitry, it should have been added already!";
    public static String ADDING_PERSISTENT_POA  = "Adding persistent poa [%0] with orb name [%1]";
    public static String ADDING_TRANSIENT_POA  = "Adding transient poa [%0] with orb name [%1]";
    public static String CREATING_POA_ENTRY_ON_DEMAND = "Poa %0 does not exist in cache, creating on demand cache entry";
    public static String CREATING_POA_ENTRY_ON_DEMAND_EXCEPTION = "Unexpected exception during on-demand persistent poa creation: %0";
    public static String POA_PREVENTS_DYN_REPLICAS = "Poa [%0] does not allow dynamic addition of replicas when adding orb [%1]";
    public static String FAILED_UPDATE_TO_POA_REGISTRY = "SQL INSERT failed for POA registry when updating data for %0";
    public static String FAILED_UPDATE_TO_POA_REGISTRY_TABLE = "SQL INSERT failed for POA registry when updating data for %0, exception : %1";
    public static String ADDING_POA_FROM_PERSISTENT_STORE = "Adding a new POA entry from the persistent store. poa : [%0], parent [%1], orbs [%2]";
    public static String DUPLICATE_POA_IN_PERSISTENT_STORE = "Error in persistent store: duplicated POA entry found for POA named [%0], exception : %1";
    public static String NON_PERSISTENT_POA_IN_PERSISTENT_STORE = "Error in persistent store: non persistent POA entry found [%0], exception : %1";
    public static String EXCEPTION_LOADING_POA_PERSISTENT_STORE = "Exception occured loading IMR persistent store for POA registry: %0";
    public static String USING_EXISTING_TABLE_FOR_POA_PERSISTENT_STORE = "Using existing database table [%0] for POA registry persistent store";
    public static String CREATING_TABLE_FOR_POA_PERSISTENT_STORE = "Creating new database table [%0] for POA registry persistent store. SQL statement is : [%1]"; 

 
    /**
     * ORB registry and registry-load defaults, which map to bundle keys 114 to 122.
     */
    public static String FAILED_UPDATE_TO_ORB_REGISTRY = "SQL INSERT failed for ORB registry when updating data for %0"; 
    public static String FAILED_UPDATE_TO_ORB_REGISTRY_TABLE = "SQL INSERT failed for ORB registry when updating data for %0, exception : %1"; 
    public static String LOAD_POA_DATA_FROM_PERSISTENT_STORE = "Loading POA state from poa registry, SQL statement is [%0]";
    public static String LOAD_ORB_DATA_FROM_PERSISTENT_STORE = "Loading ORB state from orb registry, SQL statement is [%0]";                                                                 
    public static String ADD_ORB_DATA_FROM_PERSISTENT_STORE = "Adding new orb instance from persistent store, orbname : %0, process name : %1";                                              
    public static String DUPLICATE_ORB_IN_PERSISTENT_STORE = "Error in persistent store: duplicated ORB entry found for ORB named [%0], exception : %1"; 
    public static String EXCEPTION_LOADING_ORB_PERSISTENT_STORE = "Exception occured loading IMR persistent store for ORB registry: %0";                   
    public static String USING_EXISTING_TABLE_FOR_ORB_PERSISTENT_STORE = "Using existing database table [%0] for ORB registry persistent store";            
    public static String CREATING_TABLE_FOR_ORB_PERSISTENT_STORE = "Creating new database table [%0] for ORB registry persistent store. SQL statement is : [%1]";



    /**
     * Process registry defaults, which map to bundle keys 123 to 130.
     */
    public static String FAILED_UPDATE_TO_PROCESS_REGISTRY = "SQL INSERT failed for Process registry when updating data for %0";
    public static String FAILED_UPDATE_TO_PROCESS_REGISTRY_TABLE = "SQL INSERT failed for Process registry when updating data for %0, exception : %1";
    public static String LOAD_PROCESS_DATA_FROM_PERSISTENT_STORE = "Loading Process state from process registry, SQL statement is [%0]";
    public static String ADD_PROCESS_DATA_FROM_PERSISTENT_STORE = "Adding new process instance from persistent store, name : %0";
    public static String DUPLICATE_PROCESS_IN_PERSISTENT_STORE = "Error in persistent store: duplicated Process entry found for process named [%0], exception : %1";
    public static String EXCEPTION_LOADING_PROCESS_PERSISTENT_STORE = "Exception occured loading IMR persistent store for Process registry: %0";
    public static String USING_EXISTING_TABLE_FOR_PROCESS_PERSISTENT_STORE = "Using existing database table [%0] for Process registry persistent store";
    public static String CREATING_TABLE_FOR_PROCESS_PERSISTENT_STORE = "Creating new database table [%0] for Process registry persistent store. SQL statement is : [%1]"; 

    /**
     * Datasource, event log and connection defaults, which map to bundle keys 131 to 136.
     */
    public static String USING_DATASOURCE = "Using %0 to persist data";
    public static String USING_CLOUDSCAPE_DATASOURCE = "Using cloudscape datasource [%0] to persist data to directory [%1]";  
    public static String FAILED_TO_LOCATE_IONA_RESOURCE = "Failed to locate datasource [%0] from iona context, exception :%1";
    public static String USING_CACHED_RESOURCE = "Using datasource [%0] from cache";    
    public static String FAILED_TO_RESOLVE_EVENT_LOG = "Failed to resolve reference to the IT_EventLog service, ignoring...";
    public static String EXCEPTION_GETTING_CONNECTION = "Exception occured obtaining a connection from the datasource: %0";

    // Localised messages from the resource bundle replace the defaults above
    static
    {
        // The bundle is looked up once, at class initialisation, using the JVM's default locale. A
        // missing bundle is swallowed, so initialising this class does not fail for that reason
        // and rb remains null.
        try { rb = ResourceBundle.getBundle("com.gallerel.corba.imradmin.LogMessageResource",
                                            Locale.getDefault());
        }
        catch (MissingResourceException ex) {};

        // Without a bundle, all defaults stand.
        if (rb != null)
        {
            // One try covers every lookup, so the first missing key stops the copying: fields
            // before it get bundle text, and that field and all later ones keep their defaults.
            // For example, if key 115 is absent, the fields for keys 100 to 114 are localised,
            // while FAILED_UPDATE_TO_ORB_REGISTRY_TABLE through EXCEPTION_GETTING_CONNECTION stay
            // English. Full localisation needs every key from 100 to 136.
            try
            {
                // This line alone ties each numbered key to one field. A bundle entry should keep
                // the same %n markers as the default it replaces, since its text is taken as is.
                MISSING_PROCESS_REGISTRY_ENTRY = rb.getString("100");
                ADDING_PERSISTENT_POA = rb.getString("101");
                ADDING_TRANSIENT_POA = rb.getString("102");
                CREATING_POA_ENTRY_ON_DEMAND = rb.getString("103");               
                CREATING_POA_ENTRY_ON_DEMAND_EXCEPTION = rb.getString("104");
                POA_PREVENTS_DYN_REPLICAS = rb.getString("105");
                FAILED_UPDATE_TO_POA_REGISTRY = rb.getString("106");
                FAILED_UPDATE_TO_POA_REGISTRY_TABLE = rb.getString("107");
                ADDING_POA_FROM_PERSISTENT_STORE = rb.getString("108");
                DUPLICATE_POA_IN_PERSISTENT_STORE = rb.getString("109");
                NON_PERSISTENT_POA_IN_PERSISTENT_STORE = rb.getString("110");
                EXCEPTION_LOADING_POA_PERSISTENT_STORE = rb.getString("111");
                USING_EXISTING_TABLE_FOR_POA_PERSISTENT_STORE = rb.getString("112");
                CREATING_TABLE_FOR_POA_PERSISTENT_STORE = rb.getString("113");
                FAILED_UPDATE_TO_ORB_REGISTRY = rb.getString("114");
                FAILED_UPDATE_TO_ORB_REGISTRY_TABLE = rb.getString("115");
                LOAD_POA_DATA_FROM_PERSISTENT_STORE = rb.getString("116");
                LOAD_ORB_DATA_FROM_PERSISTENT_STORE = rb.getString("117");
                ADD_ORB_DATA_FROM_PERSISTENT_STORE = rb.getString("118");
                DUPLICATE_ORB_IN_PERSISTENT_STORE = rb.getString("119");
                EXCEPTION_LOADING_ORB_PERSISTENT_STORE = rb.getString("120");
                USING_EXISTING_TABLE_FOR_ORB_PERSISTENT_STORE = rb.getString("121");
                CREATING_TABLE_FOR_ORB_PERSISTENT_STORE = rb.getString("122");
                FAILED_UPDATE_TO_PROCESS_REGISTRY = rb.getString("123");
                FAILED_UPDATE_TO_PROCESS_REGISTRY_TABLE = rb.getString("124");
                LOAD_PROCESS_DATA_FROM_PERSISTENT_STORE = rb.getString("125");
                ADD_PROCESS_DATA_FROM_PERSISTENT_STORE = rb.getString("126");
                DUPLICATE_PROCESS_IN_PERSISTENT_STORE = rb.getString("127");
                EXCEPTION_LOADING_PROCESS_PERSISTENT_STORE = rb.getString("128");
                USING_EXISTING_TABLE_FOR_PROCESS_PERSISTENT_STORE = rb.getString("129");
                CREATING_TABLE_FOR_PROCESS_PERSISTENT_STORE = rb.getString("130");
		// Keys 131 to 134 follow the same positional rule as the keys above.
		USING_DATASOURCE = rb.getString("131");
		USING_CLOUDSCAPE_DATASOURCE = rb.getString("132");
		FAILED_TO_LOCATE_IONA_RESOURCE = rb.getString("133");
		USING_CACHED_RESOURCE = rb.getString("134");
                FAILED_TO_RESOLVE_EVENT_LOG = rb.getString("135");
                // This is the last key; reaching it means every field now holds bundle text.
                EXCEPTION_GETTING_CONNECTION = rb.getString("136");
            }
            catch (MissingResourceException ex) {};
        };

    };


}
