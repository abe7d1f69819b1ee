package com.gallerel.uddi.v2.adapter;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.infomodel.description;
import com.gallerel.uddi.v2.infomodel.overviewDoc;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.util.UDDIHelper;

/** Saving tModels over an in-memory HSQLDB. */
public class TModelWriterTest {

    /** A new tModel's overview descriptions read back as the overview's, not as the tModel's. */
    @Test
    public void newTModelKeepsOverviewDescriptionsApart() throws Exception {
        // A database name of its own keeps this test apart from the other in-memory databases in
        // the same JVM.
        String url = "jdbc:hsqldb:mem:uddi_tmodel";
        UddiTestDb.createTables(url);
        try (Connection c = DriverManager.getConnection(url, "SA", "")) {
            tModel t = new tModel();
            t.tModelKey = "uuid:T1";
            t.authorizedName = "alice";
            t.setname(UDDIHelper.createName("T"));
            t.setdescription(new description[] { UDDIHelper.createDescription("own") });
            overviewDoc doc = new overviewDoc();
            doc.setdescription(new description[] { UDDIHelper.createDescription("overview") });
            t.setoverviewDoc(doc);
            new TModelWriter(c).saveTModel(t, true);

            tModel read = new TModelReader(c).getTModel("uuid:T1");
            // Only "own" may appear here; a count of 2 would mean the overview's description was
            // stored as the tModel's.
            assertEquals(1, read.getdescription().length);
            assertEquals("overview", read.getoverviewDoc().getdescription()[0].getValue());
        }
    }
}
