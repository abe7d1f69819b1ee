/*
 * Provides the text for exceptions thrown by the POA code as public static strings. Each field
 * starts with an English default. When the class is first initialised, a static block looks up a
 * resource bundle for the JVM's default locale and, if one is found, overwrites the fields in
 * declaration order with the entries keyed "1000" to "1430". A missing bundle leaves all defaults
 * in place, and a missing key stops the overwriting at that point. Callers such as the POA manager
 * states read the fields directly when building exceptions, so they see whatever text the static
 * block left.
 */
package com.gallerel.corba.poa;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * POAExceptionMessages - NLS strings for POA module
 */

public final class POAExceptionMessages
{
	/**
	 * Private and empty so the class is never instantiated; all of its state is static.
	 */
	private POAExceptionMessages()
	{	 
	}
	
	/**
	 * Holds the bundle found by the static block, or null when none was found for the default
	 * locale; it stays public and non-final after loading finishes.
	 */
	public static ResourceBundle rb = null;
    
	// Initialise with default english messages
	
	public static String FORWARD_REQUEST_REJECTED_MSG = "Attempt to forward request rejected, target has operations which can only be invoked locally";
	/**
	 * The fields are public and non-final, so the static block can replace them, and any later
	 * assignment elsewhere changes the text seen by every caller.
	 */
	public static String BAD_LOCATOR_REF_MSG = "Configuration contains an invalid reference to the Locator";
	public static String CANT_ACTIVATE_NULL_SERVANT_MSG = "can't activate null servant";
	public static String CANT_ACTIVATE_OBJ_FOR_NULL_ID_MSG = "can't activate object for a null id";
	public static String CANT_ACTIVATE_OBJ_FOR_NULL_SERVANT_MSG = "can't activate object for a null servant";
	public static String REQUEST_IN_PROGRESS_CANT_CHANGE_BINDING_MSG = "Can't change binding while requests in progress";
	public static String CANT_GET_ID_OF_NULL_REF_MSG = "can't get id of a null reference";
	public static String DISCARDING_REQ_ON_INACTIVE_OBJECT_MSG = "discarding request on inactive object";
	public static String DYNAMIC_POA_REGISTRATION_DENIED_MSG = "dynamic POA registration denied";
	public static String INTERRUPTED_WHILE_ACQUIRING_MUTEX_MSG = "interrupted while trying to acquire mutex";
	public static String INVALID_SERVANT_MANAGER_MSG = "invalid servant manager";
	public static String INVALIDNAME_IT_AUTOMATICWORKQUEUE_MSG = "InvalidName: IT_AutomaticWorkQueue";
	public static String NO_DEFAULT_SERVANT_MSG = "no default servant";
	public static String NO_LICENSE_AVAILABLE_MSG = "No license is available";
	public static String NO_LOCATOR_REF_CONFIGURED_MSG = "no locator reference configured";
	public static String NO_LOCATOR_REF_FOUND_MSG = "no locator reference found";
	public static String INCARNATE_RETURNED_NULL_SERVANT_MSG = "null servant returned by incarnate()";
	public static String DEFAULT_POA_ON_SERVANT_RETURNED_NULL_MSG = "null value returned by default_POA() on Servant";
	public static String POA_NOT_ACTIVE_MSG = "POA is not active";
	public static String POA_LOCATOR_REGISTRY_NOT_FOUND_MSG = "POA locator registry not found";
	public static String POAMANAGER_DEACTIVATED_MSG = "POA manager deactivated";
	public static String POAMANAGER_DISCARDING_REQS_MSG = "POA manager is discarding requests";
	public static String POA_NAME_CANT_BE_NULL_MSG = "POA name can't be null";
	public static String POAMANAGER_OBJECT_NO_OF_EXPECTED_TYPE_MSG = "POAManager object not of expected type";
	public static String SERVANTMANAGER_ALREADY_SET_MSG = "servant manager is already set";
	public static String SERVANT_NOT_FOUND_FOR_TARGET_MSG = "servant not found for target";
	public static String TARGET_SERVANT_NOT_FOUND_MSG = "Target servant not found";
	public static String ENDPOINT_ACTIVATOR_ALREADY_REGISTERED_MSG = "Endpoint activator already registered";
	public static String WAIT_FOR_COMPLETION_NOT_ALLOWED_IN_REQUEST_MSG = "wait_for_completion not allowed in current request context";
    public static String WAIT_NOT_ALLOWED_WHEN_POA_NOT_CREATED_MSG = "Wait not allowed in destroy call when POA not yet fully created";
	public static String UNEXPECTED_JAVA_EXCEPTION_DURING_DISPATCH_MSG = "Unexpected Java exception thrown during dispatch of operation";
	public static String INVALID_LOCATOR_ENDPOINT_MSG = "Could not obtain valid locator endpoint";
	public static String LOCATION_DOMAIN_NOT_CONFIGURED_MSG = "Configuration does not contain a reference to the Node Daemon";
	public static String BAD_NODE_DAEMON_REF_MSG = "Configuration contains an invalid reference to the Node Daemon";
	public static String POA_REGISTRATION_SYSTEM_ERROR_MSG = "could not register persistent POA";
	public static String POA_REGISTERED_IN_DIFFERENT_ORB_MSG = "POA configured in different ORB";
	public static String POA_NOT_CONFIGURED_AS_PERSISTENT_MSG = "POA not configured as persistent";
	public static String PROCESS_NOT_EXIST_MSG = "Process does not exist";
	public static String PROCESS_IN_WRONG_NODE_DAEMON_MSG = "Process registered in wrong node daemon";
	/**
	 * The "%0" token is kept in the text as is; nothing in this class substitutes a value into it.
	 */
	public static String PROCESS_ALREADY_REGISTERED_MSG = "Process %0 already registered";
	public static String ORB_NOT_CONFIGURED_IN_DOMAIN_MSG = "ORB not configured in domain";
	public static String ORB_REGISTERED_IN_WRONG_PROCESS_MSG = "ORB registered in wrong process";
	public static String ORB_ALREADY_REGISTERED_MSG = "ORB already registered";
	public static String CONNECTION_SYSTEM_ERROR_MSG = "could not connect to location domain";

	
	// Load any locale-specific messages
	
	static
	{
		// ResourceBundle.getBundle tries the candidate bundles for the given locale and then the
		// base name itself, and throws MissingResourceException only when none of them can be
		// found.
		try
		{
			rb = ResourceBundle.getBundle(
				"com.gallerel.corba.poa.ExceptionMessageResource",
				Locale.getDefault());
		}
		catch(MissingResourceException e)
		{
			// A missing bundle is not treated as an error: rb becomes null and every field keeps
			// its English default.
			rb = null;
		} 

		// Skipping the lookups when rb is null avoids a NullPointerException during class
		// initialisation, which would leave the class unusable.
		if(rb != null)
		{
			// One try covers every lookup, so a missing key ends the whole sequence. Fields
			// assigned before that key hold localized text, and the rest keep their defaults. For
			// example, if key "1200" is absent, the messages for keys 1000 to 1190 are replaced,
			// while POAMANAGER_DEACTIVATED_MSG and every field after it stay in English.
			try
			{
				// Keys are the decimal strings 1000 to 1430 in steps of ten, looked up in the same
				// order as the field declarations. Adding a message means declaring its default
				// above and adding its lookup here with the matching key.
				FORWARD_REQUEST_REJECTED_MSG = rb.getString("1000");
				BAD_LOCATOR_REF_MSG = rb.getString("1010");
				CANT_ACTIVATE_NULL_SERVANT_MSG = rb.getString("1020");
				CANT_ACTIVATE_OBJ_FOR_NULL_ID_MSG = rb.getString("1030");
				CANT_ACTIVATE_OBJ_FOR_NULL_SERVANT_MSG = rb.getString("1040");
				REQUEST_IN_PROGRESS_CANT_CHANGE_BINDING_MSG = rb.getString("1050");
				CANT_GET_ID_OF_NULL_REF_MSG = rb.getString("1060");
				DISCARDING_REQ_ON_INACTIVE_OBJECT_MSG = rb.getString("1070");
				DYNAMIC_POA_REGISTRATION_DENIED_MSG = rb.getString("1080");
				INTERRUPTED_WHILE_ACQUIRING_MUTEX_MSG = rb.getString("1090");
				INVALID_SERVANT_MANAGER_MSG = rb.getString("1100");
				INVALIDNAME_IT_AUTOMATICWORKQUEUE_MSG = rb.getString("1110");
				NO_DEFAULT_SERVANT_MSG = rb.getString("1120");
				NO_LICENSE_AVAILABLE_MSG = rb.getString("1130");
				NO_LOCATOR_REF_CONFIGURED_MSG = rb.getString("1140");
				NO_LOCATOR_REF_FOUND_MSG = rb.getString("1150");
				INCARNATE_RETURNED_NULL_SERVANT_MSG = rb.getString("1160");
				DEFAULT_POA_ON_SERVANT_RETURNED_NULL_MSG = rb.getString("1170");
				POA_NOT_ACTIVE_MSG = rb.getString("1180");
				POA_LOCATOR_REGISTRY_NOT_FOUND_MSG = rb.getString("1190");
				POAMANAGER_DEACTIVATED_MSG = rb.getString("1200");
				POAMANAGER_DISCARDING_REQS_MSG = rb.getString("1210");
				POA_NAME_CANT_BE_NULL_MSG = rb.getString("1220");
				POAMANAGER_OBJECT_NO_OF_EXPECTED_TYPE_MSG = rb.getString("1230");
				SERVANTMANAGER_ALREADY_SET_MSG = rb.getString("1240");
				SERVANT_NOT_FOUND_FOR_TARGET_MSG = rb.getString("1250");
				TARGET_SERVANT_NOT_FOUND_MSG = rb.getString("1260");
				ENDPOINT_ACTIVATOR_ALREADY_REGISTERED_MSG = rb.getString("1270");
				WAIT_FOR_COMPLETION_NOT_ALLOWED_IN_REQUEST_MSG = rb.getString("1280");
                WAIT_NOT_ALLOWED_WHEN_POA_NOT_CREATED_MSG = rb.getString("1290");
				UNEXPECTED_JAVA_EXCEPTION_DURING_DISPATCH_MSG = rb.getString("1300");
				INVALID_LOCATOR_ENDPOINT_MSG = rb.getString("1310");
				LOCATION_DOMAIN_NOT_CONFIGURED_MSG = rb.getString("1320");
				BAD_NODE_DAEMON_REF_MSG = rb.getString("1330");
				POA_REGISTRATION_SYSTEM_ERROR_MSG = rb.getString("1340");
				POA_REGISTERED_IN_DIFFERENT_ORB_MSG = rb.getString("1350");
				POA_NOT_CONFIGURED_AS_PERSISTENT_MSG = rb.getString("1360");
				PROCESS_NOT_EXIST_MSG = rb.getString("1370");
				PROCESS_IN_WRONG_NODE_DAEMON_MSG = rb.getString("1380");
				PROCESS_ALREADY_REGISTERED_MSG = rb.getString("1390");
				ORB_NOT_CONFIGURED_IN_DOMAIN_MSG = rb.getString("1400");
				ORB_REGISTERED_IN_WRONG_PROCESS_MSG = rb.getString("1410");
				ORB_ALREADY_REGISTERED_MSG = rb.getString("1420");
				// Key 1430 is the last lookup. The catch below handles only
				// MissingResourceException; getString throws ClassCastException for an entry whose
				// value is not a String.
				CONNECTION_SYSTEM_ERROR_MSG = rb.getString("1430");
			}
			catch(MissingResourceException e)
			{
				// ignore - keep the messages loaded so far
			}
		}		
	}
}
