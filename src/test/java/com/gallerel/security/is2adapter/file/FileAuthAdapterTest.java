package com.gallerel.security.is2adapter.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.service.IS2Configuration;
import com.gallerel.security.service.InitializationException;
import com.gallerel.security.service.SSOUserAuthManager;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * The file adapter named by is2.properties: the licensed start stops at the licence check, and
 * past it the adapter built the way the start builds it accepts a user of the users file and
 * refuses a wrong password.
 */
public class FileAuthAdapterTest {

    private static Properties is2Properties() throws Exception {
        Properties p = new Properties();
        try (InputStream in = FileAuthAdapterTest.class.getResourceAsStream("/security/is2-file.properties")) {
            p.load(in);
        }
        String users = new File(FileAuthAdapterTest.class.getResource("/security/users.xml").toURI()).getPath();
        p.setProperty("com.gallerel.isp.adapter.file.param.filename", users);
        return p;
    }

    @Test
    public void startWithoutLicenceIsRefused() throws Exception {
        try {
            SSOUserAuthManager.instance().init(is2Properties());
            fail("adapters loaded without a licence");
        } catch (InitializationException e) {
            // the licence check refuses
        }
    }

    @Test
    public void fileAdapterAuthenticatesAndRefuses() throws Exception {
        Properties is2 = is2Properties();
        // as SSOUserAuthManager loads adapter "file" once its licence check has passed
        IS2Adapter adapter = (IS2Adapter) Class.forName(is2.getProperty("com.gallerel.isp.adapter.file.class"))
                .getDeclaredConstructor().newInstance();
        adapter.initialize(new IS2Configuration(is2).getAdapterProperties(SSOUserAuthManager.IS2_ADAPTER, "file"));

        AuthenticatedPrincipal alice = adapter.authenticate("alice", "secret");
        assertEquals("alice", alice.getUserID());
        assertTrue(alice.isPrincipalInRole("IONAGlobalRealm", "admin"));
        try {
            adapter.authenticate("alice", "wrong");
            fail("wrong password accepted");
        } catch (IS2AdapterException e) {
            // refused
        }
    }
}
