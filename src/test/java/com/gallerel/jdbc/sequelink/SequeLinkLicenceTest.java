package com.gallerel.jdbc.sequelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.standin.sequelink.SequeLinkServer;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import org.junit.Test;

public class SequeLinkLicenceTest {

    /**
     * Connects through DriverManager and makes a statement; returns what happened. Loaded in a
     * class loader of its own (see below), so that the driver runs as shipped.
     */
    public static class Client implements Callable<String> {
        /**
         * Set through reflection on the class as ShippedLoader loads it, which is a different
         * class from this one.
         */
        public static String url;

        public String call() throws Exception {
            // Registers the driver from the isolated loader, so DriverManager uses that copy.
            Class.forName("com.gallerel.jdbc.sequelink.SequeLinkDriver");
            try (Connection c = DriverManager.getConnection(url, "scott", "tiger")) {
                try {
                    c.createStatement();
                    return "statement made";
                } catch (SQLException e) {
                    return "statement refused: " + e.getMessage();
                }
            } catch (SQLException e) {
                return "connection refused: " + e.getMessage();
            }
        }
    }

    /** The main and test classes without the test resource that holds an ended evaluation period. */
    static class ShippedLoader extends URLClassLoader {
        ShippedLoader(URL... urls) {
            // The platform loader as parent keeps the application loader out. Main and test
            // classes then come only from the given URLs, where the resource filter applies.
            super(urls, ClassLoader.getPlatformClassLoader());
        }

        public URL findResource(String name) {
            // Hides the resource from both single and multiple lookups.
            return name.endsWith("connectjdbc.properties") ? null : super.findResource(name);
        }

        public Enumeration<URL> findResources(String name) throws java.io.IOException {
            return name.endsWith("connectjdbc.properties") ? Collections.<URL>emptyEnumeration()
                                                           : super.findResources(name);
        }
    }

    @Test
    public void unlicensedConnectionOpensAgainstTheServerAndRefusesTheFirstStatement() throws Exception {
        SequeLinkServer server = new SequeLinkServer(0, 30);
        Thread t = new Thread(server);
        t.start();
        try (ShippedLoader loader = new ShippedLoader(
                SequeLinkDriver.class.getProtectionDomain().getCodeSource().getLocation(),
                SequeLinkLicenceTest.class.getProtectionDomain().getCodeSource().getLocation())) {
            Class<?> client = loader.loadClass(Client.class.getName());
            // The field is set on the loaded class; setting Client.url here would not reach it.
            client.getField("url").set(null, "jdbc:sequelink://127.0.0.1:" + server.getPort());
            // The cast works because Callable comes from the platform side, which both loaders
            // share.
            String result = (String) ((Callable<?>) client.getDeclaredConstructor().newInstance()).call();
            // the session opens; with no licence class and no evaluation date the connection is
            // locked, and its first statement is refused
            assertTrue(result, result.startsWith("statement refused: "));
            assertTrue(result, result.contains("This driver is locked"));
        } finally {
            // Closing the server lets its thread end. The join is bounded, and the assertion below
            // checks that the thread stopped.
            server.close();
            t.join(10000);
        }
        assertEquals(false, t.isAlive());
    }
}
