/*
 * Holds the log message templates for GIOP events, which use numbered %n placeholders, plus
 * helpers that turn flags and version numbers into text fragments for those messages. Each public
 * template starts with an inline English default. The static initializer then tries to load the
 * LogMessageResource bundle for the default locale and overwrite each template from a numeric key.
 * If the bundle is missing, the defaults stay. The two timeout strings, REQUEST and LOCATE_REQUEST
 * are never read from the bundle.
 */
package com.gallerel.corba.giop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class GIOPEventMessages
{
    private GIOPEventMessages (){}

    /**
     * Templates are public, static and mutable, so any code can reassign one at run time; the
     * bundle values replace them once, at class load.
     */
    public static String ADDR_DISPOSITION_MSG = 
        "AddressingDisposition (value %0) in %1 (ReqId %2) not implemented.";
    public static String TRANSPORT_TWOWAY_UNSUPPORTED_MSG = 
        "Attempted operation '%0' is two-way which is not supported by the transport.";
    public static String SERVER_BINDING_LIST_SYNTAX_MSG = 
        "Illegal syntax for '%0' configuration setting";
    public static String UNKNOWN_SERVER_MESSAGE_INTERCEPTOR_FACTORY_MSG = 
        "The GIOP server side message interceptor factory '%0' specified" + 
        " in configuration setting '%1' is unknown.";
    public static String RESPONSE_FLAGS_MSG = 
        "Request contains unused response (oneway/twoway)" +
        " flag settings [mask:%0]; ignored.";
    public static String REPLY_VERSION_MISMATCH_MSG = 
        "incorrect GIOP version in Reply - expected %0.%1 but received %2.%3";
    public static String LOCATE_REPLY_VERSION_MISMATCH_MSG = 
        "incorrect GIOP version in LocateReply - expected %0.%1" +
        " but received %2.%3";
    public static String REPLY_INVALID_MSG = 
        "invalid status %0 received in Reply";
    public static String LOCATE_REPLY_INVALID_MSG = 
        "invalid status %0 received in LocateReply";
    public static String LOCATE_REPLY_EXCEPTION_MSG = 
        "received exception status from LocateReply: %0";
    public static String CONFIG_VALUE_IGNORED_MSG = 
        "'%0' is missing or invalid; defaulting to %1";
    /**
     * Declared final, so unlike the templates above it cannot be replaced from the bundle and
     * always keeps this English text.
     */
    static final String TIMEOUT_AWAITING_INCOMING_MESSAGE_MSG =
        "timeout expired while waiting for incoming message";     
    static final String TIMEOUT_AWAITING_NEXT_FRAGMENT_MSG =
        "timeout expired while waiting for next fragment";     
	public static String REQUEST_MSG =
        "[%0] %1 Request for Operation '%3' (%2) with ReqId: %4%5";
    public static String REPLY_MSG =
        "[%0] %1 Reply with return status '%2' for ReqId: %3%4";
    public static String CANCEL_REQUEST_MSG =
        "[%0] %1 CancelRequest for ReqId: %2";
    public static String LOCATE_REQUEST_MSG =
        "[%0] %1 LocateRequest with ReqId: %2%3";
    public static String LOCATE_REPLY_MSG =
        "[%0] %1 LocateReply with locate status '%2' for ReqId: %3%4";
    public static String CLOSE_CONNECTION_MSG =
        "[%0] %1 CloseConnection";
    public static String MESSAGE_ERROR_MSG =
        "[%0] %1 MessageError";
    public static String FRAGMENT_MSG =
        "[%0] %1 Fragment";
    public static String GIOP_PLUGIN_LOADING_MSG =
        "GIOP plugin being loaded for ORB id: '%0'";
    public static String CLIENT_BINDING_MSG =
        "GIOP client binding established%0";
    public static String BI_DIR_OFFER_MSG =
        "[%0] Bidirectional offer";


    /**
     * Maps the response flag to the word used in log lines: true gives twoway, false gives oneway.
     */
    static final String response_expected(boolean is_twoway)
    {
        return is_twoway ? TWOWAY : ONEWAY;
    }

    /**
     * true gives in, false gives out.
     */
    static final String message_direction(boolean is_in)
    {
        return is_in ? IN : OUT;
    }
    
    /**
     * Returns an empty string when is_in is true and the bidirectional marker otherwise; the
     * marker begins with a space so it can be appended directly after other text.
     */
    static final String binding_sense(boolean is_in)
    {
        return is_in ? EMPTY : BI_DIR;
    }
    
    /**
     * Expects the major version in bits 8 to 15 and the minor version in bits 0 to 7, so 256 is
     * 1.0, 257 is 1.1 and 258 is 1.2, each returned as a shared constant.
     */
    static final String protocol_version(int version)
    {
        String result = null;
        
        switch (version)
        {
            case 256:
                result = GIOP10;
                break;            
            case 257:
                result = GIOP11;
                break;            
            case 258:
                result = GIOP12;
                break;
            default:
            {
                // Any other value is split the same way and formatted on the spot; e.g. 259 gives
                // major 1 and minor 3, so "1.3". Bits above 16 are masked off, so 65792 (0x10100)
                // also yields "1.0" through this branch.
                int major = (version >> 8) & 0xFF;
                int minor = version & 0xFF;
                StringBuffer sb = new StringBuffer();
                sb.append(major).append(".").append(minor);
                result = sb.toString();
            }
        }
        
        return result;
    }
    

    /**
     * Shared version strings, also returned by protocol_version for the three listed codes.
     */
    public static final String GIOP10 = "1.0";
    public static final String GIOP11 = "1.1";
    public static final String GIOP12 = "1.2";
    private static final String ONEWAY = "oneway";
    private static final String TWOWAY = "twoway";
    private static final String IN = "in";
    private static final String OUT = "out";
    private static final String BI_DIR = " [bidirectional]";
    private static final String EMPTY = "";
 
    /**
     * Public, and stays null when the bundle cannot be found, so code reading it must allow for
     * null.
     */
    public static ResourceBundle rb = null;

    // when the day comes that we need also to translate these ....
    static String REQUEST = "Request";
    /**
     * Package-level and not final, these are never loaded from the bundle, so they hold the
     * English words unless other code reassigns them.
     */
    static String LOCATE_REQUEST = "LocateRequest";

    static
    {
        // A missing bundle is not an error: the catch leaves rb null and every template keeps its
        // default.
        try
        {
            rb =
                ResourceBundle.getBundle(
                    "com.gallerel.corba.giop.LogMessageResource",
                        Locale.getDefault());
        }
        catch(MissingResourceException ex)
        {
            // default values have already been assigned (hardcoded)
            // so there's nothing to be done here .....
        }

        if (rb != null)
        {
            // All lookups share one try block, so the first missing key stops the rest: templates
            // before it take the bundle text, while that one and all after it keep their defaults.
            // E.g. a bundle lacking key 1130 updates the request template but leaves the reply
            // template and all later ones in English.
            try
            {
                ADDR_DISPOSITION_MSG =
                    rb.getString(
                        "1010");
                TRANSPORT_TWOWAY_UNSUPPORTED_MSG =
                    rb.getString(
                        "1020");
                SERVER_BINDING_LIST_SYNTAX_MSG =
                    rb.getString(
                        "1030");
                UNKNOWN_SERVER_MESSAGE_INTERCEPTOR_FACTORY_MSG =
                    rb.getString(
                        "1040");
                RESPONSE_FLAGS_MSG =
                    rb.getString(
                        "1050");
                REPLY_VERSION_MISMATCH_MSG =
                    rb.getString(
                        "1060");
                LOCATE_REPLY_VERSION_MISMATCH_MSG =
                    rb.getString(
                        "1070");
                REPLY_INVALID_MSG =
                    rb.getString(
                        "1080");
                LOCATE_REPLY_INVALID_MSG =
                    rb.getString(
                        "1090");
                LOCATE_REPLY_EXCEPTION_MSG =
                    rb.getString(
                        "1100");
                CONFIG_VALUE_IGNORED_MSG =
                    rb.getString(
                        "1110");
                REQUEST_MSG =
                    rb.getString(
                        "1120");
                REPLY_MSG =
                    rb.getString(
                        "1130");
                CANCEL_REQUEST_MSG =
                    rb.getString(
                        "1140");
                LOCATE_REQUEST_MSG =
                    rb.getString(
                        "1150");
                LOCATE_REPLY_MSG =
                    rb.getString(
                        "1160");
                CLOSE_CONNECTION_MSG =
                    rb.getString(
                        "1170");
                MESSAGE_ERROR_MSG =
                    rb.getString(
                        "1180");
                FRAGMENT_MSG =
                    rb.getString(
                        "1190");
                GIOP_PLUGIN_LOADING_MSG =
                    rb.getString(
                        "1200");
                CLIENT_BINDING_MSG =
                    rb.getString(
                        "1210");
                BI_DIR_OFFER_MSG =
                    rb.getString(
                        "1220");
            }
            catch(MissingResourceException ex)
            {
            	// eat it; the default settings are inline
            }
        }
    }


}
