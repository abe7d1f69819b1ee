package com.elvinex.jpkiplus.x509.utils;

import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.Attributes;
import com.elvinex.jpkiplus.x509.Name;

/**
 * PKCS#10 CertificationRequestInfo ::= SEQUENCE { version INTEGER, subject Name,
 * subjectPKInfo SubjectPublicKeyInfo, attributes [0] IMPLICIT Attributes }.
 */
public class CertificationRequestInfo implements ASN1Interface {

    private int version;
    private Name subject;
    private SubjectPublicKeyInfo publicKeyInfo;
    private Attributes attributes;
    /** The encoding as read, kept while unchanged. */
    private byte[] encoded;
    /** The octets a signature was made over (as read, or as signed here). */
    private byte[] signedEncoding;

    public CertificationRequestInfo(int version, Name subject, SubjectPublicKeyInfo publicKeyInfo,
                                    Attributes attributes) {
        this.version = version;
        this.subject = subject;
        this.publicKeyInfo = publicKeyInfo;
        // Null attributes become an empty set, so toASN1Object can always write the [0] element.
        this.attributes = (attributes == null) ? new Attributes() : attributes;
    }

    public CertificationRequestInfo(ASN1Object o) throws ASN1Exception {
        fromASN1Object(o);
    }

    public Name getSubject() {
        return subject;
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return publicKeyInfo;
    }

    /** The attributes; an empty set when the request has none. Changing them drops the kept encoding. */
    public Attributes getAttributes() {
        // The caller may change the returned set, so the kept encoding is dropped up front and
        // toDER encodes afresh. signedEncoding is left alone, so a check still uses the octets as
        // read or as signed.
        encoded = null;
        return attributes;
    }

    public ASN1Object toASN1Object() throws ASN1Exception {
        ASN1Sequence seq = new ASN1Sequence(4);
        seq.addComponent(new ASN1Integer(version));
        seq.addComponent(subject.toASN1Object());
        seq.addComponent(publicKeyInfo.toASN1Object());
        ASN1Object attrs = attributes.toASN1Object();
        // The [0] IMPLICIT attributes are always written, even when the set is empty.
        attrs.setImplicit(0);
        seq.addComponent(attrs);
        return seq;
    }

    /** DER encoding: the octets as read if unchanged, else a fresh encoding. */
    public byte[] toDER() throws ASN1Exception, CoderException {
        // This returns the kept array itself, not a copy.
        if (encoded != null)
            return encoded;
        return DERCoder.encode(toASN1Object());
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        if (!(o instanceof ASN1Sequence))
            throw new ASN1Exception("CertificationRequestInfo: SEQUENCE expected");
        ASN1Sequence seq = (ASN1Sequence) o;
        version = ((ASN1Integer) seq.getComponent(0)).getIntValue();
        subject = new Name(seq.getComponent(1));
        publicKeyInfo = new SubjectPublicKeyInfo(seq.getComponent(2));
        attributes = new Attributes();
        // A missing fourth component is read as no attributes. Any tag other than [0] is refused.
        if (seq.getNumberOfComponents() > 3) {
            ASN1Object a = seq.getComponent(3);
            if (a.taggedValue() != 0)
                throw new ASN1Exception("CertificationRequestInfo: [0] attributes expected");
            try {
                // The [0] tag stands in place of SET, so the contents are decoded again as a SET
                // before they are read.
                attributes.fromASN1Object(DERCoder.decodeImplicit(a, com.elvinex.jcrypto.asn1.ASN1.SET));
            } catch (CoderException e) {
                throw new ASN1Exception(e.getMessage(), e);
            }
        }
        // The octets as received are kept, so a signature is checked against exactly them even
        // where a re-encoding would differ.
        encoded = o.getBERBytes();
        signedEncoding = encoded;
    }

    /** The octets the request's signature covers: as read or as last signed. */
    public byte[] getSignedEncoding() throws ASN1Exception, CoderException {
        // For an info built here and not yet signed, the fresh encoding stands in.
        return signedEncoding != null ? signedEncoding : toDER();
    }

    /**
     * CertificationRequest calls this after signing, with the octets it signed.
     */
    void setSignedEncoding(byte[] b) {
        signedEncoding = b;
    }
}
