package com.gallerel.management.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote._AgentStub;

import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerFactory;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/**
 * Notification properties written by dumpProperty are read back by scanProperty; the agent
 * container and the event priorities of the management server.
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

        Property scanned = ManagementUtil.scanProperty(ManagementUtil.dumpProperty(property, orb), orb);
        assertEquals("enabled", scanned.name);
        assertEquals(TCKind.tk_boolean, scanned.value.type().kind());
        assertTrue(scanned.value.extract_boolean());
    }

    @Test
    public void putOfARegisteredNameKeepsItsAgentAndCascadingService() throws Exception {
        final MBeanServer server = MBeanServerFactory.newMBeanServer();
        AgentContainer container = new AgentContainer(new AppManager() {
            public ManagementAgent managementAgent() {
                return new ManagementAgent(this) {
                    public MBeanServer mbeanServer() {
                        return server;
                    }
                };
            }
        });
        Agent agent = new _AgentStub();
        assertTrue(container.put("demo", agent));
        final int[] changes = {0};
        server.addNotificationListener(MBeanServerDelegate.DELEGATE_NAME, (n, h) -> changes[0]++, null, null);
        assertFalse(container.put("demo", new _AgentStub()));
        assertSame(agent, container.get("demo"));
        assertEquals(0, changes[0]);
    }

    @Test
    public void debugMessageHasTheLowestPriority() {
        assertEquals(1, ManagementEvents.priorityOf(ManagementEvents.DEBUG_MESSAGE));
    }
}
