package com.gallerel.management.service.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.management.IT_ManagementService.SecurityControl;
import com.gallerel.management.JMXRemote.ManagementException;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * User administration on a security container without a password file.
 */
public class SecurityImplTest {

    @Test
    public void resetPasswordNeedsTheRootPassword() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        POA poa = root.create_POA("security", null,
            new Policy[] {root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)});
        // A configuration without any entry: no password file, so the default password is used.
        Configuration config = (Configuration) Proxy.newProxyInstance(Configuration.class.getClassLoader(),
            new Class[] {Configuration.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        SecurityImpl security = SecurityImpl.smf_createInstance();
        assertTrue(security.init(poa, config, null, orb));

        try {
            security.reset_password("Administrator", "taken1", "wrong");
            fail("password reset with a wrong root password");
        } catch (ManagementException expected) {
        }
    }

    @Test
    public void validateCredentialRefusesAnotherThanALoginGave() throws Exception {
        ORB orb = ORB.init(new String[0], null);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        POA poa = root.create_POA("security", null,
            new Policy[] {root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)});
        poa.the_POAManager().activate();
        Configuration config = (Configuration) Proxy.newProxyInstance(Configuration.class.getClassLoader(),
            new Class[] {Configuration.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        SecurityImpl security = SecurityImpl.smf_createInstance();
        assertTrue(security.init(poa, config, null, orb));

        StringHolder credential = new StringHolder();
        SecurityControl control = security.perform_login("Administrator", "DEFAULT_PASSWORD_PLACEHOLDER", credential);
        assertTrue(control.validate_credential(credential.value));
        assertFalse(control.validate_credential("nobody"));
    }
}
