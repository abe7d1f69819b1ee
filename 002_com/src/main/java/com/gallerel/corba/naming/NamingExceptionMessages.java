/*
 * Holds localized naming exception text: a static initializer loads a resource bundle for the
 * default locale and, when both the bundle and its entry exist, replaces the English default
 * message.
 */
package com.gallerel.corba.naming;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class NamingExceptionMessages {
    // ResourceBundle for this package
    static public ResourceBundle rb = null;

    // TypeCode message
    static public String NO_ID_FOR_TYPE = "TypeCode has no id()";

    static {
        try {
            // A missing bundle leaves rb null and keeps the default message.
            rb = ResourceBundle.getBundle("com.gallerel.corba.naming.ExceptionMessageResource", Locale.getDefault());
        } catch (MissingResourceException e) { }
        if (rb != null) {
            try {
                NO_ID_FOR_TYPE = rb.getString("1000");
            } catch (MissingResourceException e) { }
        }
    }

    private NamingExceptionMessages() {        
    }
}
