package com.gallerel.xdiserver.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.security.CertID;
import com.gallerel.security.Certificate;
import com.gallerel.tp.TPResourceID;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Properties;

import org.junit.Test;

/** A partner's credential and a CA certificate go into the file key store and come back by usage. */
public class XMLCertificateManagerTest
{
    @Test
    public void storesAndReturnsByUsage() throws Exception
    {
        // A fresh directory for each test, so no key store left by another run is read.
        File dir = Files.createTempDirectory("keystore").toFile();
        Properties props = new Properties();
        props.setProperty("keystore.dir", dir.getPath());
        // one certificate manager per server: start from none
        XDICertificateManager._props = null;
        XMLCertificateManager._instance = null;
        XMLCertificateManager.initialize(props);
        XMLCertificateManager mgr = XMLCertificateManager.getInstance();

        String cer = Paths.get(getClass().getResource("/https/server.cer").toURI()).toString();
        String p12 = Paths.get(getClass().getResource("/https/server.p12").toURI()).toString();
        CertID ca = mgr.addCertificate(cer, 11, "DER");
        assertArrayEquals(Files.readAllBytes(Paths.get(cer)), mgr.getCertificate(11)[0].getEncoded());

        TPResourceID tp = TPResourceID.getDummy();
        CertID cred = mgr.addCredential(tp, p12, "changeit", 6);
        assertEquals(ca, cred);   // the same certificate, so the same id
        // For usage 6 the stored credential encodes to the exact bytes of the .p12 file.
        assertArrayEquals(Files.readAllBytes(Paths.get(p12)), mgr.getCertificate(tp, 6)[0].getEncoded());
        // Usage 14 returns the same credential as ASCII PEM text, holding the certificate and its
        // encrypted private key.
        Certificate[] pem = mgr.getCertificate(tp, 14);
        String text = new String(pem[0].getEncoded(), "US-ASCII");
        assertTrue(text.startsWith("-----BEGIN CERTIFICATE-----") && text.contains("ENCRYPTED PRIVATE KEY"));
        // Adding entries writes certmap.xml into keystore.dir.
        assertTrue(new File(dir, "certmap.xml").exists());
        assertTrue(CertUtil.toHTML(mgr, tp, 6, "PEM_CRED").contains("CN=127.0.0.1"));
    }

    @Test
    public void deletingOneCertificateKeepsTheOthersOfItsUsage() throws Exception
    {
        File dir = Files.createTempDirectory("keystore").toFile();
        Properties props = new Properties();
        props.setProperty("keystore.dir", dir.getPath());
        XDICertificateManager._props = null;
        XMLCertificateManager._instance = null;
        XMLCertificateManager.initialize(props);
        XMLCertificateManager mgr = XMLCertificateManager.getInstance();

        // A self-signed certificate that differs from server.cer, so the two get different ids
        // under usage 11.
        KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String other = SecurityServiceImplTest.file(dir, "other.cer",
            SecurityServiceImplTest.issue("other", kp, "other", kp.getPrivate()).getEncoded());
        CertID first = mgr.addCertificate(Paths.get(getClass().getResource("/https/server.cer").toURI()).toString(), 11, "DER");
        CertID second = mgr.addCertificate(other, 11, "DER");
        mgr.deleteCertificate(first, 11);
        // With the instance dropped, the next getInstance builds a new manager, so the check sees
        // only what the deletion saved to keystore.dir.
        XMLCertificateManager._instance = null;
        mgr = XMLCertificateManager.getInstance();
        assertArrayEquals(new CertID[] { second }, mgr.getCertificateIDs(11));

        // the last one gone, the map file still loads
        mgr.deleteCertificate(second, 11);
        // A map with no entries left must still load and list nothing for usage 11.
        XMLCertificateManager._instance = null;
        assertEquals(0, XMLCertificateManager.getInstance().getCertificateIDs(11).length);
    }
}
