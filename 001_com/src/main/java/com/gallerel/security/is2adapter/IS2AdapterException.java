package com.gallerel.security.is2adapter;

import com.gallerel.security.common.IS2Exception;

/**
 * Each constant is a symbolic message key passed as the message argument to the constructors
 * below, not display text.
 */
public class IS2AdapterException extends IS2Exception {
    public static final String CA_DIR_NOT_SPECIFIED = "noCADir";
    public static final String AUTH_FAILED = "authFailed";
    public static final String MISSING_USER_FILE = "missingUserFile";
    public static final String WRONG_NAME_PASSWORD = "wrongUsernamePassword";
    /**
     * Has the same value as NOT_INIT, so once thrown the two cannot be told apart by their key.
     */
    public static final String LDAP_ADAPTER_NOT_INIT = "notInit";
    public static final String RETRIEVE_USER_ERROR = "retriveUserError";
    public static final String NO_AUTHZ_INFO = "noAuthzInfo";
    public static final String CERT_MISMATCH = "certMismatch";
    public static final String USER_NOT_EXIST = "userNotExist";
    public static final String UNKNOWN_ERROR = "unknownError";
    public static final String NULL_PASSWORD = "nullPassword";

    public static final String NULL_PROPERTIES  = "nullProperties";
    public static final String INVALID_PARAM = "invalidParam";
    public static final String INIT_FAILED = "initFailed";
    public static final String CERT_PARSE_ERROR = "certParseError";
    public static final String CLOSE_FAILED = "closeFailed";
    public static final String NOT_INIT = "notInit";
    public static final String SM_AUTH_FAILED = "smAuthFailed";
    public static final String SM_LOGOUT_FAILED = "logoutFailed";
    public static final String LOGOUT = "logout";
    public static final String CONNECTION_FAILED    = "connectionFailed";
    public static final String PROTECT_ERROR        = "protectError";
    public static final String NOT_IMPLEMENTED = "notImplemented";
    public static final String SM_NULL_PRINCIPAL_AT_ClOSE = "nullPrincipalAtClose";
    
    /**
     * Carries no source and no symbolic key. The constructors taking a source are the ones the
     * adapters use with the keys above.
     */
    public IS2AdapterException(){
	super();
    }

    /**
     * Constructs an exception with a message.
     * 
     * @param message
     *            the message of the exception
     */
    public IS2AdapterException(String message) {
	super(message);
    }

    /**
     * Constructs an exception with a symbolic message
     * 
     * @param source
     *            the adapter from which the exception is initially thrown
     * @param message
     *            the symbolic message of the exception
     */
    public IS2AdapterException(Object source, String message) {
	super(source, message);
    }

    /**
     * Constructs an exception with a symbolic message and parameters
     * 
     * @param source
     *            the adapter from which the exception is initially thrown
     * @param message
     *            the symbolic message of the exception
     * @param params
     *            an array containing the parameters for the symbolic message
     */
    public IS2AdapterException(Object source, String message, Object params[]) {
	super(source, message, params);
    }

    /**
     * Constructs an exception with a symbolic message and a nested exception
     * 
     * @param source
     *            the adapter from which the exception is initially thrown
     * @param message
     *            the symbolic message of the exception
     * @param nestedException
     *            the nested exception for this exception
     */
    public IS2AdapterException(Object source, String message,
	    Throwable nestedException) {
	super(source, message, nestedException);

    }

    /**
     * Constructs an exception with a symbolic message, parameters and a nested
     * exception
     * 
     * @param source
     *            the adapter from which the exception is initially thrown
     * @param message
     *            the symbolic message of the exception
     * @param params
     *            an array containing the parameters for the symbolic message
     * @param nestedException
     *            the nested exception for this exception
     */
    public IS2AdapterException(Object source, String message, Object params[],
	    Throwable nestedException) {
	super(source, message, params, nestedException);
    }
}
