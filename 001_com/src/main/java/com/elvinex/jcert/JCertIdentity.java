package com.elvinex.jcert;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.PFX;
import com.elvinex.jpkiplus.pkcs12.SafeBag;
import com.elvinex.jpkiplus.pkcs12.SafeContents;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.CertBag;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.KeyBag;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.Name;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivateKey;

/**
 * Identity consisting of certificate chain and a matching private
 * key.  <code>JCertIdentity</code> objects are immutable.  Certificate
 * chains are ordered from most to least specific.
 */
public class JCertIdentity
{
    private JCertPrivateKey privateKey;
    private JCertCertificate[] certificates;

    /**
     * Create identity from certificate chain and private key.
     * @param privateKey Private key.
     * @param certificates Certificate chain.
     * @exception IllegalArgumentException Certificates or key are null.
     */
    public JCertIdentity(JCertPrivateKey privateKey,
                         JCertCertificate[] certificates)
    {
        if (privateKey == null || certificates == null ||
            certificates.length == 0)
        {
            throw new IllegalArgumentException("Null or empty parameter.");
        }
        this.privateKey = privateKey;
        // Copied so that later changes to the caller's array cannot change this identity; a null
        // entry throws.
        this.certificates = copy(certificates);
    }

    /**
     * Check the issuer of each certificate in the chain.  Each
     * certificate succeeds if its issuer's subject matches the
     * certificate's issuer.
     * @return <code>true</code> if all certificates in the chain have the
     *         correct issuer.
     * @exception JCertException The certificate's issuer could not be computed.
     */
    public boolean checkIssuers() throws JCertException
    {
        boolean b = true;
        // Each certificate is checked against the next one; a one-element chain always passes.
        for (int i = 0; b && i < certificates.length - 1; i++)
        {
            b = certificates[i].checkIssuer(certificates[i+1]);
        }
        return b;
    }

    /**
     * Check signature of each certificate on the chain.  Each certificate
     * succeeds if the next certificate's public key can verify the
     * certificate signature.  The last certificate is excluded because
     * it has no issuer.
     * @return <code>true</code> if each certificate's signature matches.
     * @exception JCertException The certificate could not be verified.
     */
    public boolean checkSignatures() throws JCertException
    {
        boolean b = true;
        for (int i = 0; b && i < certificates.length-1; i++)
        {
            b = certificates[i].checkSignature(certificates[i+1].getPublicKey());
        }
        return b;
    }

    /**
     * Check validity period of each certificate in the chain.
     * If any member of the chain is expired or not yet valid, an
     * error is returned.
     * The return value is one of the following values:
     * <dl>
     * <dt><code>JCertCertificateVerification._okay</code></dt>
     * <dd>All certificates in the chain are currently valid.</dd>
     * <dt><code>JCertCertificateVerification._notYetValid</code></dt>
     * <dd>At least one member of the chain is not yet valid.</dd>
     * <dt><code>JCertCertificateVerification._expired</code></dt>
     * <dd>At least one member of the chain is expired.</dd>
     * </dl>
     * @return A status value constant (see above).
     */
    public int checkValidities()
    {
        int q = 0;
        // Stops at the first non-zero status, so the result reports only the most specific failing
        // certificate.
        for (int i = 0; q == 0 && i < certificates.length; i++)
        {
            q = certificates[i].checkValidity();
        }
        return q;
    }

    /**
     * Copy array of <code>JCertCertificate</code> objects.
     * @param arr Array of certificates.
     * @return Copy of the array, or <code>null</code> if it is null.
     * @exception IllegalArgumentException The array contains a null entry.
     */
    private static JCertCertificate[] copy(JCertCertificate[] arr)
    {
        if (arr == null) {
            return null;
        }
        int n = arr.length;
        JCertCertificate[] ret = new JCertCertificate[n];
        for (int i = 0; i < n; i++) {
            ret[i] = arr[i];
            if (ret[i] == null) {
                throw new IllegalArgumentException("Null certificate.");
            }
        }
        return ret;
    }

    /**
     * Download PKCS#12 file.  This is a convenience method
     * for <code>fromPKCS12(JCertBlock.download(conn), passPhrase)</code>.
     * @param url URL referencing source of data.
     * @param passPhrase Password to use for decoding identity.
     * @return Decoded identity.
     * @exception IOException Error reading PKCS#12 source.
     * @exception JCertException Error decoding PKCS#12 source.
     */
    public static JCertIdentity downloadPKCS12(URL url, String passPhrase)
        throws IOException, JCertException
    {
        return downloadPKCS12(url.openConnection(), passPhrase);
    }

    /**
     * Download PKCS#12 file.  This is a convenience method
     * for <code>fromPKCS12(JCertBlock.download(conn), passPhrase)</code>.
     * @param conn Source of data.
     * @param passPhrase Password to use for decoding identity.
     * @return Decoded identity.
     * @exception IOException Error reading PKCS#12 source.
     * @exception JCertException Error decoding PKCS#12 source.
     */
    public static JCertIdentity downloadPKCS12(URLConnection conn,
                                               String passPhrase)
        throws IOException, JCertException
    {
        byte[] data = JCertBlock.download(conn);
        return fromPKCS12(data, 0, data.length, passPhrase);
    }

    /**
     * Create identity form PKCS#12 encoding.  PKCS#12 is a standard
     * for portable encoding of identities.
     * @param data DER- or BASE64-encoded PKCS#12 data.
     * @param ofs Offset of first relevant byte in data array.
     * @param len Number of relevant bytes in data array.
     * @param passPhrase Password for decoding key.  If null, no password
     *        is assumed.
     * @return Decoded identity.
     * @exception JCertException Error decoding PKCS#12 data.
     * @see #loadPKCS12
     */
    public static JCertIdentity fromPKCS12(byte[] data, int ofs, int len,
                                           String passPhrase)
        throws JCertException
    {
        if (!JCertBlock.isDER(data, ofs, len))
        {
            // The "12" label selects which PEM block is decoded.
            data = JCertBlock.fromPEM(data, ofs, len, "12");
            ofs = 0;
            len = data.length;
        }
        else if (ofs != 0 || len != data.length)
        {
            // PFX takes the whole array, so a sub-range is copied out first.
            data = JCertBlock.copy(data, ofs, len);
        }
        if (passPhrase == null)
            passPhrase = "";
        try
        {
            // The passphrase is converted with JCertBlock.fromWString before key derivation.
            PFX p12 = new PFX(new Buffer(JCertBlock.fromWString(passPhrase)),
                              data);
            PrivateKey understudy = p12.getPrivateKey();
            if (understudy == null)
                throw new JCertException("No private key");
            JCertPrivateKey key = new JCertPrivateKey(understudy);
            JCRYPTO_X509Certificate[] x509certs =
                p12.getCertificates();
            if (x509certs.length == 0)
                throw new JCertException("No certificates");
            JCertCertificate[] certs =
                new JCertCertificate[x509certs.length];
            for (int i = 0; i < x509certs.length; i++)
                certs[i] = new JCertCertificate(x509certs[i]);
            return new JCertIdentity(key, certs);
        }
        catch (JCertException x)
        {
            throw x;
        }
        catch (Exception x)
        {
            throw new JCertException("Error decoding PKCS#12 safe", x);
        }
    }

    /**
     * Create identity form PKCS#12 encoding.  PKCS#12 is a standard
     * for portable encoding of identities.
     * @param data DER- or BASE64-encoded PKCS#12 data.
     * @param passPhrase Password for decoding key.  If null, no password
     *        is assumed.
     * @return Decoded identity.
     * @exception JCertException Error decoding PKCS#12 data.
     * @see #loadPKCS12
     */
    public static JCertIdentity fromPKCS12(byte[] data, String passPhrase)
        throws JCertException
    {
        return fromPKCS12(data, 0, data.length, passPhrase);
    }

    /**
     * Get certificate chain member.
     * @param n Index of certificate to return.
     * @return Certificate found at index <code>n</code>.
     * @exception ArrayIndexOutOfBoundsException The index is not valid.
     */
    public JCertCertificate getCertificate(int n)
        throws ArrayIndexOutOfBoundsException
    {
        return certificates[n];
    }

    /**
     * Return number of certificates in chain.
     * @return Number of certificates.
     */
    public int getCertificateCount()
    {
        return certificates.length;
    }

    /**
     * Get copy of certificates in chain.
     * @return Copy of certificate array.
     */
    public JCertCertificate[] getCertificates()
    {
        return copy(certificates);
    }

    /**
     * Get private key for this identity.  The private key matches
     * the public key in the first certificate.
     * @return Private key for this identity.
     */
    public JCertPrivateKey getPrivateKey()
    {
        return privateKey;
    }

    /**
     * Read identity in PKCS#12 format.  This is convenience method for
     * <code>fromPKCS12(JCertBlock.load(f), passPhrase)</code>.
     * @param f Reference PKCS#12 file.
     * @param passPhrase Password to use for decoding.
     * @return Identity reference by given file.
     * @exception IOException Error reading PKCS#12 file.
     * @exception JCertException Error decoding PKCS#12 file.
     * @see #fromPKCS12
     */
    public static JCertIdentity loadPKCS12(File f, String passPhrase)
        throws IOException, JCertException
    {
        byte[] data = JCertBlock.load(f);
        return fromPKCS12(data, 0, data.length, passPhrase);
    }

    /**
     * Read identity in PKCS#12 format.  This is convenience method for
     * <code>loadPKCS12(new File(file), passPhrase)</code>.
     * @param file Pathname of file.
     * @param passPhrase Password to use for decoding.
     * @return Identity reference by given file.
     * @exception IOException Error reading PKCS#12 file.
     * @exception JCertException Error decoding PKCS#12 file.
     * @see #fromPKCS12
     */
    public static JCertIdentity loadPKCS12(String file, String passPhrase)
        throws IOException, JCertException
    {
        return loadPKCS12(new File(file), passPhrase);
    }

    /**
     * Encode identity in PKCS#12 format.  This is convenience method for
     * <code>toPKCS12(passPhrase, null)</code>.
     * @param passPhrase Password for decoding key.  If null, no password
     *        is assumed.
     * @return Encoded identity.
     * @exception JCertException Error encoding PKCS#12 data.
     * @see #toPKCS12(String,String)
     */
    public byte[] toPKCS12(String passPhrase) throws JCertException
    {
        return toPKCS12(passPhrase, null);
    }

    /**
     * Encode identity in PKCS#12 format.
     * @param passPhrase Password for decoding key.  If null, no password
     *        is assumed.
     * @param friendlyName Name to associate with key and first certificate.
     *        If null or empty, the common name (CN) RDN of the first
     *        certificate is used.
     * @return Encoded identity.
     * @exception JCertException Error encoding PKCS#12 data.
     * @see #toPKCS12(String)
     */
    public byte[] toPKCS12(String passPhrase, String friendlyName)
        throws JCertException
    {
        // make sure all certificates come from J/CRYPTO
        for (int i = 0; i < certificates.length; i++) {
            if (!(certificates[i].getCertificate() instanceof JCRYPTO_X509Certificate)) {
                throw new JCertException
                    ("PKCS#12 encoding only supported for certificate "+
                     "provider J/CRYPTO.");
            }
        }

        try {
            PFX arg = new PFX();
            Buffer integrityPass = null;
            Buffer pbePasswd = null;
            ASN1ObjectIdentifier pbeAlg = null;
            int cipherIt = -1;
            int saltLen = -1;
            int macIt = -1;
            // With a passphrase the stronger cipher and higher iteration counts are used; saltLen
            // stays at -1 in that case.
            if (passPhrase != null) {
                integrityPass = new Buffer(JCertBlock.fromWString(passPhrase));
                pbePasswd = integrityPass;
                cipherIt = 512;
                macIt = 768;
                pbeAlg = OIDs.pbeWithSHA1And3_KeyTripleDES_CBC;
            } else {
                // Without a passphrase the data is protected with an empty password and single
                // iterations, so the file is readable with no password.
                integrityPass = new Buffer(new byte[0]);
                pbePasswd = integrityPass;
                cipherIt = 1;
                macIt = 1;
                saltLen = 8;
                pbeAlg = OIDs.pbeWithSHA1And40BitRC2_CBC;
            }

            SafeContents contents = new SafeContents();
            // Key ID 00..01 ties the key bag to the first certificate bag; both must carry the
            // same value.
            byte[] localKeyID = new byte[8];
            localKeyID[7] = 1;
            SafeBag pkBag = new KeyBag(privateKey.getPrivateKey());
            // get the CN from first certificate to use as friendly name
            if (friendlyName == null || friendlyName.equals("")) {
                JCRYPTO_X509Certificate x509 =
                    (JCRYPTO_X509Certificate) certificates[0].getCertificate();
                Name subject =
                    new Name(x509.getSubjectDN().getName());
                friendlyName =
                    subject.getValueString(OIDs.commonNameOID);
                // Falls back to a fixed label when the subject has no CN.
                if (friendlyName == null || friendlyName.equals("")) {
                    friendlyName = "J/Cert Certificate";
                }
            }
            pkBag.setFriendlyName(friendlyName);
            pkBag.setLocalKeyID(localKeyID);
            contents.addSafeBag(pkBag);
            SafeBag certBag =
                new CertBag((JCRYPTO_X509Certificate) certificates[0].getCertificate());
            certBag.setFriendlyName(friendlyName);
            certBag.setLocalKeyID(localKeyID);
            contents.addSafeBag(certBag);
            // Only the first certificate is paired with the key; the rest of the chain is added
            // with no name or ID.
            for (int i = 1; i < certificates.length; i++)
                contents.addSafeBag((JCRYPTO_X509Certificate) certificates[i].getCertificate());
            // Salt length and cipher iterations are set before addSafeContents, which uses them
            // when encrypting the contents.
            arg.setSaltLength(saltLen);
            arg.setCipherIterationCount(cipherIt);
            arg.addSafeContents(contents, pbePasswd, pbeAlg);
            arg.setMACIterationCount(macIt);
            arg.setAuthenticationPassPhrase(integrityPass);
            return arg.getEncoded();
        }
        catch (Exception x) {
            throw new JCertException("Error encoding PKCS#12 safe", x);
        }
    }
}
