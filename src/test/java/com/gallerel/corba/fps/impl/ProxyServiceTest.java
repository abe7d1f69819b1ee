package com.gallerel.corba.fps.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The firewall proxy service run through its main ("prepare") on a domain holding the FPS
 * settings: it reads its configuration, then its licence check refuses it (no licence is
 * installed), so it exits with 1 and publishes no reference.
 */
public class ProxyServiceTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void prepareIsRefusedByTheLicenceCheck() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // These FPS settings are appended to the shipped domain. The proxy store's home is placed
        // in the temporary folder, so the test leaves nothing behind.
        domain += "\nfps:proxy_store:db_home = \"" + dir.getRoot().getPath() + "\";\n"
            + "fps:proxy_group:subscope_prefix = \"fps_group\";\n"
            + "fps:proxy_group:subscope_count = \"2\";\n"
            + "fps:max_proxies = \"10\";\n"
            + "fps:proxy_reaper:interval = \"60\";\n";
        Files.writeString(new File(dir.getRoot(), "fps.cfg").toPath(), domain);
        File refs = new File(dir.getRoot(), "refs.txt");
        File log = new File(dir.getRoot(), "fps.log");

        // The service runs in a child JVM on the same class path, so its exit status and its
        // merged output can be checked.
        Process fps = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            ProxyService.class.getName(),
            "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "fps",
            "prepare", "-publish_to_file=" + refs.getPath())
            .redirectErrorStream(true)
            .redirectOutput(log)
            .start();
        // waitFor returns false if the service is still running after 60 seconds, so a hang fails
        // the test instead of blocking it.
        assertTrue("service did not end", fps.waitFor(60, TimeUnit.SECONDS));

        String out = Files.readString(log.toPath());
        // The output serves as the assertion message, so a wrong exit status shows what the
        // service printed.
        assertEquals(out, 1, fps.exitValue());
        assertTrue(out, out.contains("Failed to acquire license"));
        assertFalse(out.contains("missing"));
        // A refused service must not publish, so the reference file must never be created.
        assertFalse(refs.exists());
    }
}
