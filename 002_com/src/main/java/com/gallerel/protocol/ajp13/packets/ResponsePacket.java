/*
 * Writes an outgoing packet as two fixed start bytes, a two-byte payload length and the subclass
 * payload. marshalResponse fixes that order, and each subclass's getPacketLength must match the
 * bytes its marshalPacketData writes.
 */
package com.gallerel.protocol.ajp13.packets;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ResponsePacket
{

	public static byte[] RESPONSE_PACKET_BEGINING = { 0x41, 0x42 };
	/**
	 * A whole packet: the same start bytes, a payload length of 1 and the single byte 5, with no
	 * reuse flag.
	 */
	public static byte[] END_RESPONSE_PACKET =
		{ 0x41, 0x42, 0x00, 0x01, 0x05 };

	protected final OutputStream m_outputStream;

	public ResponsePacket(OutputStream outputStream)
	{
		this.m_outputStream = outputStream;
	}

	protected OutputStream getOutputStream()
	{
		return m_outputStream;
	}

	public void marshalResponse() throws IOException
	{
		marshalPacketBegining();
		marshalPacketLength();
		marshalPacketData();
	}
	protected void marshalPacketBegining() throws IOException
	{
		getOutputStream().write(RESPONSE_PACKET_BEGINING);
	}
	protected void marshalPacketLength() throws IOException
	{
		int packetLength = getPacketLength();
		// High byte first, e.g. a length of 3 is written as 0x00, 0x03.
		byte[] packetLengthHeader =
			new byte[] {
				(byte) ((packetLength & 0xFF00) >> 8),
				(byte) (packetLength & 0x00FF)};
		getOutputStream().write(packetLengthHeader);
	}

	protected abstract void marshalPacketData() throws IOException;

	protected abstract int getPacketLength();
}
