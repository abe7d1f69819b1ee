package com.gallerel.corba.tls.auth;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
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

import com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils;

/**
 * The tls plug-in's principal sponsor logs in with a PKCS#12 file (certificate and key made by
 * com.elvinex.jca.CertReq/CertSign): the ORB's own credentials carry the certificate's subject
 * as access id; a wrong password stops the ORB start.
 */
public class PrincipalSponsorTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pkcs12LoginGivesOwnCredentials() throws Exception
    {
        run("com.elvinex.jca.CertReq", "-alg", "rsa", "-st", "1024", "-name", "c=US\\,o=Example\\,cn=ca",
            "-p8", "ca.p8", "secret", "-p10", "ca.p10");
        run("com.elvinex.jca.CertSign", "-p10", "ca.p10", "-p8", "ca.p8", "secret", "-ku", "scr", "-bc", "1",
            "-cert", "ca.pem");
        run("com.elvinex.jca.CertReq", "-alg", "rsa", "-st", "1024", "-name", "c=US\\,o=Example\\,cn=client",
            "-p8", "client.p8", "pw", "-p10", "client.p10");
        run("com.elvinex.jca.CertSign", "-p10", "client.p10", "-ca", "ca.pem", "-p8", "ca.p8", "secret",
            "-ku", "se", "-eku", "sc", "-cert", "client.pem");
        run("com.elvinex.jca.Convert", "-q", "-p8", "client.p8", "pw", "toDER", "-p8", "client.der", "pw");

        File root = dir.getRoot();
        PrivateKey key = (PrivateKey)KeyToolsUtils.getPrivateKeyFromPKCS8(
            Files.readAllBytes(new File(root, "client.der").toPath()), "pw");
        CertificateFactory x509 = CertificateFactory.getInstance("X.509");
        Certificate[] chain = {
            x509.generateCertificate(new ByteArrayInputStream(pem(new File(root, "client.pem")))),
            x509.generateCertificate(new ByteArrayInputStream(pem(new File(root, "ca.pem")))) };
        KeyStore p12 = KeyStore.getInstance("PKCS12", "SUN");
        p12.load(null, null);
        p12.setKeyEntry("client", key, "pw".toCharArray(), chain);
        try (FileOutputStream out = new FileOutputStream(new File(root, "client.p12"))) {
            p12.store(out, "pw".toCharArray());
        }

        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String scope = "{\n"
            + "    plugins:atli2_ip:ClassName = \"com.gallerel.corba.atli2.ip.cio.ORBPlugInImpl\";\n"
            + "    orb_plugins = [\"local_log_stream\", \"iiop_profile\", \"giop\", \"iiop\", \"portable_interceptor\", \"corba_security\", \"tls\"];\n"
            + "    principal_sponsor:iiop_tls:use_principal_sponsor = \"true\";\n"
            + "    principal_sponsor:iiop_tls:auth_method_id = \"pkcs12_file\";\n"
            + "    principal_sponsor:iiop_tls:auth_method_data = [\"filename=" + new File(root, "client.p12") + "\", \"password=%s\"];\n"
            + "};\n";
        Files.writeString(new File(root, "ps.cfg").toPath(), domain
            + "sponsored\n" + String.format(scope, "pw") + "wrong_password\n" + String.format(scope, "guess"));

        String good = orb("sponsored");
        assertTrue(good, good.contains("own credentials: 1\naccess id: CN=client, O=Example, C=US"));
        String wrong = orb("wrong_password");
        assertTrue(wrong, wrong.contains("INITIALIZE") && !wrong.contains("own credentials"));
    }

    private static byte[] pem(File f) throws Exception
    {
        String text = Files.readString(f.toPath());
        return text.substring(text.indexOf("-----BEGIN")).getBytes(StandardCharsets.US_ASCII);
    }

    private String orb(String name) throws Exception
    {
        return run(OwnCredentials.class.getName(), "-ORBconfig_domains_dir", dir.getRoot().getPath(),
            "-ORBdomain_name", "ps", "-ORBname", name);
    }

    private String run(String... args) throws Exception
    {
        String[] cmd = new String[args.length + 3];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, cmd, 3, args.length);
        File log = new File(dir.getRoot(), "run.log");
        Process p = new ProcessBuilder(cmd).directory(dir.getRoot())
            .redirectErrorStream(true).redirectOutput(log).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return Files.readString(log.toPath()).replace("\r\n", "\n");
    }
}
