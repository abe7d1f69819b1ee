package com.elvinex.jcrypto.pkcs;

import java.util.Vector;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.asn1.ASNStructured;

/**
 * A set of PKCS#9 attributes:
 * Attribute ::= SEQUENCE { type OBJECT IDENTIFIER, values SET OF ANY }.
 */
public class Attributes implements ASN1Interface {

    /**
     * Parallel lists: entry i of values is the SET OF values for entry i of types.
     */
    private final Vector types = new Vector();
    private final Vector values = new Vector();

    public Attributes() {
    }

    public int getNumberAttributes() {
        return types.size();
    }

    /** Adds a single-valued attribute. */
    public void addAttribute(ASN1ObjectIdentifier type, ASN1Object value) {
        // Each call adds a new single-valued attribute. Adding a type twice keeps both entries
        // rather than merging them.
        ASN1SetOf set = new ASN1SetOf();
        set.addComponent(value);
        types.addElement(type);
        values.addElement(set);
    }

    /** The first value of the attribute of this type, or null. */
    public ASN1Object parseAttribute(ASN1ObjectIdentifier type) throws ASN1Exception {
        for (int i = 0; i < types.size(); i++) {
            // The first attribute of the given type wins. An empty value set gives null.
            if (types.elementAt(i).equals(type)) {
                ASN1SetOf set = (ASN1SetOf) values.elementAt(i);
                return set.getNumberOfComponents() > 0 ? set.getComponent(0) : null;
            }
        }
        return null;
    }

    public ASN1Object toASN1Object() {
        // One SEQUENCE per attribute, added in insertion order.
        ASN1SetOf set = new ASN1SetOf(ASN1.SEQUENCE);
        for (int i = 0; i < types.size(); i++) {
            ASN1Sequence attr = new ASN1Sequence(2);
            attr.addComponent((ASN1Object) types.elementAt(i));
            attr.addComponent((ASN1Object) values.elementAt(i));
            set.addComponent(attr);
        }
        return set;
    }

    public void fromASN1Object(ASN1Object o) throws ASN1Exception {
        // The lists are cleared before checking the input, so a failure leaves them empty or
        // partly filled.
        types.removeAllElements();
        values.removeAllElements();
        if (!(o instanceof ASNStructured))
            throw new ASN1Exception("Attributes: SET expected");
        ASNStructured set = (ASNStructured) o;
        for (int i = 0; i < set.getNumberOfComponents(); i++) {
            // Components that are not a SEQUENCE starting with an OID fail with a
            // ClassCastException. Only the values SET is checked explicitly.
            ASN1Sequence attr = (ASN1Sequence) set.getComponent(i);
            types.addElement((ASN1ObjectIdentifier) attr.getComponent(0));
            ASN1Object v = attr.getComponent(1);
            if (!(v instanceof ASN1SetOf))
                throw new ASN1Exception("Attribute values: SET expected");
            values.addElement(v);
        }
    }
}
