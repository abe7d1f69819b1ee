package com.gallerel.corba.iiop.tls;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * IIOPTLSExceptionMessages is a ResourceBundle that holds 
 * localized exception messages for the iiop_tls plugin.
 */

public final class IIOPTLSExceptionMessages
    extends ListResourceBundle
{

    private static ResourceBundle BUNDLE = null;
    
    // Always include the built-ins as well, even if not the specific native
    // language is being used.
    private static ResourceBundle DEFAULT_BUNDLE = null;

    /**
     * Given a Java message code and an arbitrary number of message arguments,
     * retrieve the localized message and insert the arguments to construct a
     * complete message.
     * @param base_code the base Java message code, i.e. INVALID_MESSAGE
     * @param args the array of message arguments to be inserted into the
     * message
     * @return the completed message
     */
    public static String getMessage(String base_code, Object[] args)
    {        
        String message = null;
        // The bundle for the default locale is tried first; any failure, including a missing key,
        // falls back to the built-in messages below.
        if (BUNDLE != null) {
            try {
                message =
                    MessageFormat.format(BUNDLE.getString(base_code), args);
            } catch (Exception e) {
                /// nothing
            }
        }

        if (message == null) {
            // try the default
            try {
                message =
                    MessageFormat.format(DEFAULT_BUNDLE.getString(base_code), args);
            } catch (Exception e) {
                /// nothing
            }
        }

        // Returns null if the code is in neither bundle or neither bundle could be loaded.
        return message;
    }
    
    /**
     * Retrieve the Java message codes into an array.
     * @return an array of message codes
     */
    public Object[][] getContents()
    {
        return EXCEPTION_MESSAGES;
    }

    /**
     * Identify this ResourceBundle.
     * @return identification
     */
    public String toString()
    {
        return "Default ExceptionMessages ResourceBundle for iiop_tls plugin";
    }
    
    /**
     * Cache the bundle.
     */
    static {
        // Loading failures are ignored, so either bundle may stay null; getMessage checks BUNDLE
        // for null, and a null DEFAULT_BUNDLE is caught there.
        try {
            // Load the localized EXCEPTION_MESSAGES bundle
            BUNDLE =
                ResourceBundle.getBundle("com.gallerel.corba.iiop.tls.ExceptionMessageResource",
                                         Locale.getDefault());
        } catch (MissingResourceException e) {
            // nothing
        }

        try {
            DEFAULT_BUNDLE =
                ResourceBundle.getBundle("com.gallerel.corba.iiop.tls.IIOPTLSExceptionMessages");
        } catch (MissingResourceException e) {
            // nothing
        }
    }

    //***************************************************************************
    // Messages
    //***************************************************************************
    
    private static final Object[][] EXCEPTION_MESSAGES = {
        { "INSECURE_IOR", 
            "The target cannot support our security requirements, which are {0}.  There is no "
            + "TAG_SSL_SEC_TRANS component present in the IOR, which suggests that it is an insecure object."},

        
        { "CANNOT_SUPPORT_TARGET_REQUIREMENTS", 
            "Cannot support the following security requirements of the target, {1}. What we support is {0}. " +
            "The complete set of security requirements for the target is {2} "+
            " (The target requirements are specified in the target_requires section of the TAG_SSL_SEC_TRANS component " +
            "in the target IOR)."},
        
        
        { "TARGET_CANNOT_SUPPORT_OUR_REQUIREMENTS",
            "Our security policies include requirements for {1}, which the target does not support.  The IOR of the target " +
            "object indicates that it supports {0}. Our complete set of security requirements is {2} " +
            " (What the target supports is specified in the target_supports section of the TAG_SSL_SEC_TRANS component " +
            "in the target IOR)."},
        
        
        { "INVALID_PLUGIN_ORDER",
            "The \"iiop\" plugin if specified must appear before the \"iiop_tls\" plugin in the \"orb_plugins\" configuration entry." },
                
    };


    /**
     * Prints every message template (placeholders unfilled) and which bundle was found.
     */
    public static void main(String [] args)
    {
	String separator = "-------------------------------------------------------------------------------";
	System.out.println(separator);
	for (int i = 0; i < EXCEPTION_MESSAGES.length; i++)
	{
	    String key = (String)EXCEPTION_MESSAGES[i][0];
	    String msg = getMessage(key, new Object[] {} );
	    System.out.println(key);
	    System.out.println(msg);
	    System.out.println(separator);
	}
	if (BUNDLE != null)
	    System.out.println("\n** Found .properties file found on CLASSPATH **");
	else
	    System.out.println("\n** Used internal defaults array - .properties file not on CLASSPATH **");
    }
}
