package com.gallerel.corba.security.gsp;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The class <b>GSPExceptionMessages</b> contains exception message's
 * and their keys.
 *
 */
public final class GSPExceptionMessages extends ListResourceBundle
{
    /**
     * BUNDLE stays null when no localized exception bundle exists. getMessage then falls back to
     * DEFAULT_BUNDLE.
     */
    private static ResourceBundle BUNDLE;
    private static ResourceBundle DEFAULT_BUNDLE;

    /**
     * These are MessageFormat patterns using {n} placeholders, unlike the %n style in
     * GSPEventMessages. A literal apostrophe would need to be doubled.
     */
    private static final Object[][] EXCEPTION_MESSAGES =
    {
         // LOCALIZE THIS
        {"COULD_NOT_RESOLVE_EVENTLOG", "Could not resolve the EventLog."},
        {"INVALID_NAME_CONSTRUCTING_GSP_PER_ORB_STATE",
            "InvalidName while constructing GSPPerORBState."},
        {"ERROR_INITIALIZING_GSP_ORB",
            "Error initializing GSP ORB: {0}."},
        {"CSI_PLUGIN_NOT_LOADED",
            "Problem while resolving IT_CSI Object in GSPPerORBState."},
        {"AUTHENTICATION_OBJECT_REGISTRATION_FAILURE",
            "Problem while registering Authentication Object in GSPPerORBState."},
        {"EXTRA_INFO_OBJECT_REGISTRATION_FAILURE",
            "Problem while registering ExtraInfo Object in GSPPerORBState."},
        {"COULD_NOT_RETRIEVE_CONFIGURATION",
            "Could not retrieve configuration:, nested exception is {0}."},
        {"AUTHENTICATION_FAILURE",
            "Authentication failed for user: {0}."},
        {"NO_VALID_SERVICE_CONTEXT",
            "No service contexts found in request."},
        {"AUTHORIZATION_FAILED",
            "User authorization FAILED."},
        {"TARGET_INTERFACE_UNKNOWN",
            "Could not determine interface being invoked on."},
        {"GENERIC_EXCEPTION",
            "{0}."},
        {"AUTHENTICATION_FAILED_SIMPLE",
            "\nAuthentication failed."},
        {"INVALID_SAML",
            "\nInvalid SAML."},
        {"SSO_SEC_EXCEPTION",
            "SecException error occurred obtaining a token from the SSO server. {0} {1}"},
        {"SSO_SERVER_UNREACHABLE",
            "Transient error occurred obtaining a token from the SSO server. {0}."},
        {"SSO_OBTAINING_TOKEN_ERROR",
            "Error occurred obtaining a token from the SSO server. {0}."},
        {"POLICY_CREATION_ERROR",
                "Could not create {0} policy, Policy error caught is  {1}."},
        {"LOGIN_SERVICE_NOT_RESOLVED",
                "Unable to get a reference to the Login service, {0}. Please ensure that the service has been started and that the value assigned initial_references:IT_Login:reference is correct."}
    };

    static
    {
        try
        {
            BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.gsp.ExceptionMessageResource", Locale.getDefault());
        }catch (MissingResourceException e){}

        try{
            // This loads this very class as a ListResourceBundle, so EXCEPTION_MESSAGES is the
            // fallback text for every key.
            DEFAULT_BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.gsp.GSPExceptionMessages");
        }catch (MissingResourceException e)
        {
            //This should not happen.
            System.err.println(e);
            // Failing to load the class's own bundle ends the whole JVM, not just this plug-in.
            System.exit(1);
        }
    }

    /**
     * <b>getMessage</b> takes in a key and its parameters (Object array)
     * and returns the message as per the key and parameters.
     *
     * @param key
     *            This is the key for the message to look-up.
     *
     * @param parameters
     *            Parameters for the message, which would be plugged into the
     *            message (reference by positions <code>"{0}"</code> etc.).
     *
     * @return the message as per the key or exception message (given by
     *         <code>key</code>) and the specified parameters.
     */
    public static String getMessage(String key, Object[] parameters)
    {
        // The result is null when neither bundle has the key or formatting throws, so callers must
        // handle a null message.
        String message=null;
        if(BUNDLE != null)
        {
            try
            {
                // Any exception, including a missing key in the localized bundle, is swallowed.
                // The code then falls through to the default bundle.
                message= MessageFormat.format(BUNDLE.getString(key), parameters);
            }catch (Exception e) {}
        }

        if(message==null)
        {
            try
            {
                // The default bundle's parent chain may also be searched, but an unknown key still
                // ends as null through the caught exception.
                message= MessageFormat.format(DEFAULT_BUNDLE.getString(key), parameters);
            }catch (Exception e) {}
        }
        return message;
    }

    /**
     * {@inheritDoc}
     */
    public Object[][] getContents() {
        return EXCEPTION_MESSAGES;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return "Default ExceptionMessages ResourceBundle for gsp plugin";
    }
}
