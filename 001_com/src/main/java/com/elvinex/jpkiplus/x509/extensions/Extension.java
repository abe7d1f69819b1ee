package com.elvinex.jpkiplus.x509.extensions;

import com.elvinex.jcrypto.asn1.ASN1Boolean;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * An X.509 extension: Extension ::= SEQUENCE { extnID OBJECT IDENTIFIER,
 * critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }. Subclasses give
 * the identifier and the ASN.1 value carried in extnValue.
 */
public abstract class Extension implements ASN1Interface {

    /**
     * False is the DER default, so the field is written only when true.
     */
    protected boolean critical;

    public abstract ASN1ObjectIdentifier getOID();

    /** The value that extnValue holds (DER-encoded). */
    public abstract ASN1Object getValue() throws Exception;

    public abstract void setValue(ASN1Object value) throws Exception;

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    /**
     * extnValue is an OCTET STRING wrapping the DER encoding of getValue.
     */
    public ASN1OctetString getExtensionValue() throws Exception {
        return new ASN1OctetString(DERCoder.encode(getValue()));
    }

    public void setExtensionValue(ASN1OctetString value) throws Exception {
        setValue(DERCoder.decode(value.getValue()));
    }

    public static ASN1Object toASN1Object(Extension e) throws Exception {
        ASN1Sequence seq = new ASN1Sequence(3);
        seq.addComponent(e.getOID());
        // DER omits critical when it has the DEFAULT FALSE value.
        if (e.critical)
            seq.addComponent(new ASN1Boolean(true));
        seq.addComponent(e.getExtensionValue());
        return seq;
    }

    public ASN1Object toASN1Object() throws Exception {
        return toASN1Object(this);
    }

    public void fromASN1Object(ASN1Object o) throws Exception {
        ASN1Sequence seq = (ASN1Sequence) o;
        // The identifier must be the one this subclass handles, otherwise ExtensionsException is
        // thrown.
        if (!getOID().equals(seq.getComponent(0)))
            throw new ExtensionsException("Extension " + seq.getComponent(0) + " is not " + getOID());
        int i = 1;
        // Reset before reading. critical is optional, so component 1 is either the BOOLEAN or the
        // OCTET STRING.
        critical = false;
        if (seq.getComponent(i) instanceof ASN1Boolean)
            critical = ((ASN1Boolean) seq.getComponent(i++)).getValue();
        setExtensionValue((ASN1OctetString) seq.getComponent(i));
    }

    /** The typed extension for an Extension SEQUENCE; unknown identifiers give an UnknownExtension. */
    public static Extension create(ASN1Object o) throws Exception {
        // Checked first so the cast below gets a SEQUENCE.
        if (!(o instanceof ASN1Sequence))
            throw new ASN1Exception("Extension: SEQUENCE expected");
        // Dispatch is on component 0 only. Each typed extension then reads the whole SEQUENCE
        // through fromASN1Object.
        ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) ((ASN1Sequence) o).getComponent(0);
        Extension e;
        if (oid.equals(OIDs.keyUsage))
            e = new KeyUsage();
        else if (oid.equals(OIDs.extKeyUsage))
            e = new ExtendedKeyUsage();
        else if (oid.equals(OIDs.basicConstraints))
            e = new BasicConstraints();
        else if (oid.equals(OIDs.subjectKeyIdentifier))
            e = new SubjectKeyIdentifier();
        else if (oid.equals(OIDs.authorityKeyIdentifier))
            e = new AuthorityKeyIdentifier();
        else if (oid.equals(OIDs.subjectAltName))
            e = new SubjectAltName();
        else if (oid.equals(OIDs.issuerAltName))
            e = new IssuerAltName();
        else
            e = new UnknownExtension(oid);
        // Also checks the identifier again against the chosen subclass.
        e.fromASN1Object(o);
        return e;
    }

    public String toString() {
        String v;
        try {
            // toString never throws. When getValue fails, for example with unset names, "?" is
            // shown.
            v = String.valueOf(getValue());
        } catch (Exception ex) {
            v = "?";
        }
        return OIDs.getStringFromOID(getOID()) + (critical ? " (critical)" : "") + ": " + v;
    }
}
