/*
 * Holds the GSP security plug-in's event log message templates as public static strings, each
 * starting with an English default. When the class is first initialized, the static block looks up
 * a resource bundle for the default locale. If a bundle is found, each default is replaced with
 * the string stored under a numeric key. Keys are grouped by severity: 1001–1015 for errors, 2001
 * for the single warning and 3001–3030 for fine-level events. The block runs once per class load,
 * so a later change of default locale does not reload the texts.
 */
package com.gallerel.corba.security.gsp;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized sets of Event log messages for the security GSP plug-in.
 *
 */
public final class GSPEventMessages
{
    // Variable definitions.
    public static ResourceBundle rb=null;

    // Event Log Messages
    public static String SECURITY_SERVICE_NOT_RESOLVED =
          "Security Service was NOT resolved successfully";
    /**
     * Takes three positional markers, %0 to %2; this class marks arguments with a percent sign,
     * unlike the {0}-style markers that MessageFormat reads in the exception message bundle.
     */
    public static String AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT =
          "%0 thrown while authenticating %1 exception =%2.";
    public static String NO_VALID_SERVICE_CONTEXT =
          "No ServiceContexts found in Request.";
    public static String INVALID_PRINCIPAL =
          "Could not extract authenticated principal from saml response.";
    public static String TLS_EXCEPTION_WHILE_AUTHENTICATING =
          "Exception thrown while authenticating TLS credential, exception = %0.";
    public static String TARGET_INTERFACE_UNKNOWN =
          "Could not determine interface being invoked on.";
    public static String REQUEST_TO_ACTION_MAPPER_EXCEPTION =
          "Exception thrown creating actions %0.";
    public static String AUTHORIZATION_MODULE_NOT_FOUND =
          "Could not resolve authorization module.";
    public static String EXCEPTION_THROWN =
          "Throwing exception with msg: %0";
    public static String LOGIN_SERVICE_NOT_RESOLVED =
          "Unable to get a reference to the IT_Login, %0.";
    public static String LOGIN_SERVICE_CONFIGURATION_FAILURE =
          "Error applying SecQOPIntegrityAndConfidentiality and EstablishTrust policies to the IT_Login object reference. %0";
    public static String ERROR_APPLYING_SSO_TLS_CERT_CONSTRAINTS_POLICY =
          "Error applying TLS_CERT_CONSTRAINTS_POLICY policy to the IT_Login object reference. %0";
    /**
     * %0 stands for the variable and %1 for the list of allowed values, so a localized entry under
     * key 1013 needs both markers for the same arguments to fit.
     */
    public static String INVALID_VALUE_FOR_CONFIG_VAR=
          "The variable %0 has an invalid value. Please set it to one from the following list %1.";
    public static String VALUE_FOR_CONFIG_VAR_SET_TO_WRONG_TYPE=
          "The variable %0 has an invalid value, it should be of type %1. The default value will be used.";
    /**
     * Replaced from key 2001, the only warning-level key read below.
     */
    public static String DEPRECATED_CONFIG_VAR=
          "Use of the configuration variable %0 has been deprecated. For future compatability please use the variable %1 instead.";

    // FINE level events.
    public static String SECURITY_SERVICE_RESOLVED =
          "Security Service was resolved successfully";
    public static String GSP_PLUGIN_LOADED =
          "GSP plugin loaded";
    /**
     * The TRUE/FALSE pairs from here through the X509 pair map to consecutive keys 3003–3012, with
     * the true variant always on the odd key.
     */
    public static String ENABLE_AUTHORIZATION_TRUE =
          "plugins:gsp:enable_authorization, set to true (default value) so calls will be authorized.";
    public static String ENABLE_AUTHORIZATION_FALSE =
          "plugins:gsp:enable_authorization, set to false so calls will NOT be authorized.";
    public static String AUTHORIZE_COLLOCATED_CALLS_TRUE =
          "plugins:gsp:authorize_collocated_calls, set to true so all collocated calls will be authorized.";
    public static String AUTHORIZE_COLLOCATED_CALLS_FALSE =
          "plugins:gsp:authorize_collocated_calls, set to false (default value) so collocated calls will not be authorized.";
    public static String ENABLE_SECURITY_SERVICE_CERT_AUTHENTICATION_TRUE =
          "plugins:gsp:enable_security_service_cert_authentication set to true.";
    public static String ENABLE_SECURITY_SERVICE_CERT_AUTHENTICATION_FALSE =
          "plugins:gsp:enable_security_service_cert_authentication set to false.";
    public static String ENABLE_GSSUP_SSO_TRUE =
          "plugins:gsp:enable_gssup_sso set to true.";
    public static String ENABLE_GSSUP_SSO_FALSE =
          "plugins:gsp:enable_gssup_sso set to false.";
    public static String ENABLE_X509_SSO_TRUE =
          "plugins:gsp:m_enable_x509_sso set to true.";
    public static String ENABLE_X509_SSO_FALSE =
          "plugins:gsp:m_enable_x509_sso set to false.";
    public static String AUTHENTICATING_USER =
          "Authenticating %0.";
    public static String AUTHENTICATING_TOKEN =
          "Authenticating for token.";
    public static String AUTHENTICATION_SUCCESSFUL =
          "%0 was authenticated successfully.";
    public static String AUTHENTICATION_FAILURE =
          "Authentication failed for %0.";
    public static String USER_AUTHENTICATED_ALREADY =
          "%0 was found in cache. Use cached information instead of re-authentication to iS2.";
    public static String REQUEST_PERMITTED =
          "Request received for user %0.";
    public static String ADDING_USER_TO_CACHE =
          "Storing the principal for user %0.";
    public static String UNAUTHENTICATED_USER_REQUESTING =
          "Invalid principal in security context.";
    public static String AUTHORIZATION_FAILURE =
          "User %0 is not authorized: %1.";
    public static String AUTHORIZATION_SUCCESS_FULL_DETAILS =
          "User %0 was authorized successfully for operation %1()2) on interface %3 for server orb name %4";
    public static String AUTHORIZATION_FAILURE_FULL_DETAILS =
          "User %0 was NOT authorized successfully for operation %1()2) on interface %3 for server orb name %4";
    public static String SSO_SECQOPINTEGRITYANDCONFIDENTIALITY_ESTABLISHTRUST_POLICIES_APPLIED =
          "Applied SecQOPIntegrityAndConfidentiality and EstablishTrust policies to the IT_Login object reference.";
    public static String APPLIED_SSO_TLS_CERT_CONSTRAINTS_POLICY =
          "Applied TLS_CERT_CONSTRAINTS_POLICY policy (%0) to the IT_Login object reference.";
    public static String AUTHENTICATION_SUCCESSFUL_USER_NOT_SPECIFIED =
          "The caller was authenticated successfully.";
    public static String SSO_TOKEN_DETECTED =
          "A Single Sign On token was detected and will be used to retrieve the user's authorization information.";
    /**
     * This is a plain value rather than a template, but it is localized like the others, under key
     * 3028.
     */
    public static String DEFAULT_USER_ID =
          "user";

    /**
     * These two are read last, from keys 3029 and 3030, so a bundle missing any earlier key leaves
     * both at their English defaults.
     */
    public static String VARIABLE_VALUE_SET =
          "%0 set to %1 in configuration.";
    public static String VARIABLE_VALUE_NOT_SET =
          "%0 not assigned a value in configuration.";
    /**
     * Declared among the fine-level fields but read under error key 1015, right after 1014.
     */
    public static String SERVICE_NOT_AVAILABLE =
          "Service %0 could not be resolved.";

    /**
     * The class carries only static state, so it cannot be instantiated.
     */
    private GSPEventMessages() {}

    /**
     * Java runs static initializers in textual order, so this block runs after every field
     * initializer above and each assignment below overwrites an English default.
     */
    static
    {
        // Attempt to initialize the ResourceBundle for this package
        try
        {
            // getBundle falls back through less specific locales to the base LogMessageResource
            // bundle and throws MissingResourceException only when no candidate exists at all.
            rb = ResourceBundle.getBundle("com.gallerel.corba.security.gsp.LogMessageResource", Locale.getDefault());

        }
        catch(MissingResourceException mve)
        {
            // With no bundle, every field keeps the default assigned at its declaration.
            rb = null;
            // If the resource bundle is not found just
            // use the default strings defined above.
        }

        // Load the message strings from the resource bundle where possible.
        if(rb != null) {
            // One try block wraps all the lookups, so the first key missing from the bundle stops
            // the sequence. Fields assigned before that key hold bundle text, and those after it
            // keep their defaults. For example, if the bundle lacks "1005", the first four error
            // messages are localized, while every later one, including each fine-level message,
            // stays in English.
            try {
            // ERROR events
                SECURITY_SERVICE_NOT_RESOLVED = rb.getString("1001");
                // Keys are looked up as strings, so the bundle must define them exactly as written
                // here, such as "1002", not as numbers.
                AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT = rb.getString("1002");
                NO_VALID_SERVICE_CONTEXT = rb.getString("1003");
                INVALID_PRINCIPAL = rb.getString("1004");
                TLS_EXCEPTION_WHILE_AUTHENTICATING = rb.getString("1005");
                TARGET_INTERFACE_UNKNOWN = rb.getString("1006");
                REQUEST_TO_ACTION_MAPPER_EXCEPTION = rb.getString("1007");
                AUTHORIZATION_MODULE_NOT_FOUND = rb.getString("1008");
                EXCEPTION_THROWN = rb.getString("1009");
                LOGIN_SERVICE_NOT_RESOLVED = rb.getString("1010");
                LOGIN_SERVICE_CONFIGURATION_FAILURE = rb.getString("1011");
                ERROR_APPLYING_SSO_TLS_CERT_CONSTRAINTS_POLICY= rb.getString("1012");
                INVALID_VALUE_FOR_CONFIG_VAR= rb.getString("1013");
                VALUE_FOR_CONFIG_VAR_SET_TO_WRONG_TYPE= rb.getString("1014");
                SERVICE_NOT_AVAILABLE = rb.getString("1015");

            // WARNING events
                DEPRECATED_CONFIG_VAR = rb.getString("2001");


            // FINE events

                SECURITY_SERVICE_RESOLVED = rb.getString("3001");
                // From 3001 to 3030 the keys follow the declaration order of the fine-level
                // fields, so a field's position in that group gives its key.
                GSP_PLUGIN_LOADED = rb.getString("3002");
                ENABLE_AUTHORIZATION_TRUE = rb.getString("3003");
                ENABLE_AUTHORIZATION_FALSE = rb.getString("3004");
                AUTHORIZE_COLLOCATED_CALLS_TRUE = rb.getString("3005");
                AUTHORIZE_COLLOCATED_CALLS_FALSE = rb.getString("3006");
                ENABLE_SECURITY_SERVICE_CERT_AUTHENTICATION_TRUE = rb.getString("3007");
                ENABLE_SECURITY_SERVICE_CERT_AUTHENTICATION_FALSE = rb.getString("3008");
                ENABLE_GSSUP_SSO_TRUE = rb.getString("3009");
                ENABLE_GSSUP_SSO_FALSE = rb.getString("3010");
                ENABLE_X509_SSO_TRUE = rb.getString("3011");
                ENABLE_X509_SSO_FALSE = rb.getString("3012");
                AUTHENTICATING_USER = rb.getString("3013");
                AUTHENTICATING_TOKEN = rb.getString("3014");
                AUTHENTICATION_SUCCESSFUL = rb.getString("3015");
                AUTHENTICATION_FAILURE = rb.getString("3016");
                USER_AUTHENTICATED_ALREADY = rb.getString("3017");
                REQUEST_PERMITTED = rb.getString("3018");
                ADDING_USER_TO_CACHE = rb.getString("3019");
                UNAUTHENTICATED_USER_REQUESTING = rb.getString("3020");
                AUTHORIZATION_FAILURE = rb.getString("3021");
                AUTHORIZATION_SUCCESS_FULL_DETAILS = rb.getString("3022");
                AUTHORIZATION_FAILURE_FULL_DETAILS = rb.getString("3023");
                SSO_SECQOPINTEGRITYANDCONFIDENTIALITY_ESTABLISHTRUST_POLICIES_APPLIED = rb.getString("3024");
                APPLIED_SSO_TLS_CERT_CONSTRAINTS_POLICY = rb.getString("3025");
                AUTHENTICATION_SUCCESSFUL_USER_NOT_SPECIFIED = rb.getString("3026");
                SSO_TOKEN_DETECTED = rb.getString("3027");
                DEFAULT_USER_ID = rb.getString("3028");

                VARIABLE_VALUE_SET = rb.getString("3029");
                VARIABLE_VALUE_NOT_SET = rb.getString("3030");

            }
            catch (MissingResourceException mve) {
            // Do nothing here; we've already set the values above.
            }
        }
    }
}
