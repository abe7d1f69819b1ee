/*
 * Holds an InterFilterGroupOperator in a mutable box for out and inout parameters, reading and
 * writing it through the helper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InterFilterGroupOperatorHolder implements Streamable
{
	public InterFilterGroupOperator value;
    
	public InterFilterGroupOperatorHolder()
	{
	}
	public InterFilterGroupOperatorHolder(InterFilterGroupOperator value)
	{
		this.value = value;
	}
    public void _read(InputStream _stream)
    {
        // Replaces the held value with the one unmarshalled from the stream.
        value = InterFilterGroupOperatorHelper.read(_stream);
    }
    public void _write(OutputStream _stream)
    {
        InterFilterGroupOperatorHelper.write(_stream,value);
    }
    public TypeCode _type()
    {
        return InterFilterGroupOperatorHelper.type();
    }
}
