/*
 * Holds the text of logged event messages as public static strings: each starts as an English
 * default and, when the class is loaded, may be replaced from a resource bundle for the default
 * locale. Each string is read from the bundle under the numeric key shown beside its default, so
 * key "1040" supplies CONNECTION_READ_FAILED_MSG. The %0 and %1 markers are kept in the text as
 * positional placeholders, so a localized string needs the same markers in order to carry the same
 * arguments.
 */
package com.gallerel.corba.atli2.ip;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The class is used only through its static members, since the private constructor prevents
 * instances.
 */
final public class EventMessages
{
    /**
     * These fields are not final because the static initializer may overwrite them; the number in
     * each trailing comment is the bundle key read for that field.
     */
    public static String UNEXPECTED_NAME_RESOLUTION_FAILURE_MSG = "unexpected name resolution failure: %0"; /* 1000 */
    public static String SELECTOR_CREATION_FAILED_MSG = "selector creation failed: %0"; /* 1010 */
    public static String SELECT_FAILED_MSG = "select failed: %0"; /* 1020 */
    public static String NO_ASYNCH_EXECUTION_RESOURCE_MSG = "insufficient asynchronous execution (i.e. WorkQueue) resources"; /* 1030 */
    public static String CONNECTION_READ_FAILED_MSG = "connection read failed: %0"; /* 1040 */
    public static String CONNECTION_WRITE_FAILED_MSG = "connection write failed: %0"; /* 1050 */
    public static String LISTENER_ACCEPT_FAILED_MSG = "listener accept failed: %0"; /* 1060 */
    public static String ENDPOINT_RECEIVE_FAILED_MSG = "endpoint receive failed: %0"; /* 1070 */
    public static String ENDPOINT_SEND_FAILED_MSG = "endpoint send failed: %0"; /* 1080 */
    public static String SELECTOR_CLOSE_FAILED_MSG = "selector close failed: %0"; /* 1090 */
    public static String CONNECTION_CLOSE_FAILED_MSG = "connection close failed: %0"; /* 1100 */
    public static String LISTENER_CLOSE_FAILED_MSG = "listener close failed: %0"; /* 1110 */
    public static String ENDPOINT_CLOSE_FAILED_MSG = "endpoint close failed: %0"; /* 1120 */
    public static String CONNECTION_CREATED_MSG = "connection created, local address: %0, remote address: %1"; /* 1130 */
    public static String CONNECTION_CLOSED_MSG = "connection closed, local address: %0, remote address: %1"; /* 1140 */
    public static String LISTENER_CREATED_MSG = "listener created, local address: %0"; /* 1150 */
    public static String LISTENER_CLOSED_MSG = "listener closed, local address: %0"; /* 1160 */
    public static String ENDPOINT_CREATED_MSG = "endpoint created, local address: %0"; /* 1170 */
    public static String ENDPOINT_CLOSED_MSG = "endpoint closed, local address: %0"; /* 1180 */
    public static String CONNECTION_REJECTED_MSG = "incoming connection rejected, local address: %0,  remote address: %1"; /* 1190 */
    //
    // Look for localization resources
    //
    public static ResourceBundle rb = null;

    /**
     * ResourceBundle.getBundle searches for locale-specific variants of this base name before
     * falling back to the base name itself.
     */
    private static final String LOG_MESSAGE_RESOURCE =
        "com.gallerel.corba.atli2.ip.LogMessageResource";

    static {
        //
        // Initialize NLS, if possible
        //
        try {
            // The locale is read once, when the class is loaded, so changing the default locale
            // later does not reload these strings.
            Locale l = Locale.getDefault();

            // getBundle throws MissingResourceException rather than returning null when no bundle
            // is found; that exception is swallowed, so rb stays null and every English default
            // remains.
            rb = ResourceBundle.getBundle(LOG_MESSAGE_RESOURCE, l);
        }
        catch (MissingResourceException ex) {}

        // rb is non-null only if getBundle succeeded.
        if (rb != null) {
            // All keys are read in field order inside one try, so the first missing key ends the
            // loading: fields before it hold localized text, while that field and all fields after
            // it keep their English defaults. For example, a bundle lacking "1090" localizes only
            // the first nine messages.
            try {
                UNEXPECTED_NAME_RESOLUTION_FAILURE_MSG = rb.getString("1000");
                SELECTOR_CREATION_FAILED_MSG = rb.getString("1010");
                SELECT_FAILED_MSG = rb.getString("1020");
                NO_ASYNCH_EXECUTION_RESOURCE_MSG = rb.getString("1030");
                CONNECTION_READ_FAILED_MSG = rb.getString("1040");
                CONNECTION_WRITE_FAILED_MSG = rb.getString("1050");
                LISTENER_ACCEPT_FAILED_MSG = rb.getString("1060");
                ENDPOINT_RECEIVE_FAILED_MSG = rb.getString("1070");
                ENDPOINT_SEND_FAILED_MSG = rb.getString("1080");
                SELECTOR_CLOSE_FAILED_MSG = rb.getString("1090");
                CONNECTION_CLOSE_FAILED_MSG = rb.getString("1100");
                LISTENER_CLOSE_FAILED_MSG = rb.getString("1110");
                ENDPOINT_CLOSE_FAILED_MSG = rb.getString("1120");
                CONNECTION_CREATED_MSG = rb.getString("1130");
                CONNECTION_CLOSED_MSG = rb.getString("1140");
                LISTENER_CREATED_MSG = rb.getString("1150");
                LISTENER_CLOSED_MSG = rb.getString("1160");
                ENDPOINT_CREATED_MSG = rb.getString("1170");
                ENDPOINT_CLOSED_MSG = rb.getString("1180");
                CONNECTION_REJECTED_MSG = rb.getString("1190");
            }
            catch (MissingResourceException ex) {}
        }
    }

    /**
     * Private so that the class cannot be instantiated.
     */
    private EventMessages() {}
}
