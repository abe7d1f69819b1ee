package com.gallerel.corba.notify.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper;

/**
 * The notification console's tree, as its window builds it, filled from a notification service
 * (the stand-in, started on a domain of its own with two channels): the factory node lists the
 * channels, a channel node its default admins.
 */
public class NotifyConsoleTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void treeListsTheChannelsOfTheService() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Files.writeString(new File(dir.getRoot(), "notify.cfg").toPath(), domain.replace("21410", "21420"));
        String[] orbArgs = { "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "notify" };

        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "com.gallerel.corba.standin.NotificationServer", orbArgs[0], orbArgs[1], orbArgs[2], orbArgs[3],
            "-channel", "orders", "-channel", "alarms")
            .redirectErrorStream(true).start();
        ORB orb = null;
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line = out.readLine();
            assertTrue(line, line != null && line.contains("started"));

            orb = ORB.init(orbArgs, null);
            ObjectTree tree = new ObjectTree(new ObjectTreeModel(new DefaultObject()));
            ChannelFactoryObject factory = new ChannelFactoryObject(
                EventChannelFactoryHelper.narrow(orb.resolve_initial_references("NotificationService")), tree);
            factory.refresh();

            assertEquals(2, factory.getChildCount());
            assertEquals("orders", factory.getChildAt(0).toString());
            assertEquals("alarms", factory.getChildAt(1).toString());
            AbstractObject orders = (AbstractObject)factory.getChildAt(0);
            orders.refresh();
            assertEquals(2, orders.getChildCount());
        } finally {
            server.destroy();
            if (orb != null)
                orb.shutdown(false);
        }
    }

    @Test
    public void adminPanelSendsRejectNewEventsBackUnchanged()
    {
        Any reject = ORB.init().create_any();
        reject.insert_boolean(false);
        SetAdminPanel panel = new SetAdminPanel();
        panel.setAdminProps(new Property[] { new Property("RejectNewEvents", reject) });

        Property[] props = panel.getAdminProps();
        assertEquals("RejectNewEvents", props[0].name);
        assertFalse(props[0].value.extract_boolean());
    }
}
