/*
 * Supplies the text of exception messages as public static strings: each starts as an English
 * default and, when the class is loaded, may be replaced from a resource bundle for the default
 * locale. Each field is read from the bundle under the numeric key written beside its default.
 * Most defaults end in ": " and read as prefixes for a detail placed after them, while others,
 * such as INVALID_CONNECTION_STATE_MSG, are complete sentences. If no bundle is found, or a key is
 * absent, the English text remains for the fields affected.
 */
package com.gallerel.corba.atli2.ip;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The class is used only through its static members, since the private constructor prevents
 * instances.
 */
final public class ExceptionMessages
{
    /**
     * Set by the static initializer, and null when no bundle with this base name could be loaded.
     */
    public static ResourceBundle rb = null;

    /**
     * This field is not final because the initializer may overwrite it; a localized value should
     * keep the same form as its default, with or without the trailing ": ".
     */
    public static String NAME_RESOLUTION_FAILURE_MSG = "name resolution failure: "; /* 1000 */
    public static String CONNECTION_CREATION_FAILURE_MSG = "connection creation failure: "; /* 1010 */
    public static String LISTENER_CREATION_FAILURE_MSG = "listener creation failure: "; /* 1020 */
    public static String ENDPOINT_CREATION_FAILURE_MSG = "endpoint creation failure: "; /* 1030 */
    public static String INVALID_NODE_LITERAL_MSG = "invalid node literal: "; /* 1040 */
    public static String INVALID_NODE_OCTETS_MSG = "invalid node octets: "; /* 1050 */
    public static String INVALID_PROTOCOL_MSG = "invalid protocol: "; /* 1060 */
    /**
     * The key here is 1065, which falls between 1060 and 1070, so the keys do not all step by ten
     * and the bundle must use this exact key.
     */
    public static String INVALID_POOL_MSG = "invalid pool: "; /* 1065 */
    public static String INVALID_ADDRESS_MSG = "invalid address: "; /* 1070 */
    public static String INVALID_CONNECTION_STATE_MSG = "invalid connection state"; /* 1080 */
    public static String INVALID_LISTENER_STATE_MSG = "invalid listener state"; /* 1090 */
    public static String INVALID_DATAGRAM_ENDPOINT_STATE_MSG = "invalid datagram endpoint state"; /* 1100 */
    public static String IPV6_UNSUPPORTED_MSG = "IPv6 is not supported in classic Java I/O"; /* 1110 */
    public static String NULL_HANDLER_MSG = "invalid null handler"; /* 1120 */
    public static String RECEIVE_FAILURE_MSG = "receive failed: "; /* 1130 */
    public static String SEND_FAILURE_MSG = "send failed: "; /* 1140 */
    public static String ACCEPT_FAILURE_MSG = "accept failed: "; /* 1150 */
    public static String CLOSE_FAILURE_MSG = "close failure: "; /* 1160 */
    public static String INVALID_SOCKET_OPTION_MSG = "invalid socket option: "; /* 1170 */
    public static String INVALID_WORK_ITEM_MSG = "invalid work item: "; /* 1180 */
    public static String TIMEOUT_ALREADY_EXPIRED_MSG = "timeout already expired"; /* 1190 */
    public static String CANNOT_ASYNCRONOUSLY_RESOLVE_MSG = "cannot resolve name asynchronously to enforce timeout"; /* 1200 */
    public static String CANNOT_ASYNCRONOUSLY_CONNECT_MSG = "cannot connect asynchronously to enforce timeout"; /* 1210 */
    public static String TIMEOUT_WAITING_FOR_NAME_RESOLUTION_MSG = "timeout expired while waiting for name resolution"; /* 1220 */
    public static String TIMEOUT_WAITING_FOR_CONNECT_MSG = "timeout expired while waiting for connection"; /* 1230 */
    public static String TIMEOUT_WAITING_FOR_SEND_BUFFER_MSG = "timeout expired while waiting for send buffer"; /* 1240 */
    public static String EXCESSIVE_SEND_BUFFER_LENGTH_MSG = "excessive send buffer length requested: "; /* 1250 */
    public static String MULTICAST_UNSUPPORTED_MSG = "multicast is not supported by new Java I/O"; /* 1260 */
    /**
     * The default is joined from literals at compile time and quotes a configuration setting and a
     * class name; those quoted values are literal configuration text, so a localized version
     * should keep them unchanged.
     */
    public static String SOCKET_FACTORY_UNSUPPORTED_MSG =
        "socket factory pattern is not supported by new Java I/O, hence it cannot be used with " +
        "TLS - use classic Java I/O instead by configuring plugins:atli2_ip:ClassName as " +
        "\"com.gallerel.corba.atli2.ip.cio.ORBPlugInImpl\""; /* 1270 */
    //
    // Initialize NLS
    //
    static {
        //
        // Initialize NLS, if possible
        //
        try {
            // The locale is read once, when the class is loaded, so changing the default locale
            // later has no effect on these strings.
            Locale l = Locale.getDefault();

            // getBundle throws MissingResourceException rather than returning null when no
            // candidate bundle exists; the catch below leaves rb null and every default in place.
            rb = ResourceBundle.getBundle("com.gallerel.corba.atli2.ip.ExceptionMessageResource", l);
        }
        catch (MissingResourceException ex) {}

        // rb is non-null only if getBundle succeeded.
        if (rb != null) {
            // All 29 keys are read in field order inside one try, so the first missing key stops
            // the loading: earlier fields keep their localized text, while that field and every
            // later one keep their English defaults. For example, a bundle lacking "1065"
            // localizes only the first seven messages and leaves INVALID_POOL_MSG and all messages
            // after it in English.
            try {
                NAME_RESOLUTION_FAILURE_MSG = rb.getString("1000");
                CONNECTION_CREATION_FAILURE_MSG = rb.getString("1010");
                LISTENER_CREATION_FAILURE_MSG = rb.getString("1020");
                ENDPOINT_CREATION_FAILURE_MSG = rb.getString("1030");
                INVALID_NODE_LITERAL_MSG = rb.getString("1040");
                INVALID_NODE_OCTETS_MSG = rb.getString("1050");
                INVALID_PROTOCOL_MSG = rb.getString("1060");
                INVALID_POOL_MSG = rb.getString("1065");
                INVALID_ADDRESS_MSG = rb.getString("1070");
                INVALID_CONNECTION_STATE_MSG = rb.getString("1080");
                INVALID_LISTENER_STATE_MSG = rb.getString("1090");
                INVALID_DATAGRAM_ENDPOINT_STATE_MSG = rb.getString("1100");
                IPV6_UNSUPPORTED_MSG = rb.getString("1110");
                NULL_HANDLER_MSG = rb.getString("1120");
                RECEIVE_FAILURE_MSG = rb.getString("1130");
                SEND_FAILURE_MSG = rb.getString("1140");
                ACCEPT_FAILURE_MSG = rb.getString("1150");
                CLOSE_FAILURE_MSG = rb.getString("1160");
                INVALID_SOCKET_OPTION_MSG = rb.getString("1170");
                INVALID_WORK_ITEM_MSG = rb.getString("1180");
                TIMEOUT_ALREADY_EXPIRED_MSG = rb.getString("1190");
                CANNOT_ASYNCRONOUSLY_RESOLVE_MSG = rb.getString("1200");
                CANNOT_ASYNCRONOUSLY_CONNECT_MSG = rb.getString("1210");
                TIMEOUT_WAITING_FOR_NAME_RESOLUTION_MSG = rb.getString("1220");
                TIMEOUT_WAITING_FOR_CONNECT_MSG = rb.getString("1230");
                TIMEOUT_WAITING_FOR_SEND_BUFFER_MSG = rb.getString("1240");
                EXCESSIVE_SEND_BUFFER_LENGTH_MSG = rb.getString("1250");
                MULTICAST_UNSUPPORTED_MSG = rb.getString("1260");
                // This last key is read only if every earlier key was found.
                SOCKET_FACTORY_UNSUPPORTED_MSG = rb.getString("1270");
            }
            catch (MissingResourceException ex) {}
        }
    }

    /**
     * Private so that the class cannot be instantiated.
     */
    private ExceptionMessages() {}
}
