/*
 * Base for packets read from the web server, holding the length-limited stream their payload is
 * decoded from.
 */
package com.gallerel.protocol.ajp13.packets;

public abstract class IncomingPacket
{

	protected final PacketInputStream packetStream;

	public IncomingPacket(PacketInputStream packetStream)
	{
		this.packetStream = packetStream;
	}

	protected PacketInputStream getPacketStream()
	{
		return packetStream;
	}

}
