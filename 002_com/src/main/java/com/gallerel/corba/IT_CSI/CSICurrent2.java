/*
 * Adds three setters of received credentials to CSICurrent: two take a name and return a
 * CSIReceivedCredentials, and one takes such an object and returns a boolean.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of interface "CSICurrent2"
 */
public interface  CSICurrent2
	extends com.gallerel.corba.IT_CSI.CSICurrent
{
	public CSIReceivedCredentials set_received_gssup_credentials_access_id (String name);
	public CSIReceivedCredentials set_received_itt_principal_name_identity_token (String name);
	public boolean set_csi_received_credentials (CSIReceivedCredentials credentials);
}
