package com.elvinex.cli;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertificateGenerator;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.utils.Validity;

/**
 * ViewToken lists the token and its certificates, read from the software
 * token stand-in (stubs/) described by a properties file.
 */
public class ViewTokenTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsTokenAndCertificates() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        Name name = new Name("CN=Token User, C=US");
        JCRYPTO_X509CertRequest req = new JCRYPTO_X509CertRequest(name, kp.getPublic());
        req.sign(kp.getPrivate());
        // Validity runs from now to now plus 86,400,000 ms, which is one day.
        byte[] der = new JCRYPTO_X509CertificateGenerator(kp.getPrivate(), name, OIDs.sha256, null, null, null)
            .sign(req, BigInteger.TEN, new Validity(new Date(), new Date(System.currentTimeMillis() + 86400000L)),
                  null, true, null).getEncoded();
        File dir = tmp.getRoot();
        FileOutputStream out = new FileOutputStream(new File(dir, "user.der"));
        out.write(der);
        out.close();
        File lib = new File(dir, "token.properties");
        out = new FileOutputStream(lib);
        // One slot whose token has PIN 1234 and a single certificate object; object.0.file names
        // the user.der written above.
        out.write(("slots=1\ntoken.0.label=Unit token\ntoken.0.serial=42\ntoken.0.pin=1234\n"
                   + "token.0.object.0.class=certificate\ntoken.0.object.0.label=User\n"
                   + "token.0.object.0.id=0a\ntoken.0.object.0.file=user.der\n").getBytes("ISO-8859-1"));
        out.close();

        // System.out is swapped to capture the listing and restored in finally, so a failing main
        // cannot leave later tests without console output.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            ViewToken.main(new String[] { "-dll", lib.getPath(), "-tokeninfo", "-pin", "1234", "-view:certs" });
        } finally {
            System.setOut(old);
        }
        String s = buf.toString();
        // Passing s as the message prints the whole captured listing when a check fails.
        assertTrue(s, s.indexOf("Label: Unit token") >= 0);
        assertTrue(s, s.indexOf("Serial Number: 42") >= 0);
        // The subject keeps the spaced form of the Name given above.
        assertTrue(s, s.indexOf("Label: User, ID: 0a, Subject: CN=Token User, C=US") >= 0);
    }
}
