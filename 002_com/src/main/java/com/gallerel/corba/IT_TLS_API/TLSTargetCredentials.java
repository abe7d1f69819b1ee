package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSTargetCredentials"
 */

public interface TLSTargetCredentials
	extends com.gallerel.corba.IT_TLS_API.TLSCredentials, org.omg.SecurityLevel2.TargetCredentials
{
}
