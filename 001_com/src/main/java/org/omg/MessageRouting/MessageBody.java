package org.omg.MessageRouting;

/**
*	Generated from IDL definition of struct "MessageBody"
*/

public final class MessageBody
	implements org.omg.CORBA.portable.IDLEntity
{
	public byte[] body;
	/**
	 * Tells how the octets in body are ordered; sent after body.
	 */
	public boolean byte_order;

	public MessageBody()
	{
	}

	public MessageBody(byte[] body, boolean byte_order)
	{
		this.body = body;
		this.byte_order = byte_order;
	}
}
