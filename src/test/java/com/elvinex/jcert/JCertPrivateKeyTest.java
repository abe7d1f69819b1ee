package com.elvinex.jcert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;

import org.junit.Test;

public class JCertPrivateKeyTest {

    @Test
    public void encryptedKeyOpensOnlyWithItsPassphrase() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        PrivateKey key = g.generateKeyPair().getPrivate();
        byte[] p8 = new JCertPrivateKey(key).toPKCS8("right one");

        assertArrayEquals(key.getEncoded(), JCertPrivateKey.fromPKCS8(p8, "right one").getPrivateKey().getEncoded());
        try {
            JCertPrivateKey.fromPKCS8(p8, "wrong one");
            fail("wrong passphrase accepted");
        } catch (JCertException e) {
            // The message must name PKCS#8, so a wrong pass phrase is reported by the PKCS#8 step
            // and not by some other failure.
            assertTrue(e.getMessage().indexOf("PKCS#8") >= 0);
        }
    }

    @Test
    public void pkcs1KeyLoadsBack() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        PrivateKey key = g.generateKeyPair().getPrivate();
        // The PKCS#1 form takes no pass phrase; the round trip is checked against the key's own
        // encoding.
        byte[] p1 = new JCertPrivateKey(key).toPKCS1();
        assertArrayEquals(key.getEncoded(), JCertPrivateKey.fromPKCS1(p1).getPrivateKey().getEncoded());
    }
}
