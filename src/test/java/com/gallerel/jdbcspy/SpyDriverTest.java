package com.gallerel.jdbcspy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class SpyDriverTest {

    @Test
    public void logsDriverCallsAndForwardsQueryToEmbeddedDatabase() throws Exception {
        Class.forName("com.gallerel.jdbcspy.SpyDriver");
        File log = File.createTempFile("spy", ".log");
        log.deleteOnExit();
        // The target URL goes in braces, followed by options; log=(file) is followed by the log
        // path.
        String url = "jdbc:spy:{jdbc:hsqldb:mem:spytest};log=(file)" + log.getPath();
        try (Connection c = DriverManager.getConnection(url, "sa", "")) {
            // The target's connection is handed back wrapped in a SpyConnection.
            assertTrue(c instanceof SpyConnection);
            Statement s = c.createStatement();
            s.execute("CREATE TABLE t (id INT, name VARCHAR(10))");
            s.execute("INSERT INTO t VALUES (7, 'seven')");
            // The query goes through the spy to the embedded database and gives back the inserted
            // row.
            ResultSet rs = s.executeQuery("SELECT name FROM t WHERE id = 7");
            assertTrue(rs.next());
            assertEquals("seven", rs.getString(1));
        }
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // the log option is read while connect() runs, so the log begins after its first lines
        assertTrue(text, text.contains("Connection accepted by class org.hsqldb"));
        assertTrue(text, text.contains("OK (Connection["));
        // the connection's own calls are logged only for a driver that answers the spy's
        // challenge; the embedded database does not, so they stay silent
        assertFalse(text, text.contains("executeQuery"));
    }

    @Test
    public void reportsTheTargetDriversConnectFailure() throws Exception {
        Class.forName("com.gallerel.jdbcspy.SpyDriver");
        try {
            // The ifexists=true option makes the embedded database refuse a database that does not
            // exist.
            DriverManager.getConnection("jdbc:spy:{jdbc:hsqldb:mem:nosuchdb;ifexists=true}", "sa", "");
            org.junit.Assert.fail();
        } catch (java.sql.SQLException e) {
            // the embedded database's own refusal, not a missing driver
            assertTrue(e.getMessage(), e.getMessage().contains("nosuchdb"));
            assertFalse(e.getMessage(), e.getMessage().contains("No suitable driver"));
        }
    }

    @Test
    public void setsOemIdOnAConnectionOfTheProductsExtensionKind() throws Exception {
        final String[] oemId = new String[1];
        // The proxy implements both Connection and the extension interface, so SpyConnection
        // treats it as the product's extension kind.
        Connection real = (Connection) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Connection.class, com.ddtek.jdbc.extensions.SlExtensionInterface.class },
            (proxy, method, args) -> {
                if (method.getName().equals("prepareCall")) {
                    // prepareCall fails, so the spy's challenge fails too, and setOemId must still
                    // reach the connection.
                    throw new java.sql.SQLException("no challenge procedure");
                }
                if (method.getName().equals("setOemId")) {
                    oemId[0] = (String) args[0];
                }
                // null answers every other call; a method with a primitive return type would throw
                // here instead.
                return null;
            });
        new SpyConnection(real, null).setOemId("oem7");
        assertEquals("oem7", oemId[0]);
    }

    @Test
    public void rejectsSpyUrlWithoutBraces() throws Exception {
        SpyDriver d = new SpyDriver();
        assertFalse(d.acceptsURL("jdbc:hsqldb:mem:x"));
        try {
            // A spy URL without braces raises an error instead of returning false.
            d.acceptsURL("jdbc:spy:jdbc:hsqldb:mem:x");
            org.junit.Assert.fail();
        } catch (java.sql.SQLException e) {
            assertTrue(e.getMessage().contains("url syntax"));
        }
    }
}
