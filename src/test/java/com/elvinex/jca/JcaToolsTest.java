package com.elvinex.jca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.elvinex.jcert.JCERT;
import com.elvinex.jcrypto.JCRYPTO;
import com.elvinex.jpkiplus.JPKIPLUS;

/**
 * The J/CA tools run from their mains: a PKCS#10 request from CertReq, signed
 * by CertSign into a self-signed CA certificate, which Convert turns to DER.
 */
public class JcaToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static X509Certificate read(File f) throws Exception {
        FileInputStream in = new FileInputStream(f);
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } finally {
            in.close();
        }
    }

    @Test
    public void requestSignConvert() throws Exception {
        File dir = tmp.getRoot();
        String p8 = new File(dir, "ca.p8").getPath();
        String p10 = new File(dir, "ca.p10").getPath();
        String pem = new File(dir, "ca.pem").getPath();
        File der = new File(dir, "ca.der");

        // The Java string passes a backslash before each comma; the subject asserted below shows
        // three RDNs, in reversed order.
        CertReq.main(new String[] { "-q", "-alg", "rsa", "-st", "1024", "-name", "c=US\\,o=Graceland\\,cn=Test CA",
                                    "-p8", p8, "pass", "-p10", p10 });
        CertSign.main(new String[] { "-q", "-p10", p10, "-p8", p8, "pass", "-ku", "scr", "-bc", "1", "-ce", pem });
        // toCHK signs a sample with the private key (the provider's RSAwithSHA-1) and verifies it
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Convert.main(new String[] { "-ce", pem, "-p8", p8, "pass", "toCHK", "toDER", "-ce", der.getPath() });
        } finally {
            System.setOut(old);
        }
        // The output itself is the failure message, so a failed check shows everything Convert
        // printed.
        assertTrue(out.toString(), out.toString().contains("Checking private key... OK."));

        X509Certificate cert = read(der);
        assertEquals("CN=Test CA,O=Graceland,C=US", cert.getSubjectX500Principal().getName());
        assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
        cert.verify(cert.getPublicKey());
        // getBasicConstraints returns the path length for a CA and -1 for a non-CA, so 1 means a
        // CA with path length 1.
        assertEquals(1, cert.getBasicConstraints());
        // Index 5 of getKeyUsage() is keyCertSign.
        assertTrue(cert.getKeyUsage()[5]);
        // The DER from Convert must decode to the same certificate as the PEM that CertSign wrote.
        assertEquals(read(new File(pem)), cert);
    }

    @Test
    public void versionBanners() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            JCA.main(new String[0]);
            JCERT.main(new String[0]);
            JCRYPTO.main(new String[0]);
            JPKIPLUS.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // Splitting on \n or \r\n keeps the count right under either line separator.
        String[] lines = out.toString().trim().split("\\r?\\n");
        // Each of the four mains prints exactly one banner line.
        assertEquals(4, lines.length);
        assertEquals(JCA.getName() + " " + JCA.getVersion() + "/" + JCA.getRelease(), lines[0]);
        // Only the name-and-version prefix of the third line is checked.
        assertTrue(lines[2].startsWith(JCRYPTO.getName() + " " + JCRYPTO.getVersion()));
    }
}
