/*
 * Implements the GSSUP authentication callback by passing the user name, password and target name
 * to the SecurityService registered on the ORB. authenticate turns any exception from
 * authenticateUser into a false result with completion status 2. authenticateUser looks up the ORB
 * through JNDI, reads the security domain name from the ORB's configuration, and calls
 * SecurityService.authenticate with a LoginParameterUserIdPassword.
 */
package com.gallerel.security.csi;

import com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentials;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.security.SecurityService;
import com.gallerel.security.auth.LoginParameterUserIdPassword;

import javax.naming.InitialContext;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

public class AuthenticationService extends LocalObject
    implements AuthenticateGSSUPCredentials {

    /**
     * The GSSUP name for this "mechanism".
     *
     * @return GSSUP name for this service (J2EE).
     */
    public String authentication_service() {
        return "J2EE Authentication service";
    }


    public boolean authenticate (String user_name,
                                 String password,
                                 String target_name,
                                 IntHolder completion_status) {
        try {
            authenticateUser (user_name, password, target_name);
            return true;
        }
        catch (Exception e) {
            // Completion status is set only on failure; on success the holder keeps whatever value
            // the caller passed in.
            completion_status.value = 2;
            return false;
        }
    }

    /**
     * Throws on any failure, and returning normally means the user was accepted; authenticate
     * decides its result on exactly that.
     */
    protected void authenticateUser (String user_name,
                                     String password,
                                     String target_name)
        throws Exception {

        // Each call repeats the JNDI lookup and the configuration read, so nothing is kept between
        // authentications.
        ORB orb = (ORB)new InitialContext().lookup("iona:orb");
        String domainName = getSecurityDomainName (orb);
        SecurityService securityService =
            (SecurityService)orb.resolve_initial_references("SecurityService");
        securityService.authenticate(
            domainName, target_name,
            new LoginParameterUserIdPassword(user_name, password));
    }

    private String getSecurityDomainName (ORB orb) throws Exception {
        Configuration service_configuration =
            ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));

        StringHolder holder = new StringHolder();
        try {
            // get_string returns false when the key is absent. That case and a TypeMismatch both
            // end in the same RuntimeException, which authenticate reports as false.
            if ((service_configuration.get_string(
                    "policies:csi:authentication_service:domain_name",
                    holder)) == true) {
                return holder.value;
            } else {
                throw new RuntimeException("Security Domain Undefined");
            }
        } catch(TypeMismatch ex) {
            throw new RuntimeException("Security Domain Undefined");
        }

    }

}
