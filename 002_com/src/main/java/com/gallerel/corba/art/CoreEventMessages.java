/*
 * Supplies message templates for ORB, plug-in, domain and interceptor events as public static
 * strings. Each field starts with an English default. On first initialisation of the class, a
 * static block tries to load the LogMessageResource bundle for the default locale and overwrite
 * the fields from it by numbered key. If the bundle cannot be found, every field keeps its
 * default. If a key is missing, the fields assigned before it are localised and the rest keep
 * their defaults. SOCKET_READ_ERROR_MSG is never replaced from the bundle.
 */
package com.gallerel.corba.art;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Final, and used only through its static fields.
 */
final public class CoreEventMessages
{
    /**
     * Private and empty, so code outside the class cannot create an instance.
     */
    private CoreEventMessages ()
    {
    }                                                                                

    // logical socket api

    public static String SOCKET_READ_ERROR_MSG="failed to read from socket - exception: %0";

    // programmatic plug-in loader
    
    public static String PLUGIN_LOAD_FAILED_MSG="could not load plug-in %0: %1";
    /**
     * %0 and %1 are positional markers left in the text; nothing in this class substitutes them.
     */
    public static String PLUGIN_CIRCULAR_DEPENDENCY_MSG="could not load plug-in %0: circular dependency";
    public static String PLUGIN_NOT_REGISTERED_MSG="could not load plug-in %0: not registered";
    public static String PLUGIN_ALREADY_REGISTERED_MSG="Plug-in %0 is already registered";


    // domain service plug-ins

    public static String NO_BOOT_DOMAIN_HANDLER_MSG="could not load handler for boot domain %0, %1";
    public static String NO_DOMAIN_HANDLER_MS="could not load handler for domain %0, %1";
    public static String NO_DOMAIN_PLUGIN_MSG="could not find plug-in for domain type %0";
    public static String NO_DOMAIN_MSG="no domain specified";

    // ORB

    public static String REQUIRED_PLUGIN_NOT_LOADED_MSG="ORB %0 could not load required plug-in %1";
    public static String ORB_READY_MSG="ORB %0 ready";
    public static String ORB_SHUTDOWN_MSG="ORB %0 shutting down";
    public static String ORB_RUNNING_MSG="ORB %0 running";
    public static String INITIAL_REFERENCE_UNAVAILABLE_MSG="could not resolve initial reference for %0: not registered or configured";
    public static String INITIAL_REFERENCE_PLUGIN_NOT_LOADED_MSG="could not resolve initial reference for %0: configured plugin %1 could not be loaded";
    public static String INITIAL_REFERENCE_INVALID_MSG="could not resolve initial reference for %0: configured reference is invalid";
    public static String INITIAL_REFERENCE_PLUGIN_INVALID_MSG="could not resolve initial reference for %0: plugin %1 did not supply reference as expected";

    // Support plugin Messages
 
    static public String PLUGIN_SETTING_NOT_IN_CONF_MSG="required orb_plugins setting not found in configuration";
    /**
     * No text from PLUGIN_SETTING_NOT_IN_CONF_MSG through FAILED_PLUGIN_INIT_MSG has a % marker;
     * ORB_INIT_EXCEPTION_MSG, TYPE_MISMATCH_IN_CONFIG_MSG and FAILED_TO_LOAD_THIS_PLUGIN_MSG end
     * in a colon and space, and FAILED_PLUGIN_INIT_MSG ends in a space.
     */
    static public String FROM_ORB_PLUGINS_LIST_MSG="from orb_plugins list";
    static public String INIT_RETURNED_FAILED_STATUS_MSG ="plugin initialization returned fail status";
    static public String LOAD_FAILED_FOR_PLUGIN_MSG="load failed for plugin";
    static public String CIRC_DEPEND_DETECTED_MSG="circular dependency detected";
    static public String REPEAT_PLUGIN_REGISTRATION_MSG="repeat plugin registration";
    static public String FAILED_TO_GET_ROOT_SCOPE_MSG="failed to get root scope from  plugin";
    static public String TYPE_MISMATCH_IN_CONFIG_MSG="type mismatch in configuration on loading plugin: ";
    static public String ENTRY_ALREADY_REGISTERED_MSG="entry already registered";
    static public String ORB_INIT_EXCEPTION_MSG  =  "exception while initializing orb: " ;
    static public String PLUGIN_FOR_DOMAIN_NOT_FOUND_MSG =  "required plugin for domain load failed";

    static public String FAILED_TO_LOAD_PLUGIN_MSG = "plugin failed load failed";
    static public String FAILED_TO_LOAD_THIS_PLUGIN_MSG = "failed to load plugin: ";
    static public String FOR_ORB_MSG      = "for ORB";
    static public String FAILED_PLUGIN_INIT_MSG = "failed to initialize plugin ";

    // Interceptor messages
                                                                                
    public static String CLIENT_BIND_LIST_CFG_VAR_NOT_FOUND_MSG = "client_binding_list config variable not found";
    public static String SERVER_BIND_LIST_CFG_VAR_NOT_FOUND_MSG = "server_binding_list config variable not found";
    public static String CLIENT_INTERCEPTOR_UNKNOW_MSG = "client interceptor \"%0\" unknown";
    /**
     * Takes two markers: %0 sits inside single quotes for the character, and %1 sits inside
     * escaped double quotes for the binding.
     */
    public static String INVALID_CHAR_IN_BINDING_MSG = "invalid char '%0' in client binding \"%1\"";
    public static String MISING_INTERCEPTOR_NAME_MSG = "missing interceptor name in client binding \"%0\"";
    public static String NOT_CLIENTREQUEST_INTERCEPTOR_MSG = "client interceptor \"%0\" not ClientRequestInterceptor";
    public static String UNKNOWN_SERVER_INTERCEPTOR_MSG = "server interceptor \"%0\" unknown";
    public static String INVALID_CHAR_IN_SERVER_BINDING_MSG = "invalid char '%0' in server binding \"%1\"";
    public static String MISSING_INTERCEPTOR_MSG = "missing interceptor name in server binding \"%0\"";
    public static String COULD_NOT_CREATE_SERVER_BINDING_MSG = "could not create a server binding";
    public static String CANT_WRITE_TO_FILE_CFG_MSG = "can't write to a file-based configuration in this release";

                                                                                    
    // ORB Valuetyping
    public static String  FAILURE_USING_VALUE_HANDLER_MSG = "Failure using Valuehandler when unmarshalling valuetype: %0";


/**
 * Stays null when the bundle is not found; it is public and non-final, but assigning it later
 * reloads nothing, because the lookups run once in the static block below.
 */
public static ResourceBundle rb;
static {
        // Locale.getDefault() is read once here, so later changes to the default locale leave
        // these texts as they are; a missing bundle throws MissingResourceException, which is
        // swallowed and leaves rb null.
        try{rb = ResourceBundle.getBundle("com.gallerel.corba.art.LogMessageResource", Locale.getDefault());}
        catch(MissingResourceException mre){}

        // getBundle reports a missing bundle by exception rather than null, so this test fails
        // only when that exception was caught above.
        if(rb!=null) {

    // One try covers every assignment, so the first key the bundle lacks throws and skips all
    // later ones: if "1240" were absent, fields up to REPEAT_PLUGIN_REGISTRATION_MSG would be
    // localised, while FAILED_TO_GET_ROOT_SCOPE_MSG onward keep English.
    try{
// getString also searches the bundle's parent chain, so a key absent from a locale-specific bundle
// can still come from the base bundle.
PLUGIN_LOAD_FAILED_MSG =
    rb.getString("1000");
PLUGIN_CIRCULAR_DEPENDENCY_MSG =
    rb.getString("1010");
PLUGIN_NOT_REGISTERED_MSG =
    rb.getString("1020");
PLUGIN_ALREADY_REGISTERED_MSG =
    rb.getString("1030");
NO_BOOT_DOMAIN_HANDLER_MSG =
    rb.getString("1040");
NO_DOMAIN_HANDLER_MS =
    rb.getString("1050");
NO_DOMAIN_PLUGIN_MSG =
    rb.getString("1060");
NO_DOMAIN_MSG =
    rb.getString("1070");
REQUIRED_PLUGIN_NOT_LOADED_MSG =
    rb.getString("1080");
ORB_READY_MSG =
    rb.getString("1090");
ORB_SHUTDOWN_MSG =
    rb.getString("1100");
ORB_RUNNING_MSG =
    rb.getString("1110");
INITIAL_REFERENCE_UNAVAILABLE_MSG =
    rb.getString("1120");
INITIAL_REFERENCE_PLUGIN_NOT_LOADED_MSG =
    rb.getString("1130");
INITIAL_REFERENCE_INVALID_MSG =
    rb.getString("1140");
INITIAL_REFERENCE_PLUGIN_INVALID_MSG =
    rb.getString("1150");
PLUGIN_SETTING_NOT_IN_CONF_MSG =
    rb.getString("1160");
FROM_ORB_PLUGINS_LIST_MSG =
    rb.getString("1170");
INIT_RETURNED_FAILED_STATUS_MSG =
    rb.getString("1180");
LOAD_FAILED_FOR_PLUGIN_MSG =
    rb.getString("1190");
CIRC_DEPEND_DETECTED_MSG =
    rb.getString("1200");
REPEAT_PLUGIN_REGISTRATION_MSG =
    rb.getString("1210");
// Each field reads its own key, and the order of these statements decides which fields keep their
// defaults when a key is missing.
FAILED_TO_GET_ROOT_SCOPE_MSG =
    rb.getString("1240");
TYPE_MISMATCH_IN_CONFIG_MSG =
    rb.getString("1250");
ENTRY_ALREADY_REGISTERED_MSG =
    rb.getString("1260");
ORB_INIT_EXCEPTION_MSG =
    rb.getString("1270");
PLUGIN_FOR_DOMAIN_NOT_FOUND_MSG =
    rb.getString("1280");
FAILED_TO_LOAD_PLUGIN_MSG =
    rb.getString("1290");
FAILED_TO_LOAD_THIS_PLUGIN_MSG =
    rb.getString("1300");
FOR_ORB_MSG =
    rb.getString("1310");
FAILED_PLUGIN_INIT_MSG =
    rb.getString("1320");
CLIENT_BIND_LIST_CFG_VAR_NOT_FOUND_MSG =
    rb.getString("3000");
SERVER_BIND_LIST_CFG_VAR_NOT_FOUND_MSG =
    rb.getString("3010");
CLIENT_INTERCEPTOR_UNKNOW_MSG =
    rb.getString("3020");
INVALID_CHAR_IN_BINDING_MSG =
    rb.getString("3030");
MISING_INTERCEPTOR_NAME_MSG =
    rb.getString("3040");
NOT_CLIENTREQUEST_INTERCEPTOR_MSG =
    rb.getString("3050");
UNKNOWN_SERVER_INTERCEPTOR_MSG =
    rb.getString("3060");
INVALID_CHAR_IN_SERVER_BINDING_MSG =
    rb.getString("3070");
MISSING_INTERCEPTOR_MSG =
    rb.getString("3080");
COULD_NOT_CREATE_SERVER_BINDING_MSG =
    rb.getString("3090");
CANT_WRITE_TO_FILE_CFG_MSG =
    rb.getString("4300");
// Localised only when every earlier key resolved, since any earlier miss ends the try before this
// line.
FAILURE_USING_VALUE_HANDLER_MSG =
    rb.getString("5000");
}
catch(MissingResourceException mre){}
        }

}
}
