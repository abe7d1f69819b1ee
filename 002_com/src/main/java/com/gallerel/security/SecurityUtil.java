package com.gallerel.security;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import com.gallerel.util.AppProperties;

/**
 * Certificate helpers of the integration server: reading certificates (PEM or DER) and
 * PKCS12 credentials, expiry, an HTML view of a certificate, and the Basic-authorization check.
 */
public class SecurityUtil
{
    private static final SecurityUtil _instance = new SecurityUtil();

    public static SecurityUtil getInstance()
    {
        return _instance;
    }

    /**
     * @param key the setting of props that names a properties file
     * @return the settings of that file; empty when props names none
     */
    public static AppProperties getProperties(Properties props, String key)
    {
        AppProperties result = new AppProperties();
        String fileName = props.getProperty(key);
        if (fileName != null && fileName.length() > 0) {
            try (InputStream in = new FileInputStream(fileName)) {
                result.load(in);
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot read " + key + " " + fileName + ": " + e.getMessage());
            }
        }
        return result;
    }

    /** Writes data to file, replacing it. */
    public static void transferData(byte[] data, File file) throws IOException
    {
        Files.write(file.toPath(), data);
    }

    /** @param cert a certificate, DER or PEM */
    public static X509Certificate getPublicCert(byte[] cert) throws CertificateException
    {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(cert));
    }

    /** @return the DER bytes of the container's certificate, or null if it holds none */
    public static byte[] getPublicCertFromPem(PEMContainer cont)
    {
        return cont.get("CERTIFICATE");
    }

    /** Reads a PKCS12 file into a container of its certificates (the key's certificate first). */
    public PEMContainer parsePKCS12ToPEM(String fileName, String passwd) throws Exception
    {
        java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(fileName)) {
            ks.load(in, passwd == null ? new char[0] : passwd.toCharArray());
        }
        PEMContainer cont = new PEMContainer();
        for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
            String alias = (String) e.nextElement();
            java.security.cert.Certificate[] chain = ks.getCertificateChain(alias);
            if (chain != null)
                for (int i = 0; i < chain.length; i++)
                    cont.add("CERTIFICATE", chain[i].getEncoded());
        }
        for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
            String alias = (String) e.nextElement();
            if (ks.isCertificateEntry(alias))
                cont.add("CERTIFICATE", ks.getCertificate(alias).getEncoded());
        }
        return cont;
    }

    /** @return true if the certificate (DER or PEM) is past its end date */
    public boolean isExpired(byte[] cert) throws CertificateException
    {
        return getPublicCert(cert).getNotAfter().before(new Date());
    }

    /** @return an HTML table of the certificate's (DER or PEM) subject, issuer, serial, validity and fingerprint */
    public static String toHTML(byte[] cert) throws Exception
    {
        X509Certificate x = getPublicCert(cert);
        byte[] d = MessageDigest.getInstance("SHA-1").digest(x.getEncoded());
        StringBuffer fp = new StringBuffer();
        for (int i = 0; i < d.length; i++)
            fp.append(i == 0 ? "" : ":").append(Integer.toHexString((d[i] & 0xff) | 0x100).substring(1).toUpperCase());
        return "<table>"
            + row("Subject", x.getSubjectX500Principal().getName())
            + row("Issuer", x.getIssuerX500Principal().getName())
            + row("Serial number", x.getSerialNumber().toString(16))
            + row("Valid from", x.getNotBefore().toString())
            + row("Valid until", x.getNotAfter().toString())
            + row("SHA-1 fingerprint", fp.toString())
            + "</table>";
    }

    private static String row(String name, String value)
    {
        String v = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<tr><th>" + name + "</th><td>" + v + "</td></tr>";
    }

    /**
     * @param authorization the client's Authorization header ("Basic " and base64 of user:password)
     * @return true if it names user with password
     */
    public static boolean authenticated(String authorization, String user, String password)
    {
        if (authorization == null || user == null || password == null)
            return false;
        String a = authorization.trim();
        if (a.regionMatches(true, 0, "Basic ", 0, 6))
            a = a.substring(6).trim();
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(a), "ISO-8859-1");
        } catch (Exception e) {
            return false;
        }
        return decoded.equals(user + ":" + password);
    }
}
