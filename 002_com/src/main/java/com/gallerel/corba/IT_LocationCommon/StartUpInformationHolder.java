/*
 * Wraps one StartUpInformation reference so it can be passed as an out or inout parameter; _read,
 * _write and _type all delegate to StartUpInformationHelper.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StartUpInformationHolder implements Streamable
{
	// instance variables - DO NOT UPDATE
	public StartUpInformation value;

	public StartUpInformationHolder()
	{
	}

	public StartUpInformationHolder(StartUpInformation initial)
	{
		this.value=initial;
	}

	public void _read(InputStream in)
	{
		// The cast to a CORBA 2.3 stream throws ClassCastException for a plain portable stream
		// before the helper is called.
		value = StartUpInformationHelper.read((org.omg.CORBA_2_3.portable.InputStream)in);
	}

	public void _write(OutputStream out)
	{
		StartUpInformationHelper.write((org.omg.CORBA_2_3.portable.OutputStream)out,value);
	}
	public TypeCode _type()
	{
		return StartUpInformationHelper.type();
	}

}
