package com.gallerel.uddi.v2.service;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.gallerel.uddi.v2.UddiTestDb;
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
        UddiTestDb.make();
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
}
