package com.elvinex.jpkiplus.pkcs7;

import java.util.Vector;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASNStructured;
import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;

/**
 * A certificate chain carried in a "certs-only" PKCS#7 message (.p7c):
 * ContentInfo { signedData, [0] SignedData { version, digestAlgorithms {},
 * contentInfo { data }, certificates [0] IMPLICIT SET OF Certificate, signerInfos {} } }.
 */
public class CertificateChain {

    private final Vector certificates = new Vector();

    public CertificateChain() {
    }

    public static CertificateChain fromP7C(byte[] data) throws Exception {
        ASN1Sequence ci = (ASN1Sequence) BERCoder.decode(data);
        if (!OIDs.signedData.equals(ci.getComponent(0)))
            throw new ASN1Exception("PKCS#7: signedData expected");
        ASN1Sequence sd = (ASN1Sequence) DERCoder.decodeExplicit(ci.getComponent(1));
        CertificateChain chain = new CertificateChain();
        for (int i = 3; i < sd.getNumberOfComponents(); i++) {
            ASN1Object c = sd.getComponent(i);
            if (c.taggedValue() == 0) {
                ASNStructured set = (ASNStructured) DERCoder.decodeImplicit(c, ASN1.SET);
                for (int j = 0; j < set.getNumberOfComponents(); j++)
                    chain.certificates.addElement(
                        new JCRYPTO_X509Certificate(DERCoder.encode(set.getComponent(j))));
            }
        }
        return chain;
    }

    public JCRYPTO_X509Certificate[] getCertificates() {
        JCRYPTO_X509Certificate[] r = new JCRYPTO_X509Certificate[certificates.size()];
        certificates.copyInto(r);
        return r;
    }
}
