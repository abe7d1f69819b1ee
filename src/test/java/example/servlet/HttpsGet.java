package example.servlet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.naming.ldap.LdapName;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS client for the servlet engine's https plug-in, whose TLS toolkit speaks TLS 1.0 with the
 * RSA cipher suites of its time (the JDK's TLS here; curl's OpenSSL 3 no longer has them):
 * <code>HttpsGet url ca.pem</code> prints the status, the cipher suite and the body. The server's
 * certificate must be signed by the CA in ca.pem (as written by com.elvinex.jca.CertSign) and
 * name the URL's host as its common name.
 */
public class HttpsGet {

    public static void main(String[] args) throws Exception {
        // TLS 1.0 and its cipher suites are off by default in Java 17
        Security.setProperty("jdk.tls.disabledAlgorithms", "");
        // Certificate path checks have their own disabled list. It is cleared too, so the CA's
        // certificate is not refused for its algorithms.
        Security.setProperty("jdk.certpath.disabledAlgorithms", "");
        String pem = new String(Files.readAllBytes(Paths.get(args[1])), "US-ASCII");
        // Skips any text before the PEM block. A file with no such block makes indexOf give -1,
        // and substring then throws.
        pem = pem.substring(pem.indexOf("-----BEGIN"));
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        // Loading with null makes an empty key store, which must happen before an entry can be
        // set.
        trusted.load(null, null);
        trusted.setCertificateEntry("ca", CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(pem.getBytes("US-ASCII"))));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLSv1");
        // No key managers, so no client certificate is offered.
        context.init(null, tmf.getTrustManagers(), null);

        HttpsURLConnection c = (HttpsURLConnection) new URL(args[0]).openConnection();
        c.setSSLSocketFactory(context.getSocketFactory());
        // the toolkit's certificates name the host in their common name only (no subject
        // alternative names)
        c.setHostnameVerifier((host, session) -> {
            try {
                String subject = ((X509Certificate) session.getPeerCertificates()[0])
                    .getSubjectX500Principal().getName();
                // Accepts if any CN in the subject equals the host exactly, with case counted.
                return new LdapName(subject).getRdns().stream()
                    .anyMatch(r -> r.getType().equalsIgnoreCase("CN") && host.equals(r.getValue()));
            } catch (Exception e) {
                // A subject that cannot be parsed rejects the connection.
                return false;
            }
        });
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        int code = c.getResponseCode();
        System.out.println(code + " " + c.getCipherSuite());
        // getInputStream throws for error statuses, so the body is read only below 400.
        if (code < 400) {
            try (InputStream in = c.getInputStream()) {
                // The body is decoded as UTF-8 whatever charset the server names.
                System.out.print(new String(in.readAllBytes(), "UTF-8"));
            }
        }
    }
}
