/*
 * Builds the packet asking the web server for more request body: an indicator byte, then the
 * wanted length in two bytes, high byte first.
 */
package com.gallerel.protocol.ajp13.packets;

import java.io.IOException;
import java.io.OutputStream;

public class GetBodyChunkResponse extends ResponsePacket
{

	protected static final int GET_BODY_CHUNK_RESPONSE_LENGTH = 3;
	protected static final byte GET_BODY_CHUNK_INDICATOR = 0x06;

	protected final int m_lengthRequested;

	public GetBodyChunkResponse(OutputStream outputStream, int lengthRequested)
	{
		super(outputStream);
		m_lengthRequested = lengthRequested;
	}

	protected int getPacketLength()
	{
		return GET_BODY_CHUNK_RESPONSE_LENGTH;
	}
	protected void marshalPacketData() throws IOException
	{
		getOutputStream().write(GET_BODY_CHUNK_INDICATOR);

		// Example: 8192 (0x2000) is sent as 0x20, 0x00; only the low 16 bits of the length are
		// sent.
		getOutputStream().write((getLengthRequested() >> 8) & 0xFF);
		getOutputStream().write(getLengthRequested() & 0xFF);
	}

	protected int getLengthRequested()
	{
		return m_lengthRequested;
	}

}
