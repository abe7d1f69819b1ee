package com.gallerel.jdbc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class BatchTest {

    @Test
    public void loadsScriptIntoEmbeddedDatabase() throws Exception {
        File script = File.createTempFile("batch", ".sql");
        script.deleteOnExit();
        try (FileWriter w = new FileWriter(script)) {
            // A comment line, a blank line and leading spaces must all be handled by the script
            // reader.
            w.write("-- a comment line\n");
            w.write("CREATE TABLE item (id INT PRIMARY KEY, name VARCHAR(20));\n\n");
            w.write("  INSERT INTO item VALUES (1, 'one');\n");
            w.write("INSERT INTO item VALUES (2, 'two');\n");
            // Duplicate key. The checks below show this statement fails while the earlier rows
            // stay: count 2, and sum 1 + 2 = 3.
            w.write("INSERT INTO item VALUES (2, 'duplicate');\n");
        }
        String url = "jdbc:hsqldb:mem:batchtest";
        Batch.main(new String[] {"-driver", "org.hsqldb.jdbc.JDBCDriver", "-url", url,
                                 "-script", script.getPath()});
        // sa with an empty password is the default HSQLDB user.
        try (Connection c = DriverManager.getConnection(url, "sa", "");
             ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*), SUM(id) FROM item")) {
            rs.next();
            assertEquals(2, rs.getInt(1));
            assertEquals(3, rs.getInt(2));
        }
    }
}
