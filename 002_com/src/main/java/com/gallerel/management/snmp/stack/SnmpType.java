/*
 * Defines what every SNMP value in the stack provides: its ASN.1 tag number and tag byte, and BER
 * encoding and decoding at a buffer offset. The shown implementations return the position just
 * after the bytes they write.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

public interface SnmpType
{
  public byte ASN1TagNumber();
  public byte ASN1TagValue();
  public int encodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException;
  public int decodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException;
}
