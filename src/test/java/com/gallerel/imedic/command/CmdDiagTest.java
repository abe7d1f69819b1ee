package com.gallerel.imedic.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The command line past its Java-version gate (Main refuses any Java but 1.3 and 1.4): the tool
 * installed as its lib folder of suite jars beside the class folder that holds imedic.class.
 */
public class CmdDiagTest
{
    /**
     * Created once in install and removed in uninstall; shared by every test here.
     */
    private static File marker;
    private static File libDir;

    @BeforeClass
    public static void install() throws Exception
    {
        // An empty imedic.class marks the class folder. The lib folder beside it holds the suite
        // jars.
        File testClasses = new File(CmdDiagTest.class.getResource("/").toURI());
        marker = new File(testClasses, "imedic.class");
        new FileOutputStream(marker).close();
        libDir = new File(testClasses.getParentFile(), "lib");
        libDir.mkdirs();
        String suite = "com/gallerel/imedic/suites/BasicTestSuite.xml";
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(libDir, "medic-tests.jar")));
        jar.putNextEntry(new JarEntry(suite));
        // Copies the built-in suite from the test class path. If the resource were missing, this
        // would be null and readAllBytes would fail.
        InputStream in = ClassLoader.getSystemResourceAsStream(suite);
        jar.write(in.readAllBytes());
        in.close();
        jar.close();
    }

    @AfterClass
    public static void uninstall()
    {
        // The jar goes before libDir, because File.delete removes only an empty directory.
        marker.delete();
        new File(libDir, "medic-tests.jar").delete();
        libDir.delete();
    }

    private static String run(String[] args)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is captured, and restored in finally so a failed assertion does not leave
        // System.out redirected.
        System.setOut(new PrintStream(buf, true));
        try {
            // Every command used here, an unknown suite included, is expected to report success.
            assertTrue(new CmdDiag(args).run());
        }
        finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void runsBuiltInSuiteAndWritesLog() throws Exception
    {
        File log = File.createTempFile("medic", ".xml");
        log.deleteOnExit();
        String out = run(new String[] { "-t", "basic", "-f", log.getPath() });
        // The basic suite holds four tests.
        assertTrue(out, out.contains("4 test(s) loaded."));
        String xml = new String(Files.readAllBytes(log.toPath()));
        assertTrue(xml, xml.contains("<PRODUCTID>basic</PRODUCTID>"));
        // this Java is not 1.4, and the next test of the ordered group is then not run
        assertTrue(xml, xml.contains("<NAME>Java version</NAME>\n    <STATUS>2</STATUS>"));
        // The quotes appear as &apos; because the log is written as escaped XML.
        assertTrue(xml, xml.contains("The prerequisite test &apos;Java version&apos; failed"));
        assertTrue(xml, xml.contains("<NAME>Disk space</NAME>\n    <STATUS>0</STATUS>"));
    }

    @Test
    public void unknownSuiteListsKnownOnes()
    {
        String out = run(new String[] { "-t", "nosuch" });
        assertTrue(out, out.startsWith("Unknown test suite: nosuch"));
        // Each known suite is listed as its id in brackets, then its tab-indented name.
        assertTrue(out, out.contains("[basic]\n\t\tBasic System Checks"));
    }

    @Test
    public void versionFromHistory()
    {
        assertTrue(run(new String[] { "-v" }).startsWith("Diagnostics Tool - 1.0\n"));
    }

    @Test
    public void argumentsChecked()
    {
        assertTrue(Main.checkArguments(new String[] { "-t", "basic", "-f", "log.xml" }));
        // -t and -f each need a value, and -v takes none.
        assertFalse(Main.checkArguments(new String[] { "-t", "-f" }));
        assertFalse(Main.checkArguments(new String[] { "-v", "x" }));
        assertEquals(false, Main.checkArguments(new String[] { "-x" }));
    }

    /** The command line past its gate in a JVM of its own (args: the command's arguments). */
    public static class Tool
    {
        public static void main(String[] args)
        {
            new CmdDiag(args).run();
            // The exit status is always 0; the test reads only the output.
            System.exit(0);
        }
    }

    @Test(timeout = 120000)
    public void findsSuitesOfInstallationUnderPathWithSpace() throws Exception
    {
        // The directory name contains a space, so the tool must find its installation through a
        // path with a space.
        File root = Files.createTempDirectory("medic home").toFile();
        File classes = new File(root, "classes");
        File lib = new File(root, "lib");
        classes.mkdirs();
        lib.mkdirs();
        new FileOutputStream(new File(classes, "imedic.class")).close();
        Files.copy(new File(libDir, "medic-tests.jar").toPath(), new File(lib, "medic-tests.jar").toPath());
        // Under surefire, java.class.path may not hold the test class path, so the surefire
        // property is preferred.
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                                       "-cp", classes.getPath() + File.pathSeparator + cp, Tool.class.getName(), "-t")
            .redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        StringBuffer out = new StringBuffer();
        String line;
        // The output is read to the end before waitFor, so a full pipe cannot stall the child.
        while ((line = in.readLine()) != null)
            out.append(line).append('\n');
        p.waitFor();
        new File(classes, "imedic.class").delete();
        new File(lib, "medic-tests.jar").delete();
        classes.delete();
        lib.delete();
        root.delete();
        assertTrue(out.toString(), out.toString().contains("[basic]\n\t\tBasic System Checks"));
    }
}
