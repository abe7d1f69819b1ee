package com.gallerel.uddi.v2.adapter;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import com.gallerel.uddi.v2.UddiTestDb;
import com.gallerel.uddi.v2.infomodel.address;
import com.gallerel.uddi.v2.infomodel.addressLine;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.contact;
import com.gallerel.uddi.v2.util.UDDIHelper;

/** Saving business entities over an in-memory HSQLDB. */
public class BusinessEntityWriterTest {

    /** Saving an existing business again replaces its contacts instead of adding to them. */
    @Test
    public void updateReplacesContacts() throws Exception {
        String url = "jdbc:hsqldb:mem:uddi_business";
        UddiTestDb.createTables(url);
        try (Connection c = DriverManager.getConnection(url, "SA", "")) {
            businessEntity b = new businessEntity();
            b.businessKey = "BA";
            b.authorizedName = "alice";
            b.setname(UDDIHelper.createNames("Alpha"));
            contact person = new contact();
            person.setpersonName("Ann");
            b.setcontacts(new contact[] { person });
            BusinessEntityWriter w = new BusinessEntityWriter(c);
            w.saveBusinessEntity(b, true);
            w.saveBusinessEntity(b, false);
            assertEquals(1, new BusinessEntityReader(c).getEntity("BA").getcontacts().length);
        }
    }

    /** An address line's key name and key value come back from the store as they were saved. */
    @Test
    public void addressLineKeysKeepTheirColumns() throws Exception {
        String url = "jdbc:hsqldb:mem:uddi_address_line";
        UddiTestDb.createTables(url);
        try (Connection c = DriverManager.getConnection(url, "SA", "")) {
            businessEntity b = new businessEntity();
            b.businessKey = "BL";
            b.authorizedName = "alice";
            b.setname(UDDIHelper.createNames("Lima"));
            addressLine line = new addressLine();
            line.keyName = "street";
            line.keyValue = "main";
            line._simpleTypeValue = "1 Main St";
            address a = new address();
            a.setaddressLine(new addressLine[] { line });
            contact person = new contact();
            person.setpersonName("Ann");
            person.setaddress(new address[] { a });
            b.setcontacts(new contact[] { person });
            new BusinessEntityWriter(c).saveBusinessEntity(b, true);
            addressLine read = new BusinessEntityReader(c).getEntity("BL").getcontacts()[0].getaddress()[0].getaddressLine()[0];
            assertEquals("street", read.keyName);
            assertEquals("main", read.keyValue);
        }
    }
}
