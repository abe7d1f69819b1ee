/*
 * Supplies exception message texts as public static strings. Each is either a label that callers
 * extend with detail text or a complete sentence. The static initializer loads a resource bundle
 * for the default locale and, if it exists, replaces every default with the bundle entry under a
 * numeric key. Without the bundle, the English defaults stay. Unlike the event messages, these
 * texts have no %0 placeholders, so any detail is joined on by plain concatenation.
 */
package com.gallerel.corba.atli2.ip;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ExceptionMessages
{
    private ExceptionMessages()
    {
    }

    /**
     * Public, and assigned only in the static block below. It stays null when the bundle lookup
     * throws, which signals that the defaults are in effect.
     */
    public static ResourceBundle rb = null;

    //
    // ExceptionMessageResource keys are 4-digit exception codes
    // starting at 1000.
    //
    public static String NAME_RESOLUTION_FAILURE_MSG =
        "name resolution failure: ";
    /**
     * Texts ending in ": " read as a label for whatever is concatenated after them. For example,
     * this field plus "refused" gives "connection creation failure: refused". The state and
     * timeout texts below have no separator and are complete as they stand.
     */
    public static String CONNECTION_CREATION_FAILURE_MSG =
        "connection creation failure: ";
    public static String LISTENER_CREATION_FAILURE_MSG =
        "listener creation failure: ";
    public static String ENDPOINT_CREATION_FAILURE_MSG =
        "endpoint creation failure: ";
    public static String INVALID_NODE_LITERAL_MSG =
        "invalid node literal: ";
    public static String INVALID_NODE_OCTETS_MSG =
        "invalid node octets: ";
    public static String INVALID_PROTOCOL_MSG =
        "invalid protocol: ";
    public static String INVALID_POOL_MSG =
        "invalid pool: ";
    public static String INVALID_ADDRESS_MSG =
        "invalid address: ";
    public static String INVALID_CONNECTION_STATE_MSG =
        "invalid connection state";
    public static String INVALID_LISTENER_STATE_MSG =
        "invalid listener state";
    public static String INVALID_DATAGRAM_ENDPOINT_STATE_MSG =
        "invalid datagram endpoint state";
    public static String IPV6_UNSUPPORTED_MSG =
        "IPv6 is not supported in classic Java I/O";
    public static String NULL_HANDLER_MSG =
        "invalid null handler";
    public static String RECEIVE_FAILURE_MSG =
        "receive failed: ";
    public static String SEND_FAILURE_MSG =
        "send failed: ";
    public static String ACCEPT_FAILURE_MSG =
        "accept failed: ";
    public static String CLOSE_FAILURE_MSG =
        "close failure: ";
    public static String INVALID_SOCKET_OPTION_MSG =
        "invalid socket option: ";
    public static String INVALID_WORK_ITEM_MSG =
        "invalid work item: ";
    public static String TIMEOUT_ALREADY_EXPIRED_MSG =
        "timeout already expired";
    public static String CANNOT_ASYNCRONOUSLY_RESOLVE_MSG =
        "cannot resolve name asynchronously to enforce timeout";
    public static String CANNOT_ASYNCRONOUSLY_CONNECT_MSG =
        "cannot connect asynchronously to enforce timeout";
    public static String TIMEOUT_WAITING_FOR_NAME_RESOLUTION_MSG =
        "timeout expired while waiting for name resolution";
    public static String TIMEOUT_WAITING_FOR_CONNECT_MSG =
        "timeout expired while waiting for connection";
    public static String TIMEOUT_WAITING_FOR_SEND_BUFFER_MSG =
        "timeout expired while waiting for send buffer";
    public static String EXCESSIVE_SEND_BUFFER_LENGTH_MSG =
        "excessive send buffer length requested: ";
    public static String MULTICAST_UNSUPPORTED_MSG =
        "multicast is not supported by new Java I/O";
    /**
     * Several literals are joined at compile time into one constant string. The quoted class name
     * is part of the message text that callers see.
     */
    public static String SOCKET_FACTORY_UNSUPPORTED_MSG =
        "socket factory pattern is not supported by new Java I/O, hence " +
            "it cannot be used with TLS - use classic Java I/O instead " +
            "by configuring plugins:atli2_ip:ClassName as " +
            "\"com.gallerel.corba.atli2.ip.cio.ORBPlugInImpl\"";
    /**
     * Same wording as the event message of the same name, but without a %0 placeholder, so any
     * detail has to be appended.
     */
    public static String INSUFFICIENT_EXECUTION_RESOURCE_MSG =
        "insufficient asynchronous execution resources";

    /**
     * Runs once, when the class is first initialized and after the field defaults above have been
     * assigned. Localized texts therefore overwrite the defaults, not the other way round.
     */
    static
    {
        //
        // Replace the default messages with the localized ones,
        // if the resource bundle is available.
        //
        try 
        {
            // The bundle base name is written inline here, while EventMessages keeps its base name
            // in a constant. The lookup uses the JVM default locale at class-load time.
            rb = ResourceBundle.getBundle("com.gallerel.corba.atli2.ip.ExceptionMessageResource",
                Locale.getDefault());
        }
        catch (MissingResourceException mre) 
        {
            // do nothing;
        }

        if (rb != null) {
            // A single try covers all the assignments, so the first key missing from the bundle
            // ends the replacement. Earlier fields then hold localized text and later ones keep
            // the defaults. If key 1200 is absent, for example, everything through
            // TIMEOUT_ALREADY_EXPIRED_MSG is localized and CANNOT_ASYNCRONOUSLY_RESOLVE_MSG onward
            // stays English.
            try {
                NAME_RESOLUTION_FAILURE_MSG                = rb.getString("1000");
                CONNECTION_CREATION_FAILURE_MSG            = rb.getString("1010");
                LISTENER_CREATION_FAILURE_MSG              = rb.getString("1020");
                ENDPOINT_CREATION_FAILURE_MSG              = rb.getString("1030");
                INVALID_NODE_LITERAL_MSG                   = rb.getString("1040");
                INVALID_NODE_OCTETS_MSG                    = rb.getString("1050");
                INVALID_PROTOCOL_MSG                       = rb.getString("1060");
                // Key 1065 falls between 1060 and 1070 rather than on a multiple of ten, so the
                // bundle has to use this exact key.
                INVALID_POOL_MSG                           = rb.getString("1065");
                INVALID_ADDRESS_MSG                        = rb.getString("1070");
                INVALID_CONNECTION_STATE_MSG               = rb.getString("1080");
                INVALID_LISTENER_STATE_MSG                 = rb.getString("1090");
                INVALID_DATAGRAM_ENDPOINT_STATE_MSG        = rb.getString("1100");
                IPV6_UNSUPPORTED_MSG                       = rb.getString("1110");
                NULL_HANDLER_MSG                           = rb.getString("1120");
                RECEIVE_FAILURE_MSG                        = rb.getString("1130");
                SEND_FAILURE_MSG                           = rb.getString("1140");
                ACCEPT_FAILURE_MSG                         = rb.getString("1150");
                CLOSE_FAILURE_MSG                          = rb.getString("1160");
                INVALID_SOCKET_OPTION_MSG                  = rb.getString("1170");
                INVALID_WORK_ITEM_MSG                      = rb.getString("1180");
                TIMEOUT_ALREADY_EXPIRED_MSG                = rb.getString("1190");
                CANNOT_ASYNCRONOUSLY_RESOLVE_MSG           = rb.getString("1200");
                CANNOT_ASYNCRONOUSLY_CONNECT_MSG           = rb.getString("1210");
                TIMEOUT_WAITING_FOR_NAME_RESOLUTION_MSG    = rb.getString("1220");
                TIMEOUT_WAITING_FOR_CONNECT_MSG            = rb.getString("1230");
                TIMEOUT_WAITING_FOR_SEND_BUFFER_MSG        = rb.getString("1240");
                EXCESSIVE_SEND_BUFFER_LENGTH_MSG           = rb.getString("1250");
                MULTICAST_UNSUPPORTED_MSG                  = rb.getString("1260");
                SOCKET_FACTORY_UNSUPPORTED_MSG             = rb.getString("1270");
                INSUFFICIENT_EXECUTION_RESOURCE_MSG        = rb.getString("1280");
            } catch (MissingResourceException mre) {}
        }
    }
}
