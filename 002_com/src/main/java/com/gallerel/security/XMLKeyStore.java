package com.gallerel.security;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * A key store kept as files in the directory keystore.dir: a certificate as id.cer (DER), a
 * credential as id.p12 (PKCS12, as given) and id.pem (PEM_CRED: the certificate and the
 * private key, encrypted with the credential's password). The id is the SHA-1 fingerprint of
 * the certificate, its description the certificate's subject.
 */
public class XMLKeyStore implements KeyStore
{
    private static XMLKeyStore _instance = null;
    private static File _dir = null;

    public static synchronized void initialize(Properties props)
    {
        _dir = new File(props.getProperty("keystore.dir", "."));
        _dir.mkdirs();
    }

    public static synchronized KeyStore getInstance()
    {
        if (_dir == null)
            throw new IllegalStateException("XMLKeyStore is not initialized");
        if (_instance == null)
            _instance = new XMLKeyStore();
        return _instance;
    }

    private static byte[] read(File f) throws KeyStoreException
    {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new KeyStoreException("cannot read " + f + ": " + e.getMessage());
        }
    }

    private static void write(File f, byte[] data) throws KeyStoreException
    {
        try {
            Files.write(f.toPath(), data);
        } catch (IOException e) {
            throw new KeyStoreException("cannot write " + f + ": " + e.getMessage());
        }
    }

    /** Keeps one form of a certificate: ext is .cer (DER), .p12 (PKCS12) or .pem (PEM_CRED). */
    protected void save(CertID id, String ext, byte[] data) throws KeyStoreException
    {
        write(new File(_dir, id.getID() + ext), data);
    }

    protected byte[] load(CertID id, String ext) throws KeyStoreException
    {
        return read(new File(_dir, id.getID() + ext));
    }

    private static CertID idOf(X509Certificate cert) throws Exception
    {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < d.length; i++)
            hex.append(Integer.toHexString((d[i] & 0xff) | 0x100).substring(1));
        return new CertID(hex.toString(), cert.getSubjectX500Principal().getName());
    }

    private static String pem(String type, byte[] der)
    {
        return "-----BEGIN " + type + "-----\r\n"
            + Base64.getMimeEncoder(64, "\r\n".getBytes()).encodeToString(der)
            + "\r\n-----END " + type + "-----\r\n";
    }

    /** Stores the PEM or DER certificate of certFile; type and format are as the manager gives them. */
    public CertID addCertificate(String certFile, int type, String format) throws KeyStoreException
    {
        X509Certificate cert;
        CertID id;
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(read(new File(certFile))));
            id = idOf(cert);
            save(id, ".cer", cert.getEncoded());
        } catch (KeyStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new NativeUtilException("not a " + format + " certificate: " + certFile + ": " + e.getMessage());
        }
        return id;
    }

    /** Stores the PKCS12 credential of credFile as PKCS12 or as PEM_CRED. */
    public CertID addCredential(String credFile, String passwd, String format) throws KeyStoreException
    {
        byte[] p12 = read(new File(credFile));
        char[] pw = passwd == null ? new char[0] : passwd.toCharArray();
        try {
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(p12), pw);
            for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
                String alias = (String) e.nextElement();
                if (!ks.isKeyEntry(alias))
                    continue;
                X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
                CertID id = idOf(cert);
                if ("PEM_CRED".equals(format)) {
                    PrivateKey key = (PrivateKey) ks.getKey(alias, pw);
                    String alg = "PBEWithSHA1AndDESede";
                    byte[] salt = new byte[16];
                    new SecureRandom().nextBytes(salt);
                    Cipher c = Cipher.getInstance(alg);
                    c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(alg).generateSecret(new PBEKeySpec(pw)),
                           new PBEParameterSpec(salt, 10000));
                    byte[] enc = new EncryptedPrivateKeyInfo(c.getParameters(), c.doFinal(key.getEncoded())).getEncoded();
                    save(id, ".pem", (pem("CERTIFICATE", cert.getEncoded()) + pem("ENCRYPTED PRIVATE KEY", enc)).getBytes("US-ASCII"));
                } else if ("PKCS12".equals(format)) {
                    save(id, ".p12", p12);
                } else {
                    throw new KeyStoreException("unknown credential format " + format);
                }
                return id;
            }
        } catch (KeyStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new NativeUtilException("cannot read the PKCS12 credential " + credFile + ": " + e.getMessage());
        }
        throw new NativeUtilException("no private key in " + credFile);
    }

    public Certificate getCertificate(CertID id) throws KeyStoreException
    {
        return new Certificate(load(id, ".cer"));
    }

    public Certificate[] getCertificates(CertID[] ids) throws KeyStoreException
    {
        Certificate[] certs = new Certificate[ids.length];
        for (int i = 0; i < ids.length; i++)
            certs[i] = getCertificate(ids[i]);
        return certs;
    }

    public Certificate[] getCredential(CertID id, String format) throws KeyStoreException
    {
        String ext = "PEM_CRED".equals(format) ? ".pem" : ".p12";
        return new Certificate[] { new Certificate(load(id, ext)) };
    }
}
