/*
 * Holds the English text of log and error messages for portable object adapter (POA) and
 * location-domain events as public static strings, then tries once, at class initialization, to
 * swap in localized versions. Java runs the field initializers first, in the order they are
 * written, and then the static block. The block loads a resource bundle for the JVM default locale
 * and overwrites each field from a numeric key. No method formats anything. The numbered markers
 * such as %0 and %1 stay in the strings for whichever code fills them.
 */
package com.gallerel.corba.poa;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Used only through its static fields. Every lookup happens inside the static initializer, so the
 * values are fixed on first use of the class unless some code reassigns a field later.
 */
public final class POAEventMessages
{

    /**
     * Stays null when no bundle is found for the default locale. The initializer relies on that
     * null to skip the key lookups. Its initializer sits above the static block, so it runs first
     * and cannot reset a bundle the block has already loaded.
     */
    public static ResourceBundle rb = null;


    /**
     * The private constructor blocks instantiation. The class only serves as a namespace for the
     * message fields.
     */
    private POAEventMessages() {};

    /**
     * Each default is the fallback when the bundle or its key is absent. The fields are not final,
     * because the static block must reassign them, so other code can also replace them at run
     * time.
     */
    public static String        ACTIVATED_POA_ON_DEMAND_MSG           = "activated POA %0 on demand";
    public static String        COLOC_INTERCEPTOR_MUST_BE_LAST_MSG    = "collocation interceptor cannot be followed by other interceptors";
    public static String        LOCATION_DOMAIN_NOT_CONFIGURED_MSG    = "Configuration file contains invalid IOR for the node daemon";
    public static String        ON_DEMAND_ACTIVATE_SYSTEM_ERROR_MSG   = "could not activate %0: %1";
    public static String        ON_DEMAND_ACTIVATE_FAILED_MSG         = "could not activate %0: no AdapterActivator, or AdapterActivator could not activate";
    public static String        CONNECTION_SYSTEM_ERROR_MSG           = "could not connect to location domain: %0";
    public static String        ORB_DEREGISTRATION_SYSTEM_ERROR_MSG   = "could not unregister ORB %0: %1";
    public static String        ORB_NOT_REGISTERED_MSG                = "could not unregister ORB %0: ORB was not registered";
    public static String        POA_DEREGISTRATION_SYSTEM_ERROR_MSG   = "could not unregister persistent POA %0: %1";
    public static String        POA_NOT_REGISTERED_MSG                = "could not unregister persistent POA %0: POA was not registered";
    public static String        ON_DEMAND_DESTROY_SYSTEM_ERROR_MSG    = "could not destroy %0: %1";
    public static String        ON_DEMAND_DESTROY_FAILED_MSG          = "could not destroy POA on demand: the POA does not exist";
    public static String        ORB_REGISTRATION_SYSTEM_ERROR_MSG     = "could not register ORB %0: %1";
    public static String        ORB_ALREADY_REGISTERED_MSG            = "could not register ORB %0: already registered";
    public static String        ORB_REGISTRATION_DENIED_MSG           = "could not register ORB %0: daemon denied access";
    public static String        POA_REGISTRATION_SYSTEM_ERROR_MSG     = "could not register persistent POA %0: %1";
    public static String        POA_ALREADY_REGISTERED_MSG            = "could not register persistent POA %0: already registered";
    public static String        DYNAMIC_REGISTRATION_NOT_ALLOWED_MSG  = "could not register persistent POA %0: entry for POA does not exist in the implementation repository";
    public static String        POA_REGISTRATION_DENIED_MSG           = "could not register POA %0: implementation repository denied access";
    public static String        POA_DESTROYED_ON_DEMAND_MSG           = "destroying POA %0 on demand";
    public static String        INVALID_LOCATOR_ENDPOINT_MSG          = "location daemon returned an invalid endpoint for creating indirect IORs";
    public static String        POA_LOCATOR_NOT_FOUND_MSG             = "Locator daemon is not configured to handle POA-based servers";
    public static String        POA_DESTRUCTION_COMPLETED_MSG         = "POA %0 completely destroyed";
    public static String        POA_CREATED_MSG                       = "POA %0 created";
    public static String        POA_DESTRUCTION_STARTED_MSG           = "POA %0 started destruction";
    public static String        ORB_REGISTERED_WITH_DOMAIN_MSG        = "registered ORB %0 with the location domain";
    public static String        POA_REGISTERED_WITH_DOMAIN_MSG        = "registered POA %0 with the location domain";
    public static String        CONNECTED_TO_DOMAIN_MSG               = "successfully connected to location domain %0";
    public static String        ROOT_POA_CREATED_MSG                  = "Root POA created";
    public static String        ROOT_POA_DESTRUCTION_MSG              = "Root POA destruction started";
    public static String        ROOT_POA_DESTRUCTION_COMPLETE_MSG     = "Root POA destruction complete";
    public static String        PARENT_POA_NOT_CONFIGURED_IN_DOMAIN_MSG = "parent POA not configured in domain";
    public static String        POA_REGISTERED_IN_DIFFERENT_ORB_MSG   = "POA %0 configured in different ORB";
    public static String        ORB_NOT_CONFIGURED_IN_DOMAIN_MSG      = "ORB %0 not configured in domain";
    public static String        NO_PERMISSION_TO_REGISTER_POA_MSG     = "no permission to register POA";
    public static String        PROCESS_NOT_EXIST_MSG                 = "Process %0 does not exist";
    public static String        PROCESS_ALREADY_REGISTERED_MSG        = "Process %0 already registered";
    public static String        PROCESS_IN_WRONG_NODE_DAEMON_MSG      = "Process %0 registered in wrong node daemon";
    public static String        ORB_REGISTERED_IN_WRONG_PROCESS_MSG   = "ORB %0 registered in wrong process";
    public static String        INVALID_NODE_DAEMON_IOR_MSG           = "configuration contains invalid IOR for the node daemon";
    /**
     * This text takes three positional markers, %0 through %2. A localized version under key 1400
     * needs the same three markers, or callers that supply three values would leave some unused.
     */
    public static String        NO_CONNECTION_FROM_NODE_DAEMON_MSG    = "No connection from the node daemon; location domain: %0, node daemon: %1, port: %2";
    /**
     * The quotes around %0 are part of the template text and are not added by this class.
     */
    public static String        NO_PROCESS_MONITORING_MSG             = "Process ('%0') is configured NOT to be monitored by the node daemon";
    public static String        POA_NOT_CONFIGURED_AS_PERSISTENT_MSG  = "POA %0 not configured as persistent";
    public static String        POA_ENDPOINT_CREATION_FAILED_MSG  = "POA %0 endpoint creation failed. A kernel assigned port can only be used for addresses that map to a single network adaptor.";

    // Localized texts replace the defaults above; defaults remain if the bundle is missing.
    static 
    {
        // ResourceBundle.getBundle throws MissingResourceException when no bundle matches the base
        // name for the locale or any fallback. Catching it here keeps class initialization from
        // failing, so every field keeps its English default.
        try
	{
            rb = ResourceBundle.getBundle("com.gallerel.corba.poa.LogMessageResource", Locale.getDefault());
        } 
        catch (MissingResourceException e) {}

	// This guard matters only when the lookup above failed. In that case the fields are left
	// exactly as their declarations set them.
	if (rb != null)
	{
	    // A single try wraps every lookup, so the first missing key ends the rest of the
	    // assignments. Fields assigned before that point keep their localized text, and every
	    // later one keeps its default.
	    try
	    {
                // The keys run from 1000 to 1430 in steps of 10, in assignment order. For example,
                // if the bundle lacks "1200", every field through POA_DESTROYED_ON_DEMAND_MSG (key
                // 1190) is localized, while INVALID_LOCATOR_ENDPOINT_MSG and all fields after it
                // stay in English.
                ACTIVATED_POA_ON_DEMAND_MSG         = rb.getString("1000");
                COLOC_INTERCEPTOR_MUST_BE_LAST_MSG  = rb.getString("1010");
                LOCATION_DOMAIN_NOT_CONFIGURED_MSG  = rb.getString("1020");
                ON_DEMAND_ACTIVATE_SYSTEM_ERROR_MSG = rb.getString("1030");
                ON_DEMAND_ACTIVATE_FAILED_MSG       = rb.getString("1040");
                CONNECTION_SYSTEM_ERROR_MSG         = rb.getString("1050");
                ORB_DEREGISTRATION_SYSTEM_ERROR_MSG = rb.getString("1060");
                ORB_NOT_REGISTERED_MSG              = rb.getString("1070");
                POA_DEREGISTRATION_SYSTEM_ERROR_MSG = rb.getString("1080");
                POA_NOT_REGISTERED_MSG              = rb.getString("1090");
                ON_DEMAND_DESTROY_SYSTEM_ERROR_MSG  = rb.getString("1100");
                ON_DEMAND_DESTROY_FAILED_MSG        = rb.getString("1110");
                ORB_REGISTRATION_SYSTEM_ERROR_MSG   = rb.getString("1120");
                ORB_ALREADY_REGISTERED_MSG          = rb.getString("1130");
                ORB_REGISTRATION_DENIED_MSG         = rb.getString("1140");
                POA_REGISTRATION_SYSTEM_ERROR_MSG   = rb.getString("1150");
                POA_ALREADY_REGISTERED_MSG          = rb.getString("1160");
                DYNAMIC_REGISTRATION_NOT_ALLOWED_MSG= rb.getString("1170");
                POA_REGISTRATION_DENIED_MSG         = rb.getString("1180");
                POA_DESTROYED_ON_DEMAND_MSG         = rb.getString("1190");
                INVALID_LOCATOR_ENDPOINT_MSG        = rb.getString("1200");
                POA_LOCATOR_NOT_FOUND_MSG           = rb.getString("1210");
                POA_DESTRUCTION_COMPLETED_MSG       = rb.getString("1220");
                POA_CREATED_MSG                     = rb.getString("1230");
                POA_DESTRUCTION_STARTED_MSG         = rb.getString("1240");
                ORB_REGISTERED_WITH_DOMAIN_MSG      = rb.getString("1250");
                POA_REGISTERED_WITH_DOMAIN_MSG      = rb.getString("1260");
                CONNECTED_TO_DOMAIN_MSG             = rb.getString("1270");
                ROOT_POA_CREATED_MSG                = rb.getString("1280");
                ROOT_POA_DESTRUCTION_MSG            = rb.getString("1290");
                ROOT_POA_DESTRUCTION_COMPLETE_MSG   = rb.getString("1300");
                PARENT_POA_NOT_CONFIGURED_IN_DOMAIN_MSG = rb.getString("1310");
                POA_REGISTERED_IN_DIFFERENT_ORB_MSG = rb.getString("1320");
                ORB_NOT_CONFIGURED_IN_DOMAIN_MSG    = rb.getString("1330");
                NO_PERMISSION_TO_REGISTER_POA_MSG   = rb.getString("1340");
                // Keys 1350 to 1380 go by field, not by declaration position.
                // PROCESS_ALREADY_REGISTERED_MSG is declared second of these four fields but reads
                // key 1380. Because of that, it is the last of the four to be skipped if one of
                // those keys is missing.
                PROCESS_NOT_EXIST_MSG               = rb.getString("1350");
                PROCESS_IN_WRONG_NODE_DAEMON_MSG    = rb.getString("1360");
                ORB_REGISTERED_IN_WRONG_PROCESS_MSG = rb.getString("1370");
                PROCESS_ALREADY_REGISTERED_MSG      = rb.getString("1380");
                INVALID_NODE_DAEMON_IOR_MSG         = rb.getString("1390");
                NO_CONNECTION_FROM_NODE_DAEMON_MSG  = rb.getString("1400");
                NO_PROCESS_MONITORING_MSG           = rb.getString("1410");
                POA_NOT_CONFIGURED_AS_PERSISTENT_MSG= rb.getString("1420");
                // This is the last lookup. A bundle must define all 44 keys for every field to be
                // localized, since any gap falls under the early exit described above.
                POA_ENDPOINT_CREATION_FAILED_MSG    = rb.getString("1430");
            }
            catch (MissingResourceException e) {}
	}
    }

}
