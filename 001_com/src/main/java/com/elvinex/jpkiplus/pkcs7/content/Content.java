package com.elvinex.jpkiplus.pkcs7.content;

import com.elvinex.jcrypto.asn1.ASN1Interface;

/**
 * The content of a PKCS#7 ContentInfo (data, signedData, ...).
 */
public interface Content extends ASN1Interface {
}
