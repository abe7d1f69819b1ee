/*
 * Extends SecurityLevel2 credentials with getters for one X509Cert and for two arrays of X509Cert
 * forming certificate chains.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of interface "TLSCredentials"
 */

public interface TLSCredentials
	extends org.omg.SecurityLevel2.Credentials
{
	com.gallerel.corba.IT_Certificate.X509Cert get_x509_cert();
	com.gallerel.corba.IT_Certificate.X509Cert[] get_x509_cert_chain_nc();
	com.gallerel.corba.IT_Certificate.X509Cert[] get_x509_cert_chain();
}
