package com.gallerel.corba.naming_resolver;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class containing localized message strings for
 * com.gallerel.corba.naming_resolver package.
 *
 */

public final class CORBANameExceptionMessages {

    /**
     * Message: cannot create a NamingContextExt reference from the corbaloc part
     */
    public static String CANNOT_CREATE_NAMING_CONTEXT_EXT_REF_MSG =
        "cannot create a NamingContextExt reference from the corbaname URL";

    /**
     * Message: the name part cannot be converted to a CosNaming name
     */
    public static String CANNOT_CONVERT_TO_NAME_MSG =
        "cannot convert the corbaname URL's string name to a name";

    /**
     * Message: the name cannot be resolved
     */
    public static String CANNOT_RESOLVE_NAME_MSG =
        "cannot resolve the corbaname URL's name";

    /*
     * Resource Bundle
     */
    public static ResourceBundle rb = null;

    static {
        // This runs once, when the class is initialized, so it comes before any message is read.
        try {
            // If the bundle is missing, the error is ignored and the English defaults above stay
            // in place.
            rb = ResourceBundle.getBundle("com.gallerel.corba.naming_resolver.ExceptionMessageResource",
                                          Locale.getDefault());
        } catch (MissingResourceException ex) {}

        // Each key is fetched on its own, so a missing entry keeps only its own default and does
        // not stop the entries after it.
        if(rb != null) {
            try {
                CANNOT_CREATE_NAMING_CONTEXT_EXT_REF_MSG = rb.getString("1000");
            } catch (MissingResourceException ex) {}
            try {
                CANNOT_CONVERT_TO_NAME_MSG = rb.getString("1001");
            } catch (MissingResourceException ex) {}
            try {
                CANNOT_RESOLVE_NAME_MSG = rb.getString("1002");
            } catch (MissingResourceException ex) {}
        }
    }

    /**
     * Private constructor to ensure that no instances of the class are created
     * since it only contains static fields and methods.
     */
    private CORBANameExceptionMessages() {
    }
}
