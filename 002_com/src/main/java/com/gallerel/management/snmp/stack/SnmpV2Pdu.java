/*
 * Encodes an SNMPv2-style PDU whose tag byte is the PDU type given at construction. The body holds
 * the request ID, error status and error index as integers, followed by the inherited variable
 * bindings as a SEQUENCE. The body is built in a scratch buffer and copied behind a header into
 * the caller's buffer, the same way SnmpTrapSession wraps the whole message. decodeASN reads
 * nothing and returns 0.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

public class SnmpV2Pdu extends SnmpPdu implements SnmpType
{
  private int m_errorStatus;
  private int m_errorIndex;

  public SnmpV2Pdu(byte pduType)
  {
    // The PDU type becomes the tag written by encodeASN, through ASN1TagValue.
    m_pduType = pduType;
    m_errorStatus = 0;
    m_errorIndex = 0;
  }

  public SnmpV2Pdu(SnmpV2Pdu pdu)
  {
    super(pdu);
    m_errorStatus = pdu.getErrorStatus();
    m_errorIndex = pdu.getErrorIndex();
  }

  // implement SnmpType interface
  public byte ASN1TagNumber()
  {
    return (byte)0xa0;
  }

  public byte ASN1TagValue()
  {
    return m_pduType;
  }

  public int encodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException
  {
    byte[] dataBuf = new byte[16384];
    SnmpInt32 integer;

    // dataOffset counts the body bytes written so far, starting from 0 in dataBuf, which must hold
    // the whole body within 16384 bytes.
    int dataOffset = 0;
    integer = new SnmpInt32(m_requestID);
    dataOffset = integer.encodeASN(dataBuf, dataOffset, encoder);
    integer = new SnmpInt32(m_errorStatus);
    dataOffset = integer.encodeASN(dataBuf, dataOffset, encoder);
    integer = new SnmpInt32(m_errorIndex);
    dataOffset = integer.encodeASN(dataBuf, dataOffset, encoder);

    int varBindOffset = 0;
    // When the list is empty, no bindings SEQUENCE is written at all, so the body holds only the
    // three integers.
    if (!m_varBindList.isEmpty())
    {
      byte[] varBindBuf = new byte[16384];
      for (int i = 0; i < m_varBindList.size(); i++)
      {
        SnmpVarBind varBind = (SnmpVarBind)m_varBindList.get(i);
        varBindOffset = varBind.encodeASN(varBindBuf, varBindOffset, encoder);
      }

      // The bindings go at the position returned after their header, so the total body length is
      // dataOffset plus varBindOffset.
      dataOffset = encoder.buildHeader(dataBuf, dataOffset, (byte)0x30, varBindOffset);
      SnmpUtil.copy(varBindBuf, 0, dataBuf, dataOffset, varBindOffset);
    }

    // The header declares the body length dataOffset plus varBindOffset, and the return value is
    // the position in buf just past the copied body.
    int newOffset = encoder.buildHeader(buf, offset, ASN1TagValue(), dataOffset + varBindOffset);
    SnmpUtil.copy(dataBuf, 0, buf, newOffset, dataOffset + varBindOffset);

    return newOffset + dataOffset + varBindOffset;
  }

  public int decodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException
  {
// decoding a PDU is not supported
    return 0;
  }

  // accessors
  public int getErrorStatus()
  {
    return m_errorStatus;
  }

  public void setErrorStatus(int status)
  {
    m_errorStatus = status;
  }

  public int getErrorIndex()
  {
    return m_errorIndex;
  }

  public void setErrorIndex(int index)
  {
    m_errorIndex = index;
  }

  // override Object class method
  public String toString()
  {
    StringBuffer buf = new StringBuffer("SNMPV2Pdu[ ");
    buf.append(m_pduType + ", ");
    buf.append(m_requestID + ", ");
    buf.append(m_errorStatus + ", ");
    buf.append(m_errorIndex + ", ");
    for (int i = 0; i < m_varBindList.size(); i++)
    {
      buf.append("\n\t" + ((SnmpVarBind)m_varBindList.get(i)).toString());
    }
    buf.append("]");
    return buf.toString();
  }
}
