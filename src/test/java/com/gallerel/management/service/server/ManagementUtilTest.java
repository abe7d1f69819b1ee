package com.gallerel.management.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.management.JMXRemote.Property;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/**
 * Notification properties written by dumpProperty are read back by scanProperty.
 */
public class ManagementUtilTest {

    @Test
    public void booleanPropertyScansBackAsBoolean() {
        ORB orb = ORB.init(new String[0], null);
        Any value = orb.create_any();
        value.insert_boolean(true);
        Property property = new Property();
        property.name = "enabled";
        property.value = value;

        // Round trip through dumpProperty's text form. The kind check makes sure true comes back
        // as a boolean, not just as something that reads as true.
        Property scanned = ManagementUtil.scanProperty(ManagementUtil.dumpProperty(property, orb), orb);
        assertEquals("enabled", scanned.name);
        assertEquals(TCKind.tk_boolean, scanned.value.type().kind());
        assertTrue(scanned.value.extract_boolean());
    }
}
