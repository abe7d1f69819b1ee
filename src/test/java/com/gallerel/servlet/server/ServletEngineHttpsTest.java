package com.gallerel.servlet.server;

import static org.junit.Assert.assertTrue;

import com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The servlet engine as ORB Servlet.secure of the shipped domain, in its own JVM, serves the
 * example web application over HTTPS with a server certificate made by the crypto tools.
 */
public class ServletEngineHttpsTest {

    /**
     * Distinct from the ports of the other engine tests.
     */
    private static final int HTTP_PORT = 21913;

    private static final int HTTPS_PORT = 21914;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;

    @Test
    public void servesOverHttpsWithToolsCertificate() throws Exception {
        // Kept in a field because makeServerPkcs12, pem, start and run all work in this directory.
        dir = tmp.getRoot();
        // The key store must exist before the engine starts, since the domain points
        // auth_method_data at server.p12.
        makeServerPkcs12();
        File webapps = new File(getClass().getResource("/webapps").toURI());
        File domain = new File(getClass().getResource("/default-domain.cfg").toURI());
        try (FileWriter w = new FileWriter(new File(dir, "httpstest.cfg"))) {
            // The password in auth_method_data must match the pw that makeServerPkcs12 stores the
            // key under. The file name httpstest.cfg must match -ORBdomain_name.
            w.write("include \"" + domain.getPath() + "\";\n"
                    + "Servlet {\n"
                    + "    policies:well_known_addressing_policy:http:port = \"" + HTTP_PORT + "\";\n"
                    + "    plugins:it_deployer:web-app-directory = \"" + webapps.getPath() + "\";\n"
                    + "    secure {\n"
                    + "        policies:well_known_addressing_policy:https:port = \"" + HTTPS_PORT + "\";\n"
                    + "        principal_sponsor:https:auth_method_data = [\"filename="
                    + new File(dir, "server.p12").getPath() + "\", \"password=pw\"];\n"
                    + "    };\n"
                    + "};\n");
        }
        // Servlet.secure selects the nested secure scope of Servlet, where the HTTPS port and key
        // store are set.
        Process engine = start("engine.log", Main.class.getName(), "-ORBconfig_domains_dir", dir.getPath(),
                               "-ORBdomain_name", "httpstest", "-ORBname", "Servlet.secure");
        try {
            String url = "https://127.0.0.1:" + HTTPS_PORT + "/example/";
            // The client checks the server chain against this CA certificate.
            String ca = new File(dir, "ca.pem").getPath();
            String out = "";
            // the JDK's TLS client in its own JVM (HttpsGet turns TLS 1.0 back on there)
            for (int i = 0; i < 30 && !out.startsWith("200 "); i++) {
                Thread.sleep(1000);
                out = run("example.servlet.HttpsGet", url + "compute?x=7", ca);
            }
            // On failure the message carries both the client output and the engine log.
            assertTrue(out + Files.readString(new File(dir, "engine.log").toPath()),
                       out.startsWith("200 ") && out.contains("x*x=49"));
            out = run("example.servlet.HttpsGet", url + "index.html", ca);
            assertTrue(out, out.startsWith("200 ") && out.contains("Static page"));
            out = run("example.servlet.HttpsGet", url + "missing.html", ca);
            assertTrue(out, out.startsWith("404 "));
        } finally {
            engine.destroy();
            engine.waitFor(10, TimeUnit.SECONDS);
        }
    }

    /**
     * A CA and a server certificate for 127.0.0.1 from the crypto tools, the server's key and chain
     * in dir/server.p12 (password pw).
     */
    private void makeServerPkcs12() throws Exception {
        // Each tool runs in its own JVM with dir as its working directory, so all file names here
        // are relative to dir.
        run("com.elvinex.jca.CertReq", "-alg", "rsa", "-st", "1024", "-name", "c=US\\,o=Example\\,cn=ca",
            "-p8", "ca.p8", "secret", "-p10", "ca.p10");
        run("com.elvinex.jca.CertSign", "-p10", "ca.p10", "-p8", "ca.p8", "secret", "-ku", "scr", "-bc", "1",
            "-cert", "ca.pem");
        run("com.elvinex.jca.CertReq", "-alg", "rsa", "-st", "1024", "-name", "c=US\\,o=Example\\,cn=127.0.0.1",
            "-p8", "server.p8", "pw", "-p10", "server.p10");
        // The server request is signed with the CA certificate and the CA key from ca.p8.
        run("com.elvinex.jca.CertSign", "-p10", "server.p10", "-ca", "ca.pem", "-p8", "ca.p8", "secret",
            "-ku", "se", "-eku", "sc", "-cert", "server.pem");
        // getPrivateKeyFromPKCS8 below reads server.der, the converted server.p8, with the same
        // password.
        run("com.elvinex.jca.Convert", "-q", "-p8", "server.p8", "pw", "toDER", "-p8", "server.der", "pw");

        PrivateKey key = (PrivateKey) KeyToolsUtils.getPrivateKeyFromPKCS8(
            Files.readAllBytes(new File(dir, "server.der").toPath()), "pw");
        CertificateFactory x509 = CertificateFactory.getInstance("X.509");
        // The server certificate comes first in the chain, followed by its issuer.
        Certificate[] chain = { x509.generateCertificate(new ByteArrayInputStream(pem("server.pem"))),
                                x509.generateCertificate(new ByteArrayInputStream(pem("ca.pem"))) };
        KeyStore p12 = KeyStore.getInstance("PKCS12", "SUN");
        // load(null, null) makes an empty store; a KeyStore must be loaded before any entry is
        // set.
        p12.load(null, null);
        // The key password is the store password, pw, which the domain's auth_method_data gives.
        p12.setKeyEntry("server", key, "pw".toCharArray(), chain);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "server.p12"))) {
            p12.store(out, "pw".toCharArray());
        }
    }

    private byte[] pem(String file) throws Exception {
        String text = Files.readString(new File(dir, file).toPath());
        // Drops any text before the PEM header. If no -----BEGIN is found, indexOf gives -1 and
        // substring throws.
        return text.substring(text.indexOf("-----BEGIN")).getBytes(StandardCharsets.US_ASCII);
    }

    private Process start(String log, String... args) throws Exception {
        // Runs the running JDK's java with the test class path, followed by args.
        String[] cmd = new String[args.length + 3];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, cmd, 3, args.length);
        // Standard error is merged into the log, and the log file is overwritten on each start.
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, log)).start();
    }

    /** Runs a main class in its own JVM in dir; its output. */
    private String run(String... args) throws Exception {
        Process p = start("run.log", args);
        // Fails if the process runs longer than 60 seconds. Only the output is returned, not the
        // exit code.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        // run.log is rewritten on every start, so it holds this run's output only.
        return Files.readString(new File(dir, "run.log").toPath());
    }
}
