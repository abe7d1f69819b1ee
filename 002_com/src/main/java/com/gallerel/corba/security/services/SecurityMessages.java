/*
 * Holds the security and login-server message texts as public static strings. Each string has an
 * English default that a static initializer replaces with text from a locale-specific resource
 * bundle when one is found. The replacement runs once, when the class loads. After that,
 * getMessage looks up a text by its field name through reflection, caches the pattern under that
 * name and formats it with the caller's arguments. getMessage produces text only when the bundle
 * load at startup succeeded, because it checks the bundle kept in rb first.
 */
package com.gallerel.corba.security.services;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Extends ListResourceBundle, but getContents supplies no entries, so localized texts come from
 * the separate bundle in rb rather than from this class.
 */
public final class SecurityMessages extends java.util.ListResourceBundle 
{

    /**
     * Maps a field name passed to getMessage to the pattern read from that field. Access is
     * synchronized on the map itself, because HashMap is not thread-safe. Entries are never
     * removed, so the map grows by one entry for each distinct name looked up.
     */
    private static HashMap messageCache = new HashMap();
    /**
     * Created lazily by getSecurityMessages and used as the receiver for the reflective read in
     * getMessage. Because the fields read are static, Field.get ignores the receiver value.
     */
    private static SecurityMessages m_securityMessages;
    
    /**
     * Stays null when getBundle throws MissingResourceException in the static block. While it is
     * null, getMessage returns an empty string for every ID.
     */
    public static ResourceBundle rb;

    /**
     * Not final, so the static initializer can overwrite each default with a localized text.
     */
    public static String COULD_NOT_RESOLVE_INITIAL_REFS =
        "Failed to resolve initial reference(s): %0 %1";
       
    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF = 
        "Failed to resolve IT_EventLog initial reference";
 
    public static String UNEXPECTED_EXCEPTION = "Unexpected exception: %0";

    public static String OBJECT_ALREADY_ACTIVE = "Internal error: Object already active";

    public static String SERVANT_ALREADY_ACTIVE = "Internal error: Servant already active";

    public static String BAD_POA_POLICY = "Internal error: Invalid POA policy";

    public static String POA_ALREADY_EXISTS = "Internal error: POA already exists";

    public static String ORB_POLICY_ERROR = "Internal error: ORB policy error";

    public static String SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH =
        "security:direct_persistent must be boolean";

    public static String WRONG_POA_POLICY = "Internal error: Wrong POA policy";
    
    public static String SECURITY_START = "security:started";

    public static String SECURITY_STOP = "security:stopped";
    
    public static String SECURITY_INIT_FAIL = "security:initialization failed %0";

    public static String SECURITY_INIT_SUCCESS = "security:initialization succeeded";

    public static String ADAPTER_CONFIG_NOT_FOUND =
        "security:cannot find adapter information in configuration";

    public static String ADAPTER_CONFIG_TYPE_MISMATCH =
        "security:adapter class name must be a string";

    public static String ADAPTER_CLASS_NOT_FOUND = "security:adapter class not found";

    public static String ADAPTER_CLASS_NO_SUCH_CONSTRUCTOR =
        "security:adapter class no such constructor";

    public static String ADAPTER_CLASS_CONSTRUCTOR_INACCESSIBLE =
        "security:adapter class constructor inaccessible";

    public static String ADAPTER_CLASS_CONSTRUCTOR_ILLEGAL_ARGUMENT =
        "security:adapter class constructor illegal argument";

    public static String ADAPTER_CLASS_NO_IMPLEMENT =
        "security:adapter class no implement";
        
    public static String ADAPTER_CLASS_EXCEPTION =
        "security:adapter class exception";
    
    public static String FILE_NOT_FOUND =
        "security:Could not find/open prepare output file";
    
    public static String LOGIN_SERVER_START = 
        "login server: started";

    public static String LOGIN_SERVER_STOP = 
        "login Server: stopped";

    public static String LOGIN_SERVER_INIT_FAIL = 
        "login server: initialization faile. Could not resolve Corba Security Service";

    public static String LOGIN_SERVER_USER_AUTH_FAILED =
        "login server: authentication for user %0 failed: %1";

    public static String LOGIN_SERVER_CERT_AUTH_FAILED =
        "login server: certificate authenticaiton failed: %0";

    public static String LOGIN_SERVER_TOKEN_AUTH_FAILED =
        "login server: token authenticaiton failed: %0";
    
    public static String LOGIN_SERVER_USER_AUTH_OK =
        "login server: username/password authentication is successful for user %0";

    public static String LOGIN_SERVER_CERT_AUTH_OK = 
        "login server: certificate authentication is successful for user %0";

    public static String LOGIN_SERVER_TOKEN_AUTH_OK = 
        "login server: sso token authentication is successful for user %0";

    public static String LOGIN_FAILED_WITH_USERNAME = 
        "login server: Login failed with username: %0.";

    public static String LOGIN_FAILED_WITH_USERNAME_IN_REALM =
        "login server: User %0 in realm %1 failed: %2.";

    public static String COULD_NOT_RESOLVE_SECURITY_CURRENT =
        "login server: Could not resolve SecurityCurrent.";

    public static String NULL_TLS_REC_CREDS =
        "login server: TLS Received credential is null.";

    public static String NO_X509_CERT_IN_REC_CREDS =
        "login server: Could not get x509 certificiate from TLSReceivedCredentials.";

    public static String SECURITY_SERVICE_CERT_AUTHENTICATION_FAILURE = 
        "login server: Security Service certificate authentication failed.";

    public static String INVALID_CERT_ENCODING =
        "login server: Certificate used for authentication has invalid encoding: %0.";

    public static String INVALID_SAML_RESPONSE =
        "login server: Invalid SAML response.";

    public static String ERROR_STARTING_SECURITY_SERVICE =
        "security: Error starting: %0.";

    public static String STOPPING_SECURITY_SERVICE =
        "security: Stopping security service.";

    public static String INVALID_ORB_ARGUMENT_VALUE =
        "security: The value passed to the command line orb variable %0 is invalid. Values should be passed as -ORB<variable> <value>.";

    public static String GETTING_SECURITY_MANAGER_FAILED =
        "security: Could not get security manager reference: %0.";

    public static String GETTING_SECURITY_MANAGER_SUCCESSFUL = 
        "security: Security Service Manager reference was resolved successfully.";
    
    public static String AUTHENTICATION_FAILED =
        "security: User authentication failed. %0.";

    public static String PEER_CERTIFICATE_ERROR = 
        "security: Peer certificate could not be retrieved or could not be parsed. %0.";

    public static String PEER_CERTIFICATE_RCVD = 
        "security: Peer certificate with subject dn: %0 is received.";

    public static String REPLICATION_FAILED =
        "replication: Replication failed with exception: %0";

    public static String AUTHORIZATION_SUCCESSFUL =
        "ServerAccessDecision: Authorization is successful for application %0, interface %1, operation %2.";

    public static String AUTHORIZATION_FAILED =
        "ServerAccessDecision: Authorization failed with exception: %0.";

    public static String USE_ISF_TOKEN =
        "ServerAccessDecision: Use iSF token flag is set to %0.";

    public static String ISSUE_EXTERNAL_TOKEN_FAILED =
        "ExternalTokenIssuerservice: Issue external token failed with following reason: %0";

    public static String PEER_CERTIFICATE_CHAIN_ERROR =
        "The peer certificate chain is not available for this request, so permission is not granted to invoke this operation.";
    
    public static String PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG =
        "Client certificate chain constraints not specified in configuration correctly, %0 set to %1.";

    /**
     * Uses {0} and {1} placeholders, which is the syntax java.text.MessageFormat replaces with
     * arguments in getMessage.
     */
    public static String PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG_EXP =
        "Client certificate chain constraints not specified in configuration correctly, {0} set to {1}.";

    public static String ALLOW_INSECURE_COMMS_TYPE_MISMATCH =
        "policies:security_server:allow_insecure_iiop_communications must be of type boolean.";
    
    public static String USING_INSECURE_COMMS_WARNING =
        "policies:security_server:allow_insecure_iiop_communications is set to true. " 
        + "This will mean that the "
        + " requests to authenticate will be performed without client " 
        + "authentication. This is "
        + " a strongly discouraged practise. It is recommended you do "
        + "not set this "
        + " variable to true.";

    static {
        // Each getString throws MissingResourceException when its key is absent, and the single
        // catch ends the whole block. So fields assigned before the missing key keep the bundle
        // text, and every field after it keeps its default.
        try {
            // getBundle searches the default locale, falls back to more general locales and then
            // to the base bundle, and throws if none exists, leaving rb null.
            rb = ResourceBundle.getBundle("com.gallerel.corba.security.services.SecurityMessageResource",Locale.getDefault());
            if(rb != null) {
                SECURITY_START = rb.getString("100");
                SECURITY_INIT_FAIL = rb.getString("101");
                SECURITY_INIT_SUCCESS = rb.getString("102");
                SECURITY_STOP = rb.getString("103");
                // This field is assigned again from key "145" further down. When both keys exist,
                // the later value is the one that remains.
                FAILED_TO_RESOLVE_IT_EVENTLOG_REF= rb.getString("104");
                FILE_NOT_FOUND = rb.getString("105");
                LOGIN_SERVER_START = rb.getString("106");
                LOGIN_SERVER_STOP = rb.getString("107");
                LOGIN_SERVER_INIT_FAIL = rb.getString("108");
                LOGIN_SERVER_USER_AUTH_FAILED = rb.getString("109");
                LOGIN_SERVER_CERT_AUTH_FAILED = rb.getString("120");
                LOGIN_SERVER_TOKEN_AUTH_FAILED = rb.getString("121");
                LOGIN_SERVER_USER_AUTH_OK = rb.getString("122");
                LOGIN_SERVER_CERT_AUTH_OK = rb.getString("123");
                LOGIN_SERVER_TOKEN_AUTH_OK = rb.getString("124");
                LOGIN_FAILED_WITH_USERNAME = rb.getString("125");
                LOGIN_FAILED_WITH_USERNAME_IN_REALM = rb.getString("126");
                COULD_NOT_RESOLVE_SECURITY_CURRENT = rb.getString("127");
                NULL_TLS_REC_CREDS = rb.getString("128");
                NO_X509_CERT_IN_REC_CREDS = rb.getString("129");
                INVALID_CERT_ENCODING = rb.getString("130");
                INVALID_SAML_RESPONSE = rb.getString("131");
                ERROR_STARTING_SECURITY_SERVICE = rb.getString("132");
                STOPPING_SECURITY_SERVICE = rb.getString("133");
                INVALID_ORB_ARGUMENT_VALUE = rb.getString("134");
                GETTING_SECURITY_MANAGER_FAILED = rb.getString("135");
                GETTING_SECURITY_MANAGER_SUCCESSFUL = rb.getString("136");
                AUTHENTICATION_FAILED = rb.getString("137"); 
                PEER_CERTIFICATE_ERROR =  rb.getString("138");
                PEER_CERTIFICATE_RCVD =  rb.getString("139");
                REPLICATION_FAILED =  rb.getString("140");
                AUTHORIZATION_SUCCESSFUL =  rb.getString("141");
                AUTHORIZATION_FAILED =  rb.getString("142");
                USE_ISF_TOKEN = rb.getString("143");
                // The keys from here on jump from the 100s sequence above to "144" onward. Each
                // key must be present in the bundle for every assignment after it to run.
                COULD_NOT_RESOLVE_INITIAL_REFS =
                    rb.getString("144");
                FAILED_TO_RESOLVE_IT_EVENTLOG_REF =
                    rb.getString("145");
                UNEXPECTED_EXCEPTION =
                    rb.getString("146");
                OBJECT_ALREADY_ACTIVE =
                    rb.getString("147");
                SERVANT_ALREADY_ACTIVE =
                    rb.getString("148");
                BAD_POA_POLICY =
                    rb.getString("149");
                POA_ALREADY_EXISTS =
                    rb.getString("150");
                ORB_POLICY_ERROR =
                    rb.getString("151");
                SECURITY_DIRECT_PERSISTENT_TYPE_MISMATCH =
                    rb.getString("152");
                WRONG_POA_POLICY =
                    rb.getString("153");
               
                ISSUE_EXTERNAL_TOKEN_FAILED =
                    rb.getString("154"); 
                PEER_CERTIFICATE_CHAIN_ERROR = rb.getString("155"); 
          
                PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG =
                    rb.getString("156");
                PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG_EXP =
                    rb.getString("157");
                ALLOW_INSECURE_COMMS_TYPE_MISMATCH =
                    rb.getString("158"); 
                USING_INSECURE_COMMS_WARNING =
                    rb.getString("159");
            }
        } catch(java.util.MissingResourceException _mre) {
            // just fall back to the default messages.
        }
    }
    
    /**
     * Private, so the only instance comes from getSecurityMessages.
     */
    private SecurityMessages() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SecurityMessages getSecurityMessages() {
        if(m_securityMessages == null) {
            m_securityMessages = new SecurityMessages();    
        }
        return m_securityMessages;
    }
    
    /**
     * msgID must be the exact name of a public field of this class, such as
     * "AUTHORIZATION_FAILED". The field's current string is the pattern, and paramArray supplies
     * the values that MessageFormat inserts. The result is an empty string when rb is null or when
     * any step below throws.
     */
    public static String getMessage(String msgID, String[] paramArray) {
        String message = "";
        if(rb != null) {
            try {
                String pattern;
                // The lock is held only for the map lookup, not for the reflective read. Two
                // threads missing the same name may both read the field and both store the same
                // string, and the map still ends up with one entry for it.
                synchronized (messageCache) {
                    pattern = (String)messageCache.get(msgID);
                }
                if(pattern == null) {
                	// Get message from field
                	pattern = (String)(getSecurityMessages().getClass().getField(msgID).
                	    get(m_securityMessages));
                	// Field values are all set by the static block before any call can reach here.
                	// So the cached pattern equals the field's value from the first lookup onward.
                	synchronized (messageCache) {
                	    messageCache.put(msgID, pattern);
                	}
                } 
                
                // Example: with the PEER_CERTIFICATE_CHAIN_NOT_SET_IN_CONFIG_EXP default and
                // paramArray {"x", "y"}, the result ends "correctly, x set to y.".
                message = java.text.MessageFormat.format(pattern, paramArray);               				
            } catch (Exception e) {
                // Failures go to standard error with a stack trace and are not rethrown, so
                // callers always get a String back.
                System.err.println("Error reading message for " + msgID);
                e.printStackTrace();
            }
        } 
        return message;
    }
    
    
   /**
    * An empty table means the lookups inherited from ListResourceBundle find no keys in this class
    * itself.
    */
   public Object [][] getContents() {
        return new Object[0][0];
    }
}
