/*
 * Holds the CSI plugin's log message texts as public static strings. Each string starts with a
 * built-in English default and is replaced by the matching entry from a localized bundle when that
 * bundle loads. Static initializers run in textual order: the first block loads the bundle for the
 * default locale, then the field initializers set the defaults, then the second block overwrites
 * them. Placeholders such as %0 and %1 are left in the text; nothing in this class fills them in.
 */
package com.gallerel.corba.security.csi;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class CSIEventMessages {

	/**
	 * Public and mutable; null after class initialization means no bundle was found, and every
	 * message keeps its default.
	 */
	public static ResourceBundle rb = null;

	static
	{
		// A missing bundle is swallowed here, which leaves rb null so the second static block
		// skips all overrides.
		try
		{   
			rb = ResourceBundle.getBundle("com.gallerel.corba.security.csi.LogMessageResource",Locale.getDefault());
			
		}
		catch (MissingResourceException mre)
		{   
		}
	}

	/**
	 * Assigned after the first static block but before the second, so bundle values replace these
	 * defaults whenever the bundle is present.
	 */
	public static String NO_IIOP_LOADED = "CSI plugin requires iiop or iiop_tls to be present in the orb_plugins list";

	public static String AUTHENTICATION_OVER_TRANS_FAILURE = "User %0 not authenticated successfully.";

	public static String SENDING_EXCEPTION_AND_CONTEXT_ERROR = "NO_PERMISSION Exception with ContextError service context sent to client";

	public static String RECEIVED_EXCEPTION_AND_CONTEXT_ERROR = "Received Context Error reply from server. Enclosed exception reason: %0";

	public static String GSS_UP_S_G_NOUSER = "Client authentication failure. Username rejected.";

	public static String GSS_UP_S_G_UNSPECIFIED = "Client authentication failure. Unspecified reason.";

	public static String GSS_UP_S_G_BAD_PASSWORD = "Client authentication failure. Bad password.";

	public static String GSS_UP_S_G_BAD_TARGET = "Client authentication failure. Bad target domain specified.";

	public static String UNEXPECTED_CSI_RESPONSE = "CSI Service context did not contain MTCompleteEstablishContext or MTContextError";

	public static String RECEIVED_NO_CSI_RESPONSE = "Bad or no CSI service context received in reply";

	public static String ERROR_OBTAINING_SSO_TOKEN = "Error occurred obtaining a token from the SSO server. %0";

	public static String USING_IIOP_AND_CLIENT_AUTH = "Not using TLS communications. username/password details will pass unencrypted between client and server";

	public static String SUPPORTED_IDENTITY_TYPES_EMPTY = "This server supports IdentityAssertion but does not support any identity token types. No identity token will be sent to the server";

	public static String GSSUP_NAMING_MECHANISM_NOT_SUPPORTED = "This server supports IdentityAssertion and the ITTPrincipalName identity  token type but does not support the GSSUP naming mechanism. No identity token will be sent to the server";

	public static String RECEIVED_CREDS_EMPTY = "This Orbix application has no received credentials to forward on to the server. Sending an anonymous identity token";

	public static String ITT_PRINCIPAL_NAME_NOT_SUPPORTED = "The server does not support the ITTPrincipalName identity token type. Sending an anonymous identity token";

	public static String ITT_ABSENT_NOT_SUPPORTED = "The server does not support the ITTAbsent identity token type. No identity token sent";

	public static String CSI_PLUGIN_LOADING_MSG = "CSI plugin loaded";

	public static String RECEIVED_SAS_SERVICE_CONTEXT = "Received SAS service context in request";

	public static String CLIENT_AUTH_TOKEN_RECEIVED = "Authenicating user %0. Request details: %1";

	public static String AUTHENTICATION_OVER_TRANS_SUCCESS = "User %0 authenticated successfully.";

	public static String SENDING_COMPLETE_ESTABLISH_CONTEXT = "Sending complete establish context message.";

	/**
	 * The embedded line breaks put each token on lines of its own beneath its label.
	 */
	public static String SENDING_ESTABLISH_CONTEXT_TOKEN = "Sending establish context token. \nClient auth token: \n%0\nIdentity token:\n%1\n";

	public static String RECEIVED_COMPLETE_ESTABLISH_CONTEXT = "Received complete establish context reply";

	public static String CSI_OWN_CREDENTIALS_CREATED = "Loaded credential, username %0";

	public static String IDENTITY_TOKEN_RECEIVED = "Received identity token of type %0 with access id %1";

	public static String SENDING_SAS_SERVICE_CONTEXT = "Sending SAS service context in request";

	static
	{
		try {
			// getString throws for an absent key, and the catch ends the block at that point.
			// Fields assigned before the missing key keep bundle text and all later ones keep
			// their defaults. For example, if key 1140 were absent, the first three messages would
			// be localized and the rest would stay in English.
			if (rb != null)
			{
				// Keys are numeric strings and are not read in sorted order; the order here
				// decides which fields are overridden when one key is missing.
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
			}
		}
		catch (MissingResourceException mre)
		{   
		}

	}

	/**
	 * The private constructor means the class serves only as a holder of static fields.
	 */
	private CSIEventMessages()
	{
		
	}


}
