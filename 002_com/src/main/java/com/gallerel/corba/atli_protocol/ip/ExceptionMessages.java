/*
 * Holds IP transport error message texts used when building exceptions, starting as English
 * defaults that a static initializer replaces with strings from a resource bundle for the default
 * locale.
 */
package com.gallerel.corba.atli_protocol.ip;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Exception messages for IP transports
 */
public final class ExceptionMessages
{
    public static ResourceBundle rb;

    // Error messages
    //
    public static String INVALID_PORT_SYNTAX_MSG = "the specified port is not valid";
    public static String INVALID_USE_OF_KERNEL_PORT_MSG = "A kernel assigned port can only be used for addresses that map to a single network adapter";
    public static String INVALID_LISTEN_LIST_SYNTAX_MSG = "The list of addresses being listened on is missing a '(' or ')'";
    public static String EXPECTED_IMPLEMENTATION_MSG = "Expected implementation of this method from derived transport";

    /**
     * Loads the resource bundle and replaces the default
     * messages if the message catalog is available.
     */
    static
    {
        // A missing bundle is ignored, leaving rb null and the defaults in place.
        try {
            rb = ResourceBundle.getBundle("com.gallerel.corba.atli_protocol.ip.ExceptionMessageResource",
                    Locale.getDefault());
        } catch (MissingResourceException e) {
        }

        if (rb != null) {
            // Keys are read in order; if one is missing, the messages already read stay replaced
            // and the rest keep their defaults.
            try {
                INVALID_PORT_SYNTAX_MSG = rb.getString("1000");
                INVALID_USE_OF_KERNEL_PORT_MSG = rb.getString("1010");
                INVALID_LISTEN_LIST_SYNTAX_MSG = rb.getString("1020");
                EXPECTED_IMPLEMENTATION_MSG = rb.getString("1030");
            } catch (MissingResourceException e) {
            }
        }
    }

    private ExceptionMessages() {}
}
