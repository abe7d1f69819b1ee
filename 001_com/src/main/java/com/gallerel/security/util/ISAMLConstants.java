/*
 * Collects shared SAML constants: the content type, samlp status codes and element names,
 * credential parameter names, authentication types, name formats and numeric authentication method
 * codes.
 */
package com.gallerel.security.util;

/**
 * SAML related constants.
 */

public interface ISAMLConstants {
	
	/**
	 * Interface fields are implicitly static and final, so these are compile-time constants.
	 */
	public static String SAML_CONTENT_TYPE = "application/saml+xml";
	
	// SAML StatusCodes 
	public static String SAML_SUCCESS = "samlp:Success";
    public static String SAML_FAILURE = "samlp:Failure";
    public static String SAML_ERROR = "samlp:Error";
    public static String SAML_UNKNOWN = "samlp:Unknown";

    //Authentication parameters
    public static String SAML_USER_ID = "UserID";
    /**
     * Has the same value as `SAML_AUTH_PASSWORD`, so comparing by value cannot tell the parameter
     * name from the authentication type.
     */
    public static String SAML_PASSWORD = "Password";
	
	public static String SAML_REQUEST = "samlp:Request";
	public static String SAML_RESPONSE = "samlp:Response";

	public static String SAML_STATUS_CODE = "samlp:StatusCode";
	
	public static String SAML_ROLE = "role" ;
	
    // for the different authentication types defined in authentication service
    
    public static String SAML_AUTH_PASSWORD = "Password";
    public static String SAML_AUTH_TOKEN = "sso_token";
    public static String SAML_AUTH_CERTIFICATE  = "certificate";
    
	// for the different name forms used in authentication
    
    public static String SAML_WINDOWS_DOMAIN_QUALIFIED_NAME = "WindowsDomainQualifiedName";
    public static String SAML_IS2_QUALIFIED_NAME = "iS2QualifiedName";
    public static String SAML_EMAIL_ADDRESS = "emailAddress";
    public static  String  SAML_X509_SUBJECT_NAME = "X509SubjectName";
    
    /**
     * These codes follow the order of the three `SAML_AUTH_*` strings: 1 password, 2 token, 3
     * certificate.
     */
    public static int AUTH_METHOD_PASSWORD  = 1;
    public static int AUTH_METHOD_TOKEN  = 2;
    public static int AUTH_METHOD_CERTIFICATE  = 3;
    
    
	
}
