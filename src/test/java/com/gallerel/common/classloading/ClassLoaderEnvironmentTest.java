package com.gallerel.common.classloading;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Test;

public class ClassLoaderEnvironmentTest {

    /**
     * Every environment file written by this test carries this DOCTYPE.
     */
    private static final String DOCTYPE =
        "<!DOCTYPE classloader-environment PUBLIC \"-//IONA//DTD IONA Classloading Environment 2.1//EN\""
        + " \"http://www.gallerel.com/dtds/classloader-environment_2_1.dtd\">\n";

    private static void write(File f, String text) throws Exception {
        // The writer is closed before the file is read, so its content is complete.
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    /**
     * Compiles, into dir/classes, a class Hello whose main writes its argument followed by the
     * text "tag" into the file named by its first argument.
     */
    private static void compileHello(File dir, String tag) throws Exception {
        dir.mkdirs();
        File src = new File(dir, "Hello.java");
        write(src, "public class Hello { public static void main(String[] a) throws Exception {"
                   + " java.nio.file.Files.write(java.nio.file.Paths.get(a[0]), (a[1] + \"" + tag
                   + "\").getBytes()); } }");
        File classes = new File(dir, "classes");
        classes.mkdirs();
        // run returns 0 on success; null streams use the standard ones. The system compiler is
        // only present on a JDK.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-d", classes.getPath(), src.getPath()));
    }

    @Test
    public void runsMainClassFromConfiguredLocation() throws Exception {
        File dir = Files.createTempDirectory("cle").toFile();
        // The two Hello classes differ only in their tag, so the output file shows which location
        // was loaded.
        compileHello(new File(dir, "a"), "-from-a");
        compileHello(new File(dir, "b"), "-from-b");
        File out = new File(dir, "out.txt");
        File cfg = new File(dir, "env.xml");
        // the first location is used only where the property test.cle is "a"
        write(cfg, "<?xml version=\"1.0\"?>\n" + DOCTYPE
              + "<classloader-environment xmlns=\"http://www.gallerel.com/ns/classloader-environment\">\n"
              + " <environment name=\"default\">\n"
              + "  <loader>\n"
              + "   <location cond=\"${test.cle} = a\">a/classes</location>\n"
              + "   <location>b/classes</location>\n"
              + "  </loader>\n"
              + "  <main-class>Hello</main-class>\n"
              + " </environment>\n"
              + "</classloader-environment>\n");

        // With test.cle set to "b", the condition on the first location is false and Hello comes
        // from b/classes. The property stays set for the rest of the JVM.
        System.setProperty("test.cle", "b");
        // The arguments after the configuration file go to Hello's main. The relative locations
        // resolve against the folder of env.xml, since the temp folder is not the working
        // directory.
        ClassLoaderEnvironment.main(new String[] {cfg.getPath(), out.getPath(), "hi"});
        assertEquals("hi-from-b", new String(Files.readAllBytes(out.toPath())));
    }
}
