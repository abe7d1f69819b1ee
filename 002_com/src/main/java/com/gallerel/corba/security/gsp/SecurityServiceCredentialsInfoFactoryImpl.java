package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfoFactory;

import org.omg.CORBA.LocalObject;

/**
 * SecurityServiceCredentialsInfoFactoryImpl 
 *
 * This class is used to create an instance of a SecurityServiceCredentialsInfo
 * for the Security Service Credentials API.
 *
 */
public class SecurityServiceCredentialsInfoFactoryImpl
    extends LocalObject
    implements SecurityServiceCredentialsInfoFactory
{

    /**
     * Stored only; the credentials created below take nothing from it.
     */
    private String m_realm_name;


    public SecurityServiceCredentialsInfoFactoryImpl(String realm_name) {
	m_realm_name = realm_name;
    }


    /**
     * A new credentials object is returned on each call.
     */
    public SecurityServiceCredentialsInfo create_credentials_info(){
	return new GSPCredentials();
    }


}
