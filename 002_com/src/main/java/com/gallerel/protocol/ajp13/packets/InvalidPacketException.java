package com.gallerel.protocol.ajp13.packets;

/*
 * This exception is thrown whenever an invalid packet is encountered
 * either in terms of the main packet header or the payload.
 */

public class InvalidPacketException extends Exception
{

	/**
	 * Only the message is kept; the wrapping constructor stores e.toString() and not the cause.
	 */
	public InvalidPacketException(String description)
	{
		super(description);
	}

	public InvalidPacketException(Exception e)
	{
		super(e.toString());
	}

}
