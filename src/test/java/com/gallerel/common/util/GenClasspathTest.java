package com.gallerel.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;

public class GenClasspathTest {

    /** A facade jar whose manifest Class-Path names lib/b.jar (present) and c.jar (missing). */
    private static File facadeJar() throws Exception {
        File dir = Files.createTempDirectory("facade").toFile();
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // Class-Path entries are separated by spaces and resolve against the facade jar's folder.
        mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, "lib/b.jar c.jar");
        File facade = new File(dir, "facade.jar");
        // These are empty jars with only a manifest. c.jar is never created, so it is the missing
        // entry.
        new JarOutputStream(new FileOutputStream(facade), mf).close();
        new File(dir, "lib").mkdirs();
        new JarOutputStream(new FileOutputStream(new File(dir, "lib/b.jar")), new Manifest()).close();
        return facade;
    }

    @Test
    public void antPathListsFacadeJarAndItsClassPath() throws Exception {
        File facade = facadeJar();
        File dir = facade.getParentFile();
        File target = new File(dir, "path.xml");

        GenAntPath.main(new String[] {target.getPath(), "my.path", facade.getPath()});

        String xml = new String(Files.readAllBytes(target.toPath()));
        // The facade comes first, then its Class-Path entries in manifest order as absolute paths,
        // including the missing c.jar. The indentation and "\n" line ends are part of the expected
        // text.
        assertTrue(xml, xml.contains("<path id=\"my.path\">\n"
            + "   <pathelement location=\"" + facade.getAbsolutePath() + "\"/>\n"
            + "   <pathelement location=\"" + new File(dir, "lib/b.jar").getAbsolutePath() + "\"/>\n"
            + "   <pathelement location=\"" + new File(dir, "c.jar").getAbsolutePath() + "\"/>\n"
            + "</path>"));
    }

    @Test
    public void javacClasspathPropertyNamesMissingEntries() throws Exception {
        File facade = facadeJar();
        File props = new File(facade.getParentFile(), "cp.properties");

        // With -validate, entries whose files do not exist are written to the property named by
        // -propName.
        GenJavacClasspath.main(new String[] {"-facadeJars", facade.getPath(), "-validate",
                                             "-propFile", props.getPath(), "-propName", "missing"});

        Properties p = new Properties();
        p.load(new java.io.FileInputStream(props));
        // Each missing path is followed by the path separator, so a single entry ends with it.
        // lib/b.jar exists and is not listed.
        assertEquals(new File(facade.getParentFile(), "c.jar").getAbsolutePath() + File.pathSeparator,
                     p.getProperty("missing"));
    }
}
