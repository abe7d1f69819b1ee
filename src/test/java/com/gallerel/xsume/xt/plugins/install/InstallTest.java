package com.gallerel.xsume.xt.plugins.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.xsume.xt.Main;
import com.gallerel.xsume.xt.Plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.apache.tools.zip.AsiExtraField;
import org.apache.tools.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Installs packages from a channel made in a temp folder (channels/gallerel/: the channel info,
 * versions.latest, package and archive info, the archive) through the install plug-in's jar.
 */
public class InstallTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File channel;
    private File install;

    /**
     * Each test gets its own channel and install folders. The channel info declares the java
     * package type that install passes with -packagetype.
     */
    @Before
    public void setUp() throws Exception {
        channel = tmp.newFolder("chan");
        install = tmp.newFolder("inst");
        write(new File(channel, "channels/gallerel/gallerel.xci"), "<channel><packagetype name=\"java\"/></channel>");
        System.setProperty(Main.PROP_INSTALL_DIR, install.getPath());
    }

    /**
     * Cleared so other test classes do not inherit this install folder.
     */
    @After
    public void tearDown() {
        System.clearProperty(Main.PROP_INSTALL_DIR);
    }

    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A jar holding the plug-in's toolspec, as the plug-in packages ship it. */
    private File pluginJar(String name) throws Exception {
        File jar = new File(tmp.getRoot(), "xt-" + name + ".jar");
        String entry = "com/gallerel/xsume/xt/plugins/" + name + "/" + name + ".toolspec";
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
             InputStream in = getClass().getResourceAsStream("/" + entry)) {
            out.putNextEntry(new ZipEntry(entry));
            in.transferTo(out);
        }
        return jar;
    }

    /**
     * Adds version 0.9 of a java package to the channel; its archive holds the files and the
     * package's registry entry, each with the unix (ASi) field unless asi is false.
     */
    private void addPackage(String name, Map<String, byte[]> files, boolean asi) throws Exception {
        // All of a package's channel files are named <name>-0.9-java plus .xpi, .xai or .zip, in
        // channels/gallerel.
        File dir = new File(channel, "channels/gallerel");
        String base = name + "-0.9-java";
        String xpi = "<package>\n  <name>" + name + "</name>\n  <version>0.9</version>\n  <channel>gallerel</channel>\n"
            + "  <packagetype>java</packagetype>\n  <title>" + name + "</title>\n</package>\n";
        StringBuilder xai = new StringBuilder("<archive><patchlevel>0</patchlevel><files>");
        int size = 0;
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            // One size per file and their sum in <size>, e.g. "release notes" gives 13 for both.
            xai.append("<file size=\"" + f.getValue().length + "\">" + f.getKey() + "</file>");
            size += f.getValue().length;
        }
        xai.append("</files><size>" + size + "</size></archive>");
        write(new File(dir, base + ".xpi"), xpi);
        write(new File(dir, base + ".xai"), xai.toString());
        // Opened for appending, so each package added to the channel gets its own name=0.9 line in
        // versions.latest.
        try (OutputStream v = new FileOutputStream(new File(dir, "versions.latest"), true)) {
            v.write((name + "=0.9\n").getBytes(StandardCharsets.UTF_8));
        }
        // The archive also carries the package's registry entry, so unpacking it registers the
        // package; the first test checks for that package.xpi.
        Map<String, byte[]> entries = new LinkedHashMap<>(files);
        String registry = "registry/component-metadata/gallerel/" + base + "/";
        entries.put(registry + "package.xpi", xpi.getBytes(StandardCharsets.UTF_8));
        entries.put(registry + "package.xai", xai.toString().getBytes(StandardCharsets.UTF_8));
        // Ant's zip classes are used because they provide the AsiExtraField written below.
        try (ZipOutputStream zip = new ZipOutputStream(new File(dir, base + ".zip"))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                org.apache.tools.zip.ZipEntry ze = new org.apache.tools.zip.ZipEntry(e.getKey());
                if (asi) {
                    AsiExtraField field = new AsiExtraField();
                    // Octal 0644: owner read and write, group and others read only.
                    field.setMode(0644);
                    ze.addExtraField(field);
                }
                zip.putNextEntry(ze);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
    }

    /**
     * The channel URL is given as gallerel=<local folder path>.
     */
    private void install(String component) throws Exception {
        new Plugin("install", pluginJar("install")).invoke(new String[] {"-channel", "gallerel",
            "-component", component, "-packagetype", "java", "-channelurl", "gallerel=" + channel, "-force"});
    }

    @Test
    public void installsThePackageAndWhichFindsItsProduct() throws Exception {
        byte[] jar = Files.readAllBytes(pluginJar("which").toPath());
        Map<String, byte[]> files = new LinkedHashMap<>();
        // The which plug-in's jar is itself the packaged file, so the installed copy can be run
        // afterwards.
        files.put("lib/gallerel/xt-which/0.9/xt-which.jar", jar);
        addPackage("xt-which", files, true);
        // The product set "Tools" and product "xt" are the names expected in the which output.
        write(new File(channel, "tools.xpd"), "<products name=\"Tools\"><product name=\"xt\"><root><package channel=\"gallerel\""
            + " component=\"xt-which\" packagetype=\"java\" version=\"0.9\" patchlevel=\"0\"/></root></product></products>");

        install("xt-which");

        File installed = new File(install, "lib/gallerel/xt-which/0.9/xt-which.jar");
        assertTrue(Files.exists(new File(install, "registry/component-metadata/gallerel/xt-which-0.9-java/package.xpi").toPath()));
        // Equal length shows the jar came through the install whole.
        assertEquals(jar.length, installed.length());

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            // Runs the installed copy, not the jar built in the temp folder.
            new Plugin("which", installed).invoke(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Expected: the heading, an empty line, then the product set and the product name,
        // indented by two spaces.
        assertTrue(buf.toString("UTF-8"), buf.toString("UTF-8").contains("Installed products are:"
            + System.lineSeparator() + System.lineSeparator() + "  Tools xt"));
    }

    @Test
    public void archiveWithoutUnixFieldsIsRefused() throws Exception {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("doc/notes.txt", "release notes".getBytes(StandardCharsets.UTF_8));
        // No ASi fields on any entry, including the registry entry.
        addPackage("notes", files, false);
        try {
            install("notes");
            fail("installed a plain zip");
        } catch (Exception ex) {
            // The message is checked on the innermost cause, because the install wraps the
            // failure.
            Throwable cause = ex;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("Archive is not a valid Xsume archive, Asi field missing", cause.getMessage());
        }
        // A refused archive must leave none of its files in the install folder.
        assertFalse(new File(install, "doc/notes.txt").exists());
    }

    @Test
    public void installsALinkAtTheTopOfTheArchive() throws Exception {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("doc/notes.txt", "release notes".getBytes(StandardCharsets.UTF_8));
        addPackage("notes", files, true);
        // the archive again, with a link notes.txt -> doc/notes.txt beside the folder
        try (ZipOutputStream zip = new ZipOutputStream(new File(channel, "channels/gallerel/notes-0.9-java.zip"))) {
            for (String name : new String[] {"doc/notes.txt", "notes.txt"}) {
                org.apache.tools.zip.ZipEntry ze = new org.apache.tools.zip.ZipEntry(name);
                AsiExtraField field = new AsiExtraField();
                field.setMode(0644);
                if (name.equals("notes.txt")) {
                    // The link target is relative to the archive root. The link entry itself has
                    // no data.
                    field.setLinkedFile("doc/notes.txt");
                }
                ze.addExtraField(field);
                zip.putNextEntry(ze);
                zip.write(name.equals("notes.txt") ? new byte[0] : files.get(name));
                zip.closeEntry();
            }
        }

        install("notes");

        // Needs a file system that supports symbolic links.
        assertTrue(Files.isSymbolicLink(new File(install, "notes.txt").toPath()));
    }
}
