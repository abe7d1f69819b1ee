package com.elvinex.jpkiplus.pkcs12.safebagcontent;

import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.SafeBag;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;

/**
 * CertBag ::= SEQUENCE { certId x509Certificate, certValue [0] EXPLICIT OCTET STRING (DER certificate) }.
 */
public class CertBag extends SafeBag {

    private JCRYPTO_X509Certificate cert;

    public CertBag() {
    }

    public CertBag(JCRYPTO_X509Certificate cert) {
        this.cert = cert;
    }

    public JCRYPTO_X509Certificate getCertificate() {
        return cert;
    }

    public ASN1ObjectIdentifier getBagId() {
        return OIDs.certBag;
    }

    public ASN1Object getBagValue() {
        ASN1Sequence seq = new ASN1Sequence(2);
        seq.addComponent(OIDs.x509Certificate);
        ASN1OctetString v = new ASN1OctetString(cert.getEncoded());
        v.setExplicit(0);
        seq.addComponent(v);
        return seq;
    }

    public void setBagValue(ASN1Object value) throws Exception {
        ASN1Sequence seq = (ASN1Sequence) value;
        if (!OIDs.x509Certificate.equals(seq.getComponent(0)))
            throw new ASN1Exception("CertBag: only X.509 certificates are supported");
        ASN1OctetString v = (ASN1OctetString) DERCoder.decodeExplicit(seq.getComponent(1));
        cert = new JCRYPTO_X509Certificate(v.getValue());
    }
}
