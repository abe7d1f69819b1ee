package com.gallerel.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.bootstrap.BootstrapServer;
import com.gallerel.services.persistence.tools.RunScript;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

public class XdiIncomingDocumentHandlerTest
{
    static final String PO =
        "<?xml version=\"1.0\"?>\n<document><transaction_set standard=\"PO\" version=\"1.0\" "
        + "number=\"PurchaseOrder\"><orderNumber>4711</orderNumber></transaction_set></document>\n";

    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void importStoresTheFileAsADocumentOfTheInboundMailbox() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        BootstrapServer.startWithoutLicense(new File(root, "properties").getPath());

        XdiIncomingDocumentHandler h = new XdiIncomingDocumentHandler();
        h.setDocName("po4711.xml");
        h.handleDocument("admin", "admin", new BufferedReader(new StringReader(PO)));

        Connection c = DriverManager.getConnection(XdiTestDatabase.JDBC_URL);
        try {
            ResultSet rs = c.createStatement().executeQuery(
                "select ds.ds_name, dsi.mailbox_id, dsi.transaction_id, ds.ds_content"
                + " from data_sources ds, ds_instances dsi where ds.ds_id = dsi.ds_id");
            assertTrue(rs.next());
            assertEquals("po4711.xml", rs.getString(1));
            assertEquals(1, rs.getLong(2));
            assertEquals(1, rs.getLong(3));
            assertEquals(PO, new String(rs.getBytes(4), "UTF-8"));
        } finally {
            c.close();
        }
    }

    /** Imports files into the database of a properties directory: {@code <properties-dir> <file>...}. */
    public static void main(String[] args) throws Exception
    {
        BootstrapServer.startWithoutLicense(args[0]);
        for (int i = 1; i < args.length; i++) {
            XdiIncomingDocumentHandler h = new XdiIncomingDocumentHandler();
            h.setDocName(new File(args[i]).getName());
            h.handleDocument("admin", "admin", new BufferedReader(new FileReader(args[i])));
        }
    }
}
