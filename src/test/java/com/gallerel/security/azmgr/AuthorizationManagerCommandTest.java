package com.gallerel.security.azmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.security.common.AccessDeniedException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Principal;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.Role;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.service.IS2Configuration;
import com.gallerel.security.service.InitializationException;
import com.gallerel.security.service.SSOSessionContextManager;
import com.gallerel.security.service.SSOUserAuthManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/**
 * The command file of AuthorizationManagerCommand run for a signed-in user: the admin user's
 * commands are carried out, another user's are denied. The licensed start stops at the licence
 * check; past it a session is made for a user of the file adapter, as a licensed login would.
 */
public class AuthorizationManagerCommandTest {

    /**
     * Going through the URI decodes escaped characters such as spaces, which the URL's path would
     * keep.
     */
    private static File resource(String name) throws Exception {
        return new File(AuthorizationManagerCommandTest.class.getResource(name).toURI());
    }

    /**
     * Makes an SSO session for the principal the adapter returns. The token is what the manager
     * calls and the command parser take as the caller.
     */
    private static String signIn(IS2Adapter adapter, String user, String password) throws Exception {
        return SSOSessionContextManager.getInstance().addSession(adapter.authenticate(user, password)).getToken();
    }

    /**
     * The manager is static state; closing it after each test lets the next one start it with its
     * own properties.
     */
    @After
    public void close() {
        AuthorizationManager.closeAuthorizationManager();
    }

    @Test
    public void commandsAllowedForAdminDeniedForOthers() throws Exception {
        Properties props = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/security/is2-file.properties")) {
            props.load(in);
        }
        // Points the file adapter at the test users file and turns the manager on, with alice as
        // the admin user.
        props.setProperty("com.gallerel.isp.adapter.file.param.filename", resource("/security/users.xml").getPath());
        props.setProperty("com.gallerel.security.azmgr.useIONAAuthorizationManager", "true");
        props.setProperty("com.gallerel.security.azmgr.adminUserName", "alice");
        props.setProperty(AuthorizationManager.PERSISTENCE_PROPERTY_FILE_NAME_PROP,
                resource("/security/azmgr-persistence.properties").getPath());

        // The script runs one line per statement, so no statement in it may span lines; blank
        // lines are skipped.
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:azmgrtest", "SA", "");
             Statement s = c.createStatement();
             BufferedReader r = new BufferedReader(new InputStreamReader(
                     getClass().getResourceAsStream("/com/gallerel/security/azmgr/azmgr-hsqldb.sql")))) {
            for (String line; (line = r.readLine()) != null;) {
                if (line.trim().length() > 0) s.execute(line);
            }
        }

        // A start that gets past the licence check without a licence fails the test.
        try {
            SSOUserAuthManager.instance().init(props);
            fail("started without a licence");
        } catch (InitializationException e) {
            // the licence check refuses; what follows is what the licensed start does after it
        }
        AuthorizationManager.initAuthorizationManager(props);
        IS2Adapter adapter = new com.gallerel.security.is2adapter.file.FileAuthAdapter();
        // The adapter reads its settings from the adapter section of the same properties, under
        // the name "file".
        adapter.initialize(new IS2Configuration(props).getAdapterProperties(SSOUserAuthManager.IS2_ADAPTER, "file"));
        String alice = signIn(adapter, "alice", "secret");
        String bob = signIn(adapter, "bob", "letmein");

        try (InputStream cmds = getClass().getResourceAsStream("/security/azmgr-commands.xml")) {
            // alice is the admin user, so her run of the command file goes through, and afterwards
            // Sales holds bob alone.
            new AuthorizationManagerCommandParser(alice, cmds).doIt();
        }
        Principal[] inSales = AuthorizationManager.getInstance().listPrincipalsInRealm(alice, "Sales");
        assertEquals(1, inSales.length);
        assertEquals("bob", inSales[0].getName());

        // The same file run with bob's token has to end in AccessDeniedException.
        try (InputStream cmds = getClass().getResourceAsStream("/security/azmgr-commands.xml")) {
            new AuthorizationManagerCommandParser(bob, cmds).doIt();
            fail("bob ran admin commands");
        } catch (AccessDeniedException e) {
            // denied
        }
    }

    @Test
    public void removingRoleFromRealmTakesItFromPrincipals() throws Exception {
        // a store of its own, so this case does not depend on the other one
        Properties db = new Properties();
        try (InputStream in = new FileInputStream(resource("/security/azmgr-persistence.properties"))) {
            db.load(in);
        }
        // Same persistence settings with another in-memory database, so realms and roles made by
        // the other test are not seen here.
        db.setProperty("jdbc.connStr", "jdbc:hsqldb:mem:azmgrroles");
        // The manager takes these settings by file name, hence the temporary file.
        File dbFile = File.createTempFile("azmgr", ".properties");
        dbFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(dbFile)) {
            db.store(out, null);
        }
        Properties props = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/security/is2-file.properties")) {
            props.load(in);
        }
        props.setProperty("com.gallerel.isp.adapter.file.param.filename", resource("/security/users.xml").getPath());
        props.setProperty("com.gallerel.security.azmgr.useIONAAuthorizationManager", "true");
        props.setProperty("com.gallerel.security.azmgr.adminUserName", "alice");
        props.setProperty(AuthorizationManager.PERSISTENCE_PROPERTY_FILE_NAME_PROP, dbFile.getPath());
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:azmgrroles", "SA", "");
             Statement s = c.createStatement();
             BufferedReader r = new BufferedReader(new InputStreamReader(
                     getClass().getResourceAsStream("/com/gallerel/security/azmgr/azmgr-hsqldb.sql")))) {
            for (String line; (line = r.readLine()) != null;) {
                if (line.trim().length() > 0) s.execute(line);
            }
        }
        try {
            SSOUserAuthManager.instance().init(props);
            fail("started without a licence");
        } catch (InitializationException e) {
            // the licence check refuses; what follows is what the licensed start does after it
        }
        AuthorizationManager.initAuthorizationManager(props);
        IS2Adapter adapter = new com.gallerel.security.is2adapter.file.FileAuthAdapter();
        adapter.initialize(new IS2Configuration(props).getAdapterProperties(SSOUserAuthManager.IS2_ADAPTER, "file"));
        String alice = signIn(adapter, "alice", "secret");

        // Every change is made with alice's token, as the admin user.
        AuthorizationManager am = AuthorizationManager.getInstance();
        am.createRealm(alice, new Realm("Sales", "sales realm"));
        am.createRole(alice, new Role("clerk", "sales clerk"));
        am.createPrincipal(alice, new Principal("bob", "second user"));
        am.addRoleToRealm(alice, "Sales", "clerk");
        am.addPrincipalToRealm(alice, "Sales", "bob");
        am.assignRoleToPrincipalInRealm(alice, "Sales", "bob", "clerk");
        // this lookup puts bob's roles in the cache
        assertTrue(AuthorizationManager.getAuthorizationInfo(new AuthenticatedPrincipal("bob"))
                .isPrincipalInRole("Sales", "clerk"));

        // Removing the role from the realm must also clear bob's cached roles. Without that, the
        // lookup below would still answer from the cache.
        am.removeRoleFromRealm(alice, "Sales", "clerk");
        assertFalse(AuthorizationManager.getAuthorizationInfo(new AuthenticatedPrincipal("bob"))
                .isPrincipalInRole("Sales", "clerk"));
    }
}
