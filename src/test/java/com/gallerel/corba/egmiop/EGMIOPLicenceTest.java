package com.gallerel.corba.egmiop;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * The egmiop plug-in (ORB name demos.egmiop of the shipped domain) is a licensed feature: with no
 * "Multicast" licence it loads, refuses to work and logs so, and the ORB still starts and shuts
 * down.
 */
public class EGMIOPLicenceTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Args: ORB arguments (e.g. -ORBname demos.egmiop); starts the ORB and shuts it down. */
    public static void main(String[] args)
    {
        ORB orb = ORB.init(args, null);
        System.out.println("ORB started");
        // shutdown(true) waits for completion, so the log file is whole when main returns.
        orb.shutdown(true);
        System.out.println("ORB shut down");
    }

    @Test
    public void unlicensedPlugInLogsItsRefusal() throws Exception
    {
        File log = new File(dir.getRoot(), "orb.log");
        // The log goes to a single file in the temporary folder, which is read back once the ORB
        // has shut down.
        main(new String[] { "-ORBname", "demos.egmiop",
            "-ORBplugins:local_log_stream:filename", log.getPath(),
            "-ORBplugins:local_log_stream:rolling_file", "false" });
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // Both the message code and its text must be present. The assertion message carries the
        // whole log, so a failure shows what was written instead.
        assertTrue(text, text.contains("(IT_EGMIOP:100)")
            && text.contains("EGMIOP plugin inoperative, no EnterpriseServices/Multicast license"));
    }
}
