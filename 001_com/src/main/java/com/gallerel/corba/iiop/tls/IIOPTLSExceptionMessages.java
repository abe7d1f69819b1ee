package com.gallerel.corba.iiop.tls;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource bundle holding the fallback exception message texts, and the static lookup that prefers
 * a localized external bundle over this class's own table.
 */
public final class IIOPTLSExceptionMessages extends ListResourceBundle 
{
    // Careful! Name of ResourceBundle needs to match both the package and
    // the hardcoded name.
    //
    private static ResourceBundle BUNDLE;
    private static ResourceBundle DEFAULT_BUNDLE;
    static
    {
	try
	{
	    // Looked up for the default locale, so a localized ExceptionMessageResource can override
	    // the built-in texts; when it is absent BUNDLE stays null and every lookup goes to the
	    // defaults.
	    BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.iiop.tls.ExceptionMessageResource", Locale.getDefault());
	} catch (MissingResourceException e) {
            // NO-OP - silently drop and fallback it will.
	}
	try
	{
	    // This loads this very class as a ListResourceBundle, so the string must stay equal to the
	    // fully qualified class name or the JVM exits during class initialisation.
	    DEFAULT_BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.iiop.tls.IIOPTLSExceptionMessages");
	} catch (MissingResourceException e) {
            // If this fails, its a big problem that needs to be noted
	    // imediately.
	    //
            System.err.println(e);
	    // Exiting here means getMessage never runs with a null DEFAULT_BUNDLE.
	    System.exit(1);
	}
    }

    /**
     * Returns the formatted text for key, trying the localized bundle first and then the built-in
     * table; returns null if neither has the key or formatting throws.
     */
    public static String getMessage(String key, Object[] args)
    {
	String msg = null;
	if (BUNDLE != null)
	{
	    try
	    {
		// Any exception, including a missing key or a bad pattern, leaves msg null so the default
		// table is tried next.
		msg = MessageFormat.format(BUNDLE.getString(key), args);
	    } catch (Exception e) {
		// NO-OP - silently drop and fallback it will.
	    }
	}
	if (msg == null)
	{
	    // Try get message from default internal array.
	    // An exception here would indicate that the key isn't available.
	    // Unlikely, but who knows...
	    //
	    try {
		// The args index the {0}, {1}, {2} placeholders; a placeholder with no matching argument
		// is left in the output as written.
		msg = MessageFormat.format(DEFAULT_BUNDLE.getString(key), args);
	    } catch (Exception e) {
		// NO-OP - silently drop and fallback it will.
	    }
	}
	// A null here indicates that even the defaults could not supply
	// the message.
	//
	return msg;
    }

    //
    // This provides backup values for the case where the .properties
    // file cannot be found e.g. no-one is running with the CLASSPATH
    // before the jars or there is something badly wrong with
    // the plugin.
    //
    private static final Object[][] EXCEPTION_MESSAGES = 
    {
	{ "INSECURE_IOR",
	  "The target cannot support our security requirements, which are {0}.  " +
	  "There is no TAG_SSL_SEC_TRANS component present in the IOR, " +
	  "which suggests that it is an insecure object." },
	{ "CANNOT_SUPPORT_TARGET_REQUIREMENTS",
	  "Cannot support the following security requirements of the target, {1}. " +
	  "What we support is {0}. The complete set of security requirements for the target is {2}  " +
	  "(The target requirements are specified in the target_requires section of the " +
	  "TAG_SSL_SEC_TRANS component in the target IOR)." },
	{ "TARGET_CANNOT_SUPPORT_OUR_REQUIREMENTS",
	  "Our security policies include requirements for {1}, which the target does not support.  " +
	  "The IOR of the target object indicates that it supports {0}. " +
	  "Our complete set of security requirements is {2}  " +
	  "(What the target supports is specified in the target_supports section of the " +
	  "TAG_SSL_SEC_TRANS component in the target IOR)." },
	{ "INVALID_PLUGIN_ORDER",
	  "The \"iiop\" plugin if specified must appear before the " +
	  "\"iiop_tls\" plugin in the \"orb_plugins\" configuration entry." }
    };

    /**
     * Entries are key/value pairs; the keys must match those passed to getMessage, such as
     * INVALID_PLUGIN_ORDER.
     */
    public Object[][] getContents() { return EXCEPTION_MESSAGES; }

    public String toString() { return "Default ExceptionMessages ResourceBundle for iiop_tls plugin"; }

    /**
     * Prints every built-in key with the text actually resolved, and reports whether the external
     * bundle was found.
     */
    public static void main(String [] args)
    {
	String separator = "-------------------------------------------------------------------------------";
	System.out.println(separator);
	for (int i = 0; i < EXCEPTION_MESSAGES.length; i++)
	{
	    String key = (String)EXCEPTION_MESSAGES[i][0];
	    // Called with no arguments, so placeholders such as {0} show up unfilled in the output.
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
