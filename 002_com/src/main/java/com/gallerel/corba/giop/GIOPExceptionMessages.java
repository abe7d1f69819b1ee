/*
 * Holds the texts used in GIOP exception messages, each with an inline English default that the
 * static initializer tries to replace from the ExceptionMessageResource bundle for the default
 * locale. Lookups use numeric keys from 1010 to 1180. Those numbers match the log message keys,
 * but they are read from a different bundle, so the two sets do not collide. Some entries are
 * fragments rather than whole sentences.
 */
package com.gallerel.corba.giop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class GIOPExceptionMessages
{
    private GIOPExceptionMessages (){}

    /**
     * Null when the bundle is missing; public, so outside code can read it.
     */
    public static ResourceBundle rb = null;

    /**
     * The leading space here and the trailing space in THE_EXCEPTION_MSG let the pieces join
     * around a name; e.g. THE_EXCEPTION_MSG + "X" + UNKNOWN_TO_THIS_OP_MSG gives "The exception X
     * is not known to this operation".
     */
    public static String UNKNOWN_TO_THIS_OP_MSG = 
        " is not known to this operation";
    public static String THE_EXCEPTION_MSG = 
        "The exception ";
    public static String NO_IOP_TAG_CODE_SETS_IN_PROFILE_MSG = 
        "no IOP::TAG_CODE_SETS component in profile";
    public static String INVALID_IOP_CODESETS_SERVICE_CONTEXT_MSG = 
        "Invalid IOP::CodeSets service context";
    public static String NO_IOP_CODESETS_IN_SERVICE_CONTEXT_MSG = 
        "no IOP::CodeSets service context received";
    /**
     * Likewise INVALID_MSG ends with a space and VALUE_MSG starts with one, so INVALID_MSG + "foo"
     * + VALUE_MSG reads "invalid foo value".
     */
    public static String INVALID_MSG = 
        "invalid ";
    public static String VALUE_MSG = 
        " value";
    public static String TIMEOUT_EXPIRED_WAITING_ON_INCOMING_MSG = 
        "timeout expired awaiting incoming message";
    public static String TIMEOUT_EXPIRED_AWAITING_NEXT_FRAGMENT_MSG = 
        "timeout expired awaiting next fragment";
    public static String CURRENT_REQUEST_LENGTH_UNSUPPORTED_MSG = 
        "Current request length unsupported";
    public static String CURRENT_REPLY_LENGTH_UNSUPPORTED_MSG = 
        "Current reply length unsupported";
    public static String BI_DIR_POLICY_VALUE_MSG =
        "Invalid bidirectional policy value";

    public static String TRAILING_BI_DIR_COMPONENT_DATA_MSG =
        "Trailing data in TAG_BI_DIR_GIOP component";

    /**
     * These prefixes end with a colon and a space, so a tag, type or length can be appended
     * directly.
     */
    public static String UNKOWN_COMPONENT_TAG_MSG =
        "Unkown component tag: ";
    
    public static String UNKOWN_POLICY_TYPE_MSG =
        "Unkown policy type: ";    

    public static String INVALID_BI_DIR_ID_MSG =
        "Invalid BiDirId length: ";

    public static String INVALID_BI_DIR_OFFER_SERVICE_CONTEXT_MSG = 
        "Invalid BI_DIR_GIOP_OFFER service context";

    public static String STATELESS_CALL_ON_STATEFUL_FACTORY_MSG =
        "Stateless call on stateful ClientInterceptorFactory";

    static
    {
        // If the bundle is missing, rb stays null and every field keeps its hardcoded text.
        try
        {
            rb =
                ResourceBundle.getBundle(
                    "com.gallerel.corba.giop.ExceptionMessageResource",
                        Locale.getDefault());
        }
        catch(MissingResourceException ex)
        {
            // default values have already been assigned (hardcoded)
            // so there's nothing to be done here .....
        }

        if (rb != null)
        {
            // One try covers every lookup, so a missing key ends the overriding there: fields
            // earlier in the list take the bundle text, while that one and later fields keep their
            // defaults. E.g. without key 1100 the timeout messages are localized but the request
            // and reply length messages are not.
            try
            {
                UNKNOWN_TO_THIS_OP_MSG =
                    rb.getString(
                        "1010");
                THE_EXCEPTION_MSG =
                    rb.getString(
                        "1020");
                NO_IOP_TAG_CODE_SETS_IN_PROFILE_MSG =
                    rb.getString(
                        "1030");
                INVALID_IOP_CODESETS_SERVICE_CONTEXT_MSG =
                    rb.getString(
                        "1040");
                NO_IOP_CODESETS_IN_SERVICE_CONTEXT_MSG =
                    rb.getString(
                        "1050");
                INVALID_MSG =
                    rb.getString(
                        "1060");
                VALUE_MSG =
                    rb.getString(
                        "1070");
                TIMEOUT_EXPIRED_WAITING_ON_INCOMING_MSG =
                    rb.getString(
                        "1080");
                TIMEOUT_EXPIRED_AWAITING_NEXT_FRAGMENT_MSG =
                    rb.getString(
                        "1090");
                CURRENT_REQUEST_LENGTH_UNSUPPORTED_MSG =
                    rb.getString(
                        "1100");
                CURRENT_REPLY_LENGTH_UNSUPPORTED_MSG =
                    rb.getString(
                        "1110");
                BI_DIR_POLICY_VALUE_MSG =
                    rb.getString(
                        "1120");
                TRAILING_BI_DIR_COMPONENT_DATA_MSG =
                    rb.getString(
                        "1130");
                UNKOWN_COMPONENT_TAG_MSG =
                    rb.getString(
                        "1140");
                UNKOWN_POLICY_TYPE_MSG =
                    rb.getString(
                        "1150");
                INVALID_BI_DIR_ID_MSG =
                    rb.getString(
                        "1160");
                INVALID_BI_DIR_OFFER_SERVICE_CONTEXT_MSG =
                    rb.getString(
                        "1170");
                STATELESS_CALL_ON_STATEFUL_FACTORY_MSG =
                    rb.getString(
                        "1180");
            }
            catch(MissingResourceException ex)
            {
            	//eat it.
            }
        }
    }
}
