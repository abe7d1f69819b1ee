package com.gallerel.corba.security.security_level2;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.TargetCredentials;

/**
 *
 * This class implements the SecurityLevel2 TargetCredentials object.
 */
public class TargetCredentialsImpl extends CredentialsImpl implements TargetCredentials
{


      private Credentials m_initiating_credentials;
      private short       m_association_options_used;

      /**
       * A constructor for this TargetCredentialsImpl object.
       * @param status - the authentication status of the credentials
       * @param initiating_credentials - holds the initiating credentials
       * @param association_options_used - holds the associations options used
       */

      public TargetCredentialsImpl(AuthenticationStatus status, 
                                   Credentials initiating_credentials, 
                                   short association_options_used)
      {
		// The credentials type is fixed as SecTargetCredentials for every instance.
		super(InvocationCredentialsType.SecTargetCredentials, status);
		this.m_initiating_credentials  = initiating_credentials;
		this.m_association_options_used = association_options_used;
      }

      /**
       * A private constructor for this TargetCredentialsImpl object.
       */
      private TargetCredentialsImpl()
      {
      }



	public boolean equals(Object obj) {
		// These overrides only delegate, so the two stored fields play no part in equality.
		return super.equals(obj);
	}

	public int hashCode() {
		return super.hashCode();
	}



      // IDL:omg.org/SecurityLevel2/TargetCredentials/initiating_credentials:1.0
      /**
       * Not implemented.
       */


      public Credentials initiating_credentials()
      {
           // m_initiating_credentials is stored but never returned; callers always get
           // NO_IMPLEMENT.
           throw new NO_IMPLEMENT();
      }



      // IDL:omg.org/SecurityLevel2/TargetCredentials/association_options_used:1.0
      /**
       * Not implemented.
       */


      public short association_options_used()
      {
           throw new NO_IMPLEMENT();
      }

}
