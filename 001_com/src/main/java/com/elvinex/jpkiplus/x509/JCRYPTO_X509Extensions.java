package com.elvinex.jpkiplus.x509;

import java.util.Vector;

import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jpkiplus.x509.extensions.Extension;

/**
 * Extensions ::= SEQUENCE OF Extension, kept as typed Extension objects.
 */
public class JCRYPTO_X509Extensions implements ASN1Interface {

    /**
     * Holds Extension objects in encoding order. addExtension keeps at most one per identifier.
     */
    private final Vector extensions = new Vector();

    public JCRYPTO_X509Extensions() {
    }

    public int getNumberOfExtensions() {
        return extensions.size();
    }

    public Extension getExtension(int i) {
        return (Extension) extensions.elementAt(i);
    }

    /** The extension with this identifier, or null. */
    public Extension getExtension(ASN1ObjectIdentifier oid) {
        // Linear search that returns the first match. Extensions read from input may repeat an
        // identifier.
        for (int i = 0; i < extensions.size(); i++)
            if (getExtension(i).getOID().equals(oid))
                return getExtension(i);
        return null;
    }

    /** Adds an extension, replacing one with the same identifier. */
    public void addExtension(Extension e) {
        // A replacement keeps the old position, so the later of two adds wins without reordering.
        for (int i = 0; i < extensions.size(); i++) {
            if (getExtension(i).getOID().equals(e.getOID())) {
                extensions.setElementAt(e, i);
                return;
            }
        }
        extensions.addElement(e);
    }

    public ASN1Object toASN1Object() throws Exception {
        ASN1Sequence seq = new ASN1Sequence();
        for (int i = 0; i < extensions.size(); i++)
            seq.addComponent(Extension.toASN1Object(getExtension(i)));
        return seq;
    }

    public void fromASN1Object(ASN1Object o) throws Exception {
        // Replaces the whole content. Duplicates in the input are kept as they are, not merged.
        extensions.removeAllElements();
        ASN1Sequence seq = (ASN1Sequence) o;
        for (int i = 0; i < seq.getNumberOfComponents(); i++)
            extensions.addElement(Extension.create(seq.getComponent(i)));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("Extensions:\n");
        for (int i = 0; i < extensions.size(); i++)
            sb.append("  ").append(getExtension(i)).append('\n');
        return sb.toString();
    }
}
