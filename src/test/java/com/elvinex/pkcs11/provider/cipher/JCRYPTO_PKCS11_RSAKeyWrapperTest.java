package com.elvinex.pkcs11.provider.cipher;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.elvinex.jcryptoki.Templates.ckRSAPublicKeyTemplate;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

/** Public keys downloaded to the software token stand-in (stubs/). */
public class JCRYPTO_PKCS11_RSAKeyWrapperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The device key gets the key's own public exponent, here 3. */
    @Test
    public void downloadKeepsPublicExponent() throws Exception {
        // The library path names a properties file with one slot whose token has PIN 1234, the PIN
        // used to log in below.
        File lib = tmp.newFile("token.properties");
        FileOutputStream out = new FileOutputStream(lib);
        out.write("slots=1\ntoken.0.label=T\ntoken.0.serial=1\ntoken.0.pin=1234\n".getBytes("ISO-8859-1"));
        out.close();
        pkcs11Session session = new pkcs11Session(lib.getPath(), 0);
        session.login("1234", false);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // Exponent 3 instead of the usual 65537, so a substituted default exponent would show.
        g.initialize(new RSAKeyGenParameterSpec(1024, BigInteger.valueOf(3)));
        PublicKey key = g.generateKeyPair().getPublic();

        ckRSAPublicKeyTemplate t = new ckRSAPublicKeyTemplate(false);
        // Only the public exponent is requested; getAttributes fills it.
        t.addPublicExponent(new byte[0]);
        JCRYPTO_PKCS11_RSAKeyWrapper.doDownloadRSA(session, key, false, new byte[] { 1 }).getAttributes(t);
        // BigInteger(1, ...) reads the bytes as unsigned, so a high leading bit cannot make the
        // value negative.
        assertEquals(BigInteger.valueOf(3), new BigInteger(1, t.getPublicExponent()));
    }
}
