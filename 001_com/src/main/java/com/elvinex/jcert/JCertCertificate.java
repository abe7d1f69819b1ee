package com.elvinex.jcert;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.extensions.AuthorityKeyIdentifier;
import com.elvinex.jpkiplus.x509.extensions.BasicConstraints;
import com.elvinex.jpkiplus.x509.extensions.ExtendedKeyUsage;
import com.elvinex.jpkiplus.x509.extensions.IssuerAltName;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;
import com.elvinex.jpkiplus.x509.extensions.SubjectKeyIdentifier;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Hashtable;

/**
* An instance of this class represents an X.509 certificate, as seen
* by JCERT. You can extract a great number of information items from a
* certificate in this interface.
**/

public class JCertCertificate {
    private byte der[];

    private X509Certificate certificate;
    private JCRYPTO_X509Certificate jcrypto;

    /**
     * Cached on first call to getPublicKey().
     */
    JCertPublicKey publicKey;

    String subject, subjectLDAP;
    String issuer, issuerLDAP;
    boolean _subjectAlt;
    String subjectAlt; boolean _issuerAlt; String issuerAlt;
    BigInteger sn;
    boolean _suid; byte suid[];
    boolean _iuid; byte iuid[];
    boolean _skid; byte skid[];
    boolean _akid; byte akid[];
    /**
     * Maps digest algorithm name to the fingerprint bytes, so each algorithm is hashed once per
     * certificate.
     */
    Hashtable mds = new Hashtable();
    JCertKeyType aktype;
    Date from, until;

    boolean usaged; JCertKeyUsage   usage = null;
    boolean xusaged; JCertExtendedKeyUsage xusage = null;
    boolean bcd; JCertBasicConstraints bc;

    /**
    * Constructs a certificate object, based on a certificate object
    * from the <code>X509Certificate</code> class. J/CRYPTO certificates
    * additionally give access to the extension fields.
    **/

    public JCertCertificate (X509Certificate certificate)
    throws JCertException {
        try {
            this.certificate = certificate;
            // Only J/CRYPTO certificates expose the extension accessors. With any other provider,
            // jcrypto stays null and the key-ID and alt-name getters throw.
            if (certificate instanceof JCRYPTO_X509Certificate) {
                jcrypto = (JCRYPTO_X509Certificate) certificate;
            }

            return;
        }
        catch (Exception ex) {
            throw new JCertException("Error processing certificiate", ex);
        }
    }

    /**
    * Check whether another certificate is the issuer of this one. This
    * method returns true if this and the other certificate have directly
    * matching subject and issuer fields and unique IDs. This method is
    * useful if you are building your own certificate chain. Note that
    * this method does not check the signature of this certificate,
    * only the subject-issuer match.
    **/

    public boolean checkIssuer (JCertCertificate other)
    throws JCertException {
        // Unique IDs must match. The only mismatch tolerated is this certificate having no issuer
        // UID while the candidate has a subject UID, and only when both certificates share a
        // subject name.
        byte issuerUid[] = getIssuerUniqueID();
        byte subjectUid[] = other.getSubjectUniqueID();
        if (! JCertBlock.equals(subjectUid, issuerUid)) {
            if (issuerUid != null || subjectUid == null ||
                ! eq(getSubjectName(), other.getSubjectName())) {
                return false;
            }
        }

        // Key identifiers are compared only when both certificates come from J/CRYPTO. The same
        // one-sided tolerance applies: a missing authority key ID against a present subject key
        // ID, with equal subject names.
        if (jcrypto != null && other.jcrypto != null) {
            byte akid[] = getAuthorityKeyID();
            byte skid[] = other.getSubjectKeyID();
            if (! JCertBlock.equals(skid, akid)) {
                if (akid != null || skid == null ||
                    ! eq(getSubjectName(), other.getSubjectName())) {
                    return false;
                }
            }
        }

        // The issuer DN must equal the candidate's subject DN. Both are in the same formatted form
        // only when both certificates share a provider.
        if (! eq(getIssuerName(), other.getSubjectName())) {
            return false;
        }

        // Alt names follow the same rule: a missing issuer alt name is accepted against a present
        // subject alt name only when subject names are equal.
        if (jcrypto != null && other.jcrypto != null) {
            String ian = getIssuerAltName();
            String san = other.getSubjectAltName();
            if (! eq(ian, san)) {
                if (ian != null || san == null ||
                    ! eq(getSubjectName(), other.getSubjectName())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
    * Check whether or not the certificate's signature is a signature
    * made using the issuer public-key.
    **/

    public boolean checkSignature (JCertPublicKey key)
    throws JCertException {
        // verify() signals failure only by throwing. Every exception, including an unsupported
        // algorithm or a wrong key type, is reported as false.
        try {
            certificate.verify(key.getPublicKey());

            return true; // no exception, no problems
        }
        catch (Exception ex) {}

        return false; // exception, no match
    }

    /**
    * Verifies that the validity period of this certificate is current;
    * the system clock is checked against the not-before and not-after
    * fields of the certificate. If the certificate is not
    * yet valid, -1 is returned, if the certificate has expired, +1 is
    * returned. When the certificate is valid, zero is returned.
    **/

    public int checkValidity () {
        // The bounds are inclusive: a time exactly equal to notBefore or notAfter counts as valid.
        Date now = new Date();
        if (now.before(getValidFrom())) {
            return -1; // not yet valid
        }
        else if (now.after(getValidUntil())) {
            return 1; // expired
        }
        return 0; // valid
    }

    /**
    * Downloads certificate from an URL. This methods takes a URL
    * object and delegates to the <code>download(URLConnection)</code>
    * method.
    **/

    public static JCertCertificate download (URL url)
    throws IOException, JCertException {
        return download(url.openConnection());
    }

    /**
    * Download certificate from an existing connection, which must be open for
    * reading. The remaining data from the URLConnection is read into
    * a buffer, which is then decoded as a certificate. Both DER- and
    * PEM-encoded certificates are accepted.
    **/

    public static JCertCertificate download (URLConnection con)
    throws IOException, JCertException {
        return from(JCertBlock.download(con));
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null.
     */
    private static boolean eq (Object one, Object two) {
        return ((one == null && two == null) ||
                (one != null && two != null && one.equals(two)));
    }

    /**
    * Extracts certificate object from byte array. This function accepts DER-
    * and PEM-encoded certificates. The result is a JCERT certificate
    * object that can then be queried for all known certificate fields.
    **/

    public static JCertCertificate from (byte instr[])
    throws JCertException {
        return from(instr, 0, instr.length);
    }

    /**
    * See <code>from(byte[])</code>.
    **/

    public static JCertCertificate from (byte instr[], int off, int len)
    throws JCertException {
        // Input that is not DER is treated as PEM. Its decoded body replaces the buffer, so the
        // offset and length are reset to cover the whole decoded array.
        if (! JCertBlock.isDER(instr, off, len)) {
            instr = JCertBlock.fromPEM(instr, off, len, "CERTIFICATE--");
            off = 0; len = instr.length;
        }

        try {
            // The slice is copied so that later changes to the caller's array cannot alter the
            // parsed certificate.
            instr = JCertBlock.copy(instr, off, len);
            JCRYPTO_X509Certificate jcrypto =
                new JCRYPTO_X509Certificate(instr);
            return new JCertCertificate(jcrypto);
        }
        catch (JCertException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new JCertException("DER-decoding error.", ex);
        }
    }

    /**
    * Retrieve authority key identifier extension of certificate. If
    * the certificate does not have the extension, <var>null</var>
    * is returned. Only supported by J/CRYPTO providers.
    **/

    public byte[] getAuthorityKeyID () throws JCertException {
        if (_akid == false) {
            if (jcrypto == null) {
                throw new JCertException("Not supported by certificate provider");
            }

            AuthorityKeyIdentifier akid = (AuthorityKeyIdentifier)
                jcrypto.getExtension(OIDs.authorityKeyIdentifier);
            if (akid != null) {
                this.akid = akid.getKeyIdentifier();
            }

            _akid = true;
        }

        return akid;
    }

    /**
    * Retrieve authority key type, that is, the type of key used to
    * certify the certificate.
    **/

    public JCertKeyType getAuthorityKeyType () throws JCertException {
        if (aktype == null) {
            // The authority key type is derived from the signature algorithm OID, not from any
            // key. The result is cached, so a failure throws again on each call.
            String type = certificate.getSigAlgOID();
            try {
                aktype = JCertKeyType.fromOID(new ASN1ObjectIdentifier(type));
            }
            catch (Exception ex) {
                throw new JCertException("OID error", ex);
            }
        }

        return aktype;
    }

    /**
    * Retrieve Basic Constraints extension of certificate. If the
    * certificate does not have the extension, <var>null</var>
    * is returned.
    **/

    public JCertBasicConstraints getBasicConstraints ()
    throws JCertException {
        if (bcd == false) {
            if (jcrypto != null) {
                // J/CRYPTO
                BasicConstraints bcs = (BasicConstraints)
                    jcrypto.getExtension(OIDs.basicConstraints);
                if (bcs != null) {
                    // A CA whose path length is -1 has no length limit, and it maps to the shared
                    // unlimitedCA instance.
                    if (bcs.getCA()) {
                        int depth = bcs.getPathLenConstraint();
                        if (depth == -1) {
                            bc = JCertBasicConstraints.unlimitedCA;
                        }
                        else {
                            bc = new JCertBasicConstraints(depth);
                        }
                    }
                    else {
                        bc = JCertBasicConstraints.notCA;
                    }
                }
            }
            else {
                // any old JSSE provider
                int depth = certificate.getBasicConstraints();
                if (depth == -1) {
                    bc = null;
                }
                else{
                    bc = new JCertBasicConstraints(depth);
                }
            }

            bcd = true;
        }

        return bc;
    }

    /**
    * Get certificate as X509Certificate object.
    **/

    public X509Certificate getCertificate () {
        return certificate;
    }

    /**
    * Retrieve extended key usage extension of certificate. If
    * the certificate does not have the extension, <var>null</var>
    * is returned. Only supported by JCRYPTO certificates.
    **/

    public JCertExtendedKeyUsage getExtendedKeyUsage () throws JCertException {
        if (xusaged == false) {
            if (jcrypto == null) {
                throw new JCertException("Not supported by certificate provider");
            }

            ExtendedKeyUsage xuss = (ExtendedKeyUsage)
                jcrypto.getExtension(OIDs.extKeyUsage);
            if (xuss != null) {
                xusage = JCertExtendedKeyUsage.fromExtension(xuss);
            }

            xusaged = true;
        }

        return xusage;
    }

    /**
    * Retrieve the fingerprint of the certificate. The fingerprint is
    * simply a digest of the certificate octets. The digest algorithm
    * can be any algorithm offered by the installed JCE providers; 
    * names of algorithms are given as strings, for example MD5 and
    * SHA-1.
    **/

    public byte[] getFingerprint (String algname)
    throws GeneralSecurityException {
        try {
            // Hashtable throws on a null key, so a null algorithm name fails here rather than in
            // getInstance.
            if (! mds.containsKey(algname)) {
                MessageDigest md = MessageDigest.getInstance(algname);
                // The digest covers the full DER encoding. For example, MD5 gives 16 bytes and
                // SHA-1 gives 20 bytes.
                md.update(toDER());
                byte hash[] = md.digest();
                mds.put(algname, hash);
            }
        }
        catch (NoSuchAlgorithmException ex) {
            // convert exception to reasonable alternative,
            // to avoid program dependencies on the JCE.
            throw new GeneralSecurityException(ex.getMessage());
        }

        // The cached array itself is returned, so callers share and can change it.
        return (byte[]) mds.get(algname);
    }

    /**
    * Retrieve Issuer Alt Name extension of certificate. If
    * the certificate does not have the extension, <var>null</var>
    * is returned. Only supported by J/CRYPTO providers.
    **/

    public String getIssuerAltName () throws JCertException {
        if (_issuerAlt == false) {
            if (jcrypto == null) {
                throw new JCertException("Not supported by certificate provider");
            }

            IssuerAltName ian = jcrypto.getIssuerAltName();
            if (ian != null) {
                issuerAlt = JCertCertName.encodeAN(ian.getGeneralNames());
            }

            _issuerAlt = true;
        }

        return issuerAlt;
    }

    /**
    * Retrieve formatted issuer name of certificate, as encoded by
    * <code>JCertCertName</code>. Without J/CRYPTO, the LDAP form
    * is returned.
    **/

    public String getIssuerName () throws JCertException {
        if (issuer == null) {
            if (jcrypto != null) {
                // The issuer DN is cast straight to the J/CRYPTO Name. The subject name is instead
                // rebuilt from its string form in getSubjectName().
                issuer = JCertCertName.encodeDN((Name) jcrypto.getIssuerDN());
            }
            else {
                issuer = getLDAPIssuerName();
            }
        }

        return issuer;
    }

    /**
    * Retrieve issuer unique identifier field of certificate. If no
    * such field exists, <var>null</var> is returned instead.
    **/

    public byte[] getIssuerUniqueID () {
        if (_iuid == false) {
            // The boolean bit array is packed into bytes for comparison and hex display.
            boolean iuid[] = certificate.getIssuerUniqueID();
            if (iuid != null) {
                this.iuid = JCertBlock.fromBooleans(iuid);
            }

            _iuid = true;
        }

        return iuid;
    }

    /**
    * Retrieve key usage extension of certificate. If the certificate
    * does not have the extension, <var>null</var> is returned.
    **/

    public JCertKeyUsage getKeyUsage () throws JCertException {
        if (usaged == false) {
            boolean ku[] = certificate.getKeyUsage();
            if (ku != null) {
                usage = JCertKeyUsage.fromBooleans(ku);
            }

            usaged = true;
        }

        return usage;
    }

    /**
    * Retrieve issuer name in LDAP format.
    **/

    public String getLDAPIssuerName () throws JCertException {
        if (issuerLDAP == null) {
            issuerLDAP = certificate.getIssuerDN().toString();
        }

        return issuerLDAP;
    }

    /**
    * Retrieve subject name in LDAP format.
    **/

    public String getLDAPSubjectName () throws JCertException {
        if (subjectLDAP == null) {
            subjectLDAP = certificate.getSubjectDN().toString();
        }

        return subjectLDAP;
    }

    /**
    * Retrieve public key of certificate.
    **/

    public JCertPublicKey getPublicKey () throws JCertException {
        if (publicKey == null) {
            try {
                publicKey = new JCertPublicKey(certificate.getPublicKey());
            }
            catch (Exception ex) {
                throw new JCertException("Fatal J/CRYPTO exception", ex);
            }
        }

        return publicKey;
    }

    /**
    * Retrieve serial number of certificate.
    **/

    public BigInteger getSerialNumber () {
        // Fields that cannot be null are cached on first use by checking the field itself for
        // null.
        if (sn == null) {
            sn = certificate.getSerialNumber();
        }

        return sn;
    }

    /**
    * Retrieve Subject Alt Name extension of certificate. If
    * the certificate does not have the extension, <var>null</var>
    * is returned. Only supported by J/CRYPTO providers.
    **/

    public String getSubjectAltName () throws JCertException {
        if (_subjectAlt == false) {
            if (jcrypto == null) {
                throw new JCertException("Not supported by certificate provider");
            }

            SubjectAltName san = jcrypto.getSubjectAltName();
            if (san != null) {
                subjectAlt = JCertCertName.encodeAN(san.getGeneralNames());
            }

            _subjectAlt = true;
        }

        return subjectAlt;
    }

    /**
    * Retrieve subject key identifier extension of certificate. If
    * the certificate does not have the extension, <var>null</var>
    * is returned. Only supported by J/CRYPTO providers.
    **/

    public byte[] getSubjectKeyID () throws JCertException {
        if (_skid == false) {
            if (jcrypto == null) {
                throw new JCertException("Not supported by certificate provider");
            }

            SubjectKeyIdentifier skid = (SubjectKeyIdentifier)
                jcrypto.getExtension(OIDs.subjectKeyIdentifier);
            if (skid != null) {
                this.skid = skid.getKeyIdentifier();
            }

            _skid = true;
        }

        return skid;
    }

    /**
    * Retrieve formatted subject name of certificate, as encoded by
    * <code>JCertCertName</code>. Without J/CRYPTO, the LDAP form
    * is returned.
    **/

    public String getSubjectName () throws JCertException {
        if (subject == null) {
            if (jcrypto != null) {
                try {
                    // The Name is reparsed from the principal's string form. A parse failure is
                    // reported as JCertException.
                    Name nam = new Name(jcrypto.getSubjectDN().getName());
                    subject = JCertCertName.encodeDN(nam);
                }
                catch (CertificateException ex) {
                    throw new JCertException("Failed to create Name from Principal", ex);
                }
            }
            else {
                subject = getLDAPSubjectName();
            }
        }

        return subject;
    }

    /**
    * Retrieve subject unique identifier field of certificate. If no
    * such field exists, <var>null</var> is returned instead.
    **/

    public byte[] getSubjectUniqueID () {
        if (_suid == false) {
            boolean suid[] = certificate.getSubjectUniqueID();
            if (suid != null) {
                this.suid = JCertBlock.fromBooleans(suid);
            }

            _suid = true;
        }

        return suid;
    }

    /**
    * Retrieve begin validity date of certificate.
    **/

    public Date getValidFrom () {
        if (from == null) {
            from = certificate.getNotBefore();
        }

        return from;
    }

    /**
    * Retrieve end validity date of certificate.
    **/

    public Date getValidUntil () {
        if (until == null) {
            until = certificate.getNotAfter();
        }

        return until;
    }

    /**
    * Check whether certificate is structurally that of a CA. A
    * CA certificate is one whose subject and issuer match, and it
    * has a matching subject and issuer unique ID; this routine
    * will first check that this is the case, and then a number of
    * additional fields if the certificate was acquired from J/CRYPTO.
    * Some of these fields are not present at all in other
    * JCA-providers besides J/CRYPTO.<p>
    *
    * Note that you cannot be certain about whether a certificate was
    * issued by a CA until you have generated and verified the
    * complete certificate chain.
    **/

    public boolean isCA () throws JCertException {
        // subject name should match issuer name
        if (! eq(getSubjectName(), getIssuerName())) {
            return false;
        }

        // The unique-ID, key-ID and alt-name checks mirror checkIssuer applied to this certificate
        // against itself. Only a missing issuer-side value against a present subject-side value is
        // tolerated.
        byte subjectUid[] = getSubjectUniqueID();
        byte issuerUid[] = getIssuerUniqueID();
        if (! JCertBlock.equals(issuerUid, subjectUid)) {
            if (subjectUid == null || issuerUid != null) {
                return false;
            }
        }

        if (jcrypto != null) {
            byte skid[] = getSubjectKeyID();
            byte akid[] = getAuthorityKeyID();
            if (! JCertBlock.equals(akid, skid)) {
                if (skid == null || akid != null) {
                    return false;
                }
            }

            String san = getSubjectAltName();
            String ian = getIssuerAltName();
            if (! eq(ian, san)) {
                if (san == null || ian != null) {
                    return false;
                }
            }
        }

        return true; // looks like it was a CA ...
    }

    /**
    * Loads certificate file from disk. See <code>from(byte[])</code>.
    **/

    public static JCertCertificate load (File file)
    throws IOException, JCertException {
        return from(JCertBlock.load(file));
    }

    /**
    * See <code>load(File)</code>; this is a convenience method.
    **/

    public static JCertCertificate load (String file)
    throws IOException, JCertException {
        return load(new File(file));
    }

    /**
    * Serializes certificate as DER encoding.
    **/

    public byte[] toDER () throws JCertException {
        if (der == null) {
            try {
                der = certificate.getEncoded();
            }
            catch (CertificateException ex) {
                throw new JCertException("Encode error: " + ex);
            }
        }

        // A copy of the cached encoding is returned, so callers cannot corrupt the cached DER or
        // the fingerprints built from it.
        return JCertBlock.copy(der);
    }

    /**
    * Returns human-readable representation of certificate. This string
    * does not contain the "base64" data of the certificate.
    **/

    public String toString () {
        try {
            StringBuffer buf = new StringBuffer();

            buf.append("certificate {\n");
            String name;

            // subject name
            if ((name = getSubjectName()) != null) {
                buf.append("  subject name: ").append(name).append('\n');
            }

            // subject alt name
            String san;
            // The jcrypto guard is needed because the alt-name and key-ID getters throw for other
            // providers.
            if (jcrypto != null && (san = getSubjectAltName()) != null) {
                buf.append("  subject alt name: ").append(san).append('\n');
            }

            // issuer name
            if ((name = getIssuerName()) != null) {
                buf.append("  issuer name: ").append(name).append('\n');
            }

            // issuer alt name
            String ian;
            if (jcrypto != null && (ian = getIssuerAltName()) != null) {
                buf.append("  issuer alt name: ").append(ian).append('\n');
            }

            // unique IDs, if present ...
            byte uid[];

            if ((uid = getSubjectUniqueID()) != null) {
                buf.append("  subject unique ID: \\#").append(JCertBlock.toHexString(uid)).append('\n');
            }
            if ((uid = getIssuerUniqueID()) != null) {
                buf.append("  issuer unique ID: \\#").append(JCertBlock.toHexString(uid)).append('\n');
            }

            // key IDs, if present ...
            if (jcrypto != null) {
                byte kid[];

                if ((kid = getSubjectKeyID()) != null) {
                    buf.append("  subject key ID: \\#").append(JCertBlock.toHexString(kid)).append('\n');
                }
                if ((kid = getAuthorityKeyID()) != null) {
                    buf.append("  authority key ID: \\#").append(JCertBlock.toHexString(kid)).append('\n');
                }
            }

            // serial number
            buf.append("  serial number: ").append(getSerialNumber()).append('\n');

            // fingerprints
            byte fprint[];

            // Any MD5 or SHA-1 provider failure replaces the whole output with the error text. A
            // JCertException from a getter is not caught here.
            fprint = getFingerprint("MD5");
            buf.append("  MD5 fingerprint: \\#").append(JCertBlock.toHexString(fprint)).append('\n');
            fprint = getFingerprint("SHA-1");
            buf.append("  SHA fingerprint: \\#").append(JCertBlock.toHexString(fprint)).append('\n');

            // lifespan
            buf.append("  valid from: ").append(getValidFrom()).append('\n');
            buf.append("  valid until: ").append(getValidUntil()).append('\n');

            // public key
            buf.append(JCertUtil.indent(getPublicKey().toString(), "  ")).append("\n");

            // key usage
            JCertKeyUsage ku;
            if ((ku = getKeyUsage()) != null) {
                buf.append("  key usage: ").append(ku).append('\n');
            }

            // extended key usage
            JCertExtendedKeyUsage xu;
            if (jcrypto != null) {
                if ((xu = getExtendedKeyUsage()) != null) {
                    buf.append("  extended key usage: ").append(xu).append('\n');
                }
            }

            // basic constraints
            JCertBasicConstraints bc;
            if ((bc = getBasicConstraints()) != null) {
                buf.append("  basic constraints: ").append(bc).append('\n');
            }

            // authority key type
            buf.append("  authority key type: ").append(getAuthorityKeyType()).append('\n');

            buf.append("}");
            
            return buf.toString();
        }
        catch (GeneralSecurityException ex) {
            return "<<Error: "+ex+">>";
        }
    }
}
