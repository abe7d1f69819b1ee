/*
 * Adds to CSICredentials a call that refreshes the SSO credential from an Any context and can
 * throw SSOTokenCreationException.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import com.gallerel.corba.IT_CORBA_SSO.SSOTokenCreationException;

import org.omg.CORBA.Any;

public interface SSOCSICredentials extends com.gallerel.corba.IT_CSI.CSICredentials
{
	boolean refresh_sso_credential(Any ctx) throws SSOTokenCreationException;
}
