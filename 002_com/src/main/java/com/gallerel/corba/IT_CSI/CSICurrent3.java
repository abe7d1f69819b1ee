/*
 * Adds two setters of effective own credentials to CSICurrent2: one takes a CredentialsListObject,
 * and the other takes username, password and target domain and returns a CredentialsListObject.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of interface "CSICurrent3"
 */
public interface  CSICurrent3
	extends com.gallerel.corba.IT_CSI.CSICurrent2
{
	public void set_effective_own_credentials_list (CredentialsListObject list_obj);
	public CredentialsListObject set_effective_own_gssup_credentials_info (String username, String password, String target_domain);
}
