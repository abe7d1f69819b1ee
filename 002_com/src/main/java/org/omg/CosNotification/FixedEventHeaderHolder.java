/*
 * Carries one FixedEventHeader as a CORBA out or inout parameter. _read replaces value with a
 * header built by FixedEventHeaderHelper. _write needs a non-null value, because the helper reads
 * its fields.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FixedEventHeaderHolder
	implements Streamable
{
	public  FixedEventHeader value;
	public  FixedEventHeaderHolder(){}
	public  FixedEventHeaderHolder(FixedEventHeader value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = FixedEventHeaderHelper.read(_stream);
	}
	public void _write(OutputStream _stream)
	{
		FixedEventHeaderHelper.write(_stream,value);
	}
	public TypeCode _type()
	{
		return FixedEventHeaderHelper.type();
	}
}
