package com.gallerel.servlet.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue;
import com.gallerel.servlet.adapter.ServletAdapterPolicyFactoryImpl;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;

/**
 * Runs the servlet engine (Main) on the shipped domain, with its HTTP port and web application
 * folder (the example application of the test resources) set by a domain that includes it.
 */
public class ServletEngineTest {

    private static final int PORT = 21911;

    private static Properties saved;

    private static Thread engine;

    /** Status code and body of a GET; the body is empty for an error status. */
    private static Object[] get(String path) throws Exception {
        // Connect timeout 2 seconds, read timeout 10 seconds.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(10000);
        int code = c.getResponseCode();
        String body = "";
        // For a status of 400 or more, getInputStream throws, so the body is left empty.
        if (code < 400) {
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), "UTF-8");
            }
        }
        return new Object[] { code, body };
    }

    @BeforeClass
    public static void startEngine() throws Exception {
        // Main sets ORBid, ORBName and the ORB classes as system properties; later tests in this
        // JVM get the properties as they were
        saved = (Properties) System.getProperties().clone();
        // A plain temp directory, because a static @BeforeClass cannot use the TemporaryFolder
        // rule. Nothing here deletes it.
        File dir = Files.createTempDirectory("servletengine").toFile();
        File webapps = new File(ServletEngineTest.class.getResource("/webapps").toURI());
        File domain = new File(ServletEngineTest.class.getResource("/default-domain.cfg").toURI());
        try (FileWriter w = new FileWriter(new File(dir, "servlettest.cfg"))) {
            w.write("include \"" + domain.getPath() + "\";\n"
                    + "Servlet {\n"
                    + "    policies:well_known_addressing_policy:http:port = \"" + PORT + "\";\n"
                    + "    plugins:it_deployer:web-app-directory = \"" + webapps.getPath() + "\";\n"
                    // lets the test take the engine's ORB to shut it down
                    + "    orb_management:retrieve_existing_orb = \"true\";\n"
                    + "};\n");
        }
        // Main runs in this JVM on a daemon thread, so a Main that never returns does not keep the
        // JVM alive.
        engine = new Thread(() -> {
            try {
                Main.main(new String[] { "-ORBconfig_domains_dir", dir.getPath(),
                                         "-ORBdomain_name", "servlettest" });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        engine.setDaemon(true);
        engine.start();
        // Waits up to 60 × 500 ms for a 200. If the engine never comes up, this returns anyway and
        // the tests fail on their own requests.
        for (int i = 0; i < 60; i++) {
            try {
                if ((Integer) get("/example/index.html")[0] == 200) {
                    return;
                }
            } catch (java.io.IOException notYet) {
            }
            Thread.sleep(500);
        }
    }

    @AfterClass
    public static void stopEngine() throws Exception {
        try {
            // With retrieve_existing_orb set, init with ORBid Servlet gives back the engine's ORB,
            // which is then shut down.
            ORB.init(new String[] { "-ORBid", "Servlet" }, null).shutdown(true);
            engine.join(10000);
        } finally {
            // The properties are restored even if the shutdown or the join throws.
            System.setProperties(saved);
        }
    }

    @Test
    public void servesServletStaticPageAndNotFound() throws Exception {
        Object[] r = get("/example/compute?x=6");
        assertEquals(200, r[0]);
        assertTrue((String) r[1], ((String) r[1]).startsWith("x*x=36"));

        r = get("/example/index.html");
        assertEquals(200, r[0]);
        assertTrue((String) r[1], ((String) r[1]).contains("Static page of the example web application"));

        assertEquals(404, get("/example/missing.html")[0]);
    }

    @Test
    public void envEntryAndTransactionalRowReadBack() throws Exception {
        // factor = 7 is the java:comp/env entry of the example's web.xml
        assertTrue(((String) get("/example/compute?x=6")[1]).contains("x*factor=42"));

        // %20 decodes to a space; the answer names the text that was committed.
        Object[] r = get("/example/compute?add=first%20note");
        assertEquals(200, r[0]);
        assertEquals("committed first note", ((String) r[1]).trim());

        // The row is read back in a separate request, so it must have been committed.
        r = get("/example/compute?list");
        assertEquals(200, r[0]);
        assertTrue((String) r[1], ((String) r[1]).contains("first note"));
    }

    @Test
    public void adapterNameFreeAgainAfterRefusedPolicy() throws Exception {
        // The engine's own ORB, retrieved through retrieve_existing_orb.
        ServletAdapter root = (ServletAdapter) ORB.init(new String[] { "-ORBid", "Servlet" }, null)
            .resolve_initial_references("RootServletAdapter");
        Policy[] retain = { ServletAdapterPolicyFactoryImpl.get_servlet_retention_policy(ServletRetentionPolicyValue.RETAIN) };
        // A create refused for its RETAIN policy must leave the name free, so the second create
        // with the same name and no policies has to succeed.
        try {
            root.create_ServletAdapter("retained", root.the_ServletAdapterManager(), retain);
            fail("RETAIN is not supported");
        } catch (InvalidPolicy expected) {
        }
        // The adapter is destroyed at once so it does not stay behind in the shared engine.
        root.create_ServletAdapter("retained", root.the_ServletAdapterManager(), new Policy[0]).destroy(true, true);
    }
}
