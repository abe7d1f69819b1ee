package com.gallerel.protocol.ajp13.packets;

/*
 * Throw this exception (or a derived exception) when the
 * incoming packet header is incorrect or the incoming
 * packet is not supported.
 */

public class InvalidPacketHeaderException extends Exception
{

	/**
	 * Only the message is kept; the wrapping constructor stores e.toString() and not the cause.
	 */
	public InvalidPacketHeaderException(String description)
	{
		super(description);
	}

	public InvalidPacketHeaderException(Exception e)
	{
		super(e.toString());
	}

}
