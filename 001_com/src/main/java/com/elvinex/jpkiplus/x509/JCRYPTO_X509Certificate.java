package com.elvinex.jpkiplus.x509;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.extensions.Extension;
import com.elvinex.jpkiplus.x509.extensions.IssuerAltName;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;

/**
 * An X.509 certificate. Parsing and the standard checks are done by the JDK's
 * certificate factory; names and extensions are also read into this
 * toolkit's ASN.1 classes (Name, Extension).
 */
public class JCRYPTO_X509Certificate extends X509Certificate {

    /**
     * Holds the JDK-parsed certificate. Every X509Certificate method delegates to it except
     * getIssuerDN and getSubjectDN, which return the toolkit Names.
     */
    private final X509Certificate cert;
    private final byte[] encoded;
    private Name subject;
    private Name issuer;
    private JCRYPTO_X509Extensions extensions;

    public JCRYPTO_X509Certificate(byte[] der) throws CertificateException {
        this(new ByteArrayInputStream(der));
    }

    public JCRYPTO_X509Certificate(InputStream in) throws CertificateException {
        CertificateFactory cf;
        try {
            // Prefers the SUN provider. If it is not installed, any registered X.509 factory is
            // used, which can still throw CertificateException.
            cf = CertificateFactory.getInstance("X.509", "SUN");
        } catch (NoSuchProviderException e) {
            cf = CertificateFactory.getInstance("X.509");
        }
        cert = (X509Certificate) cf.generateCertificate(in);
        // The DER comes from the parsed certificate, and the toolkit decode below reads these
        // bytes, so both views describe the same certificate.
        encoded = cert.getEncoded();
        try {
            // Certificate ::= SEQUENCE { tbsCertificate, signatureAlgorithm, signature }, so
            // component 0 is the TBSCertificate.
            ASN1Sequence tbs = (ASN1Sequence) ((ASN1Sequence) DERCoder.decode(encoded)).getComponent(0);
            // The [0] version field is optional (absent for v1), so i shifts every later index.
            // With a version, issuer is at 3 and subject at 5; without one, they are at 2 and 4.
            int i = (tbs.getComponent(0).taggedValue() == 0) ? 1 : 0;
            issuer = new Name(tbs.getComponent(i + 2));
            subject = new Name(tbs.getComponent(i + 4));
            // Always created, even for a certificate without extensions, so getExtension returns
            // null rather than throwing.
            extensions = new JCRYPTO_X509Extensions();
            // Scans every optional field after subjectPublicKeyInfo. Unique IDs [1] and [2] are
            // skipped; only [3] holds extensions.
            for (int j = i + 6; j < tbs.getNumberOfComponents(); j++) {
                ASN1Object c = tbs.getComponent(j);
                if (c.taggedValue() == 3)
                    extensions.fromASN1Object(DERCoder.decodeExplicit(c));
            }
        } catch (Exception e) {
            // A toolkit decoding failure also rejects a certificate the JDK accepted.
            throw new CertificateParsingException("Error reading certificate: " + e.getMessage(), e);
        }
    }

    /** The extension with this identifier, or null. */
    public Extension getExtension(ASN1ObjectIdentifier oid) {
        return extensions.getExtension(oid);
    }

    public SubjectAltName getSubjectAltName() {
        // The cast relies on Extension.create mapping this identifier to SubjectAltName. Returns
        // null when the extension is absent.
        return (SubjectAltName) getExtension(OIDs.subjectAltName);
    }

    public IssuerAltName getIssuerAltName() {
        return (IssuerAltName) getExtension(OIDs.issuerAltName);
    }

    public byte[] toDER() {
        // Returns a copy, so callers cannot alter the stored encoding.
        return encoded.clone();
    }

    // ---- java.security.cert.X509Certificate ----

    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        cert.checkValidity();
    }

    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        cert.checkValidity(date);
    }

    public int getVersion() {
        return cert.getVersion();
    }

    public BigInteger getSerialNumber() {
        return cert.getSerialNumber();
    }

    /**
     * Returns the toolkit Name read from the TBS, not the JDK's principal.
     */
    public Principal getIssuerDN() {
        return issuer;
    }

    public Principal getSubjectDN() {
        return subject;
    }

    public Date getNotBefore() {
        return cert.getNotBefore();
    }

    public Date getNotAfter() {
        return cert.getNotAfter();
    }

    public byte[] getTBSCertificate() throws CertificateEncodingException {
        return cert.getTBSCertificate();
    }

    public byte[] getSignature() {
        return cert.getSignature();
    }

    public String getSigAlgName() {
        return cert.getSigAlgName();
    }

    public String getSigAlgOID() {
        return cert.getSigAlgOID();
    }

    public byte[] getSigAlgParams() {
        return cert.getSigAlgParams();
    }

    public boolean[] getIssuerUniqueID() {
        return cert.getIssuerUniqueID();
    }

    public boolean[] getSubjectUniqueID() {
        return cert.getSubjectUniqueID();
    }

    public boolean[] getKeyUsage() {
        return cert.getKeyUsage();
    }

    public int getBasicConstraints() {
        return cert.getBasicConstraints();
    }

    /**
     * Returns a copy, as toDER does.
     */
    public byte[] getEncoded() {
        return encoded.clone();
    }

    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        cert.verify(key);
    }

    public void verify(PublicKey key, String sigProvider) throws CertificateException,
            NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        cert.verify(key, sigProvider);
    }

    public String toString() {
        return cert.toString();
    }

    public PublicKey getPublicKey() {
        return cert.getPublicKey();
    }

    public boolean hasUnsupportedCriticalExtension() {
        return cert.hasUnsupportedCriticalExtension();
    }

    public Set getCriticalExtensionOIDs() {
        return cert.getCriticalExtensionOIDs();
    }

    public Set getNonCriticalExtensionOIDs() {
        return cert.getNonCriticalExtensionOIDs();
    }

    public byte[] getExtensionValue(String oid) {
        return cert.getExtensionValue(oid);
    }
}
