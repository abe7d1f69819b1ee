package com.gallerel.services.persistence;

import static org.junit.Assert.assertEquals;

import com.gallerel.services.persistence.tools.RunScript;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Test;

public class RunScriptTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void createsTheSchemaFromTheScript() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });

        DatabaseConnectionPool pool = DatabaseConnectionPoolFactory.getInstance();
        Connection con = pool.getConnection();
        Statement stm = con.createStatement();
        ResultSet rs = stm.executeQuery("select db_name, mailbox_count from dm_db");
        rs.next();
        assertEquals("examplecorp", rs.getString(1));
        assertEquals(1, rs.getInt(2));
        rs.close();
        rs = stm.executeQuery("select dbms_lob.getLength(document) from xdi_xsl_conversions");
        rs.next();
        assertEquals(165, rs.getInt(1));
        pool.safeFree(rs, stm, con);
    }

    @Test
    public void dropSemiEndsKeepSemicolons() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        File script = new File(root, "semi.sql");
        FileWriter w = new FileWriter(script);
        w.write("@@KEEP-SEMI\n@@DROP-SEMI\ncreate table semi_after_drop (x int);\n"
            + "insert into semi_after_drop values (1);\n");
        w.close();
        RunScript.main(new String[] { script.getPath() });

        DatabaseConnectionPool pool = DatabaseConnectionPoolFactory.getInstance();
        Connection con = pool.getConnection();
        Statement stm = con.createStatement();
        ResultSet rs = stm.executeQuery("select count(*) from semi_after_drop");
        rs.next();
        assertEquals(1, rs.getInt(1));
        pool.safeFree(rs, stm, con);
    }
}
