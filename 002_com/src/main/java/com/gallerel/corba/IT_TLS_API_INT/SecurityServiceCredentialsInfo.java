/*
 * Declares a CORBA object type that exposes authentication data as byte arrays and SAML data as
 * strings for current, client and asserted identities, plus getters for a client security name and
 * three token strings. Setters exist only for the client and asserted entries; the current values
 * are read-only through this interface.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface SecurityServiceCredentialsInfo extends org.omg.CORBA.Object {
	public byte[] get_current_authentication_info_nc();

	public byte[] get_client_authentication_info_nc();

	public byte[] get_asserted_authentication_info_nc();

	public java.lang.String get_current_saml_info_nc();

	public java.lang.String get_client_saml_info_nc();

	public java.lang.String get_asserted_saml_info_nc();

	public void set_client_authentication_info(final byte[] val);

	public void set_asserted_authentication_info(final byte[] val);

	public void set_client_saml_info(final java.lang.String val);

	public void set_asserted_saml_info(final java.lang.String val);

	public java.lang.String logical_client_security_name_nc();

	public java.lang.String current_sso_token_nc();

	public java.lang.String delegated_sso_token_nc();

	public java.lang.String peer_sso_token_nc();

}
