package com.elvinex.jpkiplus.pkcs12;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Null;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.pkcs.PKCSException;
import com.elvinex.jcrypto.pkcs.PassPhraseProtect;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.CertBag;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.KeyBag;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.PKCS8ShroudedKeyBag;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;

/**
 * A PKCS#12 PFX: PFX ::= SEQUENCE { version 3, authSafe ContentInfo, macData MacData }.
 * The authenticated safe holds SafeContents either in the clear (data) or
 * password-encrypted (encryptedData). The integrity MAC is HMAC-SHA1 with a
 * PKCS#12-derived key. Ciphers and MAC are the JDK's.
 *
 * Pass phrases are Buffers holding two bytes per character, big-endian.
 */
public class PFX {

    private final Vector contents = new Vector();
    private final Vector passwords = new Vector();
    private final Vector algorithms = new Vector();
    private Buffer macPassPhrase;
    private Buffer readPassPhrase;
    private int saltLength = -1;
    private int cipherIterations = -1;
    private int macIterations = -1;

    private final Vector keys = new Vector();
    private final Vector certs = new Vector();

    public PFX() {
    }

    /** A PFX to be read with this pass phrase (fromASN1Object). */
    public PFX(Buffer passPhrase) {
        readPassPhrase = passPhrase;
    }

    /** Reads a PFX, checking its MAC and decrypting its contents with the pass phrase. */
    public PFX(Buffer passPhrase, byte[] encoded) throws Exception {
        this(passPhrase);
        fromASN1Object(BERCoder.decode(encoded));
    }

    public void setSaltLength(int n) {
        saltLength = n;
    }

    public void setCipherIterationCount(int n) {
        cipherIterations = n;
    }

    public void setMACIterationCount(int n) {
        macIterations = n;
    }

    public void setAuthenticationPassPhrase(Buffer passPhrase) {
        macPassPhrase = passPhrase;
    }

    /** Adds SafeContents, encrypted with the pass phrase and algorithm, or in the clear if alg is null. */
    public void addSafeContents(SafeContents sc, Buffer passPhrase, ASN1ObjectIdentifier alg) {
        contents.addElement(sc);
        passwords.addElement(passPhrase == null ? (Object) "" : passPhrase);
        algorithms.addElement(alg == null ? (Object) "" : alg);
    }

    /** The first private key read, or null. */
    public PrivateKey getPrivateKey() {
        return keys.isEmpty() ? null : (PrivateKey) keys.elementAt(0);
    }

    public JCRYPTO_X509Certificate[] getCertificates() {
        JCRYPTO_X509Certificate[] r = new JCRYPTO_X509Certificate[certs.size()];
        certs.copyInto(r);
        return r;
    }

    static char[] chars(Buffer b) throws Exception {
        byte[] d = (b == null) ? new byte[0] : b.getBuf();
        char[] c = new char[d.length / 2];
        for (int i = 0; i < c.length; i++)
            c[i] = (char) (((d[2 * i] & 0xff) << 8) | (d[2 * i + 1] & 0xff));
        return c;
    }

    private static byte[] mac(Buffer passPhrase, byte[] salt, int iterations, byte[] data) throws Exception {
        Mac m = Mac.getInstance("HmacPBESHA1");
        m.init(SecretKeyFactory.getInstance("PBE").generateSecret(new PBEKeySpec(chars(passPhrase))),
               new PBEParameterSpec(salt, iterations));
        return m.doFinal(data);
    }

    private static ASN1Sequence contentInfo(ASN1ObjectIdentifier type, ASN1Object content) {
        ASN1Sequence ci = new ASN1Sequence(2);
        ci.addComponent(type);
        content.setExplicit(0);
        ci.addComponent(content);
        return ci;
    }

    public byte[] getEncoded() throws Exception {
        return DERCoder.encode(toASN1Object());
    }

    public ASN1Object toASN1Object() throws Exception {
        SecureRandom rnd = new SecureRandom();
        int saltLen = saltLength > 0 ? saltLength : PassPhraseProtect.DEFAULT_SALT_LENGTH;
        ASN1Sequence authSafe = new ASN1Sequence();
        for (int i = 0; i < contents.size(); i++) {
            byte[] plain = DERCoder.encode(((SafeContents) contents.elementAt(i)).toASN1Object());
            Object alg = algorithms.elementAt(i);
            if (!(alg instanceof ASN1ObjectIdentifier)) {
                authSafe.addComponent(contentInfo(OIDs.data, new ASN1OctetString(plain)));
                continue;
            }
            int it = cipherIterations > 0 ? cipherIterations : PassPhraseProtect.DEFAULT_ITERATIONS;
            byte[] salt = new byte[saltLen];
            rnd.nextBytes(salt);
            Object pw = passwords.elementAt(i);
            byte[] enc = PassPhraseProtect.crypt(Cipher.ENCRYPT_MODE, (ASN1ObjectIdentifier) alg,
                chars(pw instanceof Buffer ? (Buffer) pw : null), salt, it, plain);
            // EncryptedData ::= SEQUENCE { version 0, EncryptedContentInfo }
            ASN1Sequence eci = new ASN1Sequence(3);
            eci.addComponent(OIDs.data);
            eci.addComponent(new AlgorithmIdentifier((ASN1ObjectIdentifier) alg,
                PassPhraseProtect.pbeParameters(salt, it)).toASN1Object());
            ASN1OctetString encContent = new ASN1OctetString(enc);
            encContent.setImplicit(0);
            eci.addComponent(encContent);
            ASN1Sequence ed = new ASN1Sequence(2);
            ed.addComponent(new ASN1Integer(0));
            ed.addComponent(eci);
            authSafe.addComponent(contentInfo(OIDs.encryptedData, ed));
        }
        byte[] authSafeDER = DERCoder.encode(authSafe);

        ASN1Sequence pfx = new ASN1Sequence(3);
        pfx.addComponent(new ASN1Integer(3));
        pfx.addComponent(contentInfo(OIDs.data, new ASN1OctetString(authSafeDER)));
        int macIt = macIterations > 0 ? macIterations : PassPhraseProtect.DEFAULT_ITERATIONS;
        byte[] macSalt = new byte[saltLen];
        rnd.nextBytes(macSalt);
        ASN1Sequence digestInfo = new ASN1Sequence(2);
        digestInfo.addComponent(new AlgorithmIdentifier(OIDs.sha1, new ASN1Null()).toASN1Object());
        digestInfo.addComponent(new ASN1OctetString(mac(macPassPhrase, macSalt, macIt, authSafeDER)));
        ASN1Sequence macData = new ASN1Sequence(3);
        macData.addComponent(digestInfo);
        macData.addComponent(new ASN1OctetString(macSalt));
        macData.addComponent(new ASN1Integer(macIt));
        pfx.addComponent(macData);
        return pfx;
    }

    public void fromASN1Object(ASN1Object o) throws Exception {
        keys.removeAllElements();
        certs.removeAllElements();
        contents.removeAllElements();
        passwords.removeAllElements();
        algorithms.removeAllElements();
        ASN1Sequence pfx = (ASN1Sequence) o;
        if (((ASN1Integer) pfx.getComponent(0)).getIntValue() != 3)
            throw new ASN1Exception("PKCS#12: version 3 expected");
        ASN1Sequence authCI = (ASN1Sequence) pfx.getComponent(1);
        if (!OIDs.data.equals(authCI.getComponent(0)))
            throw new ASN1Exception("PKCS#12: only password integrity mode is supported");
        byte[] authSafeDER = ((ASN1OctetString) DERCoder.decodeExplicit(authCI.getComponent(1))).getValue();

        if (pfx.getNumberOfComponents() > 2) {
            ASN1Sequence macData = (ASN1Sequence) pfx.getComponent(2);
            ASN1Sequence digestInfo = (ASN1Sequence) macData.getComponent(0);
            AlgorithmIdentifier alg = new AlgorithmIdentifier(digestInfo.getComponent(0));
            if (!alg.getAlgorithm().equals(OIDs.sha1))
                throw new ASN1Exception("PKCS#12: unsupported MAC digest " + alg);
            byte[] expected = ((ASN1OctetString) digestInfo.getComponent(1)).getValue();
            byte[] salt = ((ASN1OctetString) macData.getComponent(1)).getValue();
            int it = macData.getNumberOfComponents() > 2 ? ((ASN1Integer) macData.getComponent(2)).getIntValue() : 1;
            if (!MessageDigest.isEqual(expected, mac(readPassPhrase, salt, it, authSafeDER)))
                throw new PKCSException("PKCS#12 integrity check failed (wrong pass phrase?)");
        }

        ASN1Sequence authSafe = (ASN1Sequence) BERCoder.decode(authSafeDER);
        for (int i = 0; i < authSafe.getNumberOfComponents(); i++) {
            ASN1Sequence ci = (ASN1Sequence) authSafe.getComponent(i);
            ASN1ObjectIdentifier type = (ASN1ObjectIdentifier) ci.getComponent(0);
            byte[] plain;
            ASN1ObjectIdentifier encAlg = null;
            if (type.equals(OIDs.data)) {
                plain = ((ASN1OctetString) DERCoder.decodeExplicit(ci.getComponent(1))).getValue();
            } else if (type.equals(OIDs.encryptedData)) {
                ASN1Sequence ed = (ASN1Sequence) DERCoder.decodeExplicit(ci.getComponent(1));
                ASN1Sequence eci = (ASN1Sequence) ed.getComponent(1);
                AlgorithmIdentifier alg = new AlgorithmIdentifier(eci.getComponent(1));
                ASN1Sequence p = (ASN1Sequence) alg.getParameters();
                byte[] salt = ((ASN1OctetString) p.getComponent(0)).getValue();
                int it = ((ASN1Integer) p.getComponent(1)).getIntValue();
                byte[] enc = ((ASN1OctetString) DERCoder.decodeImplicit(eci.getComponent(2), ASN1.OCTET_STRING)).getValue();
                plain = PassPhraseProtect.crypt(Cipher.DECRYPT_MODE, alg.getAlgorithm(), chars(readPassPhrase),
                                                salt, it, enc);
                encAlg = alg.getAlgorithm();
            } else {
                continue;
            }
            SafeContents sc = new SafeContents();
            sc.fromASN1Object(BERCoder.decode(plain));
            for (int j = 0; j < sc.getNumberOfSafeBags(); j++) {
                SafeBag b = sc.getSafeBag(j);
                if (b instanceof KeyBag)
                    keys.addElement(((KeyBag) b).getPrivateKey());
                else if (b instanceof PKCS8ShroudedKeyBag)
                    keys.addElement(((PKCS8ShroudedKeyBag) b).getPrivateKey(readPassPhrase));
                else if (b instanceof CertBag)
                    certs.addElement(((CertBag) b).getCertificate());
            }
            addSafeContents(sc, encAlg == null ? null : readPassPhrase, encAlg);
        }
    }
}
