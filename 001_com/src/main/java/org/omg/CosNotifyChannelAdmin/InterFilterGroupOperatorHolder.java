/*
 * Holder for InterFilterGroupOperator out and inout parameters; _read, _write and _type all go
 * through InterFilterGroupOperatorHelper, and value stays null until it is set or read.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InterFilterGroupOperatorHolder 
	implements Streamable
{

	public InterFilterGroupOperator value;

	public InterFilterGroupOperatorHolder()
	{
	}

	public InterFilterGroupOperatorHolder(InterFilterGroupOperator initial)
	{
		value = initial;
	}

	public void _read(InputStream _input)
	{
		value = InterFilterGroupOperatorHelper.read(_input);
	}

	public TypeCode _type()
	{
		return InterFilterGroupOperatorHelper.type();
	}

	public void _write(OutputStream _output)
	{
		InterFilterGroupOperatorHelper.write(_output, value);
	}
}
