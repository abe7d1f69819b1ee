package com.elvinex.jpkiplus.x509.extensions;

import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * KeyUsage ::= BIT STRING { digitalSignature (0), nonRepudiation (1),
 * keyEncipherment (2), dataEncipherment (3), keyAgreement (4),
 * keyCertSign (5), cRLSign (6), encipherOnly (7), decipherOnly (8) }
 */
public class KeyUsage extends Extension {

    /**
     * One entry per named bit; the index is the bit number in the class comment.
     */
    private final boolean[] bits = new boolean[9];

    public KeyUsage() {
    }

    public ASN1ObjectIdentifier getOID() {
        return OIDs.keyUsage;
    }

    public void setField(int bit, boolean on) {
        // A bit outside 0..8 throws ArrayIndexOutOfBoundsException.
        bits[bit] = on;
    }

    public boolean getField(int bit) {
        return bits[bit];
    }

    public ASN1Object getValue() {
        return new ASN1BitString(bits);
    }

    public void setValue(ASN1Object value) {
        boolean[] b = ((ASN1BitString) value).getBits();
        // Cleared first, so a shorter input leaves the remaining bits false. Input bits past 8 are
        // dropped.
        java.util.Arrays.fill(bits, false);
        for (int i = 0; i < b.length && i < bits.length; i++)
            bits[i] = b[i];
    }
}
