/*
 * Wraps a TimeInterval as a Streamable so it can be passed as an out or inout argument; _read
 * replaces value, _write sends the current value, and both use TimeIntervalHelper.
 */
package org.omg.DsLogAdmin;

final public class TimeIntervalHolder
	implements org.omg.CORBA.portable.Streamable
{
	public TimeInterval value;

	public TimeIntervalHolder() 
	{
	}

	public TimeIntervalHolder(TimeInterval value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = TimeIntervalHelper.read(istream);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return TimeIntervalHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		TimeIntervalHelper.write(ostream,value);
	}

}
