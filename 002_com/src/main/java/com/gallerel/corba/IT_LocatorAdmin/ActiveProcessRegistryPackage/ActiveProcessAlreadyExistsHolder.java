/*
 * Streamable holder for ActiveProcessAlreadyExists, used to pass that type as an out or inout
 * parameter; _read replaces value from the stream, while _read, _write and _type all delegate to
 * the helper.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

public final class ActiveProcessAlreadyExistsHolder
	implements org.omg.CORBA.portable.Streamable
{

    public ActiveProcessAlreadyExists value;

    public ActiveProcessAlreadyExistsHolder()
    {
    }

    public ActiveProcessAlreadyExistsHolder(ActiveProcessAlreadyExists initial) 
    {
	value = initial;
	}

    public void _read(org.omg.CORBA.portable.InputStream _in) 
    {
	value = ActiveProcessAlreadyExistsHelper.read(_in);
	}

    public void _write(org.omg.CORBA.portable.OutputStream _out) 
    {
	ActiveProcessAlreadyExistsHelper.write(_out, value);
	}

    public org.omg.CORBA.TypeCode _type() 
    {
	return ActiveProcessAlreadyExistsHelper.type();
	}

}
