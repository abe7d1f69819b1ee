/*
 * Wraps an ObserverNotRegistered as a Streamable so it can travel as an out or inout value; _read,
 * _write and _type all delegate to ObserverNotRegisteredHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage;

public final class ObserverNotRegisteredHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Starts null, and _write passes it unchanged to the helper's write, which dereferences it.
     */
    public ObserverNotRegistered value = null;

    public ObserverNotRegisteredHolder() {}

    public ObserverNotRegisteredHolder(ObserverNotRegistered o)
    {
	value = o;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
	value = ObserverNotRegisteredHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
	ObserverNotRegisteredHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ObserverNotRegisteredHelper.type();
    }
}
