/*
 * Holds the English templates for codeset log messages and replaces them, when the class loads,
 * with the texts stored under keys 1000 to 1030 of a resource bundle for the default locale. The
 * %0, %1 and %2 markers are filled by the string arguments passed to CodeSetORBState.log_info.
 */
package com.gallerel.corba.codeset;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class CodeSetEventMessages {
    public static String UNKNOWN_CODESET_MSG = "Unknown codeset $0";
    public static String NATIVE_CODESET_MSG = "Native codeset for %0 data is \"%1\"";
    public static String CONV_CODESET_MSG = "Conversion codeset %0 for %1 data is \"%2\"";
    public static String NO_CONV_CODESET_MSG = "There are no conversion codesets for %0 data";
    
    private static ResourceBundle rb = null;
    
    static {
	try {
	    // If the bundle or a key is missing, the exception is swallowed: templates already
	    // replaced keep the bundle text and the rest keep their defaults.
	    rb = ResourceBundle.getBundle("com.gallerel.corba.codeset.LogMessageResource",
					  Locale.getDefault());
	    if (rb != null) {
		UNKNOWN_CODESET_MSG = 
		    rb.getString("1000");
		NATIVE_CODESET_MSG = 
		    rb.getString("1010");
		CONV_CODESET_MSG = 
		    rb.getString("1020");
		NO_CONV_CODESET_MSG = 
		    rb.getString("1030");
	    }
	} catch (MissingResourceException mre) { }
    }

}
