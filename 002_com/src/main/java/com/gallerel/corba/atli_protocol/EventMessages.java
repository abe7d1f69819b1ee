/*
 * Holds the log message templates for the protocol code as public static strings, with %0 and %1
 * marking argument positions. When the class loads, a static block tries to load the
 * LogMessageResource bundle for the default locale. If the bundle is found, each default is
 * replaced by the bundle entry under its numeric key.
 */
package com.gallerel.corba.atli_protocol;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Log message texts. The defaults are replaced by the texts from the
 * LogMessageResource bundle when it is available.
 */
public final class EventMessages
{
    private EventMessages() { /* empty ctor */ }

    /**
     * Stays null if the bundle cannot be found, and the defaults are then kept.
     */
    public static ResourceBundle rb;

    public static String SOCKET_SETOPTION_ERROR_MSG =
        "failed to set socket option %1 - exception: %0";

    public static String ACCEPT_ERROR_MSG =
        "failed accept() on %1 - exception: %0";

    public static String LISTENER_CREATE_ERROR_MSG =
        "failed to create listener on %1 - exception: %0";

    public static String HOST_LOOKUP_FAILED_MSG =
        "could not lookup database info for host '%1' - exception: %0";

    public static String LISTENER_CREATED_MSG =
        "listening for connections on: %0";

    public static String LISTENER_DESTROYED_MSG =
        "shutting down listener on: %0";

    public static String CONNECTION_ACCEPTED_MSG =
        "connection accepted from: %1 (local address: %0)";

    static
    {
        try{
            rb = ResourceBundle.getBundle(
                "com.gallerel.corba.atli_protocol.LogMessageResource",
                       Locale.getDefault());
        }
        catch(MissingResourceException e1)
        {
            // keep the default messages
        }
        if (rb != null)
        {
            try
            {
                // Keys are read in this order; if one is missing, those before it have already
                // been replaced, and it and those after it keep their defaults.
                SOCKET_SETOPTION_ERROR_MSG = rb.getString("1040");
                ACCEPT_ERROR_MSG = rb.getString("1050");
                LISTENER_CREATE_ERROR_MSG = rb.getString("1070");
                HOST_LOOKUP_FAILED_MSG = rb.getString("1100");
                LISTENER_CREATED_MSG = rb.getString("1190");
                LISTENER_DESTROYED_MSG = rb.getString("1200");
                CONNECTION_ACCEPTED_MSG = rb.getString("1220");
            }
            catch(MissingResourceException e2)
            {
                // keep the remaining default messages
            }
        }
    };
}
