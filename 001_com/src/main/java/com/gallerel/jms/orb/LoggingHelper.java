/*
 * Holds the log severities, the numeric message ids and the message templates, plus a helper that
 * turns a stack trace into text. Templates carry positional placeholders such as %0 and %1 for
 * callers to fill. NotifySourceImpl, for example, passes an id, a severity, a template and one
 * argument to the ORB facade's log_message. The fields are public, static and not final, so the
 * static initializer can replace the built-in English templates with text from a resource bundle
 * when the class loads.
 */
package com.gallerel.jms.orb;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LoggingHelper
{
    public static String SUBSYSTEM = "IT_JMS";
    /**
     * Severity values passed alongside an id and a template; NotifySourceImpl uses INFO_HIGH.
     */
    public static short ERROR = (short)32;
    public static short WARNING = (short)16;
    public static short INFO_HIGH = (short)4;
    /**
     * Message ids count up from 0 in steps of one and pair by name with the templates below, as
     * NOTIFY_TRANSFER_FAILED_ID, 39, pairs with NOTIFY_TRANSFER_FAILED_MSG.
     */
    public static int ORB_INITIALIZATION_FAILED_ID = 0;
    public static int POA_CREATION_FAILED_ID = 1;
    public static int POA_MGR_ACTIVATION_FAILED_ID = 2;
    public static int REQUIRED_CONFIG_VAR_UNAVAILABLE_ID = 3;
    public static int MALFORMED_CONFIG_VAR_ID = 4;
    public static int REQUIRED_INITIAL_REF_UNAVAILABLE_ID = 5;
    public static int PREPARE_FAILED_ID = 6;
    public static int OBJECT_ACTIVATION_FAILED_ID = 7;
    public static int REFERENCE_CREATION_FAILED_ID = 8;
    public static int ORB_SHUTDOWN_FAILED_ID = 9;
    public static int SCAVENGE_FAILED_ID = 10;
    public static int STORE_CLEANUP_FAILED_ID = 11;
    public static int JNDI_FAILED_ID = 12;
    public static int REMOVE_PENDING_ACK_FAILED_ID = 13;
    public static int CONSUMER_ADD_MESSAGE_FAILED_ID = 14;
    public static int QUEUE_ADD_MESSAGE_FAILED_ID = 15;
    public static int ON_EXCEPTION_FIRED_ID = 16;
    public static int MBEAN_REGISTRATION_FAILED_ID = 17;
    public static int MBEAN_UNREGISTRATION_FAILED_ID = 18;
    public static int ACTIVE_QUEUE_LIST_FAILED_ID = 19;
    public static int ACTIVE_TOPIC_LIST_FAILED_ID = 20;
    public static int QUEUE_CREATION_FAILED_ID = 21;
    public static int TOPIC_CREATION_FAILED_ID = 22;
    public static int QUEUE_REMOVAL_FAILED_ID = 23;
    public static int TOPIC_REMOVAL_FAILED_ID = 24;
    public static int MALFORMED_OBJECT_NAME_ID = 25;
    public static int JMS_STARTUP_ID = 26;
    public static int JMS_SHUTDOWN_ID = 27;
    public static int CLUSTERING_ENABLED_ID = 28;
    public static int CLUSTERING_INITIALIZED_ID = 29;
    public static int CLUSTER_DISCOVERY_FAILED_ID = 30;
    public static int CLUSTER_MASTER_SCAN_ID = 31;
    public static int CLUSTER_MASTER_DETECTED_ID = 32;
    public static int CLUSTER_MASTERSHIP_ASSUMED_ID = 33;
    public static int CLUSTER_MASTER_FAILURE_ID = 34;
    public static int CLUSTER_MASTER_CONFLICT_ID = 35;
    public static int CLUSTER_CLIENT_CALLBACK_ID = 36;
    public static int DB_BOOT_ERROR_OUTPUT_ID = 37;
    public static int LICENSE_CHECK_FAILED_ID = 38;
    public static int NOTIFY_TRANSFER_FAILED_ID = 39;
    /**
     * Built-in templates, kept when no bundle is found or a key is missing. %0, %1 and %2 mark
     * positional arguments, so a template such as OBJECT_ACTIVATION_FAILED_MSG has slots for two
     * values from the caller.
     */
    public static String ORB_INITIALIZATION_FAILED_MSG = "ORB initialization failed: `%0'";
    public static String POA_CREATION_FAILED_MSG = "POA creation failed: `%0'";
    public static String POA_MGR_ACTIVATION_FAILED_MSG = "POA Manager activation failed: `%0'";
    public static String REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG = "Required configuration variable unavailable: `%0'";
    public static String MALFORMED_CONFIG_VAR_MSG = "Malformed configuration variable: `%0'";
    public static String REQUIRED_INITIAL_REF_UNAVAILABLE_MSG = "Required initial reference unavailable: `%0'";
    public static String PREPARE_FAILED_MSG = "Prepare failed: `%0'";
    public static String OBJECT_ACTIVATION_FAILED_MSG = "Activation of `%0' failed: `%1'";
    public static String REFERENCE_CREATION_FAILED_MSG = "Reference creation failed: `%0'";
    public static String ORB_SHUTDOWN_FAILED_MSG = "ORB shutdown failed: `%0'";
    public static String SCAVENGE_FAILED_MSG = "Scavenge failed: `%0'";
    public static String STORE_CLEANUP_FAILED_MSG = "Store cleanup failed: `%0'";
    public static String JNDI_FAILED_MSG = "JNDI failure: `%0'";
    public static String REMOVE_PENDING_ACK_FAILED_MSG = "Remove pending ack failed: `%0'";
    public static String CONSUMER_ADD_MESSAGE_FAILED_MSG = "Consumer message add failed: `%0'";
    public static String QUEUE_ADD_MESSAGE_FAILED_MSG = "Queue message add failed: `%0'";
    public static String ON_EXCEPTION_FIRED_MSG = "onException fired: `%0'";
    public static String MBEAN_REGISTRATION_FAILED_MSG = "MBean registration failed: `%0'";
    public static String MBEAN_UNREGISTRATION_FAILED_MSG = "MBean unregistration failed: `%0'";
    public static String ACTIVE_QUEUE_LIST_FAILED_MSG = "construction of active queue list failed: `%0'";
    public static String ACTIVE_TOPIC_LIST_FAILED_MSG = "construction of active topic list failed: `%0'";
    public static String QUEUE_CREATION_FAILED_MSG = "creation of queue `%0' failed: `%1'";
    public static String TOPIC_CREATION_FAILED_MSG = "creation of topic `%0' failed: `%1'";
    public static String QUEUE_REMOVAL_FAILED_MSG = "removal of queue `%0' failed: `%1'";
    public static String TOPIC_REMOVAL_FAILED_MSG = "removal of topic `%0' failed: `%1'";
    public static String MALFORMED_OBJECT_NAME_MSG = "malformed JMX object name: `%0', failure: `%1'";
    public static String JMS_STARTUP_MSG = "Acme JMS Broker `%0' started";
    public static String JMS_SHUTDOWN_MSG = "Acme JMS Broker `%0' shutdown";
    public static String CLUSTERING_ENABLED_MSG = "clustering enabled, cluster: `%1'";
    public static String CLUSTERING_INITIALIZED_MSG = "clustering initialized for broker: `%0', cluster: `%1'";
    public static String CLUSTER_DISCOVERY_FAILED_MSG = "cluster discovery by client failed: `%0'";
    public static String CLUSTER_MASTER_SCAN_MSG = "standby broker `%0' scanning for cluster `%1' master";
    public static String CLUSTER_MASTER_DETECTED_MSG = "standby broker `%0' detects cluster `%1' master, proirity: %2";
    public static String CLUSTER_MASTERSHIP_ASSUMED_MSG = "standby broker `%0' assumes mastership of cluster `%1', proirity: %2";
    public static String CLUSTER_MASTER_FAILURE_MSG = "standby broker `%0' detects failure of cluster `%1' master";
    public static String CLUSTER_MASTER_CONFLICT_MSG = "master broker `%0' detects mastership conflict of cluster `%1'";
    public static String CLUSTER_CLIENT_CALLBACK_MSG = "master broker `%0' of cluster `%1' passing references to client";
    public static String DB_BOOT_ERROR_OUTPUT_MSG = "database initialization error output: `%0'";
    public static String LICENSE_CHECK_FAILED_OUTPUT_MSG = "Unable to check license for: `%0'";
    public static String NOTIFY_TRANSFER_FAILED_MSG = "Notify rejected message: `%0'";
    
    /**
     * Runs once at class load, before any caller can read a template, so the templates already
     * hold bundle text or their built-in defaults when first used.
     */
    static
    {
	ResourceBundle rb = null;

	try
	{
	    // getBundle looks for a bundle for the default locale, falling back to less specific
	    // variants and then the base bundle. It throws MissingResourceException only when none of
	    // these exists.
	    rb = ResourceBundle.getBundle("com.gallerel.jms.orb.LogMessageResource", Locale.getDefault());
	}
	catch (MissingResourceException mre)
	{
	    // no message file, will fallback to original msg strings
	}
	
	// rb stays null only when the lookup threw, and then every template keeps its built-in text.
	if (rb != null)
	{
	    try
	    {
		// The keys are numeric strings read in this fixed order. getString throws at the first
		// missing key, so the assignments before it keep bundle text and those from it on keep
		// their defaults. If key "1200" were absent, templates through
		// ACTIVE_QUEUE_LIST_FAILED_MSG would come from the bundle, while
		// ACTIVE_TOPIC_LIST_FAILED_MSG and everything after it would not.
		ORB_INITIALIZATION_FAILED_MSG = rb.getString("1000");
		POA_CREATION_FAILED_MSG = rb.getString("1010");
		POA_MGR_ACTIVATION_FAILED_MSG = rb.getString("1020");
		MALFORMED_CONFIG_VAR_MSG = rb.getString("1030");
		REQUIRED_CONFIG_VAR_UNAVAILABLE_MSG = rb.getString("1040");
		REQUIRED_INITIAL_REF_UNAVAILABLE_MSG = rb.getString("1050");
		PREPARE_FAILED_MSG = rb.getString("1060");
		OBJECT_ACTIVATION_FAILED_MSG = rb.getString("1070");
		REFERENCE_CREATION_FAILED_MSG = rb.getString("1080");
		ORB_SHUTDOWN_FAILED_MSG = rb.getString("1090");
		SCAVENGE_FAILED_MSG = rb.getString("1100");
		STORE_CLEANUP_FAILED_MSG = rb.getString("1110");
		JNDI_FAILED_MSG = rb.getString("1120");
		REMOVE_PENDING_ACK_FAILED_MSG = rb.getString("1130");
		CONSUMER_ADD_MESSAGE_FAILED_MSG = rb.getString("1140");
		QUEUE_ADD_MESSAGE_FAILED_MSG = rb.getString("1150");
		ON_EXCEPTION_FIRED_MSG = rb.getString("1160");
		MBEAN_REGISTRATION_FAILED_MSG = rb.getString("1170");
		MBEAN_UNREGISTRATION_FAILED_MSG = rb.getString("1180");
		ACTIVE_QUEUE_LIST_FAILED_MSG = rb.getString("1190");
		ACTIVE_TOPIC_LIST_FAILED_MSG = rb.getString("1200");
		QUEUE_CREATION_FAILED_MSG = rb.getString("1210");
		TOPIC_CREATION_FAILED_MSG = rb.getString("1220");
		QUEUE_REMOVAL_FAILED_MSG = rb.getString("1230");
		TOPIC_REMOVAL_FAILED_MSG = rb.getString("1240");
		MALFORMED_OBJECT_NAME_MSG = rb.getString("1250");
		JMS_STARTUP_MSG = rb.getString("1260");
		JMS_SHUTDOWN_MSG = rb.getString("1270");
		CLUSTERING_ENABLED_MSG = rb.getString("1280");
		CLUSTERING_INITIALIZED_MSG = rb.getString("1290");
		CLUSTER_DISCOVERY_FAILED_MSG = rb.getString("1300");
		CLUSTER_MASTER_SCAN_MSG = rb.getString("1310");
		CLUSTER_MASTER_DETECTED_MSG = rb.getString("1320");
		CLUSTER_MASTERSHIP_ASSUMED_MSG = rb.getString("1330");
		CLUSTER_MASTER_FAILURE_MSG = rb.getString("1340");
		CLUSTER_MASTER_CONFLICT_MSG = rb.getString("1350");
		CLUSTER_CLIENT_CALLBACK_MSG = rb.getString("1360");
		DB_BOOT_ERROR_OUTPUT_MSG = rb.getString("1370");
		LICENSE_CHECK_FAILED_OUTPUT_MSG = rb.getString("1380");
		NOTIFY_TRANSFER_FAILED_MSG = rb.getString("1390");
	    }
	    catch (MissingResourceException mre)
	    {
	        // messages not yet loaded keep their defaults
	    }
	}
    }
    
    /**
     * Private, so the class is used only through its static members.
     */
    private LoggingHelper()
    {
    }

   /**
    * Returns the full trace that printStackTrace writes for th, including any causes it reports,
    * as one string that can be passed as a log argument. A null th throws NullPointerException.
    */
   static public String stack_trace(Throwable th)
    {
	StringWriter sw = new StringWriter();
	// The StringWriter keeps the text in memory, so toString() below returns everything printed
	// here without closing the writer.
	th.printStackTrace(new PrintWriter(sw, true));

	return sw.toString();
    }
}
