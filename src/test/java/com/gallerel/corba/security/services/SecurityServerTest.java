package com.gallerel.corba.security.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The security server (started through Main and its class loading environment) and the login
 * server on the shipped domain: their ORBs load the IIOP/TLS plug-in, whose licence check
 * refuses them (no licence is installed), so each exits with 1.
 */
public class SecurityServerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void securityServerStopsAtTheLicenceCheck() throws Exception
    {
        String out = run(Main.class.getName(), "prepare");
        assertTrue(out, out.contains("No license available (for iiop_tls)"));
    }

    @Test
    public void loginServerStopsAtTheLicenceCheck() throws Exception
    {
        String out = run(LoginServer.class.getName(), "run");
        assertTrue(out, out.contains("No license available (for iiop_tls)"));
    }

    private String run(String main, String command) throws Exception
    {
        File log = new File(dir.getRoot(), "server.log");
        Process p = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), main, command)
            .directory(dir.getRoot())
            .redirectErrorStream(true)
            .redirectOutput(log)
            .start();
        assertTrue("server did not end", p.waitFor(60, TimeUnit.SECONDS));
        String out = Files.readString(log.toPath());
        assertEquals(out, 1, p.exitValue());
        return out;
    }
}
