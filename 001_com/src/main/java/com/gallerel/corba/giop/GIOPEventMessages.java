/*
 * Holds the GIOP log and error message templates, as static strings with numbered placeholders
 * such as %0 and %1, plus small helpers that turn flags into words for those templates. When the
 * class loads, a static initializer tries to load a resource bundle for the default locale. If the
 * bundle is found, its keyed entries overwrite the English defaults. The constructor is private,
 * so the class is used only through its static members.
 */
package com.gallerel.corba.giop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Implementation of the various GIOP event messages.
 */
final public class GIOPEventMessages {
    // GIOP Plugin
    public static String ADDR_DISPOSITION_MSG = "AddressingDisposition (value %0) in %1 (ReqId %2) not implemented.";
    public static String TRANSPORT_TWOWAY_UNSUPPORTED_MSG = "Attempted operation '%0' is two-way which is not supported by the transport.";
    public static String SERVER_BINDING_LIST_SYNTAX_MSG = "Illegal syntax for '%0' configuration setting";
    public static String UNKNOWN_SERVER_MESSAGE_INTERCEPTOR_FACTORY_MSG = "The GIOP server side message interceptor factory '%0' specified in configuration setting '%1' is unknown.";
    public static String RESPONSE_FLAGS_MSG = "Request contains unused response (oneway/twoway) flag settings [mask:%0]; ignored.";

    public static String REPLY_VERSION_MISMATCH_MSG = "incorrect GIOP version in Reply - expected %0.%1 but received %2.%3";
    public static String LOCATE_REPLY_VERSION_MISMATCH_MSG = "incorrect GIOP version in LocateReply - expected %0.%1 but received %2.%3";

    public static String REPLY_INVALID_MSG = "invalid status %0 received in Reply";
    public static String LOCATE_REPLY_INVALID_MSG = "invalid status %0 received in LocateReply";
    public static String LOCATE_REPLY_EXCEPTION_MSG = "received exception status from LocateReply: %0";

    public static String CONFIG_VALUE_IGNORED_MSG = "'%0' is missing or invalid; defaulting to %1";

    /**
     * These two timeout texts are final and are not among the bundle overrides, so they always
     * stay in English.
     */
    static final String TIMEOUT_AWAITING_INCOMING_MESSAGE_MSG = "timeout expired while waiting for incoming message";
    static final String TIMEOUT_AWAITING_NEXT_FRAGMENT_MSG = "timeout expired while waiting for next fragment";

    /**
     * Placeholders are numbered independently of where they appear: here %2 (the operation) comes
     * before %1. Trailing slots like %4 sit right after the id with no space, so the text that
     * fills them must supply its own spacing, as BI_DIR does.
     */
    public static String REQUEST_MSG = "[%0] Request for Operation '%2' (%1) with ReqId: %3%4";
    public static String REPLY_MSG = "[%0] Reply with return status '%1' for ReqId: %2%3";
    public static String CANCEL_REQUEST_MSG = "[%0] CancelRequest for ReqId: %1";
    public static String LOCATE_REQUEST_MSG = "[%0] LocateRequest with ReqId: %1%2";
    public static String LOCATE_REPLY_MSG = "[%0] LocateReply with locate status '%1' for ReqId: %2%3";
    public static String CLOSE_CONNECTION_MSG = "[%0] CloseConnection";
    public static String MESSAGE_ERROR_MSG = "[%0] MessageError";
    public static String FRAGMENT_MSG = "[%0] Fragment";

    public static String GIOP_PLUGIN_LOADING_MSG = "GIOP plugin being loaded for ORB id: '%0'";
    public static String CLIENT_BINDING_MSG = "GIOP client binding established%0";
    public static String BI_DIR_OFFER_MSG = "[%0] Bidirectional offer";


    /**
     * These plain names are package-private and the bundle does not override them.
     */
    static String REQUEST = "Request";
    static String LOCATE_REQUEST = "LocateRequest";

    /**
     * Stays null when no bundle is found; the initializer's null check depends on that.
     */
    public static ResourceBundle rb;

    // Localized texts replace the defaults above when the resource bundle is present
    static {
        try{
            // getBundle throws MissingResourceException when no bundle exists; swallowing it lets
            // class loading succeed with the defaults.
            rb = ResourceBundle.getBundle("com.gallerel.corba.giop.LogMessageResource", Locale.getDefault()); //$NON-NLS-1$
        } catch (MissingResourceException x){
            // ignore
        }
        if (rb != null){
            // One try block covers every lookup, so a missing key stops all the assignments after
            // it. For example, if key "1100" is absent, fields up to LOCATE_REPLY_INVALID_MSG are
            // localized, while LOCATE_REPLY_EXCEPTION_MSG and every later field keep their
            // defaults.
            try{
            ADDR_DISPOSITION_MSG = rb.getString("1010");
            TRANSPORT_TWOWAY_UNSUPPORTED_MSG = rb.getString("1020");
            SERVER_BINDING_LIST_SYNTAX_MSG = rb.getString("1030");
            UNKNOWN_SERVER_MESSAGE_INTERCEPTOR_FACTORY_MSG = rb.getString("1040");
            RESPONSE_FLAGS_MSG = rb.getString("1050");
            REPLY_VERSION_MISMATCH_MSG = rb.getString("1060");
            LOCATE_REPLY_VERSION_MISMATCH_MSG = rb.getString("1070");
            REPLY_INVALID_MSG = rb.getString("1080");
            LOCATE_REPLY_INVALID_MSG = rb.getString("1090");
            LOCATE_REPLY_EXCEPTION_MSG = rb.getString("1100");
            CONFIG_VALUE_IGNORED_MSG = rb.getString("1110");
            
            REQUEST_MSG = rb.getString("1120");
            REPLY_MSG = rb.getString("1130");
            CANCEL_REQUEST_MSG = rb.getString("1140");
            LOCATE_REQUEST_MSG = rb.getString("1150");
            LOCATE_REPLY_MSG = rb.getString("1160");
            CLOSE_CONNECTION_MSG = rb.getString("1170");
            MESSAGE_ERROR_MSG = rb.getString("1180");
            FRAGMENT_MSG = rb.getString("1190");

            GIOP_PLUGIN_LOADING_MSG = rb.getString("1200");
            CLIENT_BINDING_MSG = rb.getString("1210");
            BI_DIR_OFFER_MSG = rb.getString("1220");
                        } catch (MissingResourceException x){
                                       // ignore
                               }

        }
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private GIOPEventMessages() {
    }

    private static final String ONEWAY = "oneway";
    private static final String TWOWAY = "twoway";
    private static final String IN = "in";
    private static final String OUT = "out";
    /**
     * The leading space lets this be appended directly after a value in a template.
     */
    private static final String BI_DIR = " [bidirectional]";
    private static final String EMPTY = "";

    // Utility methods

    final static String response_expected(boolean twoway) {
        // Returns "twoway" for true and "oneway" for false.
        return (twoway) ? TWOWAY : ONEWAY;
    }

    final static String message_direction(boolean incoming) {
        // Returns "in" for true (incoming) and "out" for false.
        return (incoming) ? IN : OUT;
    }

    final static String binding_sense(boolean unidirectional) {
        // The sense is inverted: true (unidirectional) yields the empty string, and false yields "
        // [bidirectional]".
        return (unidirectional) ? EMPTY : BI_DIR;
    }
}
