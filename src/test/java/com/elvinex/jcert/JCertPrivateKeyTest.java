package com.elvinex.jcert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;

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
            assertTrue(e.getMessage().indexOf("PKCS#8") >= 0);
        }
    }

    @Test
    public void pkcs1KeyLoadsBack() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        PrivateKey key = g.generateKeyPair().getPrivate();
        byte[] p1 = new JCertPrivateKey(key).toPKCS1();
        assertArrayEquals(key.getEncoded(), JCertPrivateKey.fromPKCS1(p1).getPrivateKey().getEncoded());
    }

    @Test
    public void pkcs1IsTheBareRSAPrivateKey() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) g.generateKeyPair().getPrivate();
        byte[] p1 = new JCertPrivateKey(key).toPKCS1();
        // RSAPrivateKey ::= SEQUENCE { version 0, modulus, ... }, with no AlgorithmIdentifier
        ASN1Sequence seq = (ASN1Sequence) DERCoder.decode(p1);
        assertEquals(9, seq.getNumberOfComponents());
        assertEquals(key.getModulus(), ((ASN1Integer) seq.getComponent(1)).getValue());
    }
}
