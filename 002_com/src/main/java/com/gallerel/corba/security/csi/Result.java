/*
 * Plain record of flags and an error code for a test run. A new instance starts with every flag
 * false and error_code 0.
 */
package com.gallerel.corba.security.csi;

/**
 * User-defined structure containing test results.
 *
 *
 */

class Result {

    boolean sas_message_received;
	boolean invalid_sas_message_received;
	boolean establish_context_received;
	boolean client_authentication_token_absent;
	boolean incorrect_client_auth_token;
	boolean authentication_result;
    boolean custom_authentication_service_failure;
    boolean propagated_authentication_token_received;
    
    long error_code;
}
