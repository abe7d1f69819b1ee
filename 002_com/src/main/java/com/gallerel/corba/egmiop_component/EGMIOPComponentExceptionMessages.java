package com.gallerel.corba.egmiop_component;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class containing localized message strings for
 * com.gallerel.corba.egmiop_component package.
 *
 */

public final class EGMIOPComponentExceptionMessages {


    /**
     * Message: trailing data in component
     */
    public static String TRAILING_DATA_IN_COMPONENT_MSG = "trailing data in component";

    /*
     * Resource Bundle
     */
    public static ResourceBundle rb = null;

    static {
        // The literal assigned above stays in effect whenever the bundle or its key is missing, so
        // a message is always available.
        try {
            rb = ResourceBundle.getBundle("com.gallerel.corba.egmiop_component.ExceptionMessageResource",
                                          Locale.getDefault());
        } catch (MissingResourceException ex) {}

        if(rb != null) {
            try {
                // Key "1000" in the bundle replaces the default text for the current default
                // locale.
                TRAILING_DATA_IN_COMPONENT_MSG = rb.getString("1000");
            } catch (MissingResourceException ex) {}
        }
    }

    /**
     * Private constructor to ensure that no instances of the class are created
     * since it only contains static fields and methods.
     */
    private EGMIOPComponentExceptionMessages() {
    }
}
