package com.gallerel.corba.atli2.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;

/**
 * A TLS server and client in two processes on 127.0.0.1 (ORB scope tls_transport of the shipped
 * domain), with certificates made by com.elvinex.jca.CertReq/CertSign: a client certified by the
 * trusted CA is answered with its name; one certified by another CA is refused in the handshake.
 * The IIOP/TLS plug-in itself stops at its licence check.
 */
public class TLSTalkTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void trustedClientTalksAndUntrustedClientIsRefused() throws Exception
    {
        ca("ca", "Example");
        ca("oca", "Other");
        user("server", "ca", "Example");
        user("client", "ca", "Example");
        user("intruder", "oca", "Other");

        assertEquals("hello CN=client,O=Example,C=US, you said good morning", talk("client", 21510).trim());
        String refused = talk("intruder", 21511);
        assertTrue(refused, refused.contains("failure: ") && !refused.contains("hello"));
    }

    @Test
    public void iiopTlsStopsAtItsLicenceCheck()
    {
        try {
            ORB.init(new String[] { "-ORBname", "secure_iiop" }, null);
            fail("no licence is shipped");
        } catch (INITIALIZE e) {
            assertTrue(e.getMessage(), e.getMessage().contains("No license available (for iiop_tls)"));
        }
    }

    /** Runs the server, then the client with the given identity; returns what the client printed. */
    private String talk(String client, int port) throws Exception
    {
        File log = new File(dir.getRoot(), "server-" + port + ".log");
        Process server = java(log, TLSTalk.class.getName(), "server", "" + port, "ca.pem",
            "server-chain.pem", "server.der", "pw", "-ORBname", "tls_transport");
        try {
            for (int i = 0; i < 100 && !Files.readString(log.toPath()).contains("listening"); i++) {
                Thread.sleep(100);
            }
            File out = new File(dir.getRoot(), client + ".log");
            Process p = java(out, TLSTalk.class.getName(), "client", "" + port, "ca.pem",
                client + "-chain.pem", client + ".der", "pw", "good morning", "-ORBname", "tls_transport");
            assertTrue("client did not end", p.waitFor(60, TimeUnit.SECONDS));
            return Files.readString(out.toPath());
        } finally {
            server.waitFor(30, TimeUnit.SECONDS);
            server.destroy();
        }
    }

    private void ca(String name, String org) throws Exception
    {
        run("com.elvinex.jca.CertReq", "-alg", "rsa", "-st", "1024", "-name",
            "c=US\\,o=" + org + "\\,cn=" + name, "-p8", name + ".p8", "secret", "-p10", name + ".p10");
        run("com.elvinex.jca.CertSign", "-p10", name + ".p10", "-p8", name + ".p8", "secret",
            "-ku", "scr", "-bc", "1", "-cert", name + ".pem");
    }

    /** A certificate signed by the CA, the chain file (own, then CA) and the key as DER PKCS#8. */
    private void user(String name, String ca, String org) throws Exception
    {
        run("com.elvinex.jca.CertReq", "-alg", "rsa", "-st", "1024", "-name",
            "c=US\\,o=" + org + "\\,cn=" + name, "-p8", name + ".p8", "pw", "-p10", name + ".p10");
        run("com.elvinex.jca.CertSign", "-p10", name + ".p10", "-ca", ca + ".pem", "-p8", ca + ".p8",
            "secret", "-ku", "se", "-eku", "sc", "-cert", name + ".pem");
        run("com.elvinex.jca.Convert", "-q", "-p8", name + ".p8", "pw", "toDER", "-p8", name + ".der", "pw");
        File root = dir.getRoot();
        Files.writeString(new File(root, name + "-chain.pem").toPath(),
            Files.readString(new File(root, name + ".pem").toPath())
            + Files.readString(new File(root, ca + ".pem").toPath()));
    }

    private void run(String... args) throws Exception
    {
        File log = new File(dir.getRoot(), "tool.log");
        Process p = java(log, args);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(Files.readString(log.toPath()), 0, p.exitValue());
    }

    private Process java(File log, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd).directory(dir.getRoot())
            .redirectErrorStream(true).redirectOutput(log).start();
    }
}
