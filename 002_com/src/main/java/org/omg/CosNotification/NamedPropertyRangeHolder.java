/*
 * Lets a NamedPropertyRange be passed as a CORBA out or inout parameter. _read assigns value a new
 * struct built by NamedPropertyRangeHelper, _write marshals the current value through the same
 * helper, and _type reports that helper's cached TypeCode.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class NamedPropertyRangeHolder
	implements Streamable
{
	public  NamedPropertyRange value;
	public  NamedPropertyRangeHolder(){}
	public  NamedPropertyRangeHolder(NamedPropertyRange value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = NamedPropertyRangeHelper.read(_stream);
	}
	public void _write(OutputStream _stream)
	{
		NamedPropertyRangeHelper.write(_stream,value);
	}
	public TypeCode _type()
	{
		return NamedPropertyRangeHelper.type();
	}
}
