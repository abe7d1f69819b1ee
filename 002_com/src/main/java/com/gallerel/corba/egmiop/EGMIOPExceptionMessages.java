package com.gallerel.corba.egmiop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages for EGMIOP CORBA system exceptions.
 */

public final class EGMIOPExceptionMessages
{
    /**
     * The resource bundle from which to load localized exception messages.
     */
    public static ResourceBundle rb = null;
    
    /** 
     * Default (untranslated) messages for the system exceptions.
     */
    public static String NO_EGMIOP_COMPONENT_FACTORY_MSG =
        "no factory available for TAG_IONA_EGMIOP components";
    /**
     * These strings are prefixes. Callers append a reason or count directly, so trailing spaces
     * matter.
     */
    public static String NO_RELIABILITY_PROTOCOL_COMPONENT_FACTORY_MSG =
        "no factory available for TAG_IONA_MULTICAST_RELIABITY_PROTOCOL " +
        "components";
    public static String BAD_WELL_KNOWN_ADDRESS_FORMAT_MSG =
        "bad well known address format: ";
    public static String INVALID_INTERCEPTOR_FACTORY_ORDER_MSG =
        "EGMIOP interceptor must terminate the client binding chain";
    public static String NULL_PROFILE_MSG =
        "attempt to establish a binding for a null profile";
    public static String MULTICAST_SEND_FAILED_MSG =
        "multicast send failed: ";
    public static String MULTICAST_SEND_TIMEOUT_MSG =
        "multicast send timeout";
    public static String UDP_ENDPOINT_CREATION_FAILED_MSG =
        "creation of UDPEnpoint to acquire exclusive port failed: ";
    public static String INVALID_SERVER_SIDE_OPERATION_MSG =
        "operation only valid for client-side EGMIOP called on server-side";
    public static String GET_SEND_BUFFER_FAILED_MSG =
        "failed to get send buffer: ";
    public static String INVALID_BUFFER_SEGMENT_COUNT_MSG =
        "invalid buffer segment count: ";

    //
    // prevent instantiation of this class
    //

    private EGMIOPExceptionMessages()
    {
    }
    
    //
    // initialize the exception message strings
    //
    
    static
    {
        //
        // attempt to load the resource bundle used to lookup the localized
        // strings
        //
        
        try
        {
            // Like the event messages, this is loaded once at class initialization with the
            // default locale, and the English defaults are kept on failure.
            rb = 
                ResourceBundle
                    .getBundle(
                        "com.gallerel.corba.egmiop.ExceptionMessageResource", 
                        Locale.getDefault());
        }
        catch (MissingResourceException ex)
        {
            //
            // could not load the bundle, so leave rb with it's initial
            // null value
            //

            rb = null;
        }

        //
        // lookup the internalationalized message strings from the resource
        // bundle, if we have an instance otherwise just use the initial
        // values.
        //

        if (rb != null)
        {
            // The keys must follow this order. A gap leaves every later message untranslated,
            // because the first MissingResourceException aborts the remaining assignments.
            try
            {
                NO_EGMIOP_COMPONENT_FACTORY_MSG =
                    rb.getString("1000");
                NO_RELIABILITY_PROTOCOL_COMPONENT_FACTORY_MSG =
                    rb.getString("1010");
                BAD_WELL_KNOWN_ADDRESS_FORMAT_MSG =
                    rb.getString("1020");
                INVALID_INTERCEPTOR_FACTORY_ORDER_MSG =
                    rb.getString("1030");
                NULL_PROFILE_MSG =
                    rb.getString("1040");
                MULTICAST_SEND_FAILED_MSG =
                    rb.getString("1050");
                MULTICAST_SEND_TIMEOUT_MSG =
                    rb.getString("1060");
                UDP_ENDPOINT_CREATION_FAILED_MSG =
                    rb.getString("1070");
                INVALID_SERVER_SIDE_OPERATION_MSG =
                    rb.getString("1080");
                GET_SEND_BUFFER_FAILED_MSG =
                    rb.getString("1090");
                INVALID_BUFFER_SEGMENT_COUNT_MSG =
                    rb.getString("1100");
            }
            catch (MissingResourceException ex)
            {
                //
                // could not load the message string, just use the initial
                // (untranslated) value instead
                //
            }
        }
    }
}
