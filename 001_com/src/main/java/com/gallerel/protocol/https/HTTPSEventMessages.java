/*
 * Holds the HTTPS plug-in's log message texts as public static strings that start as English
 * defaults and, when the class is loaded, are replaced from the localized message bundle for the
 * default locale. Callers read the fields directly, so whatever the static block leaves in them is
 * what every later log call uses.
 */
package com.gallerel.protocol.https;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Container class for HTTPS event log messages.
 * 
 */

public final class HTTPSEventMessages
{

    public static String INITIAL_RESOLVE_TRANSPORT_ADAPTER_ERROR_MSG = "Failed to resolve a reference to the TLS Transport Adapter";

    public static String INITIAL_LOAD_TLS_PLUGIN_ERROR_MSG = "Failed to load TLS plugin";

    public static String INITIAL_LOAD_SECURITY_PLUGIN_ERROR_MSG = "Failed to load Security plugin";

    /**
     * The %0 and %1 markers stand for the host and the port, so a localized text needs both
     * markers.
     */
    public static String SERVER_ACCEPTED_CLIENT_MSG = "Client connection accepted from host '%0' on port %1";

    public static String HANDSHAKE_ERROR_MSG = "SSL handshake error reported.";

    public static String HANDSHAKE_TIMEOUT_MSG = "SSL handshake timeout reported.";

    public static String HANDSHAKE_CLOSE_MSG = "SSL handshake close reported.";

    private static ResourceBundle rb;

    static
    {
        try
        {
            // The bundle is looked up under the HTTP package's resource name, so one bundle serves
            // both plug-ins.
            rb = ResourceBundle.getBundle(
                    "com.gallerel.protocol.http.LogMessageResource",
                    Locale.getDefault());

            if (rb != null)
            {
                // If a key is missing, getString throws partway through, so the fields set before
                // it stay localized and the rest keep their English defaults.
                INITIAL_RESOLVE_TRANSPORT_ADAPTER_ERROR_MSG = rb
                        .getString("1001");
                INITIAL_LOAD_TLS_PLUGIN_ERROR_MSG = rb.getString("1002");
                INITIAL_LOAD_SECURITY_PLUGIN_ERROR_MSG = rb.getString("1003");
                SERVER_ACCEPTED_CLIENT_MSG = rb.getString("1201");
                HANDSHAKE_ERROR_MSG = rb.getString("1202");
                HANDSHAKE_TIMEOUT_MSG = rb.getString("1203");
                HANDSHAKE_CLOSE_MSG = rb.getString("1204");
            }
        }
        catch (MissingResourceException ex)
        {
            // Not considered a major error - just default to English.
            System.out
                    .println("Warning: Localized Log Message Resource not found, "
                            + "defaulting to English log messages.");
        }
    } // end static block

    /**
     * The private constructor stops instances; only the static fields are used.
     */
    private HTTPSEventMessages()
    {
    }

} // end class HTTPSEventMessages
