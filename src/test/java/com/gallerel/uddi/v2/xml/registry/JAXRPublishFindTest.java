package com.gallerel.uddi.v2.xml.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.net.PasswordAuthentication;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.Connection;
import javax.xml.registry.ConnectionFactory;
import javax.xml.registry.RegistryService;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.Service;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.service.InquiryImpl;
import com.gallerel.uddi.v2.service.PublishingImpl;
import com.gallerel.webservices.soap.server.PropertiesAuthManager;
import com.gallerel.webservices.soap.server.SoapHttpEndpoint;

/**
 * Through the JAXR provider, over SOAP to the registry's inquiry and publishing services: an
 * organization with a service is published, found by name, and an unknown name finds none.
 */
public class JAXRPublishFindTest {
    static final int PORT = 22081;
    static SoapHttpEndpoint endpoint;

    @BeforeClass
    public static void startRegistry() throws Exception {
        UddiTestDb.make();
        System.setProperty("com.gallerel.uddi.base.server.url", "http://127.0.0.1:" + PORT);
        File users = File.createTempFile("uddi-users", ".properties");
        users.deleteOnExit();
        try (FileWriter w = new FileWriter(users)) {
            w.write("alice=secret\n");
        }
        endpoint = new SoapHttpEndpoint(PORT, new String[] { "/uddi/inquiry", "/uddi/publish" },
            new Object[] { new InquiryImpl(), new PublishingImpl() },
            new PropertiesAuthManager(users.getPath()));
        endpoint.start();
    }

    @AfterClass
    public static void stopRegistry() {
        endpoint.stop();
    }

    @Test
    public void publishAndFind() throws Exception {
        System.setProperty("javax.xml.registry.ConnectionFactoryClass", ConnectionFactoryImpl.class.getName());
        Properties p = new Properties();
        p.put("javax.xml.registry.queryManagerURL", "http://127.0.0.1:" + PORT + "/uddi/inquiry");
        p.put("javax.xml.registry.lifeCycleManagerURL", "http://127.0.0.1:" + PORT + "/uddi/publish");
        ConnectionFactory factory = ConnectionFactory.newInstance();
        factory.setProperties(p);
        Connection conn = factory.createConnection();
        conn.setCredentials(Collections.singleton(new PasswordAuthentication("alice", "secret".toCharArray())));
        RegistryService rs = conn.getRegistryService();

        BusinessLifeCycleManager lcm = rs.getBusinessLifeCycleManager();
        Organization org = lcm.createOrganization("Acme Widgets");
        org.addService(lcm.createService("Widget Ordering"));
        BulkResponse saved = lcm.saveOrganizations(Collections.singleton(org));
        assertNull(saved.getExceptions());
        assertEquals(1, saved.getCollection().size());

        BusinessQueryManager bqm = rs.getBusinessQueryManager();
        Collection found = bqm.findOrganizations(null, Collections.singleton("Acme Widgets"), null, null, null, null).getCollection();
        assertEquals(1, found.size());
        Organization got = (Organization) found.iterator().next();
        assertEquals("Acme Widgets", got.getName().getValue());
        assertEquals("Widget Ordering", ((Service) got.getServices().iterator().next()).getName().getValue());

        assertEquals(0, bqm.findOrganizations(null, Collections.singleton("Nobody Inc"), null, null, null, null).getCollection().size());
        conn.close();
    }
}
