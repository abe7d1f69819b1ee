package com.gallerel.corba.art.eventlog;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;

/**
 * The local_log_stream plug-in (in every ORB of the shipped domain) writes the ORB's log lines to
 * plugins:local_log_stream:filename: here the warning for a connection nobody accepts.
 */
public class LocalStreamPlugInTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void orbLogLineGoesToFile() throws Exception
    {
        File log = new File(dir.getRoot(), "orb.log");
        // Rolling is off so the lines go to the named file, which the test reads back by that
        // path.
        ORB orb = ORB.init(new String[] {
            "-ORBplugins:local_log_stream:filename", log.getPath(),
            "-ORBplugins:local_log_stream:rolling_file", "false" }, null);
        try {
            // Assumes nothing listens on 21399. The attempt ends in TRANSIENT and logs the IIOP
            // warning checked below.
            orb.string_to_object("corbaloc:iiop:1.2@127.0.0.1:21399/nobody")._non_existent();
            fail("nothing listens on 21399");
        } catch (TRANSIENT expected) {
        } finally {
            orb.shutdown(true);
        }
        // Read only after shutdown, once the ORB has stopped writing.
        String text = Files.readString(log.toPath());
        assertTrue(text, text.contains("(IT_IIOP:8) W - failed to create connection"));
    }
}
