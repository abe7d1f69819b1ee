/*
 * Declares an authentication object published under the initial reference name below, with calls
 * that check a user, password and domain and report results through holders, either GSSUP
 * credentials or an SSO token.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ThreadContext;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface GSPCSIV2AuthenticationObject {

    public static final String INITIAL_REFERENCE = "IT_GSPCSIV2AuthenticationObject";

    public boolean authenticate(
        String user, 
        String password, 
        String domain, 
        IntHolder mech,
        ThreadContext itcurrent, 
        boolean client_sso_enabled,
        StringHolder gssup_creds);
    
    public boolean authenticate_for_token(     
        String user, 
        String password, 
        String domain, 
        IntHolder mech,
        StringHolder sso_token);
}
