/*
 * Declares a CORBA object type whose one operation returns a SecurityServiceCredentialsInfo.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface SecurityServiceCredentialsInfoFactory extends
		org.omg.CORBA.Object {
	public SecurityServiceCredentialsInfo create_credentials_info();
}
