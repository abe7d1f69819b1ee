/*
 * Writes the end-of-response packet, whose two-byte payload is the end indicator followed by a
 * flag telling the web server whether the connection may be reused; marshalResponse in
 * ResponsePacket writes the start bytes and length before it.
 */
package com.gallerel.protocol.ajp13.packets;

import java.io.IOException;
import java.io.OutputStream;

public class EndResponse extends ResponsePacket
{

	protected static int END_RESPONSE_PAYLOAD_LENGTH = 2;
	protected static byte END_RESPONSE_INDICATOR = 5;
	protected static byte[] END_RESPONSE_REUSE_CONNECTION =
		{ END_RESPONSE_INDICATOR, 1 };
	protected static byte[] END_RESPONSE_CLOSE_CONNECTION =
		{ END_RESPONSE_INDICATOR, 0 };

	protected final boolean reuseConnection;

	public EndResponse(OutputStream outputStream, boolean reuseConnection)
	{
		super(outputStream);
		this.reuseConnection = reuseConnection;
	}

	public int getPacketLength()
	{
		return END_RESPONSE_PAYLOAD_LENGTH;
	}

	public void marshalPacketData() throws IOException
	{
		// Flag byte 1 allows reuse, 0 asks for the connection to be closed.
		if (reuseConnection)
			getOutputStream().write(END_RESPONSE_REUSE_CONNECTION);
		else
			getOutputStream().write(END_RESPONSE_CLOSE_CONNECTION);
	}

}
