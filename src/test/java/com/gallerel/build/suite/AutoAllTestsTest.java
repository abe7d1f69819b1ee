package com.gallerel.build.suite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AutoAllTests collects the JUnit 3 test classes below test.classes.dir and runs them after LoadAllClassesTest. */
public class AutoAllTestsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsAndRunsTheTestClassesOfAFolder() throws Exception {
        File src = tmp.newFolder("src", "demo");
        // PassTest has two passing tests and FailTest one failing test; Helper is not a TestCase
        // and must not be counted.
        Files.write(new File(src, "PassTest.java").toPath(), ("package demo; public class PassTest extends junit.framework.TestCase {"
            + " public void testOne() {} public void testTwo() {} }").getBytes());
        Files.write(new File(src, "FailTest.java").toPath(), ("package demo; public class FailTest extends junit.framework.TestCase {"
            + " public void testBad() { fail(\"bad\"); } }").getBytes());
        Files.write(new File(src, "Helper.java").toPath(), "package demo; public class Helper {}".getBytes());
        File classes = tmp.newFolder("classes");
        // Compiled on the current class path so junit.framework resolves; 0 means javac succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
            "-d", classes.getPath(), new File(src, "PassTest.java").getPath(), new File(src, "FailTest.java").getPath(),
            new File(src, "Helper.java").getPath()));

        // the runner loads the tests through its own class loader, so the folder goes on a new JVM's class path
        Process java = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", classes.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
            "-Dtest.classes.dir=" + classes.getPath(), AutoAllTests.class.getName()).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot stall the child.
        String out = new String(java.getInputStream().readAllBytes());
        java.waitFor();
        // LoadAllClassesTest, FailTest.testBad, PassTest.testOne and testTwo
        assertTrue(out, out.contains("Tests run: 4,  Failures: 1,  Errors: 0"));
        // The failing test must be reported by name and class.
        assertTrue(out, out.contains("testBad(demo.FailTest)"));
    }
}
