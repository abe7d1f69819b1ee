package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TrustedCAListPolicy"
 */

public interface TrustedCAListPolicy
	extends org.omg.CORBA.Policy
{
	/**
	 * The only operation added to org.omg.CORBA.Policy; returns an X509Cert array.
	 */
	com.gallerel.corba.IT_Certificate.X509Cert[] trusted_ca_list();
}
