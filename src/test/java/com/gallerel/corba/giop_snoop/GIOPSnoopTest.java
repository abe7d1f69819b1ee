package com.gallerel.corba.giop_snoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.art.artimpl.RemoteCallTest;
import com.gallerel.corba.locator.LocatorTest;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * A server on ORB name demos.giop_snoop of the shipped domain writes the GIOP messages of a call
 * it answers to its standard error.
 */
public class GIOPSnoopTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void serverSnoopsRequestAndReply() throws Exception
    {
        File ior_file = new File(dir.getRoot(), "adder.ior");
        File log = new File(dir.getRoot(), "server.log");
        // Standard error is merged into the log file, which is where the snooped messages are read
        // from.
        Process server = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            RemoteCallTest.class.getName(), "-ORBname", "demos.giop_snoop", ior_file.getPath())
            .redirectErrorStream(true)
            .redirectOutput(log)
            .start();
        ORB orb = null;
        try {
            // This waits up to 30 seconds (300 × 100 ms) for the IOR file and stops early if the
            // server dies.
            for (int i = 0; i < 300 && !ior_file.exists() && server.isAlive(); i++) {
                Thread.sleep(100);
            }
            assertTrue("server wrote no IOR", ior_file.exists());

            orb = ORB.init(new String[0], null);
            assertEquals(42, LocatorTest.add(orb, Files.readString(ior_file.toPath()).trim(), 20, 22));
            String snooped = "";
            // The snooped reply can reach the log after the call returns, so the log is polled for
            // up to 5 seconds.
            for (int i = 0; i < 50 && !snooped.contains("NO_EXCEPTION"); i++) {
                Thread.sleep(100);
                snooped = Files.readString(log.toPath());
            }
            // The length 4 counts the three characters of "add" plus the terminating null of a CDR
            // string.
            assertTrue(snooped, snooped.contains("[Request]") && snooped.contains("Operation (len 4) 'add'"));
            assertTrue(snooped, snooped.contains("[Reply]") && snooped.contains("NO_EXCEPTION"));
        } finally {
            if (orb != null) {
                orb.shutdown(true);
            }
            // The server only stops when destroyed. The bounded wait keeps a stuck process from
            // hanging the test.
            server.destroy();
            server.waitFor(10, TimeUnit.SECONDS);
        }
    }
}
