/*
 * Pairs an object identifier with a value and encodes them as a BER SEQUENCE (tag 0x30) of the OID
 * followed by the value. Each part is encoded into its own 4096-byte scratch buffer, and both are
 * then copied behind one header into the caller's buffer. The default constructor pairs an empty
 * OID with SnmpNull, and decodeASN reads nothing and returns 0.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

public class SnmpVarBind implements SnmpType
{
  private static final int BUFFER_SIZE = 4096;
  private SnmpObjectID m_oid;
  private SnmpType m_data;

  public SnmpVarBind()
  {
    m_oid = new SnmpObjectID();
    m_data = new SnmpNull();
  }

  public SnmpVarBind(SnmpObjectID oid, SnmpType data)
  {
    // The given objects are stored by reference, not rebuilt, so the encoding reflects their state
    // when encodeASN runs.
    m_oid = oid;
    m_data = data;
  }

  // set/get methods
  public void setOid(SnmpObjectID oid)
  {
    m_oid = oid;
  }

  public void setOid(String oidStr)
  {
    m_oid = new SnmpObjectID(oidStr);
  }

  public SnmpObjectID getOid()
  {
    return m_oid;
  }

  public void setValue(SnmpType value)
  {
    m_data = value;
  }

  public SnmpType getValue()
  {
    return m_data;
  }

  // implement SnmpType interface
  @Override
  public byte ASN1TagNumber()
  {
    // 0x10 is the universal SEQUENCE tag number; adding the constructed bit gives the 0x30
    // returned by ASN1TagValue.
    return 0x10;
  }

  @Override
  public byte ASN1TagValue()
  {
    return 0x30;
  }

  @Override
  public int encodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException
  {
    byte[] oidBuf = new byte[BUFFER_SIZE];
    byte[] valueBuf = new byte[BUFFER_SIZE];

    // Both parts are encoded before the header so their lengths are known for it; each part must
    // fit in 4096 bytes.
    int oidOffset = m_oid.encodeASN(oidBuf, 0, encoder);
    int valueOffset = m_data.encodeASN(valueBuf, 0, encoder);

    int newOffset = encoder.buildHeader(buf, offset, ASN1TagValue(), oidOffset + valueOffset);
    SnmpUtil.copy(oidBuf, 0, buf, newOffset, oidOffset);
    // The value is placed directly after the OID, at newOffset plus the OID's length.
    SnmpUtil.copy(valueBuf, 0, buf, newOffset + oidOffset, valueOffset);

    return newOffset + oidOffset + valueOffset;
  }

  @Override
  public int decodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException
  {
// decoding a VarBind is not supported
    return 0;
  }

  // override Object class method
  @Override
  public String toString()
  {
    return "SNMP VarBind [ " + m_oid.toString() + " , " + m_data.toString() + " ]";
  }
}
