package com.elvinex.jcrypto.asn1;

/**
 * Implemented by classes that convert to and from an ASN.1 object tree.
 */
public interface ASN1Interface {

    /**
     * Builds the ASN.1 tree for this object. fromASN1Object sets this object's fields from such a
     * tree.
     */
    ASN1Object toASN1Object() throws Exception;

    void fromASN1Object(ASN1Object o) throws Exception;
}
