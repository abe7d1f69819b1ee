package com.elvinex.cli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.elvinex.jcrypto.provider.spec.PKCS8EncryptedKeySpec;

/**
 * The command-line tools from their mains: CertReq makes a key and request,
 * CertSign a self-signed certificate, and ConvertKeyStore turns a PKCS#12
 * key store holding both into JKS and back.
 */
public class CliToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void requestSignAndConvertKeyStore() throws Exception {
        File dir = tmp.getRoot();
        String p8 = new File(dir, "k.p8").getPath();
        String p10 = new File(dir, "k.p10").getPath();
        String crt = new File(dir, "k.crt").getPath();

        // The PKCS#8 key is written encrypted under pw; CertSign and the PKCS8EncryptedKeySpec
        // below must use the same password.
        CertReq.main(new String[] { "-quiet", "-algorithm", "RSA", "-strength", "1024",
                                    "-name", "CN=CLI Test, O=Graceland, C=US", "-pkcs8", p8, "pw", "-pkcs10", p10 });
        CertSign.main(new String[] { "-quiet", "-pkcs10", p10, "-pkcs8", p8, "pw", "-ku", "se", "-crt", crt });

        X509Certificate cert;
        FileInputStream in = new FileInputStream(crt);
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } finally {
            in.close();
        }
        // Verifies under its own public key, so the certificate is signed by the key pair CertReq
        // made.
        cert.verify(cert.getPublicKey());
        // getName() gives the RFC 2253 form, with no spaces after commas, so the expected string
        // differs from the -name argument.
        assertEquals("CN=CLI Test,O=Graceland,C=US", cert.getSubjectX500Principal().getName());

        byte[] encrypted = java.nio.file.Files.readAllBytes(new File(p8).toPath());
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncryptedKeySpec(encrypted, "pw".toCharArray()));

        File p12 = new File(dir, "store.p12");
        // Fixed to the SUN provider, so writing and reading use the same PKCS12 implementation.
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        // load(null, null) starts an empty store.
        ks.load(null, null);
        ks.setKeyEntry("cli", key, "kspw".toCharArray(), new Certificate[] { cert });
        FileOutputStream out = new FileOutputStream(p12);
        ks.store(out, "kspw".toCharArray());
        out.close();

        // Converting store.p12 writes store.jks beside it; deleting the p12 then makes the second
        // conversion's output the only copy checked.
        ConvertKeyStore.main(new String[] { p12.getPath(), "kspw" });
        File jks = new File(dir, "store.jks");
        assertTrue(p12.delete());
        // Converting the JKS back must recreate store.p12 with the same alias and password.
        ConvertKeyStore.main(new String[] { jks.getPath(), "kspw" });

        KeyStore back = KeyStore.getInstance("PKCS12", "SUN");
        in = new FileInputStream(p12);
        back.load(in, "kspw".toCharArray());
        in.close();
        Key k = back.getKey("cli", "kspw".toCharArray());
        // Key bytes and certificate must survive both conversions unchanged.
        assertArrayEquals(key.getEncoded(), k.getEncoded());
        assertEquals(cert, back.getCertificate("cli"));
    }

    /** An otherName value goes inside the explicit [0] tag that RFC 5280 requires. */
    @Test
    public void otherNameValueIsExplicitlyTagged() throws Exception {
        byte[] der = com.elvinex.jcrypto.coders.DERCoder.encode(
            CertReq.decodeAltName("othername=1.2.3.4=#0c0161").toASN1Object());
        assertArrayEquals(new byte[] { 0x30, 0x0c, (byte) 0xa0, 0x0a, 0x06, 0x03, 0x2a, 0x03, 0x04,
                                       (byte) 0xa0, 0x03, 0x0c, 0x01, 0x61 }, der);
    }
}
