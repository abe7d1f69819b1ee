package com.gallerel.jdo.tool.ddlgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.jdo.ExampleJar;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class DDLGeneratorTest {
    @Test
    public void writesTheTableOfTheExampleClass() throws Exception {
        File jar = ExampleJar.build(true);
        // The test expects the script as example.sql in the jar's own temporary directory.
        File out = jar.getParentFile();

        DDLGenerator.main(new String[] {"-database", "hsqldb", "-output-directory", out.getPath(), jar.getPath()});

        String ddl = new String(Files.readAllBytes(new File(out, "example.sql").toPath()), "UTF-8");
        assertTrue(ddl, ddl.contains("CREATE TABLE employee ("));
        // A database of its own, so the employee table of jdotest cannot clash with the one
        // created here.
        Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:ddlgen", "SA", "");
        try {
            Statement s = c.createStatement();
            // The script runs as one statement, so it must hold only the single CREATE TABLE.
            s.execute(ddl.trim());
            // HSQLDB stores unquoted names upper-case. The lookup uses EMPLOYEE, and the columns
            // come back upper-case in table order.
            ResultSet rs = c.getMetaData().getColumns(null, null, "EMPLOYEE", null);
            StringBuilder columns = new StringBuilder();
            while (rs.next()) {
                columns.append(rs.getString("COLUMN_NAME")).append(' ').append(rs.getString("TYPE_NAME")).append(';');
            }
            assertEquals("JDOIONAID VARCHAR;NAME VARCHAR;SALARY INTEGER;", columns.toString());
        } finally {
            c.close();
        }
    }
}
