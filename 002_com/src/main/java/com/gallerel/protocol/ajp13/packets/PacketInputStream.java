package com.gallerel.protocol.ajp13.packets;

import com.gallerel.protocol.ajp13.AJP13Messages;
import com.gallerel.protocol.streams.InputStream;

/**
 * Every read is charged against the remaining length, and a read that needs more than remains
 * fails with UNEXPECTED_END_OF_PACKET.
 */
public class PacketInputStream
{

	protected InputStream inputStream;
	protected int length;

	/**
	 * Creates an AJP PacketInputStream that contains a limit
	 * for how much data can be read.  The stream will throw an
	 * exception if you attempt to read beyond this limit i.e.
	 * beyond the end of the AJP packet.
	 */
	public PacketInputStream(InputStream inputStream, int length)
	{
		this.inputStream = inputStream;
		this.length = length;
	}

	public byte readByte() throws InvalidPacketException
	{
		try
		{
			if (length > 0)
			{
				length--;
				return (byte) inputStream.read();
			}
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}

		String msg =
			AJP13Messages.UNEXPECTED_END_OF_PACKET.getLocalMessage();
		throw new InvalidPacketException(msg);
	}

	public boolean readBoolean() throws InvalidPacketException
	{
		try
		{
			if (length > 0)
			{
				length--;
				return inputStream.read() != 0;
			}
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
		String msg =
			AJP13Messages.UNEXPECTED_END_OF_PACKET.getLocalMessage();
		throw new InvalidPacketException(msg);
	}

	/**
	 * This method allows an int to be read from the inputStream.  All
	 * multi-byte fields (i.e. 8bits or greater) are read with their highest
	 * order byte first.
	 *
	 * @return the int represented by two bytes in highest order byte first
	 * format.
	 */
	public int readInt() throws InvalidPacketException
	{
		try
		{
			// Needs at least two bytes left; when only one is left, nothing is consumed before the
			// failure.
			if (length > 1)
			{
				length -= 2;
				return ((inputStream.read() << 8) & 0xFF00)
					| (inputStream.read() & 0xFF);
			}
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
		String msg =
			AJP13Messages.UNEXPECTED_END_OF_PACKET.getLocalMessage();
		throw new InvalidPacketException(msg);
	}

	/**
	 * This method reads a null terminated Java string from the inputStream.
	 * The string is prefixed with a 16-bit length as specified in readInt()
	 *
	 * @return the String specified in the incoming data packet.  If the length
	 * prefix is specified with 0xFFFF then this is treated as a null string and
	 * an empty string is returned
	 */
	public String readString() throws InvalidPacketException
	{
		try
		{
			int length = readInt();

			// A prefix of 0xFFFF is a null string and is returned as "". A length below zero
			// cannot occur, because readInt returns only 0 to 65535.
			if (length == 0xFFFF || length < 0)
				return "";
			// The length must be strictly greater than N+1, so a string that ends exactly at the
			// packet end is rejected.
			if (this.length > length + 1)
			{
				byte[] inBuf = readBytes(length);
				// Consumes the null terminator and charges it against the remaining length.
				this.length--;
				inputStream.read();
				// Uses the platform default charset.
				return new String(inBuf);
			}
		}
		catch (InvalidPacketException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
		String msg =
			AJP13Messages.UNEXPECTED_END_OF_PACKET.getLocalMessage();
		throw new InvalidPacketException(msg);
	}

	/**
	 * Each byte read is charged against the remaining length.
	 */
	public byte[] readBytes(int length) throws InvalidPacketException
	{
		try
		{
			if (this.length >= length)
			{
				this.length -= length;
				byte[] bytes = new byte[length];
				for (int i = 0; i < length; i++)
				{
					bytes[i] = (byte) inputStream.read();
				}
				return bytes;
			}
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
		String msg =
			AJP13Messages.UNEXPECTED_END_OF_PACKET.getLocalMessage();
		throw new InvalidPacketException(msg);
	}

	/**
	 * Reads two bytes ahead without consuming them or changing the remaining length.
	 */
	public int peekInt() throws InvalidPacketException
	{
		try
		{
			if (length > 1)
			{
				byte[] bytes = new byte[2];
				inputStream.peek(bytes, 0, 2);
				return ((bytes[0] << 8) & 0xFF00) | (bytes[1] & 0xFF);
			}
		}
		catch (Exception e)
		{
			String msg =
				AJP13Messages
					.UNEXPECTED_EXCEPTION_ATTEMPTING_DECODING_AJP13_PACKET
					.getLocalMessage(
					new String[] { e.toString()});
			throw new InvalidPacketException(msg);
		}
		String msg =
			AJP13Messages
				.ATTEMPT_TO_PEEK_BEYOND_END_OF_PACKET
				.getLocalMessage();
		throw new InvalidPacketException(msg);
	}

}
