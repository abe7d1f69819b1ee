package com.gallerel.uddi.v2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.util.PrePopulate;

/**
 * The registry over an in-memory HSQLDB: the shipped schema, PrePopulate's sample data, and
 * inquiries through InquiryImpl.
 */
public class RegistryTest {
    @BeforeClass
    public static void fill() throws Exception {
        // The shared in-memory database and its settings are made at most once per JVM; every test
        // here reads the same data.
        UddiTestDb.make();
        // PrePopulate fills the shared database with the sample businesses and services the tests
        // look up.
        PrePopulate.main(new String[] { "-h", "http://127.0.0.1:22080", "-u", UddiTestDb.URL });
    }

    static serviceList findService(String n) throws Exception {
        find_service fs = new find_service();
        name nm = new name();
        nm.setValue(n);
        fs.setname(new name[] { nm });
        return new InquiryImpl().find_service(fs);
    }

    /** PrePopulate's services are found by name; an unknown name finds none. */
    @Test
    public void findPrePopulatedService() throws Exception {
        serviceList found = findService("FinanceService");
        assertEquals(1, found.getserviceInfos().length);
        assertEquals("FinanceService", found.getserviceInfos()[0].getname()[0].getValue());
        assertEquals(0, findService("NoSuchService").getserviceInfos().length);
    }

    static String xmlBusKey() throws Exception {
        find_business fb = new find_business();
        // The generic attribute gives the inquiry API version, 2.0.
        fb.generic = "2.0";
        fb.setname(new name[] { name("XMLBus") });
        // Index 0 assumes PrePopulate wrote the XMLBus business.
        return new InquiryImpl().find_business(fb).getbusinessInfos()[0].businessKey;
    }

    static name name(String v) {
        name nm = new name();
        nm.setValue(v);
        return nm;
    }

    /** find_service with only a business key lists that business's services. */
    @Test
    public void findServicesOfOneBusiness() throws Exception {
        find_service fs = new find_service();
        fs.businessKey = xmlBusKey();
        assertTrue(new InquiryImpl().find_service(fs).getserviceInfos().length > 0);
    }

    /** find_business with a name and the business's discovery URL finds it. */
    @Test
    public void findBusinessByNameAndDiscoveryURL() throws Exception {
        String key = xmlBusKey();
        discoveryURL url = new discoveryURL();
        try (Connection c = DriverManager.getConnection(UddiTestDb.URL, "SA", "");
             PreparedStatement ps = c.prepareStatement("select url from discovery where bus_ent_fk=?")) {
            ps.setString(1, key);
            ResultSet rs = ps.executeQuery();
            // A discovery row is assumed to exist for XMLBus.
            rs.next();
            url.setValue(rs.getString(1));
        }
        find_business fb = new find_business();
        fb.generic = "2.0";
        fb.setname(new name[] { name("XMLBus") });
        fb.setdiscoveryURLs(new discoveryURL[] { url });
        businessList found = new InquiryImpl().find_business(fb);
        assertEquals(1, found.getbusinessInfos().length);
        assertEquals(key, found.getbusinessInfos()[0].businessKey);
    }
}
