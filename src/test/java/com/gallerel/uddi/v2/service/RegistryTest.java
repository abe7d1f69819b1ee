package com.gallerel.uddi.v2.service;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.util.PrePopulate;

/**
 * The registry over an in-memory HSQLDB: the shipped schema, PrePopulate's sample data, and
 * inquiries through InquiryImpl.
 */
public class RegistryTest {
    static final String URL = "jdbc:hsqldb:mem:uddi_test";

    @BeforeClass
    public static void fill() throws Exception {
        File cfg = File.createTempFile("uddi-jdbc", ".properties");
        cfg.deleteOnExit();
        try (FileWriter w = new FileWriter(cfg)) {
            w.write("driver_name=org.hsqldb.jdbc.JDBCDriver\ndriver_url=" + URL + "\nusername=SA\npassword=\n");
        }
        System.setProperty("com.gallerel.persist.jdbc.config", cfg.getPath());
        try (InputStream in = RegistryTest.class.getResourceAsStream("/com/gallerel/uddi/v2/util/uddi-schema.sql");
             Connection c = DriverManager.getConnection(URL, "SA", "");
             Statement st = c.createStatement()) {
            for (String sql : new String(in.readAllBytes(), "UTF-8").split(";")) {
                if (sql.contains("CREATE")) {
                    st.execute(sql.substring(sql.indexOf("CREATE")));
                }
            }
        }
        PrePopulate.main(new String[] { "-h", "http://127.0.0.1:22080", "-u", URL });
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
