package com.elvinex.jpkiplus.x509.extensions;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;

/**
 * AuthorityKeyIdentifier ::= SEQUENCE { keyIdentifier [0] KeyIdentifier OPTIONAL,
 * authorityCertIssuer [1] GeneralNames OPTIONAL, authorityCertSerialNumber [2] INTEGER OPTIONAL }.
 * Only the key identifier is written; other parts read are kept.
 */
public class AuthorityKeyIdentifier extends Extension {

    private byte[] keyId;
    /**
     * The sequence as read. getValue returns it unchanged, so authorityCertIssuer and the serial
     * survive re-encoding. It is null for constructor-built instances.
     */
    private ASN1Sequence read;

    public AuthorityKeyIdentifier() {
    }

    public AuthorityKeyIdentifier(byte[] keyId) {
        this.keyId = keyId;
    }

    public ASN1ObjectIdentifier getOID() {
        return OIDs.authorityKeyIdentifier;
    }

    public byte[] getKeyIdentifier() {
        return keyId;
    }

    public ASN1Object getValue() {
        if (read != null)
            return read;
        // With a null keyId this encodes an empty SEQUENCE.
        ASN1Sequence seq = new ASN1Sequence(1);
        if (keyId != null) {
            ASN1OctetString id = new ASN1OctetString(keyId);
            // keyIdentifier is [0] IMPLICIT.
            id.setImplicit(0);
            seq.addComponent(id);
        }
        return seq;
    }

    public void setValue(ASN1Object value) throws Exception {
        read = (ASN1Sequence) value;
        // Reset so that a value without [0] leaves keyId null.
        keyId = null;
        for (int i = 0; i < read.getNumberOfComponents(); i++) {
            ASN1Object c = read.getComponent(i);
            // Components [1] and [2] are not decoded; they stay only in read.
            if (c.taggedValue() == 0)
                keyId = ((ASN1OctetString) DERCoder.decodeImplicit(c, ASN1.OCTET_STRING)).getValue();
        }
    }
}
