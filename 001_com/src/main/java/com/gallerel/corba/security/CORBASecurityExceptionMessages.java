package com.gallerel.corba.security;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * This class is used to hold the mappings between CORBA Security Exception
 * 'Strings' and a set of default related messages, which represent them.
 *
 *
 */
public final class CORBASecurityExceptionMessages
    extends ListResourceBundle {

    // ----------------------------------------------------------------------
    // Resource bundle related variables.
    // ----------------------------------------------------------------------
    // This ensures that if a resource bundel exists, it is used.
    //
    private static ResourceBundle BUNDLE;


    //
    // Else fall back to using the set of default 'Messages'
    // contained within this file.
    //
    private static ResourceBundle DEFAULT_BUNDLE;


    // --------------------------------------------------------------------------------
    // The following 'Object's are initialised to handle the default resource bundles
    // so the resource 'Strings' can be used by the client code when needed or
    // designed to be loaded as part of the external resource  bundle.
    // --------------------------------------------------------------------------------

    private static final Object[][] EXCEPTION_MESSAGES = {

        {"ADMIN_POLICY_CANNOT_BE_MODIFIED", "{0} is an administrative policy. " +
            "It can only be set via configuration, instances " +
            "of this policy cannot be created or modified by application code."},

        {"INVALID_POLICY_TYPE", "{0} does not recognise {1} as a valid policy type." +
            " Using {2} should work."},

        {"REQUIRED_OPTIONS_NOT_IN_SUPPORTS", "{0} contains AssociationOptions " +
            "that {1} does not.\n" +
            "{0} = {2} \n"  +
            "{1} = {3}."},

        {"CANNOT_SUPPORT_NOPROTECTION", "The minimum security requirements \"{2}\" " +
            "are set via the configuration entry {1}, " +
            "however \"NoProtection\" is specified as being supported in {0}. " +
            "Insecure communications cannot be supported because of the minimum requirements."},

        {"UNRECOGNISED_ASSOCIATION_OPTION", "{1} does not recognise {0} " +
            "as a valid AssociationOption."}

    };


    // --------------------------------------------------------
    // Loads the external and the default resource bundles once.
    // --------------------------------------------------------
    static {

        try {
            // The external bundle is optional. If it is missing, BUNDLE stays null and getMessage
            // uses only the defaults.
            BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.ExceptionMessageResource",Locale.getDefault());
        } catch (MissingResourceException e) {}

        try {
            // This class is the default bundle, loaded by its own name. If it cannot be found, the
            // process ends with status 1.
            DEFAULT_BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.CORBASecurityExceptionMessages");
        } catch (MissingResourceException e) {
            System.err.println(e);
            System.exit(1);
        }
    }


    /**
     * This checks for a resource bundle and if available uses resource file
     * exception string 'Message' otherwise it uses the internal default
     * array.
     */
    public static String getMessage(String key, Object[] vals) {
        String message = null;

        if (BUNDLE != null) {
            try {
                // Any failure, such as a missing key or a malformed pattern, is swallowed, and
                // message stays null so the default lookup runs.
                message = MessageFormat.format(BUNDLE.getString(key), vals);
            } catch (Exception e) {}
        }

        if (message == null) {
            try {
                // If the key is in neither bundle, or formatting fails, null is returned.
                message = MessageFormat.format(DEFAULT_BUNDLE.getString(key), vals);
            } catch (Exception e) {}
        }

        return message;
    }


    /**
      * The contract for the ListResourceBundle.
      */
   public Object[][] getContents() {
         // The internal array itself is returned, not a copy.
         return EXCEPTION_MESSAGES;
   }


    public String toString() {
        return "Default ExceptionMessages ResourceBundle for corba_security plugin";
    }


    public static void main(String[] args) {
        System.out.println("-------------------------------------------------------------------------------");
        for(int i = 0; i < EXCEPTION_MESSAGES.length; i++) {
             String key = (String)EXCEPTION_MESSAGES[i][0];
             // With no arguments, MessageFormat leaves placeholders such as {0} in the printed
             // text unreplaced.
             String msg = getMessage(key,new Object[0]);
             System.out.println(key);
             System.out.println(msg);
             System.out.println("-------------------------------------------------------------------------------");
        }
        if(BUNDLE != null) {
            System.out.println("\n** Found .properties file found on CLASSPATH **");
        } else {
            System.out.println("\n** Used internal defaults array - .properties file not on CLASSPATH **");
        }
    }
}
