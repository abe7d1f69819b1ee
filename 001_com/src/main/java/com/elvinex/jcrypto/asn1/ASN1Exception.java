package com.elvinex.jcrypto.asn1;

/**
 * Thrown for malformed or unexpected ASN.1 structures.
 */
public class ASN1Exception extends Exception {

    /**
     * Also used to wrap a CoderException from component coding, with that exception kept as the
     * cause.
     */
    public ASN1Exception(String message) {
        super(message);
    }

    public ASN1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
