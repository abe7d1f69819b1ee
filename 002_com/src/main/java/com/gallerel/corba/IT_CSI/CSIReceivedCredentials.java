/*
 * Combines TLS received credentials with CSICredentials, and exposes the GSSUP, transport and
 * propagated-identity credentials through one accessor each.
 */
package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of interface "CSIReceivedCredentials"
 */
public interface  CSIReceivedCredentials
	extends com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials
	, com.gallerel.corba.IT_CSI.CSICredentials
{
	public com.gallerel.corba.IT_CSI.CSICredentials gssup_credentials ();
	public org.omg.SecurityLevel2.Credentials transport_credentials ();
	public com.gallerel.corba.IT_CSI.CSICredentials propagated_identity_credentials ();
}
