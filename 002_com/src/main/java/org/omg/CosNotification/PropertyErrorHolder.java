/*
 * Wraps one PropertyError for CORBA out and inout parameters. _read replaces value with a struct
 * decoded by PropertyErrorHelper, and _write and _type delegate to the same helper, so holder and
 * helper share one format.
 */
package org.omg.CosNotification;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class PropertyErrorHolder
	implements Streamable
{
	public  PropertyError value;
	public  PropertyErrorHolder(){}
	public  PropertyErrorHolder(PropertyError value)
	{
		this.value = value;
	}
	public void _read(InputStream _stream)
	{
		value = PropertyErrorHelper.read(_stream);
	}
	public void _write(OutputStream _stream)
	{
		PropertyErrorHelper.write(_stream,value);
	}
	public TypeCode _type()
	{
		return PropertyErrorHelper.type();
	}
}
