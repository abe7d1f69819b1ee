package com.gallerel.persist.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class SQLProcessorTest {

    private static File write(String name, String text) throws Exception {
        File f = File.createTempFile(name, ".tmp");
        f.deleteOnExit();
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    /**
     * Returns the first column of the first row, so sql must yield at least one row.
     */
    private static int count(String url, String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "sa", "");
             ResultSet rs = c.createStatement().executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void runsScriptCommandsAndStopsAtFatalError() throws Exception {
        // A named in-memory database is shared within the JVM, so count sees what the processor
        // wrote.
        String url = "jdbc:hsqldb:mem:sqlprocessor";
        // SQLProcessor finds its connection settings through the file named in this system
        // property; finally clears it so other tests are not affected.
        File props = write("dbprops", "driver_name=org.hsqldb.jdbc.JDBCDriver\ndriver_url=" + url
                + "\nusername=sa\npassword=\n");
        System.setProperty(IConstants.JDBC_CONFIG_FILENAME_KEY, props.getPath());
        try {
            // Comment lines, a command over two lines and a trailing comment must all be handled;
            // only the ids 1 and 2 are inserted, so their sum is 3.
            File script = write("script", "-- make a table\n"
                    + "CREATE TABLE part (id INT PRIMARY KEY,\n  name VARCHAR(20)); -- two lines\n"
                    + "INSERT INTO part VALUES (1, 'bolt');\n"
                    + "INSERT INTO part VALUES (2, 'nut');\n");
            new SQLProcessor(new String[] {script.getPath()}).execute();
            assertEquals(3, count(url, "SELECT SUM(id) FROM part"));

            // with -f a failing command stops the script: the commands after it are not run
            File bad = write("bad", "INSERT INTO part VALUES (3, 'washer');\n"
                    + "INSERT INTO part VALUES (1, 'again');\n"
                    + "INSERT INTO part VALUES (4, 'pin');\n");
            try {
                new SQLProcessor(new String[] {"-f", bad.getPath()}).execute();
                fail();
            } catch (JdbcException expected) {
            }
            // Only row 4 is checked: it comes after the failing command and must be absent.
            assertEquals(0, count(url, "SELECT COUNT(*) FROM part WHERE id = 4"));
        } finally {
            System.clearProperty(IConstants.JDBC_CONFIG_FILENAME_KEY);
        }
    }
}
