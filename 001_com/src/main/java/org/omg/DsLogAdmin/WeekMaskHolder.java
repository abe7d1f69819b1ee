/*
 * Streamable wrapper that lets a WeekMaskItem array travel as an out or inout argument; _read
 * replaces the array and _write sends the current one through WeekMaskHelper.
 */
package org.omg.DsLogAdmin;

final public class WeekMaskHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WeekMaskItem[] value;

	public WeekMaskHolder() 
	{
	}

	public WeekMaskHolder(WeekMaskItem[] value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = WeekMaskHelper.read(istream);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return WeekMaskHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		WeekMaskHelper.write(ostream,value);
	}

}
