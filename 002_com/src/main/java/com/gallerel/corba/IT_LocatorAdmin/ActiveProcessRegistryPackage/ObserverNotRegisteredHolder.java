/*
 * Streamable holder for ObserverNotRegistered, used for out and inout parameters; _read replaces
 * value from the stream, _write marshals the current value, and _type returns the helper's cached
 * TypeCode, all through the helper.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

public final class ObserverNotRegisteredHolder
	implements org.omg.CORBA.portable.Streamable
{

    public ObserverNotRegistered value;

    public ObserverNotRegisteredHolder()
    {
    }

    public ObserverNotRegisteredHolder(ObserverNotRegistered initial) 
    {
	value = initial;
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
