package com.gallerel.corba.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * An ORB on demos.it_log4j of the shipped domain sets log4j up from the properties file the
 * domain (here an ORB argument) names, so a log4j line of the process goes where that file says.
 * In a process of its own, since log4j is set up once per process.
 */
public class Log4JInitPlugInTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Args: ORB arguments, then the text to log through log4j once the ORB is up. */
    public static void main(String[] args) throws Exception
    {
        ORB orb = ORB.init(Arrays.copyOf(args, args.length - 1), null);
        Logger.getLogger("demo").info(args[args.length - 1]);
        orb.shutdown(true);
    }

    @Test
    public void logLineGoesToConfiguredFile() throws Exception
    {
        File log = new File(dir.getRoot(), "demo.log");
        File properties = new File(dir.getRoot(), "log4j.properties");
        Files.writeString(properties.toPath(),
            "log4j.rootLogger=INFO, F\n"
            + "log4j.appender.F=org.apache.log4j.FileAppender\n"
            + "log4j.appender.F.File=" + log.getPath() + "\n"
            + "log4j.appender.F.layout=org.apache.log4j.PatternLayout\n"
            + "log4j.appender.F.layout.ConversionPattern=%p %c - %m%n\n");
        Process process = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            Log4JInitPlugInTest.class.getName(), "-ORBname", "demos.it_log4j",
            "-ORBplugins:it_log4j:properties_file", properties.getPath(), "routed by it_log4j")
            .redirectErrorStream(true)
            .redirectOutput(new File(dir.getRoot(), "out.log"))
            .start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(Files.readString(new File(dir.getRoot(), "out.log").toPath()), 0, process.exitValue());
        assertEquals("INFO demo - routed by it_log4j\n", Files.readString(log.toPath()));
    }
}
