/*
 * Supplies log event message texts as public static strings, starting from English defaults that
 * use %0 and %1 as argument placeholders. When the class is first loaded, its static initializer
 * looks up a resource bundle for the default locale. If the bundle is found, each string is
 * overwritten with the bundle entry under its numeric key. A missing bundle leaves all the
 * defaults in place, so the fields always hold usable text once the class is loaded.
 */
package com.gallerel.corba.atli2.ip;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class EventMessages
{
    /**
     * The private constructor blocks instantiation from outside, because the class only carries
     * static fields.
     */
    private EventMessages()
    {
    }

    //
    // LogMessageResource keys are 4-digit event codes
    // starting at 1000.
    //
    private final static String LOG_MESSAGE_RESOURCE = 
        "com.gallerel.corba.atli2.ip.LogMessageResource";

    /**
     * The fields are public and non-final so that the static initializer can replace them. Any
     * other class can reassign them too, and a reader gets whatever was assigned last.
     */
    public static String UNEXPECTED_NAME_RESOLUTION_FAILURE_MSG = 
        "unexpected name resolution failure: %0";
    public static String SELECTOR_CREATION_FAILED_MSG = 
        "selector creation failed: %0";
    public static String SELECT_FAILED_MSG = 
        "select failed: %0";
    public static String NO_ASYNCH_EXECUTION_RESOURCE_MSG =
        "insufficient asynchronous execution (i.e. WorkQueue) resources";
    public static String INSUFFICIENT_EXECUTION_RESOURCE_MSG =
        "insufficient asynchronous execution resources: %0";
    public static String CONNECTION_READ_FAILED_MSG =
        "connection read failed: %0";
    public static String CONNECTION_WRITE_FAILED_MSG =
        "connection write failed: %0";
    public static String LISTENER_ACCEPT_FAILED_MSG =
        "listener accept failed: %0";
    public static String ENDPOINT_RECEIVE_FAILED_MSG =
        "endpoint receive failed: %0";
    public static String ENDPOINT_SEND_FAILED_MSG =
        "endpoint send failed: %0";
    public static String SELECTOR_CLOSE_FAILED_MSG =
        "selector close failed: %0";
    public static String CONNECTION_CLOSE_FAILED_MSG =
        "connection close failed: %0";
    public static String LISTENER_CLOSE_FAILED_MSG =
        "listener close failed: %0";
    public static String ENDPOINT_CLOSE_FAILED_MSG =
        "endpoint close failed: %0";
    public static String CONNECTION_CREATED_MSG =
        "connection created, local address: %0, remote address: %1";
    public static String CONNECTION_CLOSED_MSG =
        "connection closed, local address: %0, remote address: %1";
    public static String LISTENER_CREATED_MSG =
        "listener created, local address: %0";
    public static String LISTENER_CLOSED_MSG =
        "listener closed, local address: %0";
    public static String ENDPOINT_CREATED_MSG =
        "endpoint created, local address: %0";
    public static String ENDPOINT_CLOSED_MSG =
        "endpoint closed, local address: %0";
    public static String CONNECTION_REJECTED_MSG =
        "incoming connection rejected, local address: %0," +
        "  remote address: %1";

    /**
     * Stays null when the bundle cannot be found, so a null value means the English defaults are
     * in use.
     */
    public static ResourceBundle rb = null;

    static
    {
        //
        // Replace the default messages with the localized ones,
        // if the resource bundle is available.
        //
        try 
        {
            // The lookup uses the JVM default locale at class-load time. A later change of the
            // default locale does not reload these strings.
            rb = ResourceBundle.getBundle(LOG_MESSAGE_RESOURCE,
                Locale.getDefault());
        }
        catch (MissingResourceException mre) 
        {
            // do nothing;
        }

        if (rb != null) {
            // All the assignments share one try, so the first key missing from the bundle stops
            // the sequence there. Fields above it keep the localized text and the rest keep their
            // English defaults. For example, if key 1100 is absent, the fields up to
            // SELECTOR_CLOSE_FAILED_MSG are localized and those from CONNECTION_CLOSE_FAILED_MSG
            // onward stay English.
            try {
                UNEXPECTED_NAME_RESOLUTION_FAILURE_MSG = rb.getString("1000");
                SELECTOR_CREATION_FAILED_MSG           = rb.getString("1010");
                SELECT_FAILED_MSG                      = rb.getString("1020");
                NO_ASYNCH_EXECUTION_RESOURCE_MSG       = rb.getString("1030");
                // Key 1031 sits right after 1030 instead of on the next multiple of ten, so a
                // bundle has to carry exactly this key for the message to be localized.
                INSUFFICIENT_EXECUTION_RESOURCE_MSG    = rb.getString("1031");
                CONNECTION_READ_FAILED_MSG             = rb.getString("1040");
                CONNECTION_WRITE_FAILED_MSG            = rb.getString("1050");
                LISTENER_ACCEPT_FAILED_MSG             = rb.getString("1060");
                ENDPOINT_RECEIVE_FAILED_MSG            = rb.getString("1070");
                ENDPOINT_SEND_FAILED_MSG               = rb.getString("1080");
                SELECTOR_CLOSE_FAILED_MSG              = rb.getString("1090");
                CONNECTION_CLOSE_FAILED_MSG            = rb.getString("1100");
                LISTENER_CLOSE_FAILED_MSG              = rb.getString("1110");
                ENDPOINT_CLOSE_FAILED_MSG              = rb.getString("1120");
                CONNECTION_CREATED_MSG                 = rb.getString("1130");
                CONNECTION_CLOSED_MSG                  = rb.getString("1140");
                LISTENER_CREATED_MSG                   = rb.getString("1150");
                LISTENER_CLOSED_MSG                    = rb.getString("1160");
                ENDPOINT_CREATED_MSG                   = rb.getString("1170");
                ENDPOINT_CLOSED_MSG                    = rb.getString("1180");
                CONNECTION_REJECTED_MSG                = rb.getString("1190");
            } catch (MissingResourceException mre) {}
        }
    }
}
