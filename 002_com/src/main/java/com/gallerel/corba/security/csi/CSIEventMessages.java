/*
 * Holds the CSI interceptor's event and log message texts as public static strings with English
 * defaults, then, when the class is initialised, swaps in texts from a LogMessageResource bundle
 * for the default locale. Each localised text is fetched by a numeric key, and the bare number
 * comments above most fields name the key the static block uses for that field. Callers read the
 * fields directly, so they see whichever text won at class initialisation. A few fields have no
 * key and always keep their defaults.
 */
package com.gallerel.corba.security.csi;

/**
 * Class used to load in CSI interceptor event messages.
 */
public final class CSIEventMessages
{
    /**
     * Private so the class stays a holder of static fields and is never instantiated.
     */
    private CSIEventMessages()
    {
    }

    /**
     * Left null when no LogMessageResource bundle is found for the default locale; otherwise it is
     * the bundle the texts below were read from.
     */
    public static java.util.ResourceBundle rb;

    /**
     * Fields are non-final so the static block can overwrite them; this one is read under key
     * 1110, which has no number comment above it.
     */
    public static String NO_IIOP_LOADED =
        "CSI plugin requires iiop or iiop_tls to be present in the orb_plugins list";

    // 1120

    public static String AUTHENTICATION_OVER_TRANS_FAILURE =
        "User %0 not authenticated successfully.";

    // 1130

    public static String SENDING_EXCEPTION_AND_CONTEXT_ERROR =
        "NO_PERMISSION Exception with ContextError service context sent to client";

    // 1140

    public static String RECEIVED_EXCEPTION_AND_CONTEXT_ERROR =
        "Received Context Error reply from server. Enclosed exception reason: %0";

    // 1150

    public static String GSS_UP_S_G_NOUSER =
        "Client authentication failure. Username rejected.";

    // 1160

    public static String GSS_UP_S_G_UNSPECIFIED =
        "Client authentication failure. Unspecified reason.";

    // 1170

    public static String GSS_UP_S_G_BAD_PASSWORD =
        "Client authentication failure. Bad password.";

    // 1180

    public static String GSS_UP_S_G_BAD_TARGET =
        "Client authentication failure. Bad target domain specified.";

    /**
     * Not looked up in the static block, so this text stays in English whatever bundle is found.
     */
    public static String CANNOT_RESOLVE_INITIAL_REFERENCES =
        "An exception occured while trying to resolve initial references";

    // 1190

    public static String UNEXPECTED_CSI_RESPONSE =
        "CSI Service context did not contain MTCompleteEstablishContext or MTContextError";

    // 1200

    public static String RECEIVED_NO_CSI_RESPONSE =
        "Bad or no CSI service context received in reply";

    // 1210

    public static String ERROR_OBTAINING_SSO_TOKEN =
        "Error occurred obtaining a token from the SSO server. %0";

    // 1085

    public static String USING_IIOP_AND_CLIENT_AUTH =
        "Not using TLS communications. username/password details will pass unencrypted between client and server";

    // 1090

    public static String SUPPORTED_IDENTITY_TYPES_EMPTY =
        "This server supports IdentityAssertion but does not support any identity token types. No identity token will be sent to the server";

    // 1095

    public static String GSSUP_NAMING_MECHANISM_NOT_SUPPORTED =
        "This server supports IdentityAssertion and the ITTPrincipalName identity "
            + " token type but does not support the GSSUP naming mechanism. No identity token will be sent to the server";

    // 1100

    public static String RECEIVED_CREDS_EMPTY =
        "This Orbix application has no received credentials to forward on to the server. "
            + "Sending an anonymous identity token";

    // 1105

    public static String ITT_PRINCIPAL_NAME_NOT_SUPPORTED =
        "The server does not support the ITTPrincipalName identity token type. Sending an anonymous identity token";

    // 1107

    public static String ITT_ABSENT_NOT_SUPPORTED =
        "The server does not support the ITTAbsent identity token type. No identity token sent";

    /**
     * Like BAD_POLICY and DECODING_ERROR below, this field has no bundle key and is never
     * localised.
     */
    public static String CLIENT_AS_POLICY_MEMBER_NOT_USED =
        "The '%0' member of the CSI_CLIENT_AS_POLICY has been set. This is not valid for the "
            + "CSI_CLIENT_AS_POLICY and so will be ignored. ";

    public static String BAD_POLICY = "Bad Policy";

    public static String DECODING_ERROR = "Unable to Decode Data";

    //
    // Logging messages begin at 1010.
    //

    // 1010

    public static String CSI_PLUGIN_LOADING_MSG = "CSI plugin loaded";

    // 1020

    public static String RECEIVED_SAS_SERVICE_CONTEXT =
        "Received SAS service context in request";

    // 1030

    public static String CLIENT_AUTH_TOKEN_RECEIVED =
        "Authenicating user %0. Request details: %1";

    // 1040

    public static String AUTHENTICATION_OVER_TRANS_SUCCESS =
        "User %0 authenticated successfully.";

    // 1050

    public static String SENDING_COMPLETE_ESTABLISH_CONTEXT =
        "Sending complete establish context message.";

    // 1060

    public static String SENDING_ESTABLISH_CONTEXT_TOKEN =
        "Sending establish context token. \nClient auth token: \n%0\nIdentity token:\n%1\n";

    // 1070

    public static String RECEIVED_COMPLETE_ESTABLISH_CONTEXT =
        "Received complete establish context reply";

    // 1080

    public static String CSI_OWN_CREDENTIALS_CREATED =
        "Loaded credential, username %0";

    // 1081

    public static String IDENTITY_TOKEN_RECEIVED =
        "Received identity token of type %0 with access id %1";

    // 1082

    public static String SENDING_SAS_SERVICE_CONTEXT =
        "Sending SAS service context in request";

    // Runs after the defaults above so that localized messages replace them.
    static
    {
        // Looked up into a local so that rb is assigned exactly once, after the outcome of
        // getBundle is known.
        java.util.ResourceBundle rbTemp = null;
        try
        {
            rbTemp =
                java.util.ResourceBundle.getBundle(
                    "com.gallerel.corba.security.csi.LogMessageResource",
                    java.util.Locale.getDefault());
        } catch (java.util.MissingResourceException mre)
        {
            // A missing bundle is not an error: the class still initialises and every field keeps
            // its English default.
            rbTemp = null;
        }
        rb = rbTemp;

        // Without a bundle the lookups are skipped entirely.
        if (rb != null)
        {
            // One try covers every lookup, so the first missing key ends the block: fields
            // assigned before it hold localised text and all later ones keep their defaults. For
            // example, if the bundle lacks 1150, NO_IIOP_LOADED through
            // RECEIVED_EXCEPTION_AND_CONTEXT_ERROR are localised while GSS_UP_S_G_NOUSER and
            // everything after it stay in English.
            try
            {
                NO_IIOP_LOADED = rb.getString("1110");
                AUTHENTICATION_OVER_TRANS_FAILURE = rb.getString("1120");
                SENDING_EXCEPTION_AND_CONTEXT_ERROR = rb.getString("1130");
                RECEIVED_EXCEPTION_AND_CONTEXT_ERROR = rb.getString("1140");
                GSS_UP_S_G_NOUSER = rb.getString("1150");
                GSS_UP_S_G_UNSPECIFIED = rb.getString("1160");
                GSS_UP_S_G_BAD_PASSWORD = rb.getString("1170");
                GSS_UP_S_G_BAD_TARGET = rb.getString("1180");
                UNEXPECTED_CSI_RESPONSE = rb.getString("1190");
                RECEIVED_NO_CSI_RESPONSE = rb.getString("1200");
                ERROR_OBTAINING_SSO_TOKEN = rb.getString("1210");
                USING_IIOP_AND_CLIENT_AUTH = rb.getString("1085");
                SUPPORTED_IDENTITY_TYPES_EMPTY = rb.getString("1090");
                GSSUP_NAMING_MECHANISM_NOT_SUPPORTED = rb.getString("1095");
                RECEIVED_CREDS_EMPTY = rb.getString("1100");
                ITT_PRINCIPAL_NAME_NOT_SUPPORTED = rb.getString("1105");
                ITT_ABSENT_NOT_SUPPORTED = rb.getString("1107");

                // Log message keys 1010 to 1082 come after the error keys, so they are reached
                // only when every key above them exists.
                CSI_PLUGIN_LOADING_MSG = rb.getString("1010");
                RECEIVED_SAS_SERVICE_CONTEXT = rb.getString("1020");
                CLIENT_AUTH_TOKEN_RECEIVED = rb.getString("1030");
                AUTHENTICATION_OVER_TRANS_SUCCESS = rb.getString("1040");
                SENDING_COMPLETE_ESTABLISH_CONTEXT = rb.getString("1050");
                SENDING_ESTABLISH_CONTEXT_TOKEN = rb.getString("1060");
                RECEIVED_COMPLETE_ESTABLISH_CONTEXT = rb.getString("1070");
                CSI_OWN_CREDENTIALS_CREATED = rb.getString("1080");
                IDENTITY_TOKEN_RECEIVED = rb.getString("1081");
                SENDING_SAS_SERVICE_CONTEXT = rb.getString("1082");
            } catch (java.util.MissingResourceException mre)
            {
            }

        }
    }

}
