/*
 * Holds a NotConnected in a mutable box for out and inout parameters, passing marshalling and the
 * TypeCode to NotConnectedHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NotConnectedHolder implements Streamable
{
	public NotConnected value;
    
	public NotConnectedHolder()
	{
	}
	public NotConnectedHolder(NotConnected value)
	{
		this.value = value;
	}
    public void _read(InputStream _stream)
    {
        // Replaces the held value with a new exception read from the stream.
        value = NotConnectedHelper.read(_stream);
    }
    public void _write(OutputStream _stream)
    {
        NotConnectedHelper.write(_stream,value);
    }
    public TypeCode _type()
    {
        return NotConnectedHelper.type();
    }
}
