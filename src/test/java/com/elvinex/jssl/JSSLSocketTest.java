package com.elvinex.jssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Date;

import javax.crypto.Cipher;

import org.junit.Test;

import com.elvinex.jcrypto.JCryptoInit;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertificateGenerator;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.utils.Validity;

/**
 * A JSSL server and client exchange a line over localhost; the client trusts
 * the server's self-signed certificate.
 */
public class JSSLSocketTest {

    @Test(timeout = 60000)
    public void clientAndServerExchangeData() throws Exception {
        exchange(JSSLCipherSuites.Standard);
    }

    /** Ephemeral DH: the server reads the client's public value alone and agrees in its own group. */
    @Test(timeout = 60000)
    public void ephemeralDiffieHellmanSuiteCompletes() throws Exception {
        exchange(new JSSLCipherSuite[] { JSSLCipherSuite.EDH_RSA_with_AES_128_CBC_SHA });
    }

    /** The fallback raw RSA signature signs a second message without a new initSign. */
    @Test
    public void rawSignatureSignsTwice() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        // The first sign() must leave the object ready for further updates without another
        // initSign.
        Signature s = new JSSLSupport.NullwithRSA(Cipher.getInstance("RSA/ECB/PKCS1Padding"));
        s.initSign(kp.getPrivate());
        s.update("first".getBytes("UTF-8"));
        s.sign();
        s.update("second".getBytes("UTF-8"));
        byte[] sig = s.sign();
        // A fresh verifier sees only "second", so only the second signature is checked.
        s = new JSSLSupport.NullwithRSA(Cipher.getInstance("RSA/ECB/PKCS1Padding"));
        s.initVerify(kp.getPublic());
        s.update("second".getBytes("UTF-8"));
        assertTrue(s.verify(sig));
    }

    private static void exchange(JSSLCipherSuite[] suites) throws Exception {
        JCryptoInit.init();
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        Name name = new Name("CN=localhost, O=Graceland, C=US");
        JCRYPTO_X509CertRequest req = new JCRYPTO_X509CertRequest(name, kp.getPublic());
        req.sign(kp.getPrivate());
        // Self-signed, valid from one minute ago for an hour, so it is already valid when the
        // handshake checks it.
        JCRYPTO_X509Certificate cert = new JCRYPTO_X509CertificateGenerator(kp.getPrivate(), name, OIDs.sha256,
            null, null, null).sign(req, BigInteger.ONE,
            new Validity(new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 3600000)),
            null, true, null);

        JSSLServerSupport server = new JSSLServerSupport();
        server.setSecureRandom(new SecureRandom());
        JSSLIdentity id = new JSSLIdentity();
        id.setPrivateKey(kp.getPrivate());
        id.addCertificate(cert);
        JSSLIdentityPouch ids = new JSSLIdentityPouch();
        ids.addIdentity(id);
        server.setIdentities(ids);
        server.setCipherSuites(suites);

        // Port 0 lets the system choose a free port; the client reads it back through
        // getLocalPort.
        final JSSLServerSocket ss = new JSSLServerSocket(0, server);
        // A one-element array lets the server thread hand back the line read or its failure text.
        final String[] got = new String[1];
        Thread t = new Thread() {
            public void run() {
                try {
                    Socket s = ss.accept();
                    got[0] = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
                    OutputStream o = s.getOutputStream();
                    // The reply ends in a newline so the client's readLine returns.
                    o.write(("echo " + got[0] + "\n").getBytes("UTF-8"));
                    o.flush();
                    s.close();
                } catch (Exception e) {
                    // The failure is recorded rather than thrown so it surfaces in the assertion
                    // on got[0].
                    got[0] = "server failed: " + e;
                }
            }
        };
        t.start();

        JSSLClientSupport client = new JSSLClientSupport();
        client.setSecureRandom(new SecureRandom());
        client.setCipherSuites(suites);
        JSSLCertificatePouch roots = new JSSLCertificatePouch();
        // The client trusts only this certificate, which works because the server's certificate is
        // self-signed.
        roots.addCertificate(cert);
        client.setCACertificates(roots);
        JSSLSocket c = new JSSLSocket("localhost", ss.getLocalPort(), client);
        c.getOutputStream().write("hello over jssl\n".getBytes("UTF-8"));
        c.getOutputStream().flush();
        String reply = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8")).readLine();
        c.close();
        // Joining before reading got[0] makes the server thread's write visible here.
        t.join();
        ss.close();

        assertEquals("hello over jssl", got[0]);
        assertEquals("echo hello over jssl", reply);
        // The first peer certificate must be the server's own.
        assertEquals(cert, c.getPeerCertificates()[0]);
    }
}
