package com.gallerel.servlet.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.omg.CORBA.ORB;

public class ServletEngineTest {

    private static final int PORT = 21911;

    /** Status line code and body of a GET; the body is empty for an error status. */
    private static Object[] get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(10000);
        int code = c.getResponseCode();
        String body = "";
        if (code < 400) {
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), "UTF-8");
            }
        }
        return new Object[] { code, body };
    }

    @Test
    public void servesServletStaticPageAndNotFound() throws Exception {
        File dir = Files.createTempDirectory("servletengine").toFile();
        File webapps = new File(getClass().getResource("/webapps").toURI());
        File domain = new File(getClass().getResource("/default-domain.cfg").toURI());
        try (FileWriter w = new FileWriter(new File(dir, "servlettest.cfg"))) {
            w.write("include \"" + domain.getPath() + "\";\n"
                    + "Servlet {\n"
                    + "    policies:well_known_addressing_policy:http:port = \"" + PORT + "\";\n"
                    + "    plugins:it_deployer:web-app-directory = \"" + webapps.getPath() + "\";\n"
                    // lets the test take the engine's ORB to shut it down
                    + "    orb_management:retrieve_existing_orb = \"true\";\n"
                    + "};\n");
        }
        Thread engine = new Thread(() -> {
            try {
                Main.main(new String[] { "-ORBconfig_domains_dir", dir.getPath(),
                                         "-ORBdomain_name", "servlettest" });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        engine.setDaemon(true);
        engine.start();
        try {
            Object[] r = null;
            for (int i = 0; i < 60; i++) {
                try {
                    r = get("/example/compute?x=6");
                    if ((Integer) r[0] == 200) {
                        break;
                    }
                } catch (java.io.IOException notYet) {
                }
                Thread.sleep(500);
            }
            assertEquals(200, r[0]);
            assertEquals("x*x=36", ((String) r[1]).trim());

            r = get("/example/index.html");
            assertEquals(200, r[0]);
            assertTrue((String) r[1], ((String) r[1]).contains("Static page of the example web application"));

            assertEquals(404, get("/example/missing.html")[0]);
        } finally {
            ORB.init(new String[] { "-ORBid", "Servlet" }, null).shutdown(true);
            engine.join(10000);
        }
    }
}
