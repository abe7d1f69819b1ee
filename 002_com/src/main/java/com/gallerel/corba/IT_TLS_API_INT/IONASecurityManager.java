/*
 * Extends the SecurityLevel2 SecurityManager with two operations: adding a Credentials object and
 * building Credentials from a GenericToolkitCredential identity.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential;

import org.omg.SecurityLevel2.Credentials;

public interface IONASecurityManager extends org.omg.SecurityLevel2.SecurityManager
{
	void add_credentials(org.omg.SecurityLevel2.Credentials creds);
	Credentials create_credentials_from_identity(GenericToolkitCredential id);
}
