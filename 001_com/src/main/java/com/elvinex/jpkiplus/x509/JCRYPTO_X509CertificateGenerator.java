package com.elvinex.jpkiplus.x509;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;

import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jpkiplus.x509.utils.Validity;

/**
 * Issues X.509 v3 certificates for PKCS#10 requests, signed with the issuer's
 * private key. The TBSCertificate is built with the toolkit's ASN.1 classes;
 * the signature comes from the JDK Signature engine.
 */
public class JCRYPTO_X509CertificateGenerator {

    private final PrivateKey issuerKey;
    private final Name issuer;
    private final AlgorithmIdentifier signatureAlgorithm;
    private final String provider;
    private final SecureRandom random;
    private boolean checkSignature = true;

    /**
     * @param issuerKey the key that signs
     * @param issuer the issuer name written into certificates
     * @param hash the digest algorithm (for example OIDs.sha1)
     * @param provider the provider of the signature engine, or null
     * @param random randomness for signing, or null
     * @param issuerExtensions unused by this generator, may be null
     */
    public JCRYPTO_X509CertificateGenerator(PrivateKey issuerKey, Name issuer, ASN1ObjectIdentifier hash,
                                            String provider, SecureRandom random,
                                            JCRYPTO_X509Extensions issuerExtensions) throws Exception {
        this.issuerKey = issuerKey;
        this.issuer = issuer;
        // Fixed once from the hash and the key. The same identifier goes into the TBS signature
        // field and the outer signatureAlgorithm, and these two must match.
        this.signatureAlgorithm = AlgorithmIdentifier.getSignatureAlgorithmIdentifier(hash, issuerKey);
        this.provider = provider;
        this.random = random;
    }

    /** Whether sign checks the request's own signature first (default true). */
    public void setCheckSignature(boolean check) {
        checkSignature = check;
    }

    /**
     * Issues a certificate for the request.
     * @param extensions extensions to add, or null
     * @param copyRequestExtensions whether the request's extensionReq extensions go in
     * @param subject subject name instead of the request's, or null
     */
    public JCRYPTO_X509Certificate sign(JCRYPTO_X509CertRequest req, BigInteger serial, Validity validity,
                                        JCRYPTO_X509Extensions extensions, boolean copyRequestExtensions,
                                        Name subject) throws Exception {
        // Only signed requests are checked; an unsigned request passes unverified.
        if (checkSignature && req.isSigned() && !req.verify())
            throw new java.security.SignatureException("Certificate request signature check failed");

        JCRYPTO_X509Extensions all = new JCRYPTO_X509Extensions();
        // Request extensions go in first, so a caller extension with the same identifier replaces
        // them through addExtension.
        if (copyRequestExtensions) {
            JCRYPTO_X509Extensions r = req.getExtensions();
            for (int i = 0; r != null && i < r.getNumberOfExtensions(); i++)
                all.addExtension(r.getExtension(i));
        }
        for (int i = 0; extensions != null && i < extensions.getNumberOfExtensions(); i++)
            all.addExtension(extensions.getExtension(i));

        ASN1Sequence tbs = new ASN1Sequence(8);
        // v3 (value 2) is used only when there are extensions. Otherwise the field is left out,
        // which means the default v1.
        ASN1Integer version = new ASN1Integer(all.getNumberOfExtensions() > 0 ? 2 : 0);
        if (all.getNumberOfExtensions() > 0) {
            // version is [0] EXPLICIT in TBSCertificate.
            version.setExplicit(0);
            tbs.addComponent(version);
        }
        tbs.addComponent(new ASN1Integer(serial));
        tbs.addComponent(signatureAlgorithm.toASN1Object());
        tbs.addComponent(issuer.toASN1Object());
        tbs.addComponent(validity.toASN1Object());
        tbs.addComponent((subject != null ? subject : req.getName()).toASN1Object());
        tbs.addComponent(req.getSubjectPublicKeyInfo().toASN1Object());
        if (all.getNumberOfExtensions() > 0) {
            ASN1Object ext = all.toASN1Object();
            // extensions are [3] EXPLICIT in TBSCertificate.
            ext.setExplicit(3);
            tbs.addComponent(ext);
        }
        // The signature covers exactly these bytes.
        byte[] tbsDER = DERCoder.encode(tbs);

        String name = signatureAlgorithm.getSignatureName();
        // A null provider lets the JDK pick any provider for the algorithm.
        Signature s = (provider == null) ? Signature.getInstance(name) : Signature.getInstance(name, provider);
        if (random != null)
            s.initSign(issuerKey, random);
        else
            s.initSign(issuerKey);
        s.update(tbsDER);
        byte[] sig = s.sign();

        ASN1Sequence cert = new ASN1Sequence(3);
        // Rebuilt from tbsDER, the signed bytes. The outer encoding must reproduce them for the
        // signature to verify.
        cert.addComponent(DERCoder.decode(tbsDER));
        cert.addComponent(signatureAlgorithm.toASN1Object());
        cert.addComponent(new ASN1BitString(sig));
        // Parsing the result through the constructor runs the JDK parse, so a malformed
        // certificate throws here.
        return new JCRYPTO_X509Certificate(DERCoder.encode(cert));
    }
}
