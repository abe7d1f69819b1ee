package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "UseExternalCertStorePolicy"
 */

public interface UseExternalCertStorePolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * The only operation this policy adds to org.omg.CORBA.Policy.
	 */
	boolean use_external_cert_store();
}
