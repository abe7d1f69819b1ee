package com.gallerel.xdiserver.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gallerel.services.Service;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.bootstrap.WorkflowProperties;
import com.gallerel.services.persistence.tools.RunScript;
import com.gallerel.services.security.SecurityService;
import com.gallerel.tp.TPResourceID;
import com.gallerel.tp.TradingPartnerManager;
import com.gallerel.util.AppProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.After;
import org.junit.Test;

/**
 * Two trading partners, ACME and GLOBEX, under one CA: ACME's server signs a document and
 * encrypts it for GLOBEX; GLOBEX's server (the same database, its own credential) verifies and
 * decrypts it. A changed document does not verify.
 */
public class SecurityServiceImplTest
{
    /**
     * Password of both PKCS12 stores and of their keys; it is also set as pk.password for the
     * service.
     */
    static final String PASS = "secret";

    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    /**
     * Issues a certificate for cn, signed by signer under the issuer's name. It is valid from one
     * minute before now (60000 ms) to one day after (86400000 ms). The current time in
     * milliseconds serves as the serial, so two certificates issued in the same millisecond share
     * a serial.
     */
    static X509Certificate issue(String cn, KeyPair subject, String issuer, PrivateKey signer) throws Exception
    {
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
            new X500Name("CN=" + issuer), BigInteger.valueOf(now), new Date(now - 60000), new Date(now + 86400000L),
            new X500Name("CN=" + cn), subject.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
    }

    static String file(File dir, String name, byte[] data) throws Exception
    {
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f.getPath();
    }

    /**
     * Saves a PKCS12 store holding one key entry named name, with the chain cert then ca. The key
     * and the store both use PASS, and the file is name.p12 in dir.
     */
    static String p12(File dir, String name, KeyPair kp, X509Certificate cert, X509Certificate ca) throws Exception
    {
        java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
        // load(null, null) starts an empty store; setKeyEntry fails on a store that was never
        // loaded.
        ks.load(null, null);
        ks.setKeyEntry(name, kp.getPrivate(), PASS.toCharArray(), new X509Certificate[] { cert, ca });
        File f = new File(dir, name + ".p12");
        FileOutputStream out = new FileOutputStream(f);
        ks.store(out, PASS.toCharArray());
        out.close();
        return f.getPath();
    }

    /** The server's database and settings as the database tools start them, and the service. */
    static SecurityService start() throws Exception
    {
        // the server's database and settings, as the database tools start them
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        AppProperties props = WorkflowProperties.getProperties();
        props.setProperty("xdi.root.dir", root.getPath());
        // xdi.tmp.dir is taken relative to the root here and created up front.
        new File(root, props.getProperty("xdi.tmp.dir")).mkdirs();
        props.setProperty("pk.password", PASS);
        // one certificate manager per server: start from none
        XDICertificateManager._props = null;
        DBCertificateManager._instance = null;

        // the service as ServiceManager.initializeServices builds it past the licence check
        ServiceManager mgr = ServiceManager.instance();
        // The class is named by the properties. init must register it with the manager, which the
        // assertSame below checks.
        Service svc = (Service) Class.forName(props.getProperty("com.gallerel.service.security.class")).newInstance();
        svc.init(mgr, props);
        SecurityService sec = (SecurityService) mgr.resolveService(SecurityService.serviceName);
        assertSame(svc, sec);
        return sec;
    }

    @Test
    public void partnersSignVerifyEncryptAndDecrypt() throws Exception
    {
        SecurityService sec = start();

        // keys and certificates of the CA and both partners
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        // All three pairs come from one generator with 2048-bit RSA keys.
        KeyPair caKeys = gen.generateKeyPair(), acmeKeys = gen.generateKeyPair(), globexKeys = gen.generateKeyPair();
        // Self-signed: subject and issuer are both Test CA, signed with the CA's own key.
        X509Certificate ca = issue("Test CA", caKeys, "Test CA", caKeys.getPrivate());
        X509Certificate acme = issue("acme", acmeKeys, "Test CA", caKeys.getPrivate());
        X509Certificate globex = issue("globex", globexKeys, "Test CA", caKeys.getPrivate());
        File dir = new File(System.getProperty("IONA_DIR"), "certs");
        dir.mkdirs();

        TradingPartnerManager.newInstance("ACME", "acme-gid").create();
        TradingPartnerManager.newInstance("GLOBEX", "globex-gid").create();
        TPResourceID acmeId = new TPResourceID("ACME");
        TPResourceID globexId = new TPResourceID("GLOBEX");
        DBCertificateManager certs = DBCertificateManager.getInstance();
        // GLOBEX gets only an encryption certificate and ACME gets verify and trusted-CA
        // certificates. The sender needs GLOBEX's public key and the receiver needs ACME's
        // certificate and its CA.
        certs.addCertificate(globexId, file(dir, "globex.cer", globex.getEncoded()), SecurityService.CERT_USE_V_ENCRYPT, "DER");
        certs.addCertificate(acmeId, file(dir, "acme.cer", acme.getEncoded()), SecurityService.CERT_USE_V_VERIFY, "DER");
        certs.addCertificate(acmeId, file(dir, "ca.cer", ca.getEncoded()), SecurityService.CERT_USE_V_VERIFY_TCA, "DER");

        byte[] doc = "<order number=\"4711\"><item sku=\"A-1\" qty=\"3\"/></order>".getBytes("UTF-8");

        // ACME's server: its signing credential
        certs.addCredential(p12(dir, "acme", acmeKeys, acme, ca), PASS, SecurityService.CERT_USE_V_SIGNER);
        // The partner given is the recipient. ENCAPSULATED_SMIME carries the document inside the
        // signed message, while DETACHED_BASE64 returns only the signature.
        byte[] smime = sec.sign(globexId, doc, SecurityService.ENCAPSULATED_SMIME);
        byte[] detached = sec.sign(globexId, doc, SecurityService.DETACHED_BASE64);
        byte[] sealed = sec.encrypt(globexId, doc, SecurityService.ENCAPSULATED_BASE64);
        assertNotNull(smime);
        assertNotNull(detached);
        assertNotNull(sealed);

        // GLOBEX's server: its own credential
        certs.addCredential(p12(dir, "globex", globexKeys, globex, ca), PASS, SecurityService.CERT_USE_V_SIGNER);
        // The partner given is now the sender, ACME, whose verify certificates were filed above;
        // verify returns the document it checked.
        assertArrayEquals(doc, sec.verify(acmeId, smime, null, SecurityService.ENCAPSULATED_SMIME));
        // Detached form: the document and the signature are passed separately.
        assertArrayEquals(doc, sec.verify(acmeId, doc, detached, SecurityService.DETACHED_BASE64));
        assertArrayEquals(doc, sec.decrypt(acmeId, sealed, SecurityService.ENCAPSULATED_BASE64));

        // The clone keeps doc as signed. Byte 20 is the '>' closing the order tag, so the copy
        // differs by one byte and its signature check must yield null.
        byte[] tampered = doc.clone();
        tampered[20] = '9';
        assertNull(sec.verify(acmeId, tampered, detached, SecurityService.DETACHED_BASE64));
    }

    @Test
    public void aMissingCertificateIsPrintedWithItsMessage() throws Exception
    {
        SecurityService sec = start();
        // INITECH has no certificates of any usage.
        TradingPartnerManager.newInstance("INITECH", "initech-gid").create();
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The failure is printed to System.err, not thrown. The stream is swapped to capture it
        // and restored in finally, so later output goes to the real stream.
        System.setErr(new PrintStream(buf, true));
        try {
            // encrypt returns null when no encryption certificate is found for the partner.
            assertNull(sec.encrypt(new TPResourceID("INITECH"), "<order/>".getBytes("UTF-8"), SecurityService.ENCAPSULATED_BASE64));
        } finally {
            System.setErr(err);
        }
        String printed = buf.toString();
        // Only the prefix is checked; the partner's identity follows it.
        assertTrue(printed, printed.startsWith("Certificate not found: No encryption certificate available for: "));
    }
}
