package com.gallerel.corba.security;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class CORBASecurityExceptionMessages extends ListResourceBundle
{
    private static ResourceBundle BUNDLE = null;
    private static ResourceBundle DEFAULT_BUNDLE = null;
    static {
        // A missing bundle is tolerated by leaving the field null. getMessage then falls back to
        // the default bundle, or returns null if that is missing too.
        try {
            BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.ExceptionMessageResource", Locale.getDefault());
        }
        catch (MissingResourceException mre) {
            // no problem
        }
        try {
            DEFAULT_BUNDLE = ResourceBundle.getBundle(
                    "com.gallerel.corba.security.CORBASecurityExceptionMessages");
        }
        catch (MissingResourceException mre) {
            // no problem
        }
    }


    /**
     * Retrieves a localized message relating to a key and optional array of
     * arguments. Null will be returned if there is no resource found for the
     * key specified.
     *
     * @param key Key for the provided message.
     * @param args Array of parameters for substitution into the message format.
     * @return Localized message or null if none is found.
     */
    public static String getMessage(String key, Object[] args) {
        String resource = null;
        if (BUNDLE != null) {
            try {
                // Any failure, whether a missing key or a bad pattern, is caught and leads to a
                // retry with the default bundle.
                resource = MessageFormat.format(BUNDLE.getString(key), args);
            }
            catch (Exception e) {
                // no message for the provided key in BUNDLE
            }
        }
        if (resource == null) { // try again with default bundle
            try {
                // If DEFAULT_BUNDLE is null, the NullPointerException is caught, so the method
                // returns null instead of throwing.
                resource = MessageFormat.format(DEFAULT_BUNDLE.getString(key), 
                                                args);
            }
            catch (Exception e) {
                // no message for the provided key in DEFAULT_BUNDLE
            }
        }
        return resource;
    }

    public Object[][] getContents()
    {
        return EXCEPTION_MESSAGES;
    }

    public String toString()
    {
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


    /**
     * The placeholders {0} to {3} are filled from the args array in order. For example,
     * INVALID_POLICY_TYPE uses three arguments.
     */
    private static final Object[][] EXCEPTION_MESSAGES =
    {
        {"ADMIN_POLICY_CANNOT_BE_MODIFIED", "{0} is an administrative policy. It can only be set via configuration, instances of this policy cannot be created or modified by application code."},
        {"INVALID_POLICY_TYPE", "{0} does not recognise {1} as a valid policy type. Using {2} should work."},
        {"REQUIRED_OPTIONS_NOT_IN_SUPPORTS", "{0} contains AssociationOptions that {1} does not.\n{0} = {2} \n{1} = {3}."},
        {"CANNOT_SUPPORT_NOPROTECTION", "The minimum security requirements \"{2}\" are set via the configuration entry {1}, however \"NoProtection\" is specified as being supported in {0}. Insecure communications cannot be supported because of the minimum requirements."},
        {"UNRECOGNISED_ASSOCIATION_OPTION", "{1} does not recognise {0} as a valid AssociationOption."},
    };
}
