/*
 * Holds one ActiveORBObserver reference in value so it can be passed as an out or inout parameter.
 * _read narrows the incoming reference through ActiveORBObserverHelper, which rejects any object
 * not of this type.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBObserverHolder implements Streamable
{
	// instance variables - DO NOT UPDATE
	public ActiveORBObserver value;

	public ActiveORBObserverHolder()
	{
	}

	public ActiveORBObserverHolder(ActiveORBObserver initial)
	{
		this.value=initial;
	}

	public void _read(InputStream in)
	{
		value = ActiveORBObserverHelper.read(in);
	}

	public void _write(OutputStream out)
	{
		ActiveORBObserverHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return ActiveORBObserverHelper.type();
	}

}
