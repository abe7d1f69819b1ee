/*
 * Holder for passing an IONASecurityManager as an out or inout parameter; it stores the reference
 * in value and hands streaming and TypeCode queries to IONASecurityManagerHelper, whose stream
 * methods throw MARSHAL.
 */
package com.gallerel.corba.IT_TLS_API_INT;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class IONASecurityManagerHolder	implements Streamable
{
	public IONASecurityManager value;
	public IONASecurityManagerHolder()
	{
	}
	public IONASecurityManagerHolder(IONASecurityManager value)
	{
		this.value = value;
	}
	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = IONASecurityManagerHelper.read (in);
	}
	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		IONASecurityManagerHelper.write (out, value);
	}
	public TypeCode _type()
	{
		return IONASecurityManagerHelper.type ();
	}
}
