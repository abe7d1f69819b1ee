package com.gallerel.corba.logging.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.notify.console.DefaultObject;
import com.gallerel.corba.notify.console.NumberField;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.ObjectTreeModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.DsLogAdmin.BasicLogFactoryHelper;
import org.omg.DsLogAdmin.Log;

/**
 * The logging console's tree, as its window builds it, filled from a logging service (the
 * stand-in, started on a domain of its own with two basic logs): the basic log factory node lists
 * the logs, and a log node's log holds its records.
 */
public class LogConsoleTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void treeListsTheLogsOfTheService() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Files.writeString(new File(dir.getRoot(), "logging.cfg").toPath(), domain.replace("21411", "21421"));
        String[] orbArgs = { "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "logging" };

        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "com.gallerel.corba.standin.LoggingServer", orbArgs[0], orbArgs[1], orbArgs[2], orbArgs[3],
            "-log", "disk almost full;backup done", "-log", "user logged in")
            .redirectErrorStream(true).start();
        ORB orb = null;
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line = out.readLine();
            assertTrue(line, line != null && line.contains("started"));

            orb = ORB.init(orbArgs, null);
            ObjectTree tree = new ObjectTree(new ObjectTreeModel(new DefaultObject()));
            BasicLogFactoryObject factory = new BasicLogFactoryObject(
                BasicLogFactoryHelper.narrow(orb.resolve_initial_references("BasicLoggingService")), tree);
            factory.refresh();

            assertEquals(2, factory.getChildCount());
            assertEquals("Basic Log 1", factory.getChildAt(0).toString());
            Log log = (Log)((LogObject)factory.getChildAt(0)).getMyObject();
            assertEquals(2, log.get_n_records());
        } finally {
            server.destroy();
            if (orb != null)
                orb.shutdown(false);
        }
    }

    @Test
    public void maxSizeAboveTwoGigabytesReachesTheLog() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Files.writeString(new File(dir.getRoot(), "logging.cfg").toPath(), domain.replace("21411", "21422"));
        String[] orbArgs = { "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "logging" };

        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "com.gallerel.corba.standin.LoggingServer", orbArgs[0], orbArgs[1], orbArgs[2], orbArgs[3],
            "-log", "user logged in")
            .redirectErrorStream(true).start();
        ORB orb = null;
        try {
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            assertTrue(line, line != null && line.contains("started"));

            orb = ORB.init(orbArgs, null);
            ObjectTree tree = new ObjectTree(new ObjectTreeModel(new DefaultObject()));
            BasicLogFactoryObject factory = new BasicLogFactoryObject(
                BasicLogFactoryHelper.narrow(orb.resolve_initial_references("BasicLoggingService")), tree);
            factory.refresh();

            LogObject logObj = (LogObject)factory.getChildAt(0);
            LogAttributes attrs = logObj.getAttributes();
            attrs.setMaxSize(5000000000L);
            assertTrue(logObj.setAttributes(attrs));
            assertEquals(5000000000L, ((Log)logObj.getMyObject()).get_max_size());
        } finally {
            server.destroy();
            if (orb != null)
                orb.shutdown(false);
        }
    }

    @Test
    public void wizardKeepsAMaxSizeAboveTwoGigabytes() throws Exception
    {
        LogPanel panel = new LogPanel();
        field(panel, "maxSizeFld_").setText("5000000000");
        LogAttributes attrs = new LogAttributes();
        panel.setAttributes(attrs);

        assertEquals(5000000000L, attrs.getMaxSize());
    }

    @Test
    public void wizardReadsTheLargestRecordLifeItsFieldAdmits() throws Exception
    {
        LogPanel panel = new LogPanel();
        NumberField life = field(panel, "maxRecordLifeFld_");
        String range = life.getRange();
        life.setText(range.substring(range.indexOf(", ") + 2, range.length() - 1));
        LogAttributes attrs = new LogAttributes();
        panel.setAttributes(attrs);

        assertEquals(life.getText(), String.valueOf(attrs.getMaxRecordLife()));
    }

    private static NumberField field(Object panel, String name) throws Exception
    {
        java.lang.reflect.Field f = panel.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (NumberField)f.get(panel);
    }
}
