package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSReceivedCredentials"
 */

public interface TLSReceivedCredentials
	extends com.gallerel.corba.IT_TLS_API.TLSCredentials, org.omg.SecurityLevel2.ReceivedCredentials
{
}
