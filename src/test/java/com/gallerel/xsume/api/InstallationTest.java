package com.gallerel.xsume.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void failedRegistryReadIsRetried() throws Exception {
        // Registry layout:
        // registry/component-metadata/<channel>/<name>-<version>-<type>/package.xpi.
        File xpi = new File(tmp.getRoot(), "registry/component-metadata/gallerel/tool-1.0-java/package.xpi");
        xpi.getParentFile().mkdirs();
        // Package info cut off inside the name element, so the XML cannot be parsed.
        Files.write(xpi.toPath(), "<?xml version=\"1.0\"?>\n<package><name>tool".getBytes(StandardCharsets.UTF_8));
        Installation installation = new Installation(tmp.getRoot());
        try {
            installation.getInstalledPackages();
            fail("read a registry whose package info is cut short");
        } catch (InstallationException expected) {
        }
        // The same Installation object reads the repaired file, so the first failure must not be
        // remembered.
        Files.write(xpi.toPath(), ("<?xml version=\"1.0\"?>\n<package><name>tool</name><version>1.0</version>"
            + "<channel>gallerel</channel><packagetype>java</packagetype></package>").getBytes(StandardCharsets.UTF_8));
        assertEquals(1, installation.getInstalledPackages().length);
    }
}
