/*
 * Fetches the certificate chain a TLS server presents by starting a JSSL client connection with
 * itself registered as the certificate verifier. getCertificateChain reduces href to a host and
 * port and configures the client. verifyCertificate decodes the certificates it is handed into the
 * shared certs list and then throws to stop the handshake. getCertificateChain treats that failure
 * as success when certificates were collected. Each instance suits one call, since href is
 * rewritten in place and certs only grows.
 */
package com.elvinex.cli;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.JSSLCertificatePouch;
import com.elvinex.jssl.JSSLCipherSuites;
import com.elvinex.jssl.JSSLClientSupport;
import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.interfaces.CertificateVerifier;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

class ConvertSSL
    implements CertificateVerifier
{

    private String arg;
    private String href;
    private List certs;

    public ConvertSSL(String arg, String u)
    {
        this.arg = arg;
        href = u;
        certs = new ArrayList();
    }

    public List getCertificateChain()
        throws Exception
    {
        String host;
        int port;
        if(href.indexOf("//") >= 0)
            href = href.substring(2 + href.indexOf("//"));
        if(href.indexOf("/") >= 0)
            href = href.substring(0, href.indexOf("/"));
        if(href.indexOf(":") >= 0)
        {
            host = href.substring(0, href.indexOf(":"));
            port = Integer.parseInt(href.substring(1 + href.indexOf(":")));
        } else
        {
            host = href;
            port = 443;
        }
        JSSLClientSupport clientSupport = new JSSLClientSupport();
        clientSupport.setSecureRandom(new SecureRandom());
        // Reads the second character of arg, so arg needs at least two characters or substring
        // throws; "s" in either case sets flag value 8.
        if(arg.substring(1, 2).equalsIgnoreCase("s"))
            clientSupport.setFlags(8);
        clientSupport.setCipherSuites(JSSLCipherSuites.X_Standard);
        JSSLCertificatePouch clientPouch = new JSSLCertificatePouch();
        clientSupport.setCACertificates(clientPouch);
        // Registering this object makes verifyCertificate receive the server's certificates during
        // the handshake.
        clientPouch.setCertificateVerifier(this);
        JSSLSocket sslSocket = new JSSLSocket(host, port, clientSupport);
        try
        {
            sslSocket.getInputStream();
        }
        catch(Exception e)
        {
            // The exception is expected once verifyCertificate has aborted; it is rethrown only
            // when no certificate was collected, meaning the connection failed for another reason.
            if(certs.isEmpty())
                throw e;
        }
        return certs;
    }

    // Collects the server's certificates, then aborts the handshake on purpose
    public int verifyCertificate(JSSLCertificatePouch certificatePouch, byte encodedCerts[][], JSSL jssl, X509Certificate certificates[][])
        throws JSSLException
    {
        // Each encoded certificate is decoded as X.509 and appended in the order received; a
        // decoding failure is wrapped as a JSSLException.
        try
        {
            CertificateFactory fact = CertificateFactory.getInstance("X.509");
            for(int i = 0; i < encodedCerts.length; i++)
            {
                java.security.cert.Certificate cert = fact.generateCertificate(new ByteArrayInputStream(encodedCerts[i]));
                certs.add(cert);
            }

        }
        catch(Exception ex)
        {
            throw new JSSLException("X.509 error", ex);
        }
        // Always throws, so the method never returns a value and the handshake ends once the
        // certificates are stored.
        throw new JSSLException("DONE");
    }
}
