/*
 * Sends a PDU as one UDP datagram to the peer held by the session. send calls encodeASN, which
 * builds a SEQUENCE of the PDU's version, the peer's community string and the PDU's own encoding
 * in a 16384-byte buffer. send then copies exactly the encoded length into a fresh array for the
 * packet. A peer must be set before send, because the community, host and port all come from it.
 */
package com.gallerel.management.snmp.stack;

import com.gallerel.management.snmp.stack.asn.AsnEncodingException;
import com.gallerel.management.snmp.stack.asn.BerEncoder;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class SnmpTrapSession
{
  private static final int BUFFER_SIZE = 16384;

  private DatagramSocket m_socket;
  private BerEncoder m_encoder = new BerEncoder();
  protected SnmpPeer m_peer;

  public SnmpTrapSession() throws SocketException
  {
    m_socket = new DatagramSocket();
  }

  public SnmpTrapSession(SnmpTrapSession session) throws SocketException
  {
    m_socket = new DatagramSocket();
    // The new session opens its own socket but holds the same peer object as the source session.
    m_peer = session.getSnmpPeer();
  }

  public void send(SnmpPdu pdu) throws IOException
  {
    byte[] buf = new byte[BUFFER_SIZE];

    int length = 0;
    boolean packetReady = false;

    try
    {
      // Any exception during encoding leaves packetReady false, so nothing is sent and the caller
      // sees no error; only the socket send can throw IOException.
      length = encodeASN(buf, pdu);
      packetReady = true;
    }
    catch (AsnEncodingException ex)
    {
      packetReady = false;
    }
    catch (Exception ex)
    {
      SnmpUtil.traceException(ex);
    }

    if (packetReady)
    {
      byte[] sendBuf = new byte[length];
      SnmpUtil.copy(buf, 0, sendBuf, 0, length);
      DatagramPacket packet = new DatagramPacket(sendBuf, length, m_peer.getHost(), m_peer.getPort());
      m_socket.send(packet);
    }
  }

  public void close()
  {
    m_socket.close();
  }

  public BerEncoder getEncoder()
  {
    return m_encoder;
  }

  public void setEncoder(BerEncoder encoder)
  {
    m_encoder = encoder;
  }

  public SnmpPeer getSnmpPeer()
  {
    return m_peer;
  }

  public void setSnmpPeer(SnmpPeer peer)
  {
    // A new SnmpPeer is built from the argument rather than keeping the argument itself.
    m_peer = new SnmpPeer(peer);
  }

  /*******************
   * PRIVATE METHODS *
   *******************/

  private int encodeASN(byte[] buf, SnmpPdu pdu) throws AsnEncodingException
  {
    int offset = 0;
    int dataOffset = 0;
    byte[] dataBuf = new byte[BUFFER_SIZE];

    SnmpInt32 version = new SnmpInt32(pdu.getVersion());
    dataOffset = version.encodeASN(dataBuf, dataOffset, m_encoder);
    SnmpOctetString community = new SnmpOctetString(m_peer.getCommunity());
    dataOffset = community.encodeASN(dataBuf, dataOffset, m_encoder);
    dataOffset = pdu.encodeASN(dataBuf, dataOffset, m_encoder);

    // The outer SEQUENCE header is written at the start of buf and the body is copied after it, so
    // the return value is the full message length.
    offset = m_encoder.buildHeader(buf, offset, (byte)0x30, dataOffset);
    SnmpUtil.copy(dataBuf, 0, buf, offset, dataOffset);

    return offset + dataOffset;
  }
}
