/*
 * Mutable record of the CSI state kept for one ThreadContext or ORB key: the credentials-info
 * holder, an externally set own-credentials list, security-service credentials info and received
 * credentials. SecCurrentImpl reads and assigns the package-visible fields directly; each may be
 * null, and the constructor stores its arguments as given.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_CSI.CSIReceivedCredentials;
import com.gallerel.corba.IT_CSI.CredentialsListObject;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;

class SecCurrentThreadData
 	{
 		CSICredentialsInfoHolder							m_creds_info;
 		CredentialsListObject									m_externally_set_own_credentials_list_obj;
 		SecurityServiceCredentialsInfo				m_security_service_credentials_info;
 		CSIReceivedCredentials								m_csi_received_credentials;

    SecCurrentThreadData(						CSICredentialsInfoHolder	creds_info,
    																			CredentialsListObject			externally_set_own_credentials_list_obj,
    																			SecurityServiceCredentialsInfo security_service_credentials_info,
    																			CSIReceivedCredentials				csi_received_credentials)
    																		 
    	{
    		m_creds_info = creds_info;
    		m_externally_set_own_credentials_list_obj = externally_set_own_credentials_list_obj;
    		m_security_service_credentials_info = security_service_credentials_info;
    		m_csi_received_credentials = csi_received_credentials;
    	}
 	}
