package com.gallerel.protocol.http;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to retrieve error messages.
 *
 */
public final class HTTPEventMessages
{
    /**
     * Attempt to read message resource bundle.
     */
    public static ResourceBundle rb = null;

    /**
     * Host lookup failure
     */
    public static String HOST_LOOKUP_FAILED_MSG = "Host lookup for '%1' failed: %0"; // LITERAL

    /**
     * Incorrect WellKnownAddressing Policy [Transport: HTTP]
     */
    public static String INVALID_WELL_KNOWN_PORT_MSG = "WellKnownAddressingPolicy port '%0' outside valid port range"; // LITERAL

    /**
     * Error message from binding mechanism [Transport: HTTP]
     */
    public static String INVALID_INTERCEPTOR_MSG = "Binding failure: '%0'"; // LITERAL

    /**
     * Failed to create socket for client [Transport: HTTP]
     */
    public static String SOCKET_CLIENT_CREATE_ERROR_MSG = "failed to create socket for client (while attempting to connect() to host '%1' on port %2) - exception: %0"; // LITERAL

    /**
     * Failed to create socket for server [Transport: HTTP]
     */
    public static String SOCKET_SERVER_CREATE_ERROR_MSG = "failed to create socket for server (while attempting listen() on port %1) - exception: %0"; // LITERAL

    /**
     * Failed to set socket option [Transport: HTTPReason] [Transport: HTTP]
     */
    public static String SOCKET_SETOPTION_ERROR_MSG = "failed to set socket option %1 - exception: %0"; // LITERAL

    /**
     * Socket connection has been terminated [Transport: HTTPReason]
     * [Transport: HTTP]
     */
    public static String SOCKET_NO_CONNECTION_MSG = "attempt to send data over a closed connection."; // LITERAL

    /**
     * Failed to accept connection [Transport: HTTPReason] [Transport: HTTP]
     */
    public static String SOCKET_ACCEPT_ERROR_MSG = "failed server accept() on port %1 - exception: %0"; // LITERAL

    /**
     * Cancel accept message [Transport: HTTPReason] [Transport: HTTP]
     */
    public static String CANCEL_ACCEPT_ERROR_MSG = "problem trying to cancel accept operation by connecting locally to server socket -  %0"; // LITERAL

    /**
     * End of data stream received [Transport: HTTPReason]
     *
     */
    public static String EOF_RECEIVED_MSG = "EOF received on connection: '%0'"; // LITERAL

    /**
     * Connection reported a failure [Transport: HTTPReason]
     *
     */
    public static String CONNECTION_FAILURE_MSG = "failure reported from connection - exception: %0"; // LITERAL

    /**
     * Connection closure complete [Transport: HTTPReason]
     *
     */
    public static String CONNECTION_CLOSED_MSG = "connection: '%0' has closed"; // LITERAL

    /**
     * IP address expected
     */
    public static String IP_ADDRESS_EXPECTED_MSG = "Connection local address ('%0') or remote address ('%1') expected to be IP based"; // LITERAL

    /**
     * Creating InputStream for new message [Transport: HTTP]
     */
    public static String CREATING_INPUT_STREAM_MSG = "Failed to create HTTP InputStream for incoming message"; // LITERAL

    /**
     * Reading HTTP method line [Transport: HTTP]
     */
    public static String READING_METHOD_LINE_MSG = "Failed to read the HTTP method line on port %0"; // LITERAL

    /**
     * Reading HTTP header [Transport: HTTP]
     */
    public static String READING_HEADERS_MSG = "Failed to read the HTTP headers for '%0' request for URL '%1'"; // LITERAL

    /**
     * Reading HTTP header to body boundary [Transport: HTTP]
     */
    public static String MISSING_DOUBLE_CRLF_MSG = "Missing double Carriage Return/Linefeed between HTTP headers and body for '%0' request for URL '%1'"; // LITERAL

    /**
     * Internal error message [Transport: HTTP]
     */
    public static String INTERNAL_STATE_MSG = "Internal state error, for %0"; // LITERAL

    /**
     * Setting up new data Buffer [Transport: HTTP]
     */
    public static String SET_BUFFER_MSG = "Failed to setup stream with a new data Buffer"; // LITERAL

    /**
     * Failure to allocate a new Buffer [Transport: HTTP]
     */
    public static String BUFFER_ALLOCATION_MSG = "Failed to allocate a new Buffer resource"; // LITERAL

    /**
     * Timeout allocating a new Buffer [Transport: HTTP]
     */
    public static String BUFFER_ALLOCATION_TIMEOUT_MSG = "Timeout occured trying to allocate a new Buffer resource"; // LITERAL

    /**
     * Failed error HTTP response message [Transport: HTTP]
     */
    public static String ERROR_RESPONSE_MSG = "Failed attempt to send HTTP error response"; // LITERAL

    /**
     * HTTP Request Dispatch Failure
     */
    public static String DISPATCH_REQUEST_MSG = "Failed to dispatch HTTP request for '%0'"; // LITERAL

    /**
     * HTTP server side Reply send failure
     */
    public static String SEND_RESPONSE_MSG = "Failed to send HTTP response for '%0'"; // LITERAL

    /**
     * Configuration item ignored; a default value will be applied
     */
    public static String CONFIG_VALUE_IGNORED_MSG = "'%0' is missing or invalid; defaulting to %1"; // LITERAL

    /**
     * Security Permission denied [Transport: HTTPReason] [Transport: HTTP]
     */
    public static String CREATE_CONNECTION_PERMISSION_DENIED_MSG = "Connection to host '%0' failed; no permission."; // LITERAL

    /**
     * Connection open timed out [Transport: HTTPReason] [Transport: HTTP]
     */
    public static String CONNECTION_CREATION_TIMEOUT_MSG = "Connection creation timed out - host: '%0' port: '%1'"; // LITERAL

    /**
     * Failed to complete connection closure sequence [Transport: HTTP]
     */
    public static String CONNECTION_CLOSE_MSG = "Failed to complete connection closure"; // LITERAL

    /**
     * Now loading HTTP protocol plugin. Indicates start of transport
     * bind process.
     */
    public static String HTTP_PLUGIN_LOADING_MSG = "HTTP plugin being loaded for ORB id: '%0'"; // LITERAL

    /**
     * Socket connection opened [Transport: HTTP]
     */
    public static String CLIENT_CONNECTED_TO_SERVER_MSG = "client connection opened to server at host '%0' on port %1"; // LITERAL

    /**
     * Server listener created [Transport: HTTP]
     */
    public static String SERVER_LISTENER_CREATED_MSG = "server listening for connections on port %0"; // LITERAL

    /**
     * Server listener shutting down [Transport: HTTP]
     */
    public static String SERVER_LISTENER_DESTROYED_MSG = "server shutting down listener on port %0"; // LITERAL

    /**
     * Server accepts client connection [Transport: HTTP]
     */
    public static String SERVER_ACCEPTED_CLIENT_MSG = "client connection accepted from host '%0' on port %1"; // LITERAL

    // Static initializer.
    static
    {
        // A missing bundle is not an error; every message then keeps its built-in English text.
        try
        {
            rb = ResourceBundle
                    .getBundle("com.gallerel.protocol.http.LogMessageResource",
                        Locale
                            .getDefault());
        }
        catch (MissingResourceException m)
        {
        }
        // If the resource bundle was successfully loaded the instances
        // will have been initialized to the strings loaded from the
        // resource. Otherwise they will continue to have their default
        // values.
        if (rb != null)
        {
            try
            {
                // The keys follow the order of the defaults; a missing key stops the loading
                // there, so earlier messages are localized and later ones keep their built-in
                // text.
                HOST_LOOKUP_FAILED_MSG = rb.getString("1000");
                INVALID_WELL_KNOWN_PORT_MSG = rb.getString("1010");
                INVALID_INTERCEPTOR_MSG = rb.getString("1020");
                SOCKET_CLIENT_CREATE_ERROR_MSG = rb.getString("1030");
                SOCKET_SERVER_CREATE_ERROR_MSG = rb.getString("1040");
                SOCKET_SETOPTION_ERROR_MSG = rb.getString("1050");
                SOCKET_NO_CONNECTION_MSG = rb.getString("1060");
                SOCKET_ACCEPT_ERROR_MSG = rb.getString("1070");
                CANCEL_ACCEPT_ERROR_MSG = rb.getString("1080");
                EOF_RECEIVED_MSG = rb.getString("1090");
                CONNECTION_FAILURE_MSG = rb.getString("1100");
                CONNECTION_CLOSED_MSG = rb.getString("1110");
                CONFIG_VALUE_IGNORED_MSG = rb.getString("1200");
                CREATE_CONNECTION_PERMISSION_DENIED_MSG = rb
                        .getString("1210");
                CONNECTION_CREATION_TIMEOUT_MSG = rb.getString("1220");
                HTTP_PLUGIN_LOADING_MSG = rb.getString("1300");
                CLIENT_CONNECTED_TO_SERVER_MSG = rb.getString("1310");
                SERVER_LISTENER_CREATED_MSG = rb.getString("1320");
                SERVER_LISTENER_DESTROYED_MSG = rb.getString("1330");
                SERVER_ACCEPTED_CLIENT_MSG = rb.getString("1340");
                IP_ADDRESS_EXPECTED_MSG = rb.getString("1350");
                CREATING_INPUT_STREAM_MSG = rb.getString("1360");
                READING_METHOD_LINE_MSG = rb.getString("1370");
                READING_HEADERS_MSG = rb.getString("1380");
                MISSING_DOUBLE_CRLF_MSG = rb.getString("1390");
                INTERNAL_STATE_MSG = rb.getString("1400");
                SET_BUFFER_MSG = rb.getString("1410");
                BUFFER_ALLOCATION_MSG = rb.getString("1415");
                BUFFER_ALLOCATION_TIMEOUT_MSG = rb.getString("1420");
                ERROR_RESPONSE_MSG = rb.getString("1425");
                CONNECTION_CLOSE_MSG = rb.getString("1430");
                DISPATCH_REQUEST_MSG = rb.getString("1435");
                SEND_RESPONSE_MSG = rb.getString("1440");

            }
            catch (MissingResourceException m)
            {
                // Partial loading is accepted; the fields already assigned keep their localized
                // values.
                ; // Do nothing.
            }
        }
    }

    // Private constructor to ensure no one can instantiate this
    // class
    private HTTPEventMessages()
    {
    }
}
