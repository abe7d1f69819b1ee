/*
 * Holds the TLS transport's messages as mutable static strings with English defaults. The static
 * initialiser replaces them with entries keyed "1000" to "1050" from the ExceptionMessageResource
 * bundle for the default locale.
 */
package com.gallerel.corba.atli2.tls;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Exception messages of the TLS transport, localised from a resource
 * bundle when one is available.
 */
public final class ExceptionMessages {
    private ExceptionMessages() {}

    /**
     * Stays null when the bundle cannot be found; public so other code can look up further keys.
     */
    public static ResourceBundle rb = null;

    public static String TLS_HANDSHAKE_FAILURE_MSG = "TLS handshake failed";
    public static String INVALID_CONNECTION_STATE_MSG = "invalid connection state";
    public static String INVALID_SOCKET_OPTION_MSG = "invalid socket option";
    public static String ERROR_GETTING_NEGIOTATED_CIPHER_SUITE = "error getting the negiotated cipher suite from the TLS connection";
    public static String ERROR_GETTING_PEER_CERT = "error getting the peer certificate from the TLS connection";
    public static String SOCKET_FACTORY_UNSUPPORTED_MSG = "socket factory pattern is not supported by new Java I/O, hence it cannot be used with TLS";

    static {
        try {
            // If no bundle matches, rb remains null and every message keeps its default.
            rb = ResourceBundle.getBundle("com.gallerel.corba.atli2.tls.ExceptionMessageResource", Locale.getDefault());
        }
        catch (MissingResourceException ex) {
            // keep the default messages
        }

        if (rb != null) {
            // Keys are read in order and one missing key ends the loading; for example, if "1020"
            // is absent, the first two messages are localised and the rest keep their defaults.
            try {
                TLS_HANDSHAKE_FAILURE_MSG = rb.getString("1000");
                INVALID_CONNECTION_STATE_MSG = rb.getString("1010");
                INVALID_SOCKET_OPTION_MSG = rb.getString("1020");
                ERROR_GETTING_NEGIOTATED_CIPHER_SUITE = rb.getString("1030");
                ERROR_GETTING_PEER_CERT = rb.getString("1040");
                SOCKET_FACTORY_UNSUPPORTED_MSG = rb.getString("1050");
            }
            catch (MissingResourceException ex) {
                // keep the messages loaded so far
            }
        }
    }
}
