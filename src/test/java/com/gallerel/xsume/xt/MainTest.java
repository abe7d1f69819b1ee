package com.gallerel.xsume.xt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only package.xpi is written, which is enough for the registry to list the package.
     */
    private void addPackage(File metadata, String name, String version) throws Exception {
        File dir = new File(metadata, "gallerel/" + name + "-" + version + "-java");
        dir.mkdirs();
        String xpi = "<?xml version=\"1.0\"?>\n<package><name>" + name + "</name><version>" + version
            + "</version><channel>gallerel</channel><packagetype>java</packagetype></package>";
        Files.write(new File(dir, "package.xpi").toPath(), xpi.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void listsThePluginsTheRegistryHolds() throws Exception {
        File metadata = new File(tmp.getRoot(), "registry/component-metadata");
        // Of these, only xt-which may show up (as "xt which"). xt-old, although also named xt-,
        // and server, which lacks the prefix, must not appear.
        addPackage(metadata, "xt-which", "0.9");
        addPackage(metadata, "xt-old", "0.8");
        addPackage(metadata, "server", "1.0");
        // Main finds the registry through this property. It is cleared in finally so later tests
        // do not inherit it.
        System.setProperty(Main.PROP_INSTALL_DIR, tmp.getRoot().getPath());

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // UTF-8 here and when decoding below, so the captured text reads back unchanged.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            Main.main(new String[] {"-debug"});
        } finally {
            System.setOut(out);
            System.clearProperty(Main.PROP_INSTALL_DIR);
        }
        String printed = buf.toString("UTF-8");
        assertTrue(printed, printed.contains("xt which"));
        assertFalse(printed, printed.contains("xt old"));
        assertFalse(printed, printed.contains("server"));
    }
}
