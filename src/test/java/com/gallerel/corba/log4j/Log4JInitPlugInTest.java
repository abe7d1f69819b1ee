package com.gallerel.corba.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.management.logging.ResponseTimeLoggerTest;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
 * domain (here an ORB argument) names, so a log4j line of the process goes where that file says;
 * so do the log4j lines of the ORB's plug-ins initialised after it (the performance collector).
 * In a process of its own, since log4j is set up once per process.
 */
public class Log4JInitPlugInTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Args: ORB arguments, then the text to log through log4j once the ORB is up. */
    public static void main(String[] args) throws Exception
    {
        // The last argument is the text to log and only the rest go to ORB.init. With no arguments
        // at all, copyOf gets length -1 and throws NegativeArraySizeException.
        ORB orb = ORB.init(Arrays.copyOf(args, args.length - 1), null);
        // This runs after ORB.init, so it_log4j has already set log4j up. The logger name "demo"
        // is the "%c" in the expected "INFO demo - ..." line.
        Logger.getLogger("demo").info(args[args.length - 1]);
        // Waits for completion. The collector test expects the collector's shutdown_complete line
        // to be the last line in demo.log, after the demo line.
        orb.shutdown(true);
    }

    /** Runs main in a process of its own with it_log4j's properties file logging to demo.log. */
    private Process run(String... orbArgs) throws Exception
    {
        File properties = new File(dir.getRoot(), "log4j.properties");
        // The pattern "%p %c - %m%n" gives lines like "INFO demo - routed by it_log4j\n", which
        // the tests compare exactly.
        Files.writeString(properties.toPath(),
            "log4j.rootLogger=INFO, F\n"
            + "log4j.appender.F=org.apache.log4j.FileAppender\n"
            + "log4j.appender.F.File=" + new File(dir.getRoot(), "demo.log").getPath() + "\n"
            + "log4j.appender.F.layout=org.apache.log4j.PatternLayout\n"
            + "log4j.appender.F.layout.ConversionPattern=%p %c - %m%n\n");
        // Runs the same java and class path as the test. The properties-file option comes first,
        // orbArgs follow, and main reads orbArgs' last element as the text.
        String[] command = {new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), Log4JInitPlugInTest.class.getName(),
            "-ORBplugins:it_log4j:properties_file", properties.getPath()};
        // The copy and arraycopy append orbArgs at the end, so their last element stays last in
        // the command.
        command = Arrays.copyOf(command, command.length + orbArgs.length);
        System.arraycopy(orbArgs, 0, command, command.length - orbArgs.length, orbArgs.length);
        // Stderr is merged into out.log, so a child's exception text can be used as an assertion
        // message or checked directly.
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
            .redirectOutput(new File(dir.getRoot(), "out.log")).start();
        // A child that hangs fails the test after 60 seconds instead of blocking it.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return process;
    }

    private String read(String name) throws Exception
    {
        return Files.readString(new File(dir.getRoot(), name).toPath());
    }

    @Test
    public void logLineGoesToConfiguredFile() throws Exception
    {
        // The ORB name picks demos.it_log4j, the shipped ORB that loads it_log4j.
        Process process = run("-ORBname", "demos.it_log4j", "routed by it_log4j");
        assertEquals(read("out.log"), 0, process.exitValue());
        assertEquals("INFO demo - routed by it_log4j\n", read("demo.log"));
    }

    /**
     * A domain "perf" of the shipped one plus an ORB listing it_log4j and then the collector,
     * whose class is the given one.
     */
    private String[] perfDomain(String collectorClass) throws Exception
    {
        String cfg;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // it_log4j is listed before it_response_time_collector, so log4j is set up before the
        // collector logs its start.
        cfg += "plugins:it_response_time_collector:ClassName = \"" + collectorClass + "\";\n"
            + "bank { orb_plugins = [\"local_log_stream\", \"iiop_profile\", \"giop\", \"iiop\","
            + " \"portable_interceptor\", \"it_log4j\", \"it_response_time_collector\"]; };\n";
        Files.writeString(new File(dir.getRoot(), "perf.cfg").toPath(), cfg);
        // The domains directory is the temporary folder, so "perf" resolves to the perf.cfg
        // written above. "a line" is the text main logs.
        return new String[] {"-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "perf",
                             "-ORBname", "bank", "a line"};
    }

    /** Behind the licence check: the collector built as its licensed start does logs through it_log4j's appenders. */
    @Test
    public void collectorLinesGoToTheAppendersOfIt_log4j() throws Exception
    {
        Process process = run(perfDomain(ResponseTimeLoggerTest.LicensedCollector.class.getName()));
        assertEquals(read("out.log"), 0, process.exitValue());
        String log = read("demo.log");
        // starting_up comes before the demo line because the collector logs it during ORB.init.
        assertTrue(log, log.contains("INFO com.gallerel.management.logging.collector.Log4JLogger - server=bank status=starting_up\n"
                                     + "INFO demo - a line\n"));
        assertTrue(log, log.endsWith("INFO com.gallerel.management.logging.collector.Log4JLogger - server=bank status=shutdown_complete\n"));
    }

    /** The real start of the collector stops at its licence check, which it logs through it_log4j's appenders. */
    @Test
    public void unlicensedCollectorStopsTheOrbAndLogsWhy() throws Exception
    {
        Process process = run(perfDomain("com.gallerel.management.logging.collector.CollectorPlugIn"));
        // ORB.init throws INITIALIZE, so main ends with an exception and a non-zero exit.
        assertNotEquals(0, process.exitValue());
        String out = read("out.log");
        assertTrue(out, out.contains("org.omg.CORBA.INITIALIZE: No license is available for the management logging plug-in"));
        // Only the ERROR line reaches demo.log, because main never gets to its own info line.
        assertEquals("ERROR com.gallerel.management.logging.collector.CollectorPlugIn"
                     + " - No license is available for the management logging plug-in\n", read("demo.log"));
    }
}
