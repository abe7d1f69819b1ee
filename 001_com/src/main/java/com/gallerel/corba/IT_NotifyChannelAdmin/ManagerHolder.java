/*
 * Carries a Manager reference through out or inout parameters via its public value field,
 * delegating marshalling to ManagerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ManagerHolder
    implements Streamable
{
    public Manager value;

    public ManagerHolder()
    {
    }

    public ManagerHolder(Manager value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	// Replaces value with the narrowed Manager reference from the stream.
	value = ManagerHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return ManagerHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	ManagerHelper.write(_stream, value);
    }
}
