/*
 * Checked exception with a text description; the exception form keeps only the cause's toString
 * text.
 */
package com.gallerel.protocol.ajp13.packets;

public class PacketToLargeException extends Exception
{

	public PacketToLargeException(String description)
	{
		super(description);
	}

	public PacketToLargeException(Exception e)
	{
		super(e.toString());
	}

}
