/*
 * Holds the texts that the IIOP code logs, such as the connection failure, EOF and connection
 * closed messages that the connection handler passes to log_message. Each field starts with
 * built-in English text. The first time the class is loaded, the static block looks up a resource
 * bundle for the default locale and, if one is found, replaces the fields from it key by key. The
 * fields are public, static and not final, so callers read whatever text that loading step left in
 * place.
 */
package com.gallerel.corba.iiop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class IIOPEventMessages {
    /**
     * Stays null if the bundle cannot be found, and then every message keeps its built-in text.
     */
    public static ResourceBundle rb = null;

    public static String CONNECTION_FAILURE_MSG = "failure reported from connection - exception: %0";

    public static String SEND_DATA_ERROR_MSG = "failed to send data - exception: %0";

    public static String CONNECTION_CREATION_ERROR_MSG = "failed to create connection to %1 - exception: %0";

    public static String CONNECTION_ALREADY_CLOSED_MSG = "attempt to send data over a closed connection";

    public static String INVALID_SERVER_MESSAGE_BINDING = "message received for invalid server message binding";

    public static String HOST_LOOKUP_FAILED_MSG = "could not lookup database info for host '%1' - exception: %0";

    public static String INVALID_INTERCEPTOR_MSG = "invalid interceptor: %0";

    public static String INVALID_IIOP_PROFILE_MSG = "invalid iiop profile: %0";

    public static String INVALID_BUFFER_SEGMENT_MSG = "invalid buffer segment: %0";

    public static String FULL_WQ_CLOSE_CONNECTION_MSG = "Out of execution ressources. Closing connection.";

    public static String CONFIG_VALUE_IGNORED_MSG = "configuration setting for '%0' ignored. Reason: %1";

    public static String CREATE_CONNECTION_PERMISSION_DENIED_MSG = "permission denied by Connection Manager to attempt to connect() to '%0'";

    public static String HOST_LOOKUP_TIMEOUT_MSG = "host lookup timed out: %0";

    public static String CONNECTION_CREATION_TIMEOUT_MSG = "connection creation timed out for address: '%1' - exception %0";

    public static String GET_SEND_BUFFER_TIMEOUT_MSG = "get send buffer timed out";

    public static String CLIENT_CONNECTED_TO_SERVER_MSG = "client connection created: '%0'";

    public static String EOF_RECEIVED_MSG = "EOF received on connection: '%0'";

    public static String CONNECTION_CLOSED_MSG = "connection: '%0' has closed";

    public static String IIOP_PLUGIN_LOADING_MSG = "%0 plugin being loaded for ORB id: '%1'";

    public static String NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = "Next interceptor should not exist - IIOP Interceptor should be last in chain";

    public static String PROFILE_IS_NULL_MSG = "profile is null";

    public static String PROFILE_IS_UNSUPPORTED_MSG = "profile is non-IIOP or unsupported";

    public static String NEXT_SEGMENT_DEFINED_BEFORE_FIRST_MSG = "NEXT_SEGMENT specified before FIRST_SEGMENT";

    public static String INTERRUPTED_WAITING_FOR_CLOSE_MSG = "Thread Interrupted while waiting for close to complete";

    static {
        try {
            // The bundle is looked up once, when the class is initialised, for whatever locale is
            // the default at that moment; a later change of default locale does not reload the
            // texts.
            rb = ResourceBundle.getBundle(
                    "com.gallerel.corba.iiop.LogMessageResource", Locale
                            .getDefault());
        } catch (MissingResourceException e) {
        }

        // All lookups share one try block, so a missing key stops the sequence there: fields
        // assigned before it take the bundle text and the rest keep their defaults.
        if (rb != null) {
            try {
                // The numeric keys only have meaning within this bundle; the exception messages
                // reuse the same numbers in a separate bundle.
                CONNECTION_FAILURE_MSG = rb.getString("1000");
                SEND_DATA_ERROR_MSG = rb.getString("1010");
                CONNECTION_CREATION_ERROR_MSG = rb.getString("1020");
                CONNECTION_ALREADY_CLOSED_MSG = rb.getString("1030");
                INVALID_SERVER_MESSAGE_BINDING = rb.getString("1040");
                HOST_LOOKUP_FAILED_MSG = rb.getString("1050");
                // Assignment order differs from declaration order: this timeout is read right
                // after the host lookup failure text. So this order, not the field order, decides
                // which fields keep their defaults when a key is missing.
                HOST_LOOKUP_TIMEOUT_MSG = rb.getString("1060");
                CONNECTION_CREATION_TIMEOUT_MSG = rb.getString("1070");
                GET_SEND_BUFFER_TIMEOUT_MSG = rb.getString("1080");
                INVALID_INTERCEPTOR_MSG = rb.getString("1090");
                INVALID_IIOP_PROFILE_MSG = rb.getString("1100");
                INVALID_BUFFER_SEGMENT_MSG = rb.getString("1110");
                FULL_WQ_CLOSE_CONNECTION_MSG = rb.getString("1120");
                CONFIG_VALUE_IGNORED_MSG = rb.getString("1200");
                CREATE_CONNECTION_PERMISSION_DENIED_MSG = rb.getString("1210");
                CLIENT_CONNECTED_TO_SERVER_MSG = rb.getString("1300");
                EOF_RECEIVED_MSG = rb.getString("1310");
                CONNECTION_CLOSED_MSG = rb.getString("1320");
                IIOP_PLUGIN_LOADING_MSG = rb.getString("1330");
                NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = rb.getString("1340");
                PROFILE_IS_NULL_MSG = rb.getString("1350");
                PROFILE_IS_UNSUPPORTED_MSG = rb.getString("1360");
                NEXT_SEGMENT_DEFINED_BEFORE_FIRST_MSG = rb.getString("1370");
                INTERRUPTED_WAITING_FOR_CLOSE_MSG = rb.getString("1380");
            } catch (MissingResourceException e) {
            }

        }
    }

    /**
     * The class only serves its static fields and is never instantiated.
     */
    private IIOPEventMessages() {
    }
}
