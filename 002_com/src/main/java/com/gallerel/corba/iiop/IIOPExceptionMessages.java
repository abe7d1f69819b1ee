/*
 * Supplies the texts for IIOP exception messages in the same way as the event messages. Built-in
 * defaults are replaced from a resource bundle for the default locale when the class is loaded, if
 * that bundle is found. A lookup failure leaves the remaining texts at their defaults.
 */
package com.gallerel.corba.iiop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class IIOPExceptionMessages {
    //
    // Remember to update ExceptionMessageResource.properties when
    // updating anything here!
    //
    public static ResourceBundle rb = null;

    /**
     * Has the same default text as the event message of the same name, but it is read from a
     * different bundle and key.
     */
    public static String NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = "Next interceptor should not exist - IIOP Interceptor should be last in chain";

    public static String PROFILE_IS_NULL_MSG = "The profile that the binding is being established for is null";

    public static String CANT_FIND_IT_IOR_MESSAGE = "cannot find IT_IOR::CodeSetComponentFactory";

    public static String END_TIME_EXPIRED_DURING_HOST_LOOKUP = "binding end time expired during IIOP host lookup";

    public static String END_TIME_EXPIRED_DURING_CONN_CREATION = "binding end time expired during IIOP connection creation";

    public static String EXPIRED_AWAITING_INCOMING_MSG = "timeout expired awaiting incoming message";

    public static String GET_SEND_BUFFER_FAILED_MSG = "failed to get send buffer: ";

    public static String GET_SEND_BUFFER_TIMEOUT_MSG = "get send buffer timed out";

    public static String WRITE_FAILED_MSG = "message write failed: ";

    public static String INVALID_INTERCEPTOR_STATE_MSG = "invalid interceptor state";

    static {
        // If the bundle is missing, the exception is swallowed and rb stays null, which skips the
        // override step.
        try {
            rb = ResourceBundle.getBundle(
                    "com.gallerel.corba.iiop.ExceptionMessageResource", Locale
                            .getDefault());
        } catch (MissingResourceException e) {
        }

        if (rb != null) {
            // A missing key ends the single try block, so that field and all the ones after it
            // keep their defaults. The keys here run from 1000 to 1090 in steps of ten.
            try {
                NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = rb.getString("1000");
                PROFILE_IS_NULL_MSG = rb.getString("1010");
                CANT_FIND_IT_IOR_MESSAGE = rb.getString("1020");
                END_TIME_EXPIRED_DURING_HOST_LOOKUP = rb.getString("1030");
                END_TIME_EXPIRED_DURING_CONN_CREATION = rb.getString("1040");
                EXPIRED_AWAITING_INCOMING_MSG = rb.getString("1050");
                GET_SEND_BUFFER_FAILED_MSG = rb.getString("1060");
                GET_SEND_BUFFER_TIMEOUT_MSG = rb.getString("1070");
                WRITE_FAILED_MSG = rb.getString("1080");
                INVALID_INTERCEPTOR_STATE_MSG = rb.getString("1090");
            } catch (MissingResourceException e) {
            }
        }
    }

    /**
     * The class cannot be instantiated; only its static fields are used.
     */
    private IIOPExceptionMessages() {
    }
};
