package com.gallerel.product.ia.customcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.standin.Host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.zip.AsiExtraField;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console install step on the host's variables installs the product described in a packages
 * folder made here (a channel with one package, a product description) into the install folder.
 */
public class ConsoleInstallTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String NOTES = "doc/notes.txt";

    /**
     * runInstall sets these properties; clearing them keeps the temp folders from leaking into
     * later tests.
     */
    @After
    public void tearDown() {
        System.clearProperty("install.dir");
        System.clearProperty("packages.dir");
    }

    private static void write(File f, String text) throws Exception {
        // Creates the missing parent folders before writing.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Packages folder with package notes 1.0 of channel gallerel; asi false leaves out the unix fields. */
    private File packages(boolean asi) throws Exception {
        File pkgs = tmp.newFolder("packages");
        File chan = new File(pkgs, "channels/gallerel");
        String xpi = "<package><name>notes</name><version>1.0</version><channel>gallerel</channel>"
            + "<packagetype>java</packagetype><title>Notes</title></package>";
        // 13 is the byte length of "release notes"; the file size and the archive size must both
        // match what the zip holds.
        String xai = "<archive><patchlevel>0</patchlevel><files><file size=\"13\">" + NOTES
            + "</file></files><size>13</size></archive>";
        write(new File(chan, "gallerel.xci"), "<channel><packagetype name=\"java\"/></channel>");
        // Names 1.0 as the latest version of notes in this channel.
        write(new File(chan, "versions.latest"), "notes=1.0\n");
        write(new File(chan, "notes-1.0-java.xpi"), xpi);
        write(new File(chan, "notes-1.0-java.xai"), xai);
        // The product refers to the package by channel, component, type, version and patch level;
        // these must match the xpi and xai.
        write(new File(pkgs, "docs.xpd"), "<products name=\"Docs\"><product name=\"notes\"><root><package"
            + " channel=\"gallerel\" component=\"notes\" packagetype=\"java\" version=\"1.0\" patchlevel=\"0\"/>"
            + "</root></product></products>");
        String reg = "registry/component-metadata/gallerel/notes-1.0-java/";
        // The zip holds the file itself plus copies of the xpi and xai under the registry's
        // component metadata.
        String[][] entries = { { NOTES, "release notes" }, { reg + "package.xpi", xpi }, { reg + "package.xai", xai } };
        try (ZipOutputStream zip = new ZipOutputStream(new File(chan, "notes-1.0-java.zip"))) {
            for (int i = 0; i < entries.length; i++) {
                ZipEntry ze = new ZipEntry(entries[i][0]);
                // Octal 0644 (rw-r--r--) on every entry. Without these fields the install fails
                // with "Asi field missing".
                if (asi) {
                    AsiExtraField field = new AsiExtraField();
                    field.setMode(0644);
                    ze.addExtraField(field);
                }
                zip.putNextEntry(ze);
                zip.write(entries[i][1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return pkgs;
    }

    private Host runInstall(File pkgs, File inst, ByteArrayOutputStream console) {
        System.setProperty("install.dir", inst.getPath());
        System.setProperty("packages.dir", pkgs.getPath());
        PrintStream out = new PrintStream(console, true);
        // Empty input, so no prompt gets an answer.
        Host host = new Host(new BufferedReader(new StringReader("")), out);
        // Points the host's install folder at the same place as install.dir.
        host.setVariable("$USER_INSTALL_DIR$", inst.getPath());
        host.runConsole(new CustomCodeConsoleAction[] { new ConsoleInstall() }, out);
        return host;
    }

    @Test
    public void installsThePackagesIntoTheInstallFolder() throws Exception {
        File inst = new File(tmp.getRoot(), "inst");
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        Host host = runInstall(packages(true), inst, console);

        assertEquals("release notes", new String(Files.readAllBytes(new File(inst, NOTES).toPath()), StandardCharsets.UTF_8));
        // The product record is named after docs.xpd.
        assertTrue(new File(inst, "registry/products/docs.xip").exists());
        assertEquals("true", host.getVariable("$ENOUGH_DISK_SPACE$"));
        assertEquals("false", host.getVariable("$INSTALL_PACKAGES_FAILURE$"));
        // The progress output must reach 100%].
        assertTrue(console.toString(), console.toString().indexOf("100%]") >= 0);
    }

    @Test
    public void failedInstallIsWrittenToTheErrorLog() throws Exception {
        File inst = new File(tmp.getRoot(), "inst");
        Host host = runInstall(packages(false), inst, new ByteArrayOutputStream());

        // After the failure the packaged file is not left in the install folder.
        assertFalse(new File(inst, NOTES).exists());
        assertEquals("true", host.getVariable("$INSTALL_PACKAGES_FAILURE$"));
        // The error log is written inside the install folder.
        String log = new String(Files.readAllBytes(new File(inst, "registry/logs/install.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.indexOf("Asi field missing") >= 0);
    }
}
