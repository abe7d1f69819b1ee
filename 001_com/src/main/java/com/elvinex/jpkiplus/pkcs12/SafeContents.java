package com.elvinex.jpkiplus.pkcs12;

import java.util.Vector;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.CertBag;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;

/**
 * SafeContents ::= SEQUENCE OF SafeBag
 */
public class SafeContents {

    private final Vector bags = new Vector();

    public SafeContents() {
    }

    public void addSafeBag(SafeBag bag) {
        bags.addElement(bag);
    }

    /** Adds a certificate in a CertBag without attributes. */
    public void addSafeBag(JCRYPTO_X509Certificate cert) {
        bags.addElement(new CertBag(cert));
    }

    public int getNumberOfSafeBags() {
        return bags.size();
    }

    public SafeBag getSafeBag(int i) {
        return (SafeBag) bags.elementAt(i);
    }

    public ASN1Object toASN1Object() throws Exception {
        ASN1Sequence seq = new ASN1Sequence();
        for (int i = 0; i < bags.size(); i++)
            seq.addComponent(getSafeBag(i).toASN1Object());
        return seq;
    }

    public void fromASN1Object(ASN1Object o) throws Exception {
        bags.removeAllElements();
        ASN1Sequence seq = (ASN1Sequence) o;
        for (int i = 0; i < seq.getNumberOfComponents(); i++) {
            SafeBag b = SafeBag.create(seq.getComponent(i));
            if (b != null)
                bags.addElement(b);
        }
    }
}
