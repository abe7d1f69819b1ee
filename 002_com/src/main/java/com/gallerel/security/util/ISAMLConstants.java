/*
 * Shared constants: a content-type string, a set of attribute and element name strings, and three
 * integer codes for authentication methods.
 */
package com.gallerel.security.util;

/**
 * Constants used by the IS2 project.
 */

public interface ISAMLConstants
{
   public static final String SAML_CONTENT_TYPE = "application/saml+xml";
	
   public static final String SAML_USER_ID  = "UserID";
   
   public static final String SAML_PASSWORD  = "Password";
	
   public static final String SAML_REQUEST   = "Request";
	
   public static final String SAML_RESPONSE  = "Response";
	
   public static final String SAML_STATUS_CODE = "StatusCode";
   
   public static final String SAML_ROLE = "role";	
	
   /**
    * This has the same text, "Password", as SAML_PASSWORD, so the two compare equal as strings.
    */
   public static final String SAML_AUTH_PASSWORD = "Password";
	
   public static final String SAML_AUTH_TOKEN = "sso_token";
	
   public static final String SAML_AUTH_CERTIFICATE = "certificate";
	
   public static final String SAML_WINDOWS_DOMAIN_QUALIFIED_NAME = "WindowsDomainQualifiedName";
	
   public static final String SAML_IS2_QUALIFIED_NAME = "iS2QualifiedName";
   
   public static final String SAML_EMAIL_ADDRESS = "emailAddress";
	
   public static final String SAML_X509_SUBJECT_NAME = "X509SubjectName";
	
   /**
    * The three AUTH_METHOD codes are the distinct values 1, 2 and 3.
    */
   public static final int AUTH_METHOD_PASSWORD    = 1;
	
   public static final int AUTH_METHOD_TOKEN       = 2;
   
   public static final int AUTH_METHOD_CERTIFICATE = 3;
}
