package com.elvinex.jpkiplus.x509.utils;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;

import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jpkiplus.x509.Name;

/**
 * PKCS#10 CertificationRequest ::= SEQUENCE { certificationRequestInfo,
 * signatureAlgorithm AlgorithmIdentifier, signature BIT STRING }.
 * Signing and checking go through the JDK Signature engines. An unsigned
 * request (a DH key cannot sign) is written with the info alone.
 */
public class CertificationRequest {

    private CertificationRequestInfo info;
    private AlgorithmIdentifier signatureAlgorithm;
    private String provider;
    private byte[] signature;

    public CertificationRequest() {
    }

    public CertificationRequest(CertificationRequestInfo info, AlgorithmIdentifier signatureAlgorithm) {
        this.info = info;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public CertificationRequestInfo getCertificationRequestInfo() {
        return info;
    }

    public void setCertificationRequestInfo(CertificationRequestInfo info) {
        this.info = info;
        // A new info makes any earlier signature stale, so the request reads as unsigned until it
        // is signed again.
        signature = null;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    /** Sets the signature algorithm and the provider to sign with (null: any). */
    public void setSignatureAlgorithm(AlgorithmIdentifier alg, String provider) {
        this.signatureAlgorithm = alg;
        this.provider = provider;
        // A new algorithm or provider also drops the signature, because the old one was not made
        // with them.
        signature = null;
    }

    public Name getName() {
        return info.getSubject();
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return info.getSubjectPublicKeyInfo();
    }

    public boolean isSigned() {
        return signature != null;
    }

    private Signature engine(String provider) throws Exception {
        String name = signatureAlgorithm.getSignatureName();
        return (provider == null) ? Signature.getInstance(name) : Signature.getInstance(name, provider);
    }

    public void signCertificationRequest(PrivateKey key, String provider, SecureRandom random) throws Exception {
        if (signatureAlgorithm == null)
            throw new ASN1Exception("No signature algorithm set");
        // A provider passed here wins over the one set with the algorithm. When both are null, any
        // installed provider is used.
        Signature s = engine(provider != null ? provider : this.provider);
        if (random != null)
            s.initSign(key, random);
        else
            s.initSign(key);
        // The exact octets signed are stored on the info, so a later check covers these bytes even
        // if the info would encode differently.
        byte[] tbs = info.toDER();
        s.update(tbs);
        signature = s.sign();
        info.setSignedEncoding(tbs);
    }

    /** Checks the request's signature with the public key it carries. */
    public boolean verifyCertificationRequest(CertificationRequest req) throws Exception {
        // An unsigned request, or one read without its signature parts, never verifies.
        if (req.signature == null)
            return false;
        PublicKey key = req.getSubjectPublicKeyInfo().getSubjectPublicKey();
        // Only the request's own algorithm is used, with any provider. Nothing of this instance is
        // read.
        Signature s = req.engine(null);
        s.initVerify(key);
        s.update(req.info.getSignedEncoding());
        return s.verify(req.signature);
    }

    public ASN1Object toASN1Object() throws Exception {
        ASN1Sequence seq = new ASN1Sequence(3);
        // toDER gives the octets as read while the info is unchanged, so a request read in is
        // written back with those same bytes.
        seq.addComponent(DERCoder.decode(info.toDER()));
        // Without a signature only the info is written, as a one-element SEQUENCE.
        if (signature != null) {
            seq.addComponent(signatureAlgorithm.toASN1Object());
            seq.addComponent(new ASN1BitString(signature));
        }
        return seq;
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        if (!(o instanceof ASN1Sequence))
            throw new ASN1Exception("CertificationRequest: SEQUENCE expected");
        ASN1Sequence seq = (ASN1Sequence) o;
        info = new CertificationRequestInfo(seq.getComponent(0));
        signatureAlgorithm = null;
        signature = null;
        // Fewer than three components are read as an unsigned request. The algorithm then stays
        // null, and signing needs setSignatureAlgorithm first.
        if (seq.getNumberOfComponents() >= 3) {
            signatureAlgorithm = new AlgorithmIdentifier(seq.getComponent(1));
            signature = ((ASN1BitString) seq.getComponent(2)).getValue();
        }
    }

    public byte[] toDER() throws Exception {
        return DERCoder.encode(toASN1Object());
    }

    public void fromDER(byte[] der) throws Exception {
        fromASN1Object(DERCoder.decode(der));
    }
}
