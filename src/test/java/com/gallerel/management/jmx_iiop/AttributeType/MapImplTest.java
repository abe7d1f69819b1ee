package com.gallerel.management.jmx_iiop.AttributeType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import org.junit.Test;

/**
 * Adding to a Map servant.
 */
public class MapImplTest {

    /**
     * Wraps a string as an AttributeType key or value.
     */
    private static AttributeType string(String s) {
        AttributeType at = new AttributeType();
        at.a_string(s);
        return at;
    }

    @Test
    public void addingAnExistingKeyIsRefusedAndKeepsTheValue() throws Exception {
        // Only throw_management_exception is answered; mgmt_POA returns null, so the servant is
        // used only through direct calls.
        IT_IIOPAdaptorServerPrivate adaptor = (IT_IIOPAdaptorServerPrivate) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {IT_IIOPAdaptorServerPrivate.class}, (p, m, a) -> {
                if (m.getName().equals("throw_management_exception"))
                    throw new ManagementException((String) a[0], new Property[0]);
                return null;
            });
        MapImpl map = new MapImpl(adaptor, new HashMap());
        map.add_element(string("k"), string("first"));
        try {
            // A key already present is refused with the duplicateelement id, not overwritten.
            map.add_element(string("k"), string("second"));
            fail("a repeated key was accepted");
        } catch (ManagementException e) {
            assertEquals("com.gallerel.managementex.duplicateelement", e.id);
        }
        // The refused add leaves the first value in place.
        assertEquals("first", map.get_element(string("k")).a_string());
    }
}
