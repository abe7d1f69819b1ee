package org.omg.MessageRouting;

/**
*	Generated from IDL definition of struct "MessageBody"
*/

public final class MessageBodyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public MessageBody value;

	public MessageBodyHolder ()
	{
	}
	public MessageBodyHolder (MessageBody initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return MessageBodyHelper.type ();
	}
	public void _read (org.omg.CORBA.portable.InputStream _in)
	{
		value = MessageBodyHelper.read (_in);
	}
	/**
	 * value must be set first, because MessageBodyHelper.write reads value.body and a null value
	 * throws NullPointerException.
	 */
	public void _write (org.omg.CORBA.portable.OutputStream _out)
	{
		MessageBodyHelper.write (_out, value);
	}
}
