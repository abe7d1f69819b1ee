package com.gallerel.xsume.installer;

import static org.junit.Assert.assertFalse;

import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.channel.DefaultVariableResolver;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UninstallSessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void write(String path, String text) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void uninstallWithoutSubstitutionsDeletesThePackageFiles() throws Exception {
        // Registry entry of package tool 1.0, channel gallerel, type java.
        String reg = "registry/component-metadata/gallerel/tool-1.0-java/";
        write(reg + "package.xpi", "<?xml version=\"1.0\"?>\n<package><name>tool</name><version>1.0</version>"
            + "<channel>gallerel</channel><packagetype>java</packagetype></package>");
        // The archive info lists installed files relative to the install root. The total size of 3
        // matches the three bytes of "abc".
        write(reg + "package.xai", "<?xml version=\"1.0\"?>\n<archive><patchlevel>0</patchlevel>"
            + "<files><file size=\"3\">lib/tool.txt</file></files><size>3</size></archive>");
        write("lib/tool.txt", "abc");
        Registry registry = new Registry(tmp.getRoot());
        PackageSection ps = registry.getComponentMetadata().getAllPackages()[0];
        // Default variables and an empty substitution map.
        UninstallSession session = new UninstallSession(registry, new DefaultVariableResolver(), new TreeMap());
        session.uninstall(new InstalledPackage(ps));
        // The file is checked only after doFileActions has run.
        session.doFileActions(null, null, false);
        assertFalse(new File(tmp.getRoot(), "lib/tool.txt").exists());
    }
}
