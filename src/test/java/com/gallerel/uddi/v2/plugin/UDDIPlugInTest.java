package com.gallerel.uddi.v2.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.net.PasswordAuthentication;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.Connection;
import javax.xml.registry.ConnectionFactory;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

import com.gallerel.security.service.AuthServiceTest;
import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.service.BaseService;
import com.gallerel.uddi.v2.util.PrePopulate;
import com.gallerel.uddi.v2.xml.registry.ConnectionFactoryImpl;

/**
 * An ORB of the shipped domain's scope "uddi" loads the it_uddi plug-in, which deploys the
 * registry's archive over the database its settings name; a JAXR client finds there the
 * organization PrePopulate wrote. The it_ws_security plug-in connects the container to the
 * security server (the AuthService servlet, users of its file adapter): a user of it publishes an
 * organization with a service, found then by name; a wrong password is refused.
 */
public class UDDIPlugInTest {
    /**
     * Both ports are fixed and must be free on the machine running the test.
     */
    static final int PORT = 23170;
    static final int AUTH_PORT = 23171;
    static final String[] PROPS = { "com.gallerel.persist.jdbc.config", "com.gallerel.persist.jdbc.url",
                                    "com.gallerel.uddi.base.server.url" };

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pluginServesRegistry() throws Exception {
        // the registry's storage manager and its settings are JVM-wide: put them back afterwards
        String[] saved = new String[PROPS.length];
        // The settings are saved first, so the finally block can restore them, or clear the ones
        // that were unset.
        for (int i = 0; i < PROPS.length; i++) {
            saved[i] = System.getProperty(PROPS[i]);
        }
        // Closing first drops any storage manager an earlier test set up, so the plug-in reads the
        // settings given here.
        BaseService.close();
        ORB orb = null;
        com.sun.net.httpserver.HttpServer auth = AuthServiceTest.startAuthService(AUTH_PORT);
        try {
            // the database, filled as the README does it
            String db = new File(dir.getRoot(), "db").getPath();
            // A file database is used, because the plug-in's db_location setting names a path
            // rather than a JDBC URL.
            UddiTestDb.createTables("jdbc:hsqldb:file:" + db);
            File jdbc = dir.newFile("jdbc.properties");
            try (FileWriter w = new FileWriter(jdbc)) {
                // The file names no URL; PrePopulate is given it with -u.
                w.write("driver_name=org.hsqldb.jdbc.JDBCDriver\nusername=SA\npassword=\n");
            }
            System.setProperty(PROPS[0], jdbc.getPath());
            PrePopulate.main(new String[] { "-h", "http://127.0.0.1:" + PORT, "-u", "jdbc:hsqldb:file:" + db });
            // The properties are cleared before the ORB starts, so the plug-in takes its database
            // from the domain settings and not from values left for PrePopulate.
            for (int i = 0; i < PROPS.length; i++) {
                System.clearProperty(PROPS[i]);
            }

            File domain = new File(getClass().getResource("/default-domain.cfg").toURI());
            try (FileWriter w = new FileWriter(dir.newFile("uddiplugin.cfg"))) {
                // The shipped domain is included first; the uddi scope then sets the database
                // path, the HTTP port and the security server's address.
                w.write("include \"" + domain.getPath() + "\";\n"
                        + "uddi {\n"
                        + "    plugins:it_uddi:db_location = \"" + db + "\";\n"
                        + "    policies:well_known_addressing_policy:http:port = \"" + PORT + "\";\n"
                        + "    plugins:it_ws_security:is2_properties = [\"com.gallerel.security.common."
                        + "useLocalSecurityInstance=no\", \"com.gallerel.security.common.securityInstanceURL="
                        + "http://127.0.0.1:" + AUTH_PORT + "/AuthService\"];\n"
                        + "};\n");
            }
            // The domain name must match the uddiplugin.cfg file written above in the same
            // directory.
            orb = ORB.init(new String[] { "-ORBconfig_domains_dir", dir.getRoot().getPath(),
                                          "-ORBdomain_name", "uddiplugin", "-ORBname", "uddi" }, null);

            ConnectionFactory factory = new ConnectionFactoryImpl();
            Properties p = new Properties();
            p.put("javax.xml.registry.queryManagerURL", "http://127.0.0.1:" + PORT + "/uddi/inquiry");
            p.put("javax.xml.registry.lifeCycleManagerURL", "http://127.0.0.1:" + PORT + "/uddi/publish");
            factory.setProperties(p);
            Connection conn = factory.createConnection();
            BusinessQueryManager bqm = conn.getRegistryService().getBusinessQueryManager();
            Collection found = bqm.findOrganizations(null, Collections.singleton("XMLBus"), null, null, null, null)
                .getCollection();
            assertEquals(1, found.size());
            assertEquals("XMLBus", ((Organization) found.iterator().next()).getName().getValue());

            // alice/secret is a user of the auth service's file adapter; publishing needs these
            // credentials.
            conn.setCredentials(Collections.singleton(new PasswordAuthentication("alice", "secret".toCharArray())));
            BusinessLifeCycleManager lcm = conn.getRegistryService().getBusinessLifeCycleManager();
            Organization org = lcm.createOrganization("Acme Widgets");
            org.addService(lcm.createService("Widget Ordering"));
            // A null exception collection means every organization was saved.
            assertNull(lcm.saveOrganizations(Collections.singleton(org)).getExceptions());
            found = bqm.findOrganizations(null, Collections.singleton("Acme Widgets"), null, null, null, null)
                .getCollection();
            assertEquals(1, found.size());
            Organization got = (Organization) found.iterator().next();
            assertEquals("Widget Ordering", ((Service) got.getServices().iterator().next()).getName().getValue());

            try {
                // Credentials are checked when set, so the wrong password fails here, before any
                // publish.
                conn.setCredentials(Collections.singleton(new PasswordAuthentication("alice", "wrong".toCharArray())));
                fail("wrong password accepted");
            } catch (JAXRException e) {
                assertTrue(String.valueOf(e.getCause()).contains("Invalid user name or password"));
            }
            conn.close();
        } finally {
            // Teardown runs even on failure: stop the auth server, destroy the ORB, drop the
            // storage manager, then put the JVM-wide properties back.
            auth.stop(0);
            if (orb != null) {
                orb.destroy();
            }
            BaseService.close();
            for (int i = 0; i < PROPS.length; i++) {
                if (saved[i] == null) {
                    System.clearProperty(PROPS[i]);
                } else {
                    System.setProperty(PROPS[i], saved[i]);
                }
            }
        }
    }
}
