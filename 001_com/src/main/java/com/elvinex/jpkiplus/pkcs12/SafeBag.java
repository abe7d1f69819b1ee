package com.elvinex.jpkiplus.pkcs12;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.asn1.ASNStructured;
import com.elvinex.jcrypto.asn1.ASN1BMPString;
import com.elvinex.jcrypto.asn1.ASN1String;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.CertBag;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.KeyBag;
import com.elvinex.jpkiplus.pkcs12.safebagcontent.PKCS8ShroudedKeyBag;

/**
 * PKCS#12 SafeBag ::= SEQUENCE { bagId OBJECT IDENTIFIER, bagValue [0] EXPLICIT ANY,
 * bagAttributes SET OF Attribute OPTIONAL }. The friendlyName and localKeyID
 * attributes are supported.
 */
public abstract class SafeBag {

    private String friendlyName;
    private byte[] localKeyID;

    public abstract ASN1ObjectIdentifier getBagId();

    public abstract ASN1Object getBagValue() throws Exception;

    public abstract void setBagValue(ASN1Object value) throws Exception;

    public void setFriendlyName(String name) {
        friendlyName = name;
    }

    public void setLocalKeyID(byte[] id) {
        localKeyID = id;
    }

    public ASN1Object toASN1Object() throws Exception {
        ASN1Sequence seq = new ASN1Sequence(3);
        seq.addComponent(getBagId());
        ASN1Object v = getBagValue();
        v.setExplicit(0);
        seq.addComponent(v);
        if (friendlyName != null || localKeyID != null) {
            ASN1SetOf attrs = new ASN1SetOf(com.elvinex.jcrypto.asn1.ASN1.SEQUENCE);
            if (friendlyName != null)
                attrs.addComponent(attribute(OIDs.friendlyName, new ASN1BMPString(friendlyName)));
            if (localKeyID != null)
                attrs.addComponent(attribute(OIDs.localKeyID, new ASN1OctetString(localKeyID)));
            seq.addComponent(attrs);
        }
        return seq;
    }

    private static ASN1Sequence attribute(ASN1ObjectIdentifier type, ASN1Object value) {
        ASN1Sequence a = new ASN1Sequence(2);
        a.addComponent(type);
        ASN1SetOf values = new ASN1SetOf();
        values.addComponent(value);
        a.addComponent(values);
        return a;
    }

    /** The typed bag for a SafeBag SEQUENCE; bags of other kinds give null. */
    public static SafeBag create(ASN1Object o) throws Exception {
        ASN1Sequence seq = (ASN1Sequence) o;
        ASN1ObjectIdentifier id = (ASN1ObjectIdentifier) seq.getComponent(0);
        SafeBag bag;
        if (id.equals(OIDs.keyBag))
            bag = new KeyBag();
        else if (id.equals(OIDs.pkcs_8ShroudedKeyBag))
            bag = new PKCS8ShroudedKeyBag();
        else if (id.equals(OIDs.certBag))
            bag = new CertBag();
        else
            return null;
        // the bag value is used on its own, without the [0] tag it carries inside the SafeBag
        ASN1Object value = (ASN1Object) DERCoder.decodeExplicit(seq.getComponent(1)).clone();
        value.clearTagging();
        bag.setBagValue(value);
        if (seq.getNumberOfComponents() > 2) {
            ASNStructured attrs = (ASNStructured) seq.getComponent(2);
            for (int i = 0; i < attrs.getNumberOfComponents(); i++) {
                ASN1Sequence a = (ASN1Sequence) attrs.getComponent(i);
                ASN1Object v = ((ASNStructured) a.getComponent(1)).getComponent(0);
                if (OIDs.friendlyName.equals(a.getComponent(0)) && v instanceof ASN1String)
                    bag.friendlyName = ((ASN1String) v).getValue();
                else if (OIDs.localKeyID.equals(a.getComponent(0)) && v instanceof ASN1OctetString)
                    bag.localKeyID = ((ASN1OctetString) v).getValue();
            }
        }
        return bag;
    }
}
