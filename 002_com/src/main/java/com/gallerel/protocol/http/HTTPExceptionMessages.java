package com.gallerel.protocol.http;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class to retrieve error messages.
 *
 */
public final class HTTPExceptionMessages
{
    /**
     * Attempt to read message resource bundle.
     */
    public static ResourceBundle rb = null;

    // Private constructor to ensure no one can instantiate this
    // class
    private HTTPExceptionMessages()
    {
    }

    /**
     * 'Next interceptor should not exist' exception message [Transport: HTTP]
     *
     */

    public static String NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = "Next interceptor should not exist - HTTP Interceptor should be last in chain"; // LITERAL

    /**
     * Defaults used when the exception bundle cannot be loaded; each can be overridden by a
     * numbered key below.
     */
    public static String HTTP_RESPONSE_FAILURE = "HTTP response write failure"; // LITERAL

    public static String HTTP_FLUSH_FAILURE = "HTTP flush failure"; // LITERAL

    public static String SERVICE_RIR_FAILURE = "Attempt to register initial reference of IT_HTTPService failed"; // LITERAL

    public static String HTTP_CLOSED_CONNECTION = "Attempt to use a closed HTTP connection"; // LITERAL

    public static String MISSING_BODY = "HTTP request has no body content"; // LITERAL

    public static String EMPTY_CONTENT = "HTTP request has no content"; // LITERAL

    public static String INVALID_METHOD = "The HTTP method is not valid for the given HTTP version"; // LITERAL

    public static String INVALID_BODY_ACCESS = "Body already extracted from input stream and cannot be accessed"; // LITERAL

    public static String BAD_REQUEST = "Badly formed HTTP request"; // LITERAL

    public static String INVALID_RESET = "Attempt to reset HTTP output stream too late"; // LITERAL

    /**
     * Raised by chunked encoding when the chunk size line does not fit the reserved prefix space.
     */
    public static String CHUNK_SIZE_ENCODING = "No space for encoding chunk_size bytes, increase configured policies:http:transfer-encoding:chunked:reserved_buffer_size value"; // LITERAL

    public static String NO_DATA_EXPECTED = "Attempt to append data to HTTP InputStream when no more is expected"; // LITERAL 

    public static String GET_SEND_BUFFER = "Failed to obtain Buffer resource from connection"; // LITERAL

    public static String NO_HEADER_BUFFER_SPACE = "Failed to obtain HTTP header Buffer space"; // LITERAL

    // Static initializer.
    static
    {
        // A missing bundle leaves every message at its built-in default.
        try
        {
            rb = ResourceBundle
                    .getBundle("com.gallerel.protocol.http.ExceptionMessageResource",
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
                // Loaded in order; a missing key stops the loading there, leaving that message and
                // all later ones at their defaults.
                NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = rb.getString("1000");
                HTTP_RESPONSE_FAILURE = rb.getString("1010");
                HTTP_FLUSH_FAILURE = rb.getString("1020");
                SERVICE_RIR_FAILURE = rb.getString("1030");
                HTTP_CLOSED_CONNECTION = rb.getString("1040");
                MISSING_BODY = rb.getString("1050");
                EMPTY_CONTENT = rb.getString("1060");
                INVALID_METHOD = rb.getString("1070");
                INVALID_BODY_ACCESS = rb.getString("1080");
                BAD_REQUEST = rb.getString("1090");
                INVALID_RESET = rb.getString("1100");
                CHUNK_SIZE_ENCODING = rb.getString("1110");
                NO_DATA_EXPECTED = rb.getString("1115");
                GET_SEND_BUFFER = rb.getString("1120");
                NO_HEADER_BUFFER_SPACE = rb.getString("1125");
            }
            catch (MissingResourceException m)
            {
                ; // Do nothing.
            }
        }
    }
}
