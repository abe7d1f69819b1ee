package com.gallerel.uddi.v2.plugin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.Connection;
import javax.xml.registry.ConnectionFactory;
import javax.xml.registry.infomodel.Organization;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.service.BaseService;
import com.gallerel.uddi.v2.util.PrePopulate;
import com.gallerel.uddi.v2.xml.registry.ConnectionFactoryImpl;

/**
 * An ORB of the shipped domain's scope "uddi" loads the it_uddi plug-in, which deploys the
 * registry's archive over the database its settings name; a JAXR client finds there the
 * organization PrePopulate wrote.
 */
public class UDDIPlugInTest {
    static final int PORT = 23150;
    static final String[] PROPS = { "com.gallerel.persist.jdbc.config", "com.gallerel.persist.jdbc.url",
                                    "com.gallerel.uddi.base.server.url" };

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pluginServesRegistry() throws Exception {
        // the registry's storage manager and its settings are JVM-wide: put them back afterwards
        String[] saved = new String[PROPS.length];
        for (int i = 0; i < PROPS.length; i++) {
            saved[i] = System.getProperty(PROPS[i]);
        }
        BaseService.close();
        ORB orb = null;
        try {
            // the database, filled as the README does it
            String db = new File(dir.getRoot(), "db").getPath();
            UddiTestDb.createTables("jdbc:hsqldb:file:" + db);
            File jdbc = dir.newFile("jdbc.properties");
            try (FileWriter w = new FileWriter(jdbc)) {
                w.write("driver_name=org.hsqldb.jdbc.JDBCDriver\nusername=SA\npassword=\n");
            }
            System.setProperty(PROPS[0], jdbc.getPath());
            PrePopulate.main(new String[] { "-h", "http://127.0.0.1:" + PORT, "-u", "jdbc:hsqldb:file:" + db });
            for (int i = 0; i < PROPS.length; i++) {
                System.clearProperty(PROPS[i]);
            }

            File domain = new File(getClass().getResource("/default-domain.cfg").toURI());
            try (FileWriter w = new FileWriter(dir.newFile("uddiplugin.cfg"))) {
                w.write("include \"" + domain.getPath() + "\";\n"
                        + "uddi {\n"
                        + "    plugins:it_uddi:db_location = \"" + db + "\";\n"
                        + "    policies:well_known_addressing_policy:http:port = \"" + PORT + "\";\n"
                        + "};\n");
            }
            orb = ORB.init(new String[] { "-ORBconfig_domains_dir", dir.getRoot().getPath(),
                                          "-ORBdomain_name", "uddiplugin", "-ORBname", "uddi" }, null);

            ConnectionFactory factory = new ConnectionFactoryImpl();
            Properties p = new Properties();
            p.put("javax.xml.registry.queryManagerURL", "http://127.0.0.1:" + PORT + "/uddi/inquiry");
            factory.setProperties(p);
            Connection conn = factory.createConnection();
            BusinessQueryManager bqm = conn.getRegistryService().getBusinessQueryManager();
            Collection found = bqm.findOrganizations(null, Collections.singleton("XMLBus"), null, null, null, null)
                .getCollection();
            assertEquals(1, found.size());
            assertEquals("XMLBus", ((Organization) found.iterator().next()).getName().getValue());
            conn.close();
        } finally {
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
