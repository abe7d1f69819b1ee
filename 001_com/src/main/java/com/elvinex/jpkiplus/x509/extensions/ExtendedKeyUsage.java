package com.elvinex.jpkiplus.x509.extensions;

import java.util.Vector;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * ExtKeyUsageSyntax ::= SEQUENCE OF KeyPurposeId. Purposes by index:
 * 0 server authentication, 1 client authentication, 2 code signing,
 * 3 e-mail protection.
 */
public class ExtendedKeyUsage extends Extension {

    /**
     * Array order gives the index numbering in the class comment. An index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final ASN1ObjectIdentifier[] PURPOSES = {
        OIDs.kpServerAuth, OIDs.kpClientAuth, OIDs.kpCodeSigning, OIDs.kpEmailProtection
    };

    private final Vector usages = new Vector();

    public ExtendedKeyUsage() {
    }

    public ASN1ObjectIdentifier getOID() {
        return OIDs.extKeyUsage;
    }

    public void addKeyUsage(int purpose) {
        addKeyUsage(PURPOSES[purpose]);
    }

    public void addKeyUsage(ASN1ObjectIdentifier purpose) {
        // Repeated purposes are ignored here. setValue, however, keeps duplicates from the input.
        if (!usages.contains(purpose))
            usages.addElement(purpose);
    }

    public boolean getKeyUsage(ASN1ObjectIdentifier purpose) {
        return usages.contains(purpose);
    }

    public ASN1Object getValue() {
        ASN1Sequence seq = new ASN1Sequence();
        for (int i = 0; i < usages.size(); i++)
            seq.addComponent((ASN1Object) usages.elementAt(i));
        return seq;
    }

    public void setValue(ASN1Object value) throws Exception {
        ASN1Sequence seq = (ASN1Sequence) value;
        usages.removeAllElements();
        for (int i = 0; i < seq.getNumberOfComponents(); i++)
            usages.addElement((ASN1ObjectIdentifier) seq.getComponent(i));
    }
}
