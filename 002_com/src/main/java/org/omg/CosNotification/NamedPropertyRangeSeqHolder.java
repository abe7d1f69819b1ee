/*
 * Holds a NamedPropertyRange array for CORBA out and inout parameters. _read swaps in the array
 * that NamedPropertyRangeSeqHelper builds from the stream, sized by the decoded count. _write
 * sends value through the same helper, which throws on a null array.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class NamedPropertyRangeSeqHolder
	implements Streamable
{
	public  NamedPropertyRange[] value;
	public  NamedPropertyRangeSeqHolder(){}
	public  NamedPropertyRangeSeqHolder(NamedPropertyRange[] value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = NamedPropertyRangeSeqHelper.read(_stream);
	}
	public void _write(OutputStream _stream)
	{
		NamedPropertyRangeSeqHelper.write(_stream,value);
	}
	public TypeCode _type()
	{
		return NamedPropertyRangeSeqHelper.type();
	}
}
