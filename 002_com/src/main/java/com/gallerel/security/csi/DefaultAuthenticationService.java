/*
 * GSSUP authentication callback that accepts every user: authenticate returns true for any input,
 * checks no credentials and never sets completion_status.
 */
package com.gallerel.security.csi;

import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;

public class DefaultAuthenticationService extends LocalObject 
    implements AuthenticateGSSUPCredentials
{

    public String authentication_service() 
    {
        return "Default (always true) J2EE Authentication service";
    }


    public boolean authenticate (String user_name,
				 String password, 
				 String target_name,
				 IntHolder completion_status)
    {
      return true;
    }

}
