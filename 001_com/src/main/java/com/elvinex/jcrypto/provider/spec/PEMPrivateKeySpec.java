package com.elvinex.jcrypto.provider.spec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.StringTokenizer;

import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Null;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.Base64Coder;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * A private key in the PEM form written by OpenSSL ("-----BEGIN RSA PRIVATE KEY-----"
 * with a PKCS#1 or DSA body). Encrypted keys (Proc-Type: 4,ENCRYPTED) are read by
 * PEMEncryptedPrivateKeySpec.
 */
public class PEMPrivateKeySpec extends EncodedKeySpec {

    public PEMPrivateKeySpec(byte[] pem) {
        super(pem);
    }

    public String getFormat() {
        return "PEM/OpenSSL";
    }

    /** The key, as desiredAlg ("RSA" or "DSA"). */
    public PrivateKey getPrivateKey(String desiredAlg) throws InvalidKeySpecException {
        String text;
        try {
            text = new String(getEncoded(), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidKeySpecException(e.getMessage());
        }
        StringTokenizer st = new StringTokenizer(text, "\r\n");
        String first = getNextNonEmptyToken(st);
        if (first == null || !first.startsWith("-----BEGIN"))
            throw new InvalidKeySpecException("PEM header expected");
        st = new StringTokenizer(text.substring(text.indexOf(first) + first.length()), "\r\n");
        String next = getNextNonEmptyToken(st);
        if (next != null && next.startsWith("Proc-Type"))
            return decodeEncryptedPrivateKey(st, desiredAlg);
        try {
            StringBuffer sb = new StringBuffer(next == null ? "" : next);
            return createPrivateKey(slurpRestAndDecode(sb, st), desiredAlg);
        } catch (CoderException e) {
            throw new InvalidKeySpecException(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            throw new InvalidKeySpecException(e.getMessage());
        }
    }

    /** Reads an encrypted body; a plain PEM key spec cannot. */
    protected PrivateKey decodeEncryptedPrivateKey(StringTokenizer st, String desiredAlg)
            throws InvalidKeySpecException {
        throw new InvalidKeySpecException("Encrypted PEM key: a pass phrase is needed");
    }

    /** The next line that is not blank, trimmed, or null at the end. */
    protected String getNextNonEmptyToken(StringTokenizer st) {
        while (st.hasMoreTokens()) {
            String s = st.nextToken().trim();
            if (s.length() > 0)
                return s;
        }
        return null;
    }

    /** Appends the remaining base64 lines up to the END line and decodes them. */
    protected byte[] slurpRestAndDecode(StringBuffer sb, StringTokenizer st)
            throws CoderException, UnsupportedEncodingException {
        while (st.hasMoreTokens()) {
            String s = st.nextToken().trim();
            if (s.startsWith("-----END"))
                break;
            sb.append(s);
        }
        return Base64Coder.decode(sb.toString().getBytes("ISO-8859-1"));
    }

    /**
     * The key from its traditional DER body: PKCS#1 RSAPrivateKey for RSA, or
     * SEQUENCE { 0, p, q, g, y, x } for DSA.
     */
    protected PrivateKey createPrivateKey(byte[] der, String desiredAlg) throws InvalidKeySpecException {
        try {
            if ("DSA".equalsIgnoreCase(desiredAlg)) {
                ASN1Sequence s = (ASN1Sequence) DERCoder.decode(der);
                BigInteger p = ((ASN1Integer) s.getComponent(1)).getValue();
                BigInteger q = ((ASN1Integer) s.getComponent(2)).getValue();
                BigInteger g = ((ASN1Integer) s.getComponent(3)).getValue();
                BigInteger x = ((ASN1Integer) s.getComponent(5)).getValue();
                return KeyFactory.getInstance("DSA").generatePrivate(new DSAPrivateKeySpec(x, p, q, g));
            }
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs1ToPkcs8(der)));
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidKeySpecException("Invalid key: " + e.getMessage());
        }
    }

    /** PrivateKeyInfo { 0, rsaEncryption, OCTET STRING (PKCS#1 RSAPrivateKey) }. */
    public static byte[] pkcs1ToPkcs8(byte[] pkcs1) throws CoderException {
        ASN1Sequence pki = new ASN1Sequence(3);
        pki.addComponent(new ASN1Integer(0));
        pki.addComponent(new AlgorithmIdentifier(OIDs.rsaEncryption, new ASN1Null()).toASN1Object());
        pki.addComponent(new ASN1OctetString(pkcs1));
        return DERCoder.encode(pki);
    }
}
