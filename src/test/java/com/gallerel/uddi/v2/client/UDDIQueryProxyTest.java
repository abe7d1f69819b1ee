package com.gallerel.uddi.v2.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * A query proxy whose registry cannot be reached reports the failure with the text of its
 * exception bundle, not with the bundle's or the key's name.
 */
public class UDDIQueryProxyTest {

    @Test
    public void unreachableRegistryIsReportedWithItsText() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the request fails.
        UDDIQueryProxy proxy = new UDDIQueryProxy("http://127.0.0.1:1/uddi/inquiry", true);
        try {
            proxy.findBusinessListByName("Acme");
            fail("a registry at a closed port answered");
        } catch (UDDIException e) {
            // The message must be the bundle's text, not the name of the bundle or of its key.
            assertEquals("The UDDI request failed", e.getMessage());
        }
    }
}
