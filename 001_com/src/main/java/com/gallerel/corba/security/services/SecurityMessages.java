/*
 * Supplies the user-visible texts for security service and login server events as public static
 * strings that callers read directly. Each field starts with an English default. The static
 * initializer then loads a resource bundle for the default locale and overwrites a subset of the
 * fields from numeric keys. Fields that the initializer never touches always keep their English
 * text.
 */
package com.gallerel.corba.security.services;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Cannot be instantiated because its constructor is private, so callers only use the static
 * fields.
 */
public final class SecurityMessages {

    /**
     * Holds the bundle loaded by the static initializer, and stays null if that lookup throws.
     */
    static public ResourceBundle rb;

    private SecurityMessages() {
    }

    /**
     * These fields are not final so that the static initializer can replace them; any other code
     * could reassign them too. Texts containing %0 and %1 carry positional placeholders for event
     * parameters.
     */
    public static String COULD_NOT_RESOLVE_INITIAL_REFS = "Failed to resolve initial reference(s): %0 %1";
    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF = "Failed to resolve IT_EventLog initial reference";
    public static String UNEXPECTED_EXCEPTION = "Unexpected exception: %0";
    public static String OBJECT_ALREADY_ACTIVE = "Internal error: Object already active";
    public static String SERVANT_ALREADY_ACTIVE = "Internal error: Servant already active";
    public static String BAD_POA_POLICY = "Internal error: Invalid POA policy";
    public static String POA_ALREADY_EXISTS = "Internal error: POA already exists";
    public static String ORB_POLICY_ERROR = "Internal error: ORB policy error";
    public static String SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH = "security:direct_persistent must be boolean";
    public static String WRONG_POA_POLICY = "Internal error: Wrong POA policy";
    public static String SECURITY_START = "security:started";
    public static String SECURITY_STOP = "security:stopped";
    public static String SECURITY_INIT_FAIL = "security:initialization failed";
    public static String SECURITY_INIT_SUCCESS = "security:initialization succeeded";
    public static String ADAPTER_CONFIG_NOT_FOUND = "security:cannot find adapter information in configuration";
    public static String ADAPTER_CONFIG_TYPE_MISMATCH = "security:adapter class name must be a string";
    public static String ADAPTER_CLASS_NOT_FOUND = "security:adapter class not found";
    public static String ADAPTER_CLASS_NO_SUCH_CONSTRUCTOR = "security:adapter class no such constructor";
    public static String ADAPTER_CLASS_CONSTRUCTOR_INACCESSIBLE = "security:adapter class constructor inaccessible";
    public static String ADAPTER_CLASS_CONSTRUCTOR_ILLEGAL_ARGUMENT = "security:adapter class constructor illegal argument";
    public static String ADAPTER_CLASS_NO_IMPLEMENT = "security:adapter class no implement";
    public static String ADAPTER_CLASS_EXCEPTION = "security:adapter class exception";
    public static String FILE_NOT_FOUND = "security:Could not find/open prepare output file";
    public static String LOGIN_SERVER_START = "login server: started";
    public static String LOGIN_SERVER_STOP = "Login Server: stopped";
    public static String LOGIN_SERVER_INIT_FAIL = "login server: initialization faile. Could not resolve Corba Security Service";
    public static String LOGIN_SERVER_USER_AUTH_FAILED = "login server: authentication for user %0 failed: %1";
    public static String LOGIN_SERVER_CERT_AUTH_FAILED = "login server: certificate authenticaiton failed: %0";
    public static String LOGIN_SERVER_TOKEN_AUTH_FAILED = "login server: token authenticaiton failed: %0";
    public static String LOGIN_SERVER_USER_AUTH_OK = "login server: username/password authentication is successful for user %0";
    public static String LOGIN_SERVER_CERT_AUTH_OK = "login server: certificate authentication is successful for user %0";
    public static String LOGIN_SERVER_TOKEN_AUTH_OK = "login server: sso token authentication is successful for user %0";

    static {
        try {
            // If the bundle, or any key looked up below, is missing, a MissingResourceException
            // skips every remaining assignment. Fields assigned before the failing key keep their
            // localized text, and all later ones keep the defaults.
            rb = ResourceBundle.getBundle("com.gallerel.corba.security.services.SecurityMessageResource", Locale.getDefault());
            if (rb != null) {
                // Keys map in fixed order: 100–103 are the start, init-failure, init-success and
                // stop texts, 104 is the event log text, 105 is the file text, and 106–109 and
                // 120–124 are the login server texts. The internal-error and adapter messages have
                // no key, so they always keep their English defaults.
                SECURITY_START = rb.getString("100");
                SECURITY_INIT_FAIL = rb.getString("101");
                SECURITY_INIT_SUCCESS = rb.getString("102");
                SECURITY_STOP = rb.getString("103");
                FAILED_TO_RESOLVE_IT_EVENTLOG_REF = rb.getString("104");
                FILE_NOT_FOUND = rb.getString("105");
                LOGIN_SERVER_START = rb.getString("106");
                LOGIN_SERVER_STOP = rb.getString("107");
                LOGIN_SERVER_INIT_FAIL = rb.getString("108");
                LOGIN_SERVER_USER_AUTH_FAILED = rb.getString("109");
                LOGIN_SERVER_CERT_AUTH_FAILED = rb.getString("120");
                LOGIN_SERVER_TOKEN_AUTH_FAILED = rb.getString("121");
                LOGIN_SERVER_USER_AUTH_OK = rb.getString("122");
                LOGIN_SERVER_CERT_AUTH_OK = rb.getString("123");
                LOGIN_SERVER_TOKEN_AUTH_OK = rb.getString("124");
            }
        } catch (MissingResourceException ex) {
            // use default string values
        }
    }
}
