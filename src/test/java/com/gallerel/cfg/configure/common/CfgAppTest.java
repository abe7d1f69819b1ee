package com.gallerel.cfg.configure.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration tool in console mode opens a descriptor and stops at its licence check when
 * no licence file is there.
 */
public class CfgAppTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void consoleRunStopsWithoutLicence() throws Exception
    {
        File descriptor = new File(getClass().getResource("/cfg/demo-dd.xml").toURI());
        // The surefire class path is preferred when set, otherwise the JVM's own.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // The licence property points into an empty temporary folder, so no licence file exists.
        Process p = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", cp,
            "-DORBlicense_file=" + new File(dir.getRoot(), "licenses.txt").getPath(),
            CfgApp.class.getName(), "-nogui", "-load", descriptor.getPath())
            .redirectErrorStream(true).start();
        // false here means the process was still running after 60 seconds.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 1 is the licence-check failure; the output is the message if it differs.
        assertEquals(out, 1, p.exitValue());
        assertTrue(out, out.contains("ERROR: The licence file is not valid."));
    }

    @Test
    public void shortOptionOfDeployedDescriptorIsD()
    {
        CfgApp app = new CfgApp();
        // -l names the descriptor to load and -d the deployed one.
        assertTrue(app.parseCommandLineArgs(new String[] {"-nogui", "-l", "new.xml", "-d", "old.xml"}));
        assertEquals("old.xml", app.getDeployedDescriptorFile());
    }
}
