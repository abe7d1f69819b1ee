/*
 * Checked exception raised by the BER encoder, with or without a reason message.
 */
package com.gallerel.management.snmp.stack.asn;

/**
 * The ASN Encoding Exception class.
 */
public class AsnEncodingException extends java.lang.Exception {	
    public AsnEncodingException() { }
    public AsnEncodingException(String reason)
    {
        super(reason);
    }
}
