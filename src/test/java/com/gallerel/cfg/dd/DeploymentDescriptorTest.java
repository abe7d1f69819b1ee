package com.gallerel.cfg.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class DeploymentDescriptorTest {

    @Test
    public void savedDescriptorReadsBackWithItsPolicyOverride() throws Exception {
        DeploymentDescriptor dd = DeploymentDescriptorFactory.createDescriptor("acme");
        dd.createServiceEntry("naming").addPolicyOverride(new PolicyOverride("address_mode", "ipaddress"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This is a round trip through bytes. Whatever save writes, createDescriptor(InputStream)
        // must read back, including the policy override on a service entry.
        dd.save(out);

        DeploymentDescriptor back = DeploymentDescriptorFactory.createDescriptor(
            new ByteArrayInputStream(out.toByteArray()));
        assertEquals("acme", back.getDomainName());
        assertEquals("ipaddress", back.getServiceEntry("naming").getPolicyOverride("address_mode").getValue());
    }

    @Test
    public void serviceNodesAreTheHostsOfItsEntries() {
        DeploymentDescriptor dd = DeploymentDescriptorFactory.createDescriptor("acme");
        DomainEntry naming = dd.createServiceEntry("naming");
        // Creating the "naming" entry gives it a host, and getAllNodes for that service lists only
        // that host. It is copied into an ArrayList so List equality compares contents.
        assertEquals(Collections.singletonList(naming.getHost()), new ArrayList(dd.getAllNodes("naming")));
    }

    @Test
    public void descriptorWithoutDomainIsMalformed() {
        // This descriptor has a configuration but no domain element. Parsing must fail with
        // MalformedDeploymentDescriptor rather than produce a descriptor.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<dd:descriptor xmlns:dd=\"http://ns.gallerel.com/orbix/schema/dd/1.2\">"
            + "<dd:configuration><dd:source>file</dd:source></dd:configuration></dd:descriptor>";
        try {
            DeploymentDescriptorFactory.createDescriptor(new ByteArrayInputStream(xml.getBytes()));
            fail("a descriptor without a domain entry was accepted");
        } catch (MalformedDeploymentDescriptor e) {
            // The actual message is the assertion text, so a failure shows what was reported
            // instead.
            assertTrue(e.getMessage(), e.getMessage().indexOf("entry domain is missing") != -1);
        }
    }
}
