package com.gallerel.uddi.v2;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * The registry database of the tests: one in-memory HSQLDB with the shipped schema, made once per
 * JVM (the registry's storage manager is a static singleton that reads its settings once).
 */
public class UddiTestDb {
    public static final String URL = "jdbc:hsqldb:mem:uddi_test";
    /**
     * The flag is read and set only inside the synchronized make, so concurrent callers create the
     * tables once.
     */
    private static boolean made = false;

    public static synchronized void make() throws Exception {
        if (made) {
            return;
        }
        // The temporary settings file gives the storage manager its driver and URL. Because those
        // settings are read only once, this runs once per JVM.
        File cfg = File.createTempFile("uddi-jdbc", ".properties");
        cfg.deleteOnExit();
        try (FileWriter w = new FileWriter(cfg)) {
            w.write("driver_name=org.hsqldb.jdbc.JDBCDriver\ndriver_url=" + URL + "\nusername=SA\npassword=\n");
        }
        System.setProperty("com.gallerel.persist.jdbc.config", cfg.getPath());
        createTables(URL);
        made = true;
    }

    /** Creates the registry's tables from the shipped schema in the database of the URL. */
    public static void createTables(String url) throws Exception {
        try (InputStream in = UddiTestDb.class.getResourceAsStream("/com/gallerel/uddi/v2/util/uddi-schema.sql");
             Connection c = DriverManager.getConnection(url, "SA", "");
             Statement st = c.createStatement()) {
            // The schema is split on ';' and each piece is cut to begin at CREATE, which drops the
            // comment text in front of it. Pieces without CREATE are skipped.
            for (String sql : new String(in.readAllBytes(), "UTF-8").split(";")) {
                if (sql.contains("CREATE")) {
                    st.execute(sql.substring(sql.indexOf("CREATE")));
                }
            }
        }
    }
}
