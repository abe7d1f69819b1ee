package com.gallerel.common.bytecode;

import static org.junit.Assert.assertEquals;

import com.gallerel.common.shell.LauncherArgumentParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class DependencyFinderTest {

    @Test
    public void listsOtherPackagesReferencedByClassFiles() throws Exception {
        File dir = Files.createTempDirectory("deps").toFile();
        // Only this one compiled class is copied into the scanned folder, so the expected package
        // list depends only on its references.
        try (InputStream in = LauncherArgumentParser.class.getResourceAsStream("LauncherArgumentParser.class")) {
            Files.copy(in, new File(dir, "LauncherArgumentParser.class").toPath());
        }
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            DependencyFinder.main(new String[] {"-fast", dir.getPath()});
        } finally {
            System.setOut(old);
        }
        // Output lines end with the platform line separator, so the expected text is built with
        // it.
        String nl = System.getProperty("line.separator");
        // its own package (com/gallerel/common/shell) is left out
        assertEquals("Packages:" + nl + "com/gallerel/common/i18n" + nl, buf.toString());
    }
}
