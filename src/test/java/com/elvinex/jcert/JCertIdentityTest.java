package com.elvinex.jcert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Date;

import org.junit.Test;

import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.PFX;
import com.elvinex.jpkiplus.pkcs12.SafeContents;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.KeyBag;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertificateGenerator;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.utils.Validity;

/**
 * A PKCS#12 safe written by JCertIdentity reads back to the same key and
 * certificate, and its integrity check rejects a wrong pass phrase.
 */
public class JCertIdentityTest {

    @Test
    public void pkcs12RoundTripAndWrongPassphrase() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        Name name = new Name("CN=Safe Owner, C=US");
        JCRYPTO_X509CertRequest req = new JCRYPTO_X509CertRequest(name, kp.getPublic());
        req.sign(kp.getPrivate());
        // The certificate is self-signed: the subject name and key also sign it, with serial 1 and
        // a validity of 86400000 ms, one day from now.
        JCRYPTO_X509Certificate cert = new JCRYPTO_X509CertificateGenerator(kp.getPrivate(), name, OIDs.sha256,
            null, null, null).sign(req, BigInteger.ONE, new Validity(new Date(), new Date(System.currentTimeMillis() + 86400000L)),
            null, true, null);

        JCertIdentity id = new JCertIdentity(new JCertPrivateKey(kp.getPrivate()),
                                             new JCertCertificate[] { new JCertCertificate(cert) });
        byte[] p12 = id.toPKCS12("safe pass", null);

        JCertIdentity back = JCertIdentity.fromPKCS12(p12, "safe pass");
        assertArrayEquals(kp.getPrivate().getEncoded(), back.getPrivateKey().getPrivateKey().getEncoded());
        assertEquals(1, back.getCertificates().length);
        // DER bytes are compared rather than objects, so the certificate must come back byte for
        // byte.
        assertArrayEquals(cert.getEncoded(), back.getCertificates()[0].toDER());
        // Only JCertException counts as rejection; any other exception propagates and errors the
        // test.
        try {
            JCertIdentity.fromPKCS12(p12, "other pass");
            fail("wrong pass phrase accepted");
        } catch (JCertException e) {
            // integrity check failed
        }
    }

    /**
     * A PFX decoded from bytes must encode again, and those bytes must decode to the original key.
     */
    @Test
    public void safeReadBackEncodesAgain() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        PrivateKey key = g.generateKeyPair().getPrivate();
        Buffer pass = new Buffer(JCertBlock.fromWString("safe pass"));
        SafeContents sc = new SafeContents();
        sc.addSafeBag(new KeyBag(key));
        PFX pfx = new PFX();
        pfx.addSafeContents(sc, pass, OIDs.pbeWithSHA1And3_KeyTripleDES_CBC);
        pfx.setAuthenticationPassPhrase(pass);
        PFX back = new PFX(pass, pfx.getEncoded());
        // The decoded PFX gets the authentication pass phrase again before getEncoded, as the
        // original did before its own encoding.
        back.setAuthenticationPassPhrase(pass);
        // Decoding the second encoding proves it is readable, not just producible.
        assertArrayEquals(key.getEncoded(), new PFX(pass, back.getEncoded()).getPrivateKey().getEncoded());
    }
}
