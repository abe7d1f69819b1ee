/*
 * Stand-in for the PKCS#11 device side: the software token's object storage
 * and key material helpers (attribute maps, RSA key attributes, PKCS#12 key
 * derivation for the PBE mechanism). Not the vendor's code.
 */
package com.elvinex.jcryptoki;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;

final class SoftObjects {

    static final int CKO_DATA = 0, CKO_CERTIFICATE = 1, CKO_PUBLIC_KEY = 2, CKO_PRIVATE_KEY = 3, CKO_SECRET_KEY = 4;
    static final int CKK_RSA = 0, CKK_DES3 = 21;

    private static final String[] CLASSES = { "data", "certificate", "publicKey", "privateKey", "secretKey" };

    private SoftObjects() {
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static byte[] readFile(File f) throws IOException {
        byte[] b = Files.readAllBytes(f.toPath());
        String s = new String(b, "ISO-8859-1");
        int begin = s.indexOf("-----BEGIN");
        if (begin < 0)
            return b;
        int start = s.indexOf('\n', begin) + 1;
        int end = s.indexOf("-----END", start);
        return Base64.getMimeDecoder().decode(s.substring(start, end));
    }

    /** An object described by "object.M.*" keys of the library file. */
    static Hashtable load(Properties p, String prefix, File baseDir) {
        Hashtable a = new Hashtable();
        String c = p.getProperty(prefix + "class");
        int cls = -1;
        for (int i = 0; i < CLASSES.length; i++)
            if (CLASSES[i].equalsIgnoreCase(c))
                cls = i;
        a.put("class", new Integer(cls));
        a.put("token", Boolean.TRUE);
        a.put("label", p.getProperty(prefix + "label", ""));
        a.put("id", hex(p.getProperty(prefix + "id", "")));
        boolean priv = cls == CKO_PRIVATE_KEY || cls == CKO_SECRET_KEY;
        a.put("private", Boolean.valueOf(p.getProperty(prefix + "private", String.valueOf(priv))));
        String file = p.getProperty(prefix + "file");
        if (file != null) {
            File f = new File(file);
            if (!f.isAbsolute())
                f = new File(baseDir, file);
            try {
                byte[] v = readFile(f);
                if (cls == CKO_PRIVATE_KEY) {
                    putPrivateKey(a, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(v)));
                } else if (cls == CKO_PUBLIC_KEY) {
                    putPublicKey(a, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(v)));
                } else {
                    a.put("value", v);
                    if (cls == CKO_CERTIFICATE)
                        a.put("subject", ((java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
                            .generateCertificate(new java.io.ByteArrayInputStream(v))).getSubjectX500Principal().getEncoded());
                }
            } catch (Exception e) {
                a.put("error", "Cannot read " + f + ": " + e.getMessage());
            }
        }
        return a;
    }

    private static byte[] unsigned(BigInteger i) {
        byte[] b = i.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] c = new byte[b.length - 1];
            System.arraycopy(b, 1, c, 0, c.length);
            return c;
        }
        return b;
    }

    static void putPrivateKey(Hashtable a, PrivateKey k) {
        a.put("class", new Integer(CKO_PRIVATE_KEY));
        a.put("keyType", new Integer(CKK_RSA));
        a.put("jkey", k);
        if (k instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey r = (RSAPrivateCrtKey) k;
            a.put("modulus", unsigned(r.getModulus()));
            a.put("publicExponent", unsigned(r.getPublicExponent()));
            a.put("privateExponent", unsigned(r.getPrivateExponent()));
            a.put("prime1", unsigned(r.getPrimeP()));
            a.put("prime2", unsigned(r.getPrimeQ()));
            a.put("exponent1", unsigned(r.getPrimeExponentP()));
            a.put("exponent2", unsigned(r.getPrimeExponentQ()));
            a.put("coefficient", unsigned(r.getCrtCoefficient()));
        }
        if (!a.containsKey("sign"))
            a.put("sign", Boolean.TRUE);
        if (!a.containsKey("decrypt"))
            a.put("decrypt", Boolean.TRUE);
        if (!a.containsKey("unwrap"))
            a.put("unwrap", Boolean.TRUE);
    }

    static void putPublicKey(Hashtable a, PublicKey k) {
        a.put("class", new Integer(CKO_PUBLIC_KEY));
        a.put("keyType", new Integer(CKK_RSA));
        a.put("jkey", k);
        RSAPublicKey r = (RSAPublicKey) k;
        a.put("modulus", unsigned(r.getModulus()));
        a.put("publicExponent", unsigned(r.getPublicExponent()));
        if (!a.containsKey("verify"))
            a.put("verify", Boolean.TRUE);
        if (!a.containsKey("encrypt"))
            a.put("encrypt", Boolean.TRUE);
        if (!a.containsKey("wrap"))
            a.put("wrap", Boolean.TRUE);
    }

    /** A new object's attributes from a template; RSA public keys get their key object. */
    static Hashtable fromTemplate(ckObjectTemplate t, boolean datakey) throws ckException {
        if (datakey && t.get("modifiable") != null)
            throw new ckException(0x12, "CKA_MODIFIABLE not accepted by this token");
        Hashtable a = new Hashtable();
        for (Enumeration e = t.names(); e.hasMoreElements();) {
            String n = (String) e.nextElement();
            a.put(n, t.get(n));
        }
        Object cls = a.get("class");
        if (cls == null)
            throw new ckException(0xD0, "CKA_CLASS missing from template");
        if (((Integer) cls).intValue() == CKO_PUBLIC_KEY && a.get("modulus") != null) {
            try {
                putPublicKey(a, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, (byte[]) a.get("modulus")), new BigInteger(1, (byte[]) a.get("publicExponent")))));
            } catch (Exception e) {
                throw new ckException(0xD1, "Inconsistent RSA public key template: " + e.getMessage());
            }
        }
        return a;
    }

    /** PKCS#12 key derivation (RFC 7292, appendix B) with SHA-1; id 1 = key, 2 = IV. */
    static byte[] pkcs12Derive(String password, byte[] salt, int iterations, int id, int n) throws Exception {
        int u = 20, v = 64;
        byte[] pw = new byte[(password.length() + 1) * 2];
        for (int i = 0; i < password.length(); i++) {
            pw[2 * i] = (byte) (password.charAt(i) >> 8);
            pw[2 * i + 1] = (byte) password.charAt(i);
        }
        byte[] d = new byte[v];
        java.util.Arrays.fill(d, (byte) id);
        byte[] s = fill(salt, v);
        byte[] p = fill(pw, v);
        byte[] in = new byte[s.length + p.length];
        System.arraycopy(s, 0, in, 0, s.length);
        System.arraycopy(p, 0, in, s.length, p.length);
        byte[] out = new byte[n];
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        for (int off = 0; off < n; off += u) {
            md.update(d);
            md.update(in);
            byte[] a = md.digest();
            for (int r = 1; r < iterations; r++)
                a = md.digest(a);
            System.arraycopy(a, 0, out, off, Math.min(u, n - off));
            byte[] b = fill(a, v);
            BigInteger b1 = new BigInteger(1, b).add(BigInteger.ONE);
            for (int j = 0; j < in.length; j += v) {
                BigInteger ij = new BigInteger(1, java.util.Arrays.copyOfRange(in, j, j + v)).add(b1);
                byte[] r = ij.toByteArray();
                int len = Math.min(r.length, v);
                java.util.Arrays.fill(in, j, j + v, (byte) 0);
                System.arraycopy(r, r.length - len, in, j + v - len, len);
            }
        }
        return out;
    }

    private static byte[] fill(byte[] src, int v) {
        if (src.length == 0)
            return new byte[0];
        byte[] r = new byte[v * ((src.length + v - 1) / v)];
        for (int i = 0; i < r.length; i++)
            r[i] = src[i % src.length];
        return r;
    }
}
