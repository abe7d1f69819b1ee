/*
 * Represents the SNMP NULL value, which carries no data and contributes only its tag when encoded.
 * The constructor is package-private, so only classes in this package can create one.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

/**
 * SnmpNull
 *
 */
public class SnmpNull implements SnmpType {
    //
    // Constructors
    //
  SnmpNull() {
  }

    //--------------------------------------------------------------------------------
    public byte ASN1TagNumber() {
        // 5 is the universal ASN.1 NULL tag, and universal class adds no bits, so the tag value
        // matches.
        return 5;
    }

    //--------------------------------------------------------------------------------
    public byte ASN1TagValue() {
        return( 5 );
    }

    //--------------------------------------------------------------------------------
    public int encodeASN( byte[] buf, int offset, BerEncoder encoder )
        throws AsnEncodingException
    {
        // No value is passed, because NULL has empty contents.
        return( encoder.encodeSnmpNull( buf, offset, ASN1TagValue()) );
    }

    //--------------------------------------------------------------------------------
    public int decodeASN( byte[] buf, int offset, BerEncoder decoder )
        throws AsnEncodingException
    {
        // TODO
        return 0;
    }

    //--------------------------------------------------------------------------------
    public String toString() {
        return "SNMP Null []";
    }

}
