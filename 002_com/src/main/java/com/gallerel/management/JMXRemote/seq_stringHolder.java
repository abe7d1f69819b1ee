/*
 * Streamable holder for seq_string values, used for out and inout parameters; all marshalling and
 * the TypeCode are delegated to seq_stringHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public final class seq_stringHolder implements org.omg.CORBA.portable.Streamable {

	public String[] value;

	public seq_stringHolder() {}

	public seq_stringHolder(String[] value)
	{
		this.value = value;
	}


	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = seq_stringHelper.read(in);
	}


	public void _write(OutputStream out)
	{
		seq_stringHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return seq_stringHelper.type();
	}

}
