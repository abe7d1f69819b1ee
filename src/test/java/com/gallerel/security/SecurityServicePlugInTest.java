package com.gallerel.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.LoginParameterUserIdPassword;

import java.io.File;
import java.security.GeneralSecurityException;

import org.junit.Test;
import org.omg.CORBA.ORB;

/**
 * The security service as a plug-in of the product's ORB: an ORB of the domain security.cfg
 * loads it, and its "SecurityService" initial reference authenticates a user of the file
 * security domain and refuses a wrong password.
 */
public class SecurityServicePlugInTest {

    @Test
    public void pluginAuthenticatesAgainstFileSecurityDomain() throws Exception {
        // The ORB is given the folder holding security.cfg and the domain name security, so it
        // loads that file and the plug-in it names.
        String dir = new File(getClass().getResource("/security/secdomain/security.cfg").toURI()).getParent();
        ORB orb = ORB.init(new String[] {"-ORBconfig_domains_dir", dir, "-ORBdomain_name", "security"}, null);
        try {
            SecurityService service = (SecurityService) orb.resolve_initial_references(
                    ARTSecurityService.SECURITY_SERVICE_INITIAL_REFERENCE_NAME);

            AuthenticatedParameter ok = service.authenticate("ipas",
                    new LoginParameterUserIdPassword("ipasTestUser_1", "ipasTestPassword_1"));
            javax.security.auth.Subject subject = new javax.security.auth.Subject();
            ok.configureSubject(subject);
            // configureSubject must add the signed-in user's principal; only the first principal
            // is checked.
            assertEquals("ipasTestUser_1", subject.getPrincipals().iterator().next().getName());
            try {
                service.authenticate("ipas", new LoginParameterUserIdPassword("ipasTestUser_1", "wrong"));
                fail("wrong password accepted");
            } catch (GeneralSecurityException e) {
                // refused
            }
        } finally {
            // Destroyed in finally so a failed assertion does not leave this ORB and its plug-in
            // running into later tests.
            orb.destroy();
        }
    }
}
