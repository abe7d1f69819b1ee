/*
 * Extends PrincipalAuthenticator with configuration-driven authentication and with registration of
 * an AuthMethodObject.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface PrincipalAuthenticatorManager extends org.omg.SecurityLevel2.PrincipalAuthenticator
{
	AuthStatus authenticate_from_config(String enmech, String enaut);
	boolean register_auth_method(AuthMethodObject amobj);
}
