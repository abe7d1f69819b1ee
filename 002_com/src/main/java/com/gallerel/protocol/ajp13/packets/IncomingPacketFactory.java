package com.gallerel.protocol.ajp13.packets;

import com.gallerel.protocol.ajp13.AJP13Messages;
import com.gallerel.protocol.streams.InputStream;

import java.io.IOException;

/**
 * Reads the packet header from the shared stream and wraps the rest of the payload in a
 * PacketInputStream that limits how far it can be read.
 */
public class IncomingPacketFactory
{

	// These are the incoming packet types from the webserver that we currently
	// support.
	public static final byte FORWARDED_REQUEST_INDICATOR = 0x02;
	public static final byte SHUTDOWN_REQUEST_INDICATOR = 0x07;

	protected final InputStream inputStream;

	public IncomingPacketFactory(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}

	/**
	 * Checks the header of the next packet and attempts to construct
	 * and return the correct packet type for it.
	 *
	 * An InvalidPacketException is thrown when the packet header is
	 * invalid, the packet type is unsupported or reading fails.
	 */
	public IncomingPacket getNextPacket() throws InvalidPacketException
	{
		try
		{
			checkHeader();
			// The length includes the type byte, which is read next, so the payload limit is
			// packetLength - 1.
			int packetLength = read_int();
			// read() returns -1 at end of stream, which casts to 0xFF and is treated as an unknown
			// type.
			byte packetType = (byte) inputStream.read();
			if (packetType == FORWARDED_REQUEST_INDICATOR)
			{
				return new ForwardRequest(
					new PacketInputStream(inputStream, packetLength - 1));
			}
			else if (packetType == SHUTDOWN_REQUEST_INDICATOR)
			{
				return new ShutdownRequest(
					new PacketInputStream(inputStream, packetLength - 1));
			}
			else
			{
				String msg =
					AJP13Messages
						.UNKNOWN_INCOMING_PACKET_TYPE
						.getLocalMessage();
				throw new InvalidPacketException(msg);
			}
		}
		catch (InvalidPacketException e)
		{
			// Rethrown as it is, so the specific message is not replaced by the generic wrapper
			// below.
			throw e;
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPETCED_EXCEPTION_LOOKING_FOR_NEXT_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
	}

	/**
	 * Every incoming packet must start with the two bytes 0x12 0x34; anything else is rejected
	 * before the length is read.
	 */
	protected void checkHeader() throws InvalidPacketException
	{
		try
		{
			int header = read_int();
			// check the header to find out whether the following
			// is correct.
			if (header != 0x1234)
			{
				String msg =
					AJP13Messages
						.INVALID_INCOMING_MESSAGE_HEADER
						.getLocalMessage();
				throw new InvalidPacketException(msg);
			}
		}
		catch (InvalidPacketException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			String msg = AJP13Messages.
				UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
	}

	/**
	 * This method allows an int to be read from the inputStream.  All
	 * multi-byte fields (i.e. 8bits or greater) are read with their highest
	 * order byte first.
	 *
	 * @return the int represented by two bytes in highest order byte first
	 * format.
	 */
	private int read_int() throws IOException
	{
		// Big-endian: the bytes 0x12 then 0x34 give 0x1234. End of stream (-1) from both reads
		// gives 0xFFFF.
		return ((inputStream.read() << 8) & 0xFF00)
			| (inputStream.read() & 0xFF);
	}

}
