package com.elvinex.jpkiplus.x509.extensions;

import com.elvinex.jcrypto.asn1.ASN1Boolean;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * BasicConstraints ::= SEQUENCE { cA BOOLEAN DEFAULT FALSE,
 * pathLenConstraint INTEGER OPTIONAL }. A path length of -1 means none.
 */
public class BasicConstraints extends Extension {

    private boolean ca;
    /**
     * -1 means no path length constraint.
     */
    private int pathLen = -1;

    public BasicConstraints() {
    }

    public BasicConstraints(boolean ca) {
        this(ca, -1);
    }

    public BasicConstraints(boolean ca, int pathLen) {
        this.ca = ca;
        this.pathLen = pathLen;
    }

    public ASN1ObjectIdentifier getOID() {
        return OIDs.basicConstraints;
    }

    public boolean getCA() {
        return ca;
    }

    public int getPathLenConstraint() {
        return pathLen;
    }

    public ASN1Object getValue() {
        ASN1Sequence seq = new ASN1Sequence(2);
        // cA is DEFAULT FALSE, so DER leaves it out. A non-CA encodes an empty SEQUENCE.
        if (ca)
            seq.addComponent(new ASN1Boolean(true));
        // The path length is written only for a CA. A pathLen given with ca false is dropped on
        // encoding.
        if (ca && pathLen >= 0)
            seq.addComponent(new ASN1Integer(pathLen));
        return seq;
    }

    public void setValue(ASN1Object value) throws Exception {
        ASN1Sequence seq = (ASN1Sequence) value;
        // Reset so that missing fields take their defaults (false, -1).
        ca = false;
        pathLen = -1;
        int i = 0;
        // cA is optional, so the first component may already be the INTEGER.
        if (i < seq.getNumberOfComponents() && seq.getComponent(i) instanceof ASN1Boolean)
            ca = ((ASN1Boolean) seq.getComponent(i++)).getValue();
        if (i < seq.getNumberOfComponents())
            pathLen = ((ASN1Integer) seq.getComponent(i)).getIntValue();
    }
}
