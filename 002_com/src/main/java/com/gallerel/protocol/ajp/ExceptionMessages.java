package com.gallerel.protocol.ajp;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ExceptionMessages 
{
	/**
	 * Null when no resource bundle is found; the messages then keep the English defaults below.
	 */
	public static ResourceBundle rb = null;    
          	
	public static String NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = "Next interceptor should not exist - AJP Interceptor should be last in chain";
	public static String AJP_RESPONSE_FAILURE = "AJP response write failure";
	public static String AJP_FLUSH_FAILURE = "AJP flush failure";
	public static String SERVICE_RIR_FAILURE = "Attempt to register initial reference of IT_AJPService failed";
	/**
	 * "%0" is replaced by the connection description when the message is logged.
	 */
	public static String EOF_RECEIVED_MSG = "EOF received on connection: '%0'";
	public static String CONNECTION_CLOSED_MSG = "connection: '%0' has closed";
    	
	private ExceptionMessages() {
	}
	
	static {
		try {
			rb = ResourceBundle.getBundle("com.gallerel.protocol.ajp.ExceptionMessageResource", Locale.getDefault());
		} catch ( MissingResourceException e ) {
			// if we don't find the resource we'll just use default msgs defined above
			rb = null;
		}
		if ( rb != null ) {
			try {
				// The messages are read in order, so a missing key stops at that point and leaves
				// that message and the ones after it at their defaults.
				NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG = rb.getString("1000");
				AJP_RESPONSE_FAILURE = rb.getString("1010");
				AJP_FLUSH_FAILURE = rb.getString("1020");
				SERVICE_RIR_FAILURE = rb.getString("1030");
				EOF_RECEIVED_MSG = rb.getString("1040");
				CONNECTION_CLOSED_MSG = rb.getString("1050");
			} catch ( MissingResourceException mre ) {
				// we have a resource but the expected message id isn't
				// present - messages not yet read keep their defaults
			}
		}
	}
	
}
