/*
 * Looks up localised TLS exception messages by key and fills their {n} placeholders with
 * MessageFormat. Class initialisation first tries an optional external bundle for the default
 * locale, then loads this class's own contents as the fallback bundle, and exits the JVM if that
 * fallback cannot be found. getMessage() consults the external bundle first and the built-in table
 * second. The main method prints every built-in entry and reports which source was found.
 */
package com.gallerel.corba.tls;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class which supports the localisation of messages 
 * related to the use of TLS specific exceptions.
 *
 * @see         java.util.ResourceBundle
 */

public final class TLSExceptionMessages extends ListResourceBundle {
    
    /**
     * Stays null when no external bundle exists, which makes getMessage() skip straight to the
     * built-in defaults.
     */
    private static ResourceBundle BUNDLE;
    static {
        // 
        // Look for an optional, externally supplied resource bundle
        // for the current locale.
        //
        try {
            // The locale is read once, at class initialisation, so later changes to the default
            // locale do not change which external bundle is used.
            BUNDLE = 
                ResourceBundle.getBundle(
                    "com.gallerel.corba.tls.ExceptionMessageResource", 
                    Locale.getDefault()
                );
        } 
        catch (MissingResourceException e) {
            
        }
    }


    /**
     * Resolved through the base name of this very class, so lookups go through this
     * ListResourceBundle and the EXCEPTION_MESSAGES table it returns.
     */
    private static ResourceBundle DEFAULT_BUNDLE;
    static {
        //
        // Look up our ResourceBundle at class initialization time
        //
        try {
            // Unlike the external lookup, this call passes no locale, so ResourceBundle uses the
            // default locale.
            DEFAULT_BUNDLE = ResourceBundle.getBundle(
                "com.gallerel.corba.tls.TLSExceptionMessages"
            );
        } 
        catch (MissingResourceException e) {
            //
            // Without the built-in defaults no messages can be produced
            //
            System.err.println(e);
            // Ends the whole JVM, not just this plug-in, because no message could ever be produced
            // without the defaults.
            System.exit(1);
        }
    }

    //
    // public static method to interpolate parameters into a message. Returns
    // the String interpolated message.
    //
    public static String getMessage(
        String messageName, 
        Object parameters[])
    {
        // Stays null when neither bundle yields a formatted message, and that null is what the
        // caller receives.
        String message_text = null;
    
        // Any exception from the external bundle is swallowed, whether it is a missing key or a
        // pattern MessageFormat rejects, so the built-in table gets a chance.
        if (BUNDLE != null) {
            try {
                //
                // remember to search this as well
                //
                message_text = MessageFormat.format(
                    BUNDLE.getString(messageName), 
                    parameters
                );
            }
            catch (Exception e) {
                //
                // do nothing - we'll try the defaults
                //
            }
        }

        //
        // try to find default message if necessary
        //
        if (message_text == null) {
            // Also reached when the external bundle exists but lacks the key or could not format
            // it.
            try {
                //
                // not there - so look up the matching exception in the default
                // resource bundle (i.e. the one built into the .jar file)
                //
                message_text = MessageFormat.format(
                    DEFAULT_BUNDLE.getString(messageName), 
                    parameters
                );
            }
            catch (Exception e) {
                //
                // not there - this is bad
                //
            }
        }
    
        // Callers such as TLSPerORBState pass this straight into an INITIALIZE exception, so a
        // null here becomes a null exception message.
        return message_text;
    }
    
    
    //
    // Standard interface for ResourceFamily.
    //
    public Object[][] getContents() {
        // Returns the shared static array itself, which ListResourceBundle reads as key/value
        // pairs.
        return EXCEPTION_MESSAGES;
    }

    public String toString() {
        // Identifies the bundle only; it does not list any messages.
        return "Default ExceptionMessages ResourceBundle for tls plugin";
    }


    /**
     * Each row is {key, MessageFormat pattern}, where {0}..{3} are argument positions. For
     * example, BOOLEAN_VALUE_REQUIRED with the argument "principal_sponsor:use_principal_sponsor"
     * formats to "\"principal_sponsor:use_principal_sponsor\" expects a boolean value.  Valid
     * values are \"TRUE\" and \"FALSE\"."
     */
    private static final Object[][] EXCEPTION_MESSAGES = {
        {
            "BOOLEAN_VALUE_REQUIRED", 
            "\"{0}\" expects a boolean value.  " +
            "Valid values are \"TRUE\" and \"FALSE\"."
        },
        {
            "INVALID_POLICY_TYPE", 
            "{0} does not recognise {1} as a valid policy type.  " +
            "Using {2} should work."
        },
        {
            "INVALID_PROTOCOL_VERSION_VALUE", 
            "\"{0}\" is an invalid value for {1}.  " +
            "A valid value is one of the following: " +
            "\"SSL_V3\", \"TLS_V1\", \"SSL_V2V3\"."              
        },
        {
            "INVALID_POLICY_TYPE", 
            "{0} does not recognise {1} as a valid policy type.  " +
            "Using {2} should work."
        },
        {
            "INVALID_SESSION_CACHE_POLICY", 
            "\"{0}\" is an invalid value for {1}.  " +
            "A valid value is one of the following: \n" +
            "\n" +
            "  CACHE_NONE,\n" +
            "  CACHE_CLIENT,\n" +
            "  CACHE_SERVER,\n" +
            "  CACHE_SERVER_AND_CLIENT."
        },
        {
            "UNABLE_TO_RESOLVE_INITIAL_REFERENCE", 
            "A call to resolve_initial_references() " + 
            "for {0} failed. \n" +
            "Verify that the entry for initial_references:{0}:plugin has the " +
            "value {1} in the configuration for the domain.\n" +
            "Also validate the plugin loading information specified by the " +
                "entry plugins:{1}:ClassName."
        },
        {
            "UNABLE_TO_LOAD_TRUSTED_CA", 
            "Loading {0} failed.\n" +
            "Reason: {1}."
        },
        {
            "INVALID_ASSOCIATION_OPTION", 
            "The AssociationOption {0} cannot be specified for {1}."
        },
        {
            "ATTEMPT_TO_REDUCE_SECURITY_FEATURES", 
            "The security features {0} by a connection " +
            "are calculated by merging the values of the following " +
            "policies: \n\n" +
            "  {1}, \n" +
            "  QOPPolicy,\n" +
            "  EstablishTrustPolicy.\n\n" +
            "The value(s) {2} " +
            "specified within {3} would reduce the {0} security features."
        },
        {
            "INVALID_MAX_CHAIN_LENGTH_POLICY", 
            "\"{0}\" is an invalid value for {1}.  " +
            "A valid value is an integer with a value >= {2}.  " +
            "The internal default if not specified is {3}."
        },
	{
	    "NO_TRUSTED_CA_SPECIFIED",
	    "This {0} has been configured to support \"{1}\".  In order to " +
	    "authenticate a peer, trusted CA certificates must be " +
	    "available. " +
	    "One or more trusted CA certificates can be specified either " +
	    "via configuration or the TrustedCAListPolicy policy."
	},
	{
	    "NO_SUITABLE_CIPHERSUITES_AVAILABLE",
	    "None of the ciphersuites {0} specified in the " +
	    "current MechanismPolicy can support our security requirements, " +
	    "which are {1}."
	},
	{
	    "AVAILABLE_CIPHERSUITES_SUPPORT_TOO_MUCH",
	    "All of the ciphersuites {0} which meet our requirements " +
	    "support an association option not specified in the supported " +
	    "list {1}."
	},
	{
	    "NO_CREDENTIALS_AVAILABLE",
	    "One or more of the following policies (SecureInvocationPolicy, " + 
	    "EstablishTrustPolicy) specify that this {0} supports " +
	    "authentication, however this {0} has no credentials.  " +
	    "Credentials may be provided using one of the following: \n\n" +
	    "  a) Enabling use of the PrincipalSponsor within configuration " +
	    "by setting \"principal_sponsor:use_principal_sponsor\" = " +
	    "\"true\".\n\n  " +
	    "b) Setting the SecurityLevel2::InvocationCredentialsPolicy " +
	    "within the application.  The PrincipalAuthenticator object on " +
	    "the SecurityManager must to be used to create credentials to " +
	    "supply to the policy."
	}
    };



    //
    // main method used to test the internal defaults of resource bundle. 
    // A typical use looks like:
    //
    // % java -classpath . com.gallerel.corba.tls.TLSExceptionMessages
    //
    public static void main(String argv[]) {

        // The separator line frames each key/message pair in the output.
        System.out.println(
            "-------------------------------------------------------------------------------"
        );

        // Walks the built-in table directly, so only keys present here are printed, even when an
        // external bundle adds others.
        for (int i = 0; i < EXCEPTION_MESSAGES.length; i++) {
            String exception_name = (String)EXCEPTION_MESSAGES[i][0];

            // With no arguments, MessageFormat leaves each placeholder in the output literally as
            // "{0}", "{1}" and so on, which shows the raw pattern text.
            Object parameters[] = {};
            String message = 
                getMessage(
                    exception_name,
                    parameters
                );

            System.out.println(exception_name);
            System.out.println(message);
            System.out.println(
                "-------------------------------------------------------------------------------"
            );
        }

        // BUNDLE is non-null only if the external lookup in the static block succeeded.
        if (BUNDLE != null) {
            System.out.println(
                "\n** Found .properties file found on CLASSPATH **"
            );
        }
        else {
            System.out.println(
                "\n** Used internal defaults array - " + 
                ".properties file not on CLASSPATH **"
            );
        }
    }
}
