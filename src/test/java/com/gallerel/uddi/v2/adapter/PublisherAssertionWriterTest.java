package com.gallerel.uddi.v2.adapter;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.find_relatedBusinesses;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.publisherAssertion;
import com.gallerel.uddi.v2.infomodel.relatedBusinessInfo;
import com.gallerel.uddi.v2.util.UDDIHelper;

/** Publisher assertions between businesses of two publishers, over an in-memory HSQLDB. */
public class PublisherAssertionWriterTest {

    static businessEntity business(String key, String owner, String name) {
        businessEntity b = new businessEntity();
        b.businessKey = key;
        b.authorizedName = owner;
        b.setname(UDDIHelper.createNames(name));
        return b;
    }

    /**
     * Both directions are built with the same keyed reference; the assertions pair up only when
     * the two sides match.
     */
    static publisherAssertion assertion(String from, String to) {
        keyedReference kr = new keyedReference();
        kr.tModelKey = "uuid:807A2C6A-EE22-470D-ADC7-E0424A337C03";
        kr.keyName = "peer-peer";
        kr.keyValue = "peer-peer";
        publisherAssertion pa = new publisherAssertion();
        pa.setfromKey(from);
        pa.settoKey(to);
        pa.setkeyedReference(kr);
        return pa;
    }

    static relatedBusinessInfo[] related(Connection c, String key) throws Exception {
        find_relatedBusinesses f = new find_relatedBusinesses();
        f.setbusinessKey(key);
        return new PublisherAssertionReader(c).findRelatedBusiness(f).getrelatedBusinessInfos();
    }

    /**
     * Assertions both ways by the two owners make the pair complete, so each business finds the
     * other; once one side is deleted, neither does.
     */
    @Test
    public void pairOfTwoPublishersRelatesBusinesses() throws Exception {
        // A database name of its own keeps this test apart from the other in-memory databases in
        // the same JVM.
        String url = "jdbc:hsqldb:mem:uddi_assert";
        UddiTestDb.createTables(url);
        try (Connection c = DriverManager.getConnection(url, "SA", "")) {
            BusinessEntityWriter bw = new BusinessEntityWriter(c);
            bw.saveBusinessEntity(business("BA", "alice", "Alpha"), true);
            bw.saveBusinessEntity(business("BB", "bob", "Beta"), true);
            PublisherAssertionWriter pw = new PublisherAssertionWriter(c);
            // Each owner saves the assertion under its own name, matching the authorizedName of
            // the business it owns.
            pw.savePubAsserts(new publisherAssertion[] { assertion("BA", "BB") }, "alice");
            pw.savePubAsserts(new publisherAssertion[] { assertion("BB", "BA") }, "bob");

            relatedBusinessInfo[] found = related(c, "BA");
            assertEquals(1, found.length);
            assertEquals("BB", found[0].getbusinessKey());
            assertEquals("Beta", found[0].getname()[0].getValue());
            // The direction is written from the from-key to the to-key of the matched pair, here
            // BA to BB.
            assertEquals("BA->BB", found[0].getsharedRelationships()[0].direction);

            // Removing only alice's side breaks the pair, so BB must no longer find BA even though
            // bob's assertion remains.
            pw.deletePubAsserts(new publisherAssertion[] { assertion("BA", "BB") }, "alice");
            assertEquals(0, related(c, "BB").length);
        }
    }
}
