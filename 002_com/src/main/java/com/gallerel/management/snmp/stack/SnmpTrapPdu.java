/*
 * Builds the BER encoding of an SNMP trap PDU. The body holds the enterprise OID, agent address,
 * generic and specific trap codes and timestamp, followed by the variable bindings inherited from
 * SnmpPdu as a SEQUENCE, all under one header with tag 0xa4. Each field is encoded by its own
 * SnmpType object into a scratch buffer, and the whole body is then copied behind the header into
 * the caller's buffer. The constructors and setters fill the fields before encodeASN runs, and
 * decodeASN reads nothing and returns 0.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

public class SnmpTrapPdu extends SnmpPdu implements SnmpType
{
  private SnmpObjectID m_enterprise;
  private SnmpIPAddress m_agentAddr;
  private int m_genericTrap;
  private int m_specificTrap;
  private long m_timeStamp;

  public SnmpTrapPdu()
  {
    m_enterprise = new SnmpObjectID();
    m_agentAddr = new SnmpIPAddress();
    m_genericTrap = 0;
    m_specificTrap = 0;
    m_timeStamp = 0;
  }

  public SnmpTrapPdu(SnmpTrapPdu trapPdu)
  {
    super(trapPdu);
    m_enterprise = trapPdu.getEnterprise();
    // A new SnmpIPAddress is built from the source's address bytes, whereas the enterprise field
    // ends up holding the same object the source holds, since getEnterprise returns its field
    // directly.
    m_agentAddr = new SnmpIPAddress(trapPdu.getAgentAddress());
    m_genericTrap = trapPdu.getGenericTrap();
    m_specificTrap = trapPdu.getSpecificTrap();
    m_timeStamp = trapPdu.getTimeStamp();
  }

  // implement SnmpType interface
  @Override
  public byte ASN1TagNumber()
  {
    return 4;
  }

  @Override
  public byte ASN1TagValue()
  {
    // 0xa4 is the context-specific constructed tag [4], the tag SNMPv1 gives a trap PDU.
    return (byte)0xa4;
  }

  @Override
  public int encodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException
  {
    byte[] headerBuf = new byte[16384];
    byte[] dataBuf = new byte[16384];

    // Fields are written into dataBuf from position 0, so dataOffset is both the next write
    // position and the body length so far; the body must fit in 16384 bytes.
    int dataOffset = 0;
    dataOffset = m_enterprise.encodeASN(dataBuf, dataOffset, encoder);
    dataOffset = m_agentAddr.encodeASN(dataBuf, dataOffset, encoder);
    SnmpInt32 genericTrap = new SnmpInt32(m_genericTrap);
    dataOffset = genericTrap.encodeASN(dataBuf, dataOffset, encoder);
    SnmpInt32 specificTrap = new SnmpInt32(m_specificTrap);
    dataOffset = specificTrap.encodeASN(dataBuf, dataOffset, encoder);
    try
    {
      // A TimeTicks rejected as bad data becomes an AsnEncodingException for the caller, while any
      // other exception is traced and encoding goes on without the timestamp.
      SnmpTimeTicks timeStamp = new SnmpTimeTicks(m_timeStamp);
      dataOffset = timeStamp.encodeASN(dataBuf, dataOffset, encoder);
    }
    catch (SnmpBadDataException ex)
    {
      throw new AsnEncodingException("Bad SNMP TimeTicks data");
    }
    catch (Exception ex)
    {
      SnmpUtil.traceException(ex);
    }

    int varBindOffset = 0;
    if (!m_varBindList.isEmpty())
    {
      byte[] varBindBuf = new byte[16384];
      // Each binding is appended at varBindOffset, so after the loop varBindOffset holds the total
      // length of all bindings.
      for (int i = 0; i < m_varBindList.size(); i++)
      {
        SnmpVarBind varBind = (SnmpVarBind)m_varBindList.get(i);
        varBindOffset = varBind.encodeASN(varBindBuf, varBindOffset, encoder);
      }

      // The bindings' SEQUENCE header goes into dataBuf and the bindings are copied after it, but
      // dataOffset stops at the end of that header, so the body length is dataOffset plus
      // varBindOffset.
      dataOffset = encoder.buildHeader(dataBuf, dataOffset, (byte)0x30, varBindOffset);
      SnmpUtil.copy(varBindBuf, 0, dataBuf, dataOffset, varBindOffset);
    }
    else
    {
// encode an empty SEQUENCE for the variable bindings
      dataBuf[dataOffset++] = 0x30;
      dataBuf[dataOffset++] = 0x00;
    }

    // Example: with an empty binding list, the two bytes 30 00 are counted in dataOffset and
    // varBindOffset stays 0, so the outer header declares just dataOffset bytes and the return
    // value points just past them.
    int newOffset = encoder.buildHeader(buf, offset, ASN1TagValue(), dataOffset + varBindOffset);
    SnmpUtil.copy(dataBuf, 0, buf, newOffset, dataOffset + varBindOffset);

    return newOffset + dataOffset + varBindOffset;
  }

  @Override
  public int decodeASN(byte[] buf, int offset, BerEncoder encoder) throws AsnEncodingException
  {
// decoding a PDU is not supported
    return 0;
  }

  // accessors
  public SnmpObjectID getEnterprise()
  {
    return m_enterprise;
  }

  public void setEnterprise(SnmpObjectID oid)
  {
    // A new SnmpObjectID is built from the argument's value instead of keeping the argument
    // object.
    m_enterprise = new SnmpObjectID(oid.getValue());
  }

  public byte[] getAgentAddress()
  {
    return m_agentAddr.getValue();
  }

  public void setAgentAddress(String host)
  {
    try
    {
      // If host is rejected as bad data, the previous address stays in place; any other exception
      // is traced and likewise leaves it unchanged.
      m_agentAddr = new SnmpIPAddress(host);
    }
    catch (SnmpBadDataException ex)
    {
    }
    catch (Exception ex)
    {
      SnmpUtil.traceException(ex);
    }
  }

  public int getGenericTrap()
  {
    return m_genericTrap;
  }

  public void setGenericTrap(int value)
  {
    m_genericTrap = value;
  }

  public int getSpecificTrap()
  {
    return m_specificTrap;
  }

  public void setSpecificTrap(int value)
  {
    m_specificTrap = value;
  }

  public long getTimeStamp()
  {
    return m_timeStamp;
  }

  public void setTimeStamp(long value)
  {
    m_timeStamp = value;
  }

  // override Object class method
  public String toString()
  {
    StringBuffer buf = new StringBuffer("SNMPV2Pdu[ ");
    buf.append(m_enterprise.toString() + ", ");
    buf.append(m_agentAddr.toString() + ", ");
    buf.append(m_genericTrap + ", ");
    buf.append(m_specificTrap + ", ");
    buf.append(m_timeStamp + ", ");
    for (int i = 0; i < m_varBindList.size(); i++)
    {
      buf.append("\n\t" + ((SnmpVarBind)m_varBindList.get(i)).toString());
    }
    buf.append("]");
    return buf.toString();
  }
}
