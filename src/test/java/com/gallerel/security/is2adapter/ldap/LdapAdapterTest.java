package com.gallerel.security.is2adapter.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.service.IS2Configuration;
import com.gallerel.security.service.SSOUserAuthManager;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.Test;

/**
 * The LDAP adapter named by is2.properties, built the way the service builds it past its licence
 * check, against an embedded directory on 127.0.0.1.
 */
public class LdapAdapterTest {

    @Test
    public void ldapAdapterAuthenticatesAgainstDirectory() throws Exception {
        Properties is2 = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/security/is2-ldap.properties")) {
            is2.load(in);
        }
        // The directory listens on the port the adapter's configuration names, so the two always
        // agree.
        int port = Integer.parseInt(is2.getProperty("com.gallerel.isp.adapter.LDAP.param.port.1"));
        InMemoryDirectoryServer ds = EmbeddedDirectory.start(
                new File(getClass().getResource("/security/directory.ldif").toURI()), port);
        IS2Adapter adapter = null;
        try {
            // The adapter class is loaded by the name in is2.properties, as the service loads it.
            adapter = (IS2Adapter) Class.forName(is2.getProperty("com.gallerel.isp.adapter.LDAP.class"))
                    .getDeclaredConstructor().newInstance();
            adapter.initialize(new IS2Configuration(is2).getAdapterProperties(SSOUserAuthManager.IS2_ADAPTER, "LDAP"));

            AuthenticatedPrincipal carol = adapter.authenticate("carol", "ldapsecret");
            assertEquals("carol", carol.getUserID());
            // carol's admin role comes from her group in the directory.
            assertTrue(carol.isPrincipalInRole("admin"));
            try {
                adapter.authenticate("carol", "wrong");
                fail("wrong password accepted");
            } catch (IS2AdapterException e) {
                // refused by the directory
            }
        } finally {
            // The adapter is closed before the server stops, in finally, so even a failing test
            // frees the port for the next one.
            if (adapter != null) adapter.close();
            ds.shutDown(true);
        }
    }

    /** The default member filter matches substrings, so a user named "car" must not get carol's group. */
    @Test
    public void ldapAdapterGivesOnlyTheUsersOwnGroups() throws Exception {
        Properties is2 = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/security/is2-ldap.properties")) {
            is2.load(in);
        }
        int port = Integer.parseInt(is2.getProperty("com.gallerel.isp.adapter.LDAP.param.port.1"));
        InMemoryDirectoryServer ds = EmbeddedDirectory.start(
                new File(getClass().getResource("/security/directory.ldif").toURI()), port);
        IS2Adapter adapter = null;
        try {
            // car is the start of carol, so a member filter that matches substrings would put car
            // in carol's group.
            ds.add("dn: uid=car,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson",
                    "uid: car", "cn: Car", "sn: Example", "userPassword: carsecret");
            adapter = (IS2Adapter) Class.forName(is2.getProperty("com.gallerel.isp.adapter.LDAP.class"))
                    .getDeclaredConstructor().newInstance();
            adapter.initialize(new IS2Configuration(is2).getAdapterProperties(SSOUserAuthManager.IS2_ADAPTER, "LDAP"));

            AuthenticatedPrincipal car = adapter.authenticate("car", "carsecret");
            assertEquals("car", car.getUserID());
            assertFalse(car.isPrincipalInRole("admin"));
        } finally {
            if (adapter != null) adapter.close();
            ds.shutDown(true);
        }
    }

    /** A failed connect gives its pool slot back, so the next call fails again instead of waiting. */
    @Test(timeout = 5000)
    public void poolFreesSlotWhenNoServerAnswers() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there when the pool
        // connects.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Properties ps = new Properties();
        ps.setProperty("host.1", "127.0.0.1");
        ps.setProperty("port.1", String.valueOf(port));
        LDAPConnectionPool pool = new LDAPConnectionPool(new LDAPServers(ps), 0, 1, 0, 0);
        // Two attempts: if the first failure kept the slot, the second would wait, and the
        // 5-second timeout would fail the test.
        for (int i = 0; i < 2; i++) {
            try {
                pool.getConnection();
                fail("connected to a closed port");
            } catch (IS2AdapterException e) {
                // no server answers
            }
        }
    }
}
