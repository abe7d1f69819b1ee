package com.elvinex.jpkiplus.x509.extensions;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.utils.GeneralNames;

/**
 * IssuerAltName ::= GeneralNames
 */
public class IssuerAltName extends Extension {

    private GeneralNames names;

    public IssuerAltName() {
    }

    public IssuerAltName(GeneralNames names) {
        this.names = names;
    }

    public ASN1ObjectIdentifier getOID() {
        return OIDs.issuerAltName;
    }

    public GeneralNames getGeneralNames() {
        return names;
    }

    public ASN1Object getValue() {
        // names is null for the no-argument constructor before setValue, and then this throws
        // NullPointerException.
        return names.toASN1Object();
    }

    public void setValue(ASN1Object value) throws Exception {
        // Replaces any earlier names.
        names = new GeneralNames(value);
    }
}
